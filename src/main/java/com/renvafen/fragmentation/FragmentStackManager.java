/*
 * Carries out the navigation BaseFragment asks for, on the FragmentManager of the fragments
 * involved. A start adds the new fragment to the activity's container with the activity's
 * animations, hides the fragment it covers and records the step. A pop removes the top entry and
 * hands that entry's FragmentRecord result to the fragment now on top. Tags and back-stack names
 * are both the fragment's class name, so a lookup by class finds a fragment, and getTopFragment
 * finds the top one through the newest entry's name.
 */
package com.renvafen.fragmentation;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.fragmentation.helper.FragmentRecord;
import com.renvafen.fragmentation.helper.internal.InternalFragmentHelper;

/**
 * The fragment stack of one BaseActivity, kept in the support FragmentManager's back stack: each
 * started fragment is added to the activity's container as one back-stack entry named (and tagged)
 * by its class, the fragment under it is hidden, and popping the entry shows that one again.
 */
public class FragmentStackManager {
    /**
     * Package-private: only BaseFragment picks the type.
     */
    static final int TYPE_ADD = 0;
    static final int TYPE_ADD_WITH_POP = 1;

    private final BaseActivity activity;

    public FragmentStackManager(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The newest fragment of the class in the manager, or the one with the tag when it is given.
     */
    <T extends BaseFragment> T findStackFragment(Class<T> fragmentClass, String tag, FragmentManager fm) {
        return fragmentClass.cast(fm.findFragmentByTag(tag == null ? fragmentClass.getName() : tag));
    }

    void loadRootTransaction(FragmentManager fm, int containerId, BaseFragment toFragment) {
        // The root goes through the same helper, tagged and added to the back stack like any other
        // entry, but with nothing hidden and no animation.
        new InternalFragmentHelper(fm).dispatch(containerId, toFragment, null, true);
    }

    /**
     * Starts {@code to} over {@code from}. SINGLETASK with an instance of the class already in the
     * stack pops back to that instance instead. A request code (here or in to's transaction())
     * is kept in to's record for the result; TYPE_ADD_WITH_POP or a with-pop transaction pops
     * {@code from} first.
     */
    void dispatchStartTransaction(FragmentManager fm, BaseFragment from, BaseFragment to, int launchMode, int requestCode, int type) {
        String tag = to.getClass().getName();
        // For a stack A, B, C, start(B, SINGLETASK) pops by B's name with flag 0, which pops C and
        // leaves B on top; to itself is never added.
        if (launchMode == BaseFragment.SINGLETASK && findStackFragment(to.getClass(), null, fm) != null) {
            fm.popBackStackImmediate(tag, 0);
            return;
        }
        FragmentRecord record = to.transaction();
        // 0 leaves in place any code already set through transaction(); a non-zero code given here
        // overwrites it.
        if (requestCode != 0) {
            record.setRequestCode(requestCode);
        }
        if (type == TYPE_ADD_WITH_POP || record.withPop) {
            // Pops the current top before adding, so the new fragment covers the fragment that was
            // under it.
            fm.popBackStackImmediate();
            from = getTopFragment(fm);
        }
        FragmentAnimator animator = activity.getFragmentAnimator();
        FragmentTransaction transaction = fm.beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit())
                .add(activity.getContainerId(), to, tag);
        // from is null only when the pop emptied the stack.
        if (from != null) {
            transaction.hide(from);
        }
        // The entry's name is the class tag, which getTopFragment and the SINGLETASK pop both look
        // up.
        transaction.addToBackStack(tag).commit();
    }

    BaseFragment getTopFragment(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        // Takes the newest entry's name and finds the fragment with that tag.
        return count == 0 ? null : (BaseFragment) fm.findFragmentByTag(fm.getBackStackEntryAt(count - 1).getName());
    }

    /**
     * Pops the top fragment; when it was started for a result, the fragment now on top gets it.
     */
    void back(FragmentManager fm) {
        BaseFragment top = getTopFragment(fm);
        // An immediate pop, so the next getTopFragment already sees the fragment below.
        fm.popBackStackImmediate();
        BaseFragment previous = getTopFragment(fm);
        FragmentRecord record = top.transaction();
        // previous is null when the popped fragment was the last entry, and then no result is
        // delivered.
        if (record.requestCode != 0 && previous != null) {
            previous.onFragmentResult(record.requestCode, record.resultCode, record.resultData);
        }
    }

    /**
     * The fragment on top of the stack, or {@code parent} when the stack is empty.
     */
    BaseFragment getActiveFragment(BaseFragment parent, FragmentManager fm) {
        BaseFragment top = getTopFragment(fm);
        return top == null ? parent : top;
    }

    /**
     * True when the fragment handled back itself.
     */
    boolean dispatchBackPressedEvent(BaseFragment activeFragment) {
        return activeFragment != null && activeFragment.onBackPressedSupport();
    }
}
