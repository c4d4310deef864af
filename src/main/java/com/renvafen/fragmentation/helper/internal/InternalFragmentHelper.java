/*
 * Wraps one FragmentManager and adds a fragment to it in a single committed transaction. It can
 * optionally set the fragment's arguments and record a back-stack entry whose name matches the
 * tag.
 */
package com.renvafen.fragmentation.helper.internal;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renvafen.fragmentation.BaseFragment;

/**
 * Adds a fragment to a container of one FragmentManager, tagged with its class name (the name
 * FragmentStackManager looks fragments up by).
 */
public class InternalFragmentHelper {
    private final FragmentManager fragmentManager;

    public InternalFragmentHelper(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void dispatch(int containerId, BaseFragment toFragment, Bundle toFragmentArgs, boolean addToBack) {
        if (toFragmentArgs != null) {
            // Arguments are set before the add; null leaves any arguments the fragment already
            // has.
            toFragment.setArguments(toFragmentArgs);
        }
        String tag = toFragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction().add(containerId, toFragment, tag);
        if (addToBack) {
            transaction.addToBackStack(tag);
        }
        // commit runs later on the main thread, so the fragment is not yet in the manager when
        // dispatch returns.
        transaction.commit();
    }
}
