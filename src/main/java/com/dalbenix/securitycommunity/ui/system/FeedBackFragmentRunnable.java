package com.dalbenix.securitycommunity.ui.system;

/**
 * Forwards to the fragment's refreshPhotoList when run, holding the fragment until then.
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
    public void run() {
        this.fragment.refreshPhotoList();
    }
}
