/*
 * Builder-style wrapper: init inflates the layout and creates the Dialog, then the setters wire
 * the buttons and return this for chaining before show.
 */
package com.dalbenix.securitycommunity.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.qwkj.scsimple.R;

/**
 * 短信验证码输入框: resend asks for another code, confirm hands the typed code to OnInputListener.
 */
public class VerificationCodeDialog {
    private Context context;
    private Dialog dialog;
    private View view;
    private EditText etCode;

    public interface OnInputListener {
        void onInput(String text);
    }

    public VerificationCodeDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be called before any other method, because the others use view, etCode and dialog,
     * which stay null until here.
     */
    public VerificationCodeDialog init() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_verification_code, null);
        etCode = view.findViewById(R.id.et_verification_code);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        return this;
    }

    public VerificationCodeDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public VerificationCodeDialog setOnResendClick(View.OnClickListener listener) {
        view.findViewById(R.id.tv_verification_code_resend).setOnClickListener(listener);
        return this;
    }

    public VerificationCodeDialog setOnConfirm(final OnInputListener listener) {
        // Confirm does not dismiss the dialog; the listener decides, for example by calling
        // dismiss after it accepts the code.
        view.findViewById(R.id.bt_verification_code_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing whitespace is trimmed, and an empty box gives an empty
                // string.
                listener.onInput(etCode.getText().toString().trim());
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
