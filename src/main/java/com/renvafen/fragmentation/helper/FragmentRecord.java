/*
 * One instance lives as long as its fragment, and nothing ever resets its fields. A request code,
 * a with-pop flag or a result set for one start therefore stays in place for any later start of
 * the same instance.
 */
package com.renvafen.fragmentation.helper;

import android.os.Bundle;

import com.renvafen.fragmentation.BaseFragment;

/**
 * How one fragment was started (request code, whether the fragment under it pops first) and the
 * result it hands back to the fragment under it when it pops. Written through
 * BaseFragment.transaction(): {@code start(f.transaction().setRequestCode(10).setWithPop(true).build())}.
 */
public class FragmentRecord {
    private final BaseFragment fragment;
    public int requestCode;
    public boolean withPop;
    public int resultCode;
    public Bundle resultData;

    public FragmentRecord(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public FragmentRecord setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public FragmentRecord setWithPop(boolean withPop) {
        this.withPop = withPop;
        return this;
    }

    /**
     * Returns the fragment itself, which ends the chain of setters so the result can be passed
     * straight to start.
     */
    public BaseFragment build() {
        return fragment;
    }
}
