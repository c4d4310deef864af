/*
 * Forwards a click on the identity-card screen to ChangeIdentifyCardFragment.goBack, holding the
 * fragment so that create can return a plain View.OnClickListener.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class IdentifyCardClickListener implements View.OnClickListener {
    private final ChangeIdentifyCardFragment fragment;

    private IdentifyCardClickListener(ChangeIdentifyCardFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChangeIdentifyCardFragment fragment) {
        return new IdentifyCardClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.goBack(view);
    }
}
