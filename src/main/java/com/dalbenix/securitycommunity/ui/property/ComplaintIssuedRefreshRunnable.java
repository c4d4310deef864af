package com.dalbenix.securitycommunity.ui.property;

/**
 * Runnable that calls refreshPhotoList on the fragment when run.
 */
final class ComplaintIssuedRefreshRunnable implements Runnable {
    private final ComplaintIssuedFragment fragment;

    private ComplaintIssuedRefreshRunnable(ComplaintIssuedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshPhotoList();
    }

    public static Runnable create(ComplaintIssuedFragment fragment) {
        return new ComplaintIssuedRefreshRunnable(fragment);
    }

}
