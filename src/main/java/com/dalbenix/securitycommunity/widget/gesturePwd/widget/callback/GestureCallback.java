/*
 * For each lift that reached at least one dot, onGestureCodeInput comes first, then checkedSuccess
 * or checkedFail, in verify mode only.
 */
package com.dalbenix.securitycommunity.widget.gesturePwd.widget.callback;

/**
 * 手势输入结果回调: 每次抬起手指先给出绘制的点序, 验证模式下再给出比较结果.
 */
public interface GestureCallback {

    void checkedSuccess();

    /**
     * @param inputCode 经过的点的序号 (1-9) 依次连成的字符串, 如 "1235"
     */
    void onGestureCodeInput(String inputCode);

    void checkedFail();
}
