/*
 * Asks the user to enter their password again before moving on to GenerateGesturePwdFragment. The
 * text is trimmed, hashed with Md5Util.md5Short and compared with UserPrefs.getPassword. On a
 * match the gesture screen starts with request code 10; otherwise a toast asks the user to try
 * again. The delete and eye icons show only while the field has text, and they clear the field or
 * switch whether its characters are visible.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.util.Logger;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.util.Md5Util;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;

/**
 * 验证身份
 */

public class VerifyIdentityFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_login_name)
    EditText etLoginName;
    @Bind(R.id.iv_input_delete)
    ImageView ivInputDelete;
    @Bind(R.id.iv_input_eye)
    ImageView ivInputEye;

    /**
     * True while the field shows plain text; starts hidden and flips on each eye click.
     */
    private boolean passwordVisible = false;
    /**
     * Last trimmed field text, refreshed on every submit and eye click.
     */
    private String inputText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_identity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(v -> onBackClick(v));
        titleBar.setRightTitle("确定");
        // The right title 确定 acts as the submit button.
        titleBar.setRightTitleClickListener(v -> onSubmitClick(v));
        etLoginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivInputDelete.setVisibility(View.VISIBLE);
                    ivInputEye.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icons' layout space, so nearby views
                    // don't shift as text comes and goes.
                    ivInputDelete.setVisibility(View.INVISIBLE);
                    ivInputEye.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    void onSubmitClick(View view) {
        Logger.debug("点击了确定.....");
        inputText = etLoginName.getText().toString().trim();
        // Whitespace-only input counts as empty after trim; for example, "  " gets the
        // not-yet-entered toast.
        if (inputText.isEmpty()) {
            ToastUtil.showToast(context, "你还没有输入呢!");
        } else {
            String md5 = Md5Util.md5Short(inputText);
            // Compares the short MD5 of the trimmed input, so spaces typed before or after the
            // password don't change the result.
            if (md5.equals(UserPrefs.getInstance().getPassword())) {
                ToastUtil.showToast(context, "验证成功!");
                start(new GenerateGesturePwdFragment().transaction().setRequestCode(10).setWithPop(true).build());
            } else {
                ToastUtil.showToast(context, "密码验证错误，请重新输入!");
            }
        }
    }

    void onBackClick(View view) {
        pop();
    }

    @OnClick({R.id.iv_input_delete, R.id.iv_input_eye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_input_delete:
                // Clearing fires onTextChanged with empty text, which hides both icons again.
                etLoginName.setText("");
                break;
            case R.id.iv_input_eye:
                inputText = etLoginName.getText().toString().trim();
                // Flips the icon's selected state, which drives its look, alongside
                // passwordVisible below.
                if (ivInputEye.isSelected()) {
                    ivInputEye.setSelected(false);
                } else {
                    ivInputEye.setSelected(true);
                }
                if (!passwordVisible) {
                    //显示密码
                    etLoginName.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordVisible = true;
                } else {
                    //隐藏密码
                    etLoginName.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordVisible = false;
                }
                // Puts the cursor at the trimmed length after the input type change; for "abc"
                // that is 3, the end. Trim never lengthens text, so the index stays within bounds.
                etLoginName.setSelection(inputText.length());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views after the view is destroyed so the fragment holds no stale
        // references.
        ButterKnife.unbind(this);
    }
}
