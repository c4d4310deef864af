/*
 * Adapts View.OnClickListener to GenerateGesturePwdFragment's reset action; the private
 * constructor leaves create as the only way to build one, and callers only see the
 * View.OnClickListener it returns, never the class itself.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.view.View;

/**
 * Click listener tied to one GenerateGesturePwdFragment; every click goes to its onResetClick with
 * the clicked view.
 */
final class GenerateGesturePwdResetClickListener implements View.OnClickListener {
    private final GenerateGesturePwdFragment fragment;

    private GenerateGesturePwdResetClickListener(GenerateGesturePwdFragment generateGesturePwdFragment) {
        this.fragment = generateGesturePwdFragment;
    }

    public static View.OnClickListener create(GenerateGesturePwdFragment generateGesturePwdFragment) {
        return new GenerateGesturePwdResetClickListener(generateGesturePwdFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onResetClick(view);
    }
}
