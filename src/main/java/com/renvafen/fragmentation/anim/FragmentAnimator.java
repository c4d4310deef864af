/*
 * An immutable holder of four animation resource ids, read through its getters.
 */
package com.renvafen.fragmentation.anim;

/**
 * The four animation resources of a fragment transaction: the started fragment entering, the one
 * under it leaving, and the same two in reverse when it pops. 0 means no animation.
 */
public class FragmentAnimator {
    private final int enter;
    private final int exit;
    private final int popEnter;
    private final int popExit;

    /**
     * Argument order matters: FragmentStackManager passes the four getters to setCustomAnimations
     * in this same order.
     */
    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
