/*
 * Validates a phone number with a whole-string regex, and a password by length first and character
 * set second, so a three-character password with symbols returns 1, not 3.
 */
package com.renvafen.util;

/**
 * 输入校验工具
 */
public class ValidateUtil {
    /**
     * 是否为11位手机号(1开头, 第二位3-9)
     */
    public static boolean isPhoneNumber(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 校验密码: 6-16位字母或数字
     *
     * @return 0 符合规则, 1 过短, 2 过长, 3 含字母数字以外的字符
     */
    public static int checkPassword(String password) {
        if (password.length() < 6) {
            return 1;
        }
        if (password.length() > 16) {
            return 2;
        }
        return password.matches("[A-Za-z0-9]+") ? 0 : 3;
    }
}
