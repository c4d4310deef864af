/*
 * Adapts View.OnClickListener to GenerateGesturePwdFragment's back action; the private constructor
 * leaves create as the only way to build one, and its return type hides the class, so callers only
 * see a View.OnClickListener.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

/**
 * Click listener tied to one GenerateGesturePwdFragment; every click goes to its onBackClick with
 * the clicked view.
 */
final class GenerateGesturePwdBackClickListener implements View.OnClickListener {
    private final GenerateGesturePwdFragment fragment;

    private GenerateGesturePwdBackClickListener(GenerateGesturePwdFragment generateGesturePwdFragment) {
        this.fragment = generateGesturePwdFragment;
    }

    public static View.OnClickListener create(GenerateGesturePwdFragment generateGesturePwdFragment) {
        return new GenerateGesturePwdBackClickListener(generateGesturePwdFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
