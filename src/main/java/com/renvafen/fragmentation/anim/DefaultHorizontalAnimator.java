/*
 * On start the covered fragment just fades out, and on pop it fades back in, using the platform's
 * fade animations.
 */
package com.renvafen.fragmentation.anim;

import com.renvafen.library.R;

/**
 * The started fragment slides in from the right and slides back out to the right when it pops.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(R.anim.h_fragment_enter, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.h_fragment_exit);
    }
}
