/*
 * Lets the user pick male or female, reports the choice by posting an UpdateUserInfo
 * EventBusMessage, then closes itself. The current value arrives in the arguments under "sex".
 * Tapping either row updates selectedSex and flips the two icons' selected state, so exactly one
 * icon appears chosen. This screen saves nothing itself; the choice leaves only through the event.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class ChangeSexFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.male_selector)
    ImageView maleIcon;
    @Bind(R.id.male_layout)
    RelativeLayout maleSelector;
    @Bind(R.id.female_selector)
    ImageView femaleIcon;
    @Bind(R.id.female_layout)
    RelativeLayout femaleSelector;
    @Bind(R.id.bt_submit)
    Button btSubmit;

    /**
     * The arguments should carry the current sex under the key "sex"; initData reads them from
     * there.
     */
    public static ChangeSexFragment newInstance(Bundle args) {
        ChangeSexFragment changeSexFragment=new ChangeSexFragment();
        changeSexFragment.setArguments(args);
        return changeSexFragment;
    }

    // "1" = male, "2" = female
    private String selectedSex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_sex;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //titleBar
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(ChangeSexBackClickListener.create(this));
        maleSelector.setOnClickListener(ChangeSexMaleClickListener.create(this));
        femaleSelector.setOnClickListener(ChangeSexFemaleClickListener.create(this));
        // Any non-null value other than "1" shows female as selected. A null value leaves both
        // icons unchanged, and selectedSex stays null until a row is tapped.
        selectedSex=getArguments().getString("sex");
        if (selectedSex!=null){
            if (selectedSex.equals("1")){
                maleIcon.setSelected(true);
                femaleIcon.setSelected(false);
            }else {
                maleIcon.setSelected(false);
                femaleIcon.setSelected(true);
            }
        }
    }
    void onSelectFemale(View view) {
        selectedSex = "2";
        maleIcon.setSelected(false);
        femaleIcon.setSelected(true);
    }

    void onSelectMale(View view) {
        selectedSex = "1";
        maleIcon.setSelected(true);
        femaleIcon.setSelected(false);
    }

    void onBackClick(View view) {
        pop();
    }
    /**
     * Posts selectedSex as the body with update type 2 (the name and nickname screens use 0 and
     * 1), then pops back. This happens even if the value is unchanged or still null.
     */
    @OnClick(R.id.bt_submit)
    public void onClick() {
        final EventBusMessage eventBusMessage=new EventBusMessage();
        eventBusMessage.setMessage("UpdateUserInfo");
        eventBusMessage.setBody(selectedSex);
        eventBusMessage.setUpdateUserInfoType(2);

        EventBus.getDefault().post(eventBusMessage);

        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
