/*
 * Bundles a request code and a result intent with a fragment and, when run, passes both to
 * handleResult, so result handling happens whenever the runnable is run; create builds instances
 * because the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.content.Intent;

final class ComplaintIssuedResultRunnable implements Runnable {
    private final ComplaintIssuedFragment fragment;
    private final int requestCode;
    private final Intent data;

    private ComplaintIssuedResultRunnable(ComplaintIssuedFragment fragment, int request, Intent data) {
        this.fragment = fragment;
        this.requestCode = request;
        this.data = data;
    }

    @Override
    public void run() {
        fragment.handleResult(this.requestCode, this.data);
    }

    public static Runnable create(ComplaintIssuedFragment fragment, int request, Intent data) {
        return new ComplaintIssuedResultRunnable(fragment, request, data);
    }

}
