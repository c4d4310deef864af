/*
 * Connects ChangeSexFragment's fields to the title bar, the two icon views, the two row layouts
 * and the submit button in its layout, and routes submit clicks to onClick. Each lookup is
 * required, so a missing id or a wrong view type fails here. unbind nulls the same six fields so
 * the destroyed views can be released.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

public class ChangeSexFragment$$ViewBinder<T extends ChangeSexFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // Mind the pairing: the male_selector id fills maleIcon and male_layout fills
        // maleSelector, and the same holds for female. The fragment sets selection state on the
        // icons and click listeners on the layouts.
        view = finder.findRequiredView(source, R.id.male_selector, "field 'maleIcon'");
        target.maleIcon = finder.castView(view, R.id.male_selector, "field 'maleIcon'");
        view = finder.findRequiredView(source, R.id.male_layout, "field 'maleSelector'");
        target.maleSelector = finder.castView(view, R.id.male_layout, "field 'maleSelector'");
        view = finder.findRequiredView(source, R.id.female_selector, "field 'femaleIcon'");
        target.femaleIcon = finder.castView(view, R.id.female_selector, "field 'femaleIcon'");
        view = finder.findRequiredView(source, R.id.female_layout, "field 'femaleSelector'");
        target.femaleSelector = finder.castView(view, R.id.female_layout, "field 'femaleSelector'");
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
        target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
        // Rapid repeated taps are debounced, so one submit posts one event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.maleIcon = null;
        target.maleSelector = null;
        target.femaleIcon = null;
        target.femaleSelector = null;
        target.btSubmit = null;
    }
}
