/*
 * Delegates touch events to handleTouch on the held fragment and returns its result, so the
 * fragment decides whether each event is consumed; instances come from create.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.view.MotionEvent;
import android.view.View;

final class ComplaintIssuedTouchListener implements View.OnTouchListener {
    private final ComplaintIssuedFragment fragment;

    private ComplaintIssuedTouchListener(ComplaintIssuedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return fragment.handleTouch(view, event);
    }

    public static View.OnTouchListener create(ComplaintIssuedFragment fragment) {
        return new ComplaintIssuedTouchListener(fragment);
    }

}
