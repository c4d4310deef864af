/*
 * Base activity that runs fragment navigation through a FragmentStackManager over the support
 * fragment manager, and adds a loading dialog, soft-keyboard hiding and a switch that blocks touch
 * input. onCreate sets up, in order, the screen scaler, the stack manager, the default animator,
 * the layout, the context field and ButterKnife bindings, and only then calls the subclass's
 * initData. Methods that use the stack manager field directly need onCreate to have run first. A
 * back press goes first to the active fragment, then pops the back stack or finishes the activity.
 */
package com.renvafen.fragmentation;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.renvafen.util.ScreenScaler;
import com.renvafen.util.StatusBarUtil;
import com.renvafen.fragmentation.anim.DefaultVerticalAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.fragmentation.helper.FragmentRecord;
import com.renvafen.fragmentation.helper.internal.InternalFragmentHelper;
import com.renvafen.widget.LoadingDialog;

import java.util.ArrayList;

/**
 * 带Fragment管理功能的Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Filled in onCreate through getFragmentStack; findFragment, startForResult, getTopFragment,
     * popFragment and onBackPressed read this field directly and need that to have happened.
     */
    private FragmentStackManager fragmentStack;

    private InternalFragmentHelper fragmentHelper;

    /**
     * Set in onCreate from createDefaultAnimator; getFragmentAnimator hands out a new
     * FragmentAnimator built from its four values rather than this object.
     */
    private FragmentAnimator animator;

    private LoadingDialog loadingDialog;

    private Handler handler;

    private ArrayList<FragmentRecord> fragmentRecords;

    private int containerId = 0;

    public Context context;

    protected InputMethodManager inputMethodManager;

    /**
     * Raised by beginPopping and cleared by endPopping.
     */
    boolean isPopping = false;

    /**
     * While false, dispatchTouchEvent consumes every touch without passing it on; a back key press
     * or onBackPressed sets it to true again.
     */
    private boolean touchEnabled = true;

    public <T extends BaseFragment> T findFragment(Class<T> fragmentClass) {
        return fragmentStack.findStackFragment(fragmentClass, null, this.getSupportFragmentManager());
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void addStatusBarView(int colorId) {
        try {
            // Child 0 of android.R.id.content is the root view set by setContentView, and
            // inserting at index 0 puts the status bar view above the rest. Any exception, such as
            // that child not being a ViewGroup, is printed and ignored.
            ViewGroup content = (ViewGroup) ((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
            content.addView(StatusBarUtil.createStatusBarView(this.context, colorId), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRootFragment(int containerId, BaseFragment toFragment) {
        // Fragments started later go into the same container.
        this.containerId = containerId;
        this.fragmentStack.loadRootTransaction(this.getSupportFragmentManager(), containerId, toFragment);
    }

    void loadRootFragmentInternal(int containerId, BaseFragment toFragment, Bundle toFragmentArgs, boolean addToBack) {
        // No dispatch happens while no helper is set.
        if (this.fragmentHelper != null) {
            this.fragmentHelper.dispatch(containerId, toFragment, toFragmentArgs, addToBack);
        }
    }

    protected abstract void initData(Bundle savedInstanceState);


    public void start(final BaseFragment toFragment) {
        // Request code 0 is used for a plain start.
        this.startForResult(toFragment, 0);
    }

    public void startForResult(BaseFragment toFragment, int requestCode) {
        // The current top fragment is passed as the fragment being left, with STANDARD launch mode
        // and an add transaction.
        this.fragmentStack.dispatchStartTransaction(this.getSupportFragmentManager(), this.getTopFragment(), toFragment, BaseFragment.STANDARD, requestCode, FragmentStackManager.TYPE_ADD);
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            // Built once as a non-cancelable dialog; later calls reuse it and change only the
            // message.
            loadingDialog = new LoadingDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message).show();
    }

    void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        // Returning true marks the event as handled, so no view receives it.
        return true;
    }


    protected void hideSoftInput() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // Nothing is done when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN, and hiding
        // also needs a focused view to supply the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    protected abstract int getLayoutId();

    FragmentStackManager getFragmentStack() {
        if (this.fragmentStack == null) {
            this.fragmentStack = new FragmentStackManager(this);
        }

        return this.fragmentStack;
    }

    Handler getHandler() {
        if (this.handler == null) {
            this.handler = new Handler();
        }

        return this.handler;
    }

    public FragmentAnimator getFragmentAnimator() {
        return new FragmentAnimator(this.animator.getEnter(), this.animator.getExit(), this.animator.getPopEnter(), this.animator.getPopExit());
    }

    protected FragmentAnimator createDefaultAnimator() {
        return new DefaultVerticalAnimator();
    }

    public void popBackOrFinish() {
        // With 2 entries the top fragment is popped; with 1 the root fragment is kept and the
        // activity finishes instead of leaving the container empty.
        if (this.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            popFragment();
        } else {
            this.finish();
        }
    }


    public BaseFragment getTopFragment() {
        return this.fragmentStack.getTopFragment(this.getSupportFragmentManager());
    }

    public void popFragment() {
        this.fragmentStack.back(this.getSupportFragmentManager());
    }

    void beginPopping() {
        this.isPopping = true;
    }

    @Override
    public final void onBackPressed() {
        // Turns touch back on so a back press can always escape a blocked state.
        if (!touchEnabled) {
            setTouchEnabled(true);
        }
        // The active fragment gets the first chance to consume the back event.
        BaseFragment topFragment = this.fragmentStack.getActiveFragment(null, this.getSupportFragmentManager());
        boolean handled = this.fragmentStack.dispatchBackPressedEvent(topFragment);
        if (!handled) {
            // 当Fragment处理掉BackPress时, 则Activity将不执行其他操作
            this.popBackOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenScaler.setup(this, true, 750, 1344);
        // Created before setContentView and initData, so a subclass can load its root fragment
        // from initData.
        this.fragmentStack = this.getFragmentStack();
        this.animator = this.createDefaultAnimator();
        setContentView(getLayoutId());
        // context is assigned only here, so it is null before onCreate and addStatusBarView depends
        // on it.
        this.context = this;
        // Binding needs the views from setContentView; initData runs last so bound views and the
        // context field are ready.
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog if one was ever shown.
        hideLoading();
        if (this.fragmentRecords != null) {
            this.fragmentRecords.clear();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key turns touch back on before default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !touchEnabled) {
            setTouchEnabled(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    void endPopping() {
        this.isPopping = false;
    }

    public int getContainerId() {
        return containerId;
    }
}
