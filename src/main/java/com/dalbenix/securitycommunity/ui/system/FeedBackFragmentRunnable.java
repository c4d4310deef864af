package com.dalbenix.securitycommunity.ui.system;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards to the fragment's runPendingTask when run, holding the fragment until then.
 */
final class FeedBackFragmentRunnable implements Runnable {
    private final FeedBackFragment fragment;

    private FeedBackFragmentRunnable(FeedBackFragment feedBackFragment) {
        this.fragment = feedBackFragment;
    }

    public static Runnable create(FeedBackFragment feedBackFragment) {
        return new FeedBackFragmentRunnable(feedBackFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        this.fragment.runPendingTask();
    }
}
