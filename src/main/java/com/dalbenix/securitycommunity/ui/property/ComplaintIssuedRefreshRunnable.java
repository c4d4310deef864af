/*
 * Captures a fragment and two photo lists when created and passes those same list references to
 * refreshPhotoList when run, so list contents are read at run time rather than at capture.
 */
package com.dalbenix.securitycommunity.ui.property;

import java.io.File;
import java.util.List;

/**
 * Runnable that hands the saved photos to refreshPhotoList on the fragment when run.
 */
final class ComplaintIssuedRefreshRunnable implements Runnable {
    private final ComplaintIssuedFragment fragment;
    /**
     * Paths and files are stored as given, and nothing here checks that the two lists match in
     * size.
     */
    private final List<String> paths;
    private final List<File> files;

    private ComplaintIssuedRefreshRunnable(ComplaintIssuedFragment fragment, List<String> paths, List<File> files) {
        this.fragment = fragment;
        this.paths = paths;
        this.files = files;
    }

    @Override
    public void run() {
        fragment.refreshPhotoList(paths, files);
    }

    public static Runnable create(ComplaintIssuedFragment fragment, List<String> paths, List<File> files) {
        return new ComplaintIssuedRefreshRunnable(fragment, paths, files);
    }

}
