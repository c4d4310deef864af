/*
 * Base for screens shown as fragments inside one BaseActivity. It captures the activity on attach,
 * inflates and binds the layout, and then runs the three init hooks once the view exists.
 * supportVisible follows resume, pause and hide changes, and onSupportVisible is the hook for each
 * time the fragment shows. Navigation calls all go to the activity's FragmentStackManager. Each
 * fragment's own FragmentRecord carries its request code and result from start to pop. The
 * remaining methods help with the keyboard, refresh layouts, the status bar, the window's
 * soft-input mode, and the camera and album pickers.
 */
package com.renvafen.fragmentation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.renvafen.album.AlbumActivity;
import com.renvafen.fragmentation.helper.FragmentRecord;
import com.renvafen.refresh.PullRefreshLayout;
import com.renvafen.widget.LoadingDialog;

import java.io.File;

/**
 * 带栈管理的Fragment基类: 布局由getLayoutId给出, 视图建好后依次调用initView, initData, loadData.
 * Fragments are started over each other in the BaseActivity's container (start, startForResult,
 * startWithPop) and leave with pop(); a result set with setFragmentResult reaches the fragment
 * under this one through onFragmentResult when this one pops.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Launch modes for start(f, launchMode): STANDARD always adds a new instance, SINGLETASK pops
     * back to an instance of the same class when the stack has one.
     */
    public static final int STANDARD = 0;
    /**
     * Any launch mode other than SINGLETASK behaves as STANDARD, because dispatchStartTransaction
     * checks only for SINGLETASK.
     */
    public static final int SINGLETASK = 2;

    protected Context context;
    protected BaseActivity activity;
    protected View fragmentView;
    protected LoadingDialog loadingDialog;

    /**
     * The photo file of the last startCamera, read back on request code 2.
     */
    protected File cameraFile;

    private final FragmentRecord record = new FragmentRecord(this);
    private boolean supportVisible = false;
    private int softInputMode;

    protected abstract int getLayoutId();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires every host activity to extend BaseActivity; any other host throws
        // ClassCastException on attach.
        this.activity = (BaseActivity) context;
        // Built anew on each attach; back and outside touches do not dismiss it, so the screen has
        // to dismiss it itself.
        loadingDialog = new LoadingDialog(activity).builder().setCancelable(false).setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(getLayoutId(), container, false);
        // ButterKnife binds the subclass's annotated fields to the inflated root before any init
        // hook runs.
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before data, and data before the load that may fill those views.
        initView(savedInstanceState);
        initData(savedInstanceState);
        loadData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that resumes while hidden, because another covers it, stays not visible;
        // onHiddenChanged reports it once it is shown.
        if (!isHidden()) {
            supportVisible = true;
            onSupportVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on every pause, so isSupportVisible is false while the activity is in the
        // background, even for the top fragment.
        supportVisible = false;
    }

    /**
     * A fragment is hidden while another is started over it and shown again when that one pops.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only clears the flag, while showing again also calls the hook.
        supportVisible = !hidden;
        if (!hidden) {
            onSupportVisible();
        }
    }

    /**
     * Called each time this fragment comes to the user's sight: on resume, and when the fragment
     * started over it pops.
     */
    public void onSupportVisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    /**
     * @return true when the fragment handled back itself, so the activity does not pop it
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void start(BaseFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(BaseFragment toFragment, int launchMode) {
        // getFragmentManager is the manager this fragment lives in, so the new fragment joins the
        // same stack; request code 0 means no result is wanted.
        activity.getFragmentStack().dispatchStartTransaction(getFragmentManager(), this, toFragment, launchMode, 0, FragmentStackManager.TYPE_ADD);
    }

    public void startForResult(BaseFragment toFragment, int requestCode) {
        // requestCode must not be 0: 0 is the no-result value, so neither the record nor back
        // would carry a result.
        activity.getFragmentStack().dispatchStartTransaction(getFragmentManager(), this, toFragment, STANDARD, requestCode, FragmentStackManager.TYPE_ADD);
    }

    /**
     * Pops this fragment, then starts toFragment in its place.
     */
    public void startWithPop(BaseFragment toFragment) {
        activity.getFragmentStack().dispatchStartTransaction(getFragmentManager(), this, toFragment, STANDARD, 0, FragmentStackManager.TYPE_ADD_WITH_POP);
    }

    public void pop() {
        // Pops whichever fragment is on top of the manager's back stack, not necessarily this one.
        activity.getFragmentStack().back(getFragmentManager());
    }

    /**
     * The result handed to the fragment under this one when this one pops; it arrives only when
     * this one was started with a request code.
     */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        // Stored on this fragment's own record, which FragmentStackManager.back reads after the
        // pop.
        record.resultCode = resultCode;
        record.resultData = bundle;
    }

    /**
     * Returns the live record, so chained setters change how this fragment will be started.
     */
    public FragmentRecord transaction() {
        return record;
    }

    protected void showSoftInput(final EditText editText) {
        editText.requestFocus();
        // Posted so the view is attached to its window when the keyboard is asked for.
        editText.post(() -> ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
    }

    protected void hideSoftInput() {
        activity.hideSoftInput();
    }

    /**
     * Ends the pull-to-refresh or load-more the layout is showing.
     */
    protected void finishRefresh(PullRefreshLayout refreshLayout) {
        // Both are called, since the caller need not know which one was running; each only clears
        // busy and slides the content back.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    protected void setStatusBarColor(int colorRes) {
        // Window.setStatusBarColor exists only from API 21; older systems keep their colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(context, colorRes));
        }
    }

    /**
     * Lets the window resize above the soft keyboard while this fragment shows (a web page's input
     * fields stay in sight); restoreSoftInputMode puts the window's earlier mode back.
     */
    protected void resizeWithSoftInput() {
        // The current mode is saved before it is changed; calling this twice without a restore in
        // between saves the resize mode itself.
        softInputMode = activity.getWindow().getAttributes().softInputMode;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    protected void restoreSoftInputMode() {
        activity.getWindow().setSoftInputMode(softInputMode);
    }

    /**
     * Opens the camera for a photo saved to cameraFile; the result comes to onActivityResult with
     * request code 2.
     */
    protected void startCamera() {
        // The file is named by the current time in milliseconds inside the external cache dir, so
        // each capture gets a new file, and cameraFile still points to it when the result arrives.
        cameraFile = new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, 2);
    }

    /**
     * Opens the album for up to max images (one tap answers when single); the result comes to
     * onActivityResult with request code 3, the paths in the String list extra "select_result".
     */
    protected void startAlbum(int max, boolean single) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(AlbumActivity.EXTRA_MAX, max);
        intent.putExtra(AlbumActivity.EXTRA_SINGLE, single);
        // Request codes 2 and 3 are shared by every subclass, so a subclass's own
        // startActivityForResult codes must not use them.
        startActivityForResult(intent, 3);
    }
}
