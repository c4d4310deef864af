/*
 * Forwards each radio-group check change to onTypeChecked on the fragment it holds, passing the
 * group and checked id unchanged, and instances come only from create because the constructor is
 * private.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.widget.RadioGroup;

final class ComplaintIssuedCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final ComplaintIssuedFragment fragment;

    private ComplaintIssuedCheckListener(ComplaintIssuedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.onTypeChecked(group, checkedId);
    }

    public static RadioGroup.OnCheckedChangeListener create(ComplaintIssuedFragment fragment) {
        return new ComplaintIssuedCheckListener(fragment);
    }

}
