/*
 * Packages photo paths and their files with a FeedBackFragment so refreshPhotoList gets both lists
 * in one call when the task runs; the lists are stored by reference, so any change made to them
 * before run is what refreshPhotoList sees.
 */
package com.dalbenix.securitycommunity.ui.system;

import java.io.File;
import java.util.List;

/**
 * Forwards the saved photos to the fragment's refreshPhotoList when run, holding the fragment until
 * then.
 */
final class FeedBackPhotoListRunnable implements Runnable {
    private final FeedBackFragment fragment;
    private final List<String> paths;
    private final List<File> files;

    private FeedBackPhotoListRunnable(FeedBackFragment feedBackFragment, List<String> paths, List<File> files) {
        this.fragment = feedBackFragment;
        this.paths = paths;
        this.files = files;
    }

    public static Runnable create(FeedBackFragment feedBackFragment, List<String> paths, List<File> files) {
        return new FeedBackPhotoListRunnable(feedBackFragment, paths, files);
    }

    @Override
    public void run() {
        this.fragment.refreshPhotoList(paths, files);
    }
}
