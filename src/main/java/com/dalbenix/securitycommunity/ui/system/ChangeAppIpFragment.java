/*
 * Lets the user replace the two server addresses the app sends requests to. The submit handler
 * reads both inputs and turns them into base URLs. It then stores them in UserPrefs, writes them
 * into ApiConfig's static fields and resets the shared Retrofit service before finishing the
 * activity.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.util.ApiConfig;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.dalbenix.securitycommunity.widget.ChangeUserInfoEdit;

public class ChangeAppIpFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.cv_edit_input_zxl)
    ChangeUserInfoEdit cvEditInputZxl;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.cv_edit_input_wy)
    ChangeUserInfoEdit cvEditInputWy;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_app_ip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(ChangeAppIpBackClickListener.create(this));
    }

    /**
     * Back closes the whole hosting activity, not just this fragment, unlike a pop.
     */
    void goBack(View view) {
        activity.finish();
    }

    @OnClick(R.id.bt_submit)
    public void onClick() {
        //获取用户输入的ip地址
        String inputWyIpAddr = cvEditInputWy.getInputEdit().getText().toString().trim();
        // Both inputs are trimmed, so input of only spaces counts as empty; the Wy field is
        // checked first, so only one toast appears even when both are blank.
        String inputZxlIpAddr = cvEditInputZxl.getInputEdit().getText().toString().trim();
        //校验输入后拼接ip地址
        if (inputWyIpAddr.isEmpty()) {
            ToastUtil.showToast(context, "请输入物业项目ip地址!");
        } else if (inputZxlIpAddr.isEmpty()) {
            ToastUtil.showToast(context, "请输入zxl项目ip地址!");
        } else {
            String wyUrl = "http://" + inputWyIpAddr + "/";
            String zxlUrl = "http://" + inputZxlIpAddr + "/";

            //保存用户设置好的ip地址
            UserPrefs.getInstance().put("BaseUrl", wyUrl);
            UserPrefs.getInstance().put("ZxlBaseUrl", zxlUrl);

            //修改当前app的ip地址
            ApiConfig.baseUrl = wyUrl;
            // Both ApiConfig fields are set before clearApiService below, so a service built after
            // the reset reads the new addresses.
            ApiConfig.zxlBaseUrl = zxlUrl;
            ToastUtil.showToast(context, "ip地址修改成功!");
            //重置接口服务实例
            RetrofitClient.clearApiService();
            //关闭页面
            activity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears titleBar, both input fields and btSubmit.
        ButterKnife.unbind(this);
    }
}
