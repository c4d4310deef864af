/*
 * The covered fragment gets the same fades as in the horizontal variant; only the started
 * fragment's animations differ.
 */
package com.renvafen.fragmentation.anim;

import com.renvafen.library.R;

/**
 * The started fragment rises from the bottom and drops back down when it pops.
 */
public class DefaultVerticalAnimator extends FragmentAnimator {
    public DefaultVerticalAnimator() {
        super(R.anim.v_fragment_enter, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.v_fragment_exit);
    }
}
