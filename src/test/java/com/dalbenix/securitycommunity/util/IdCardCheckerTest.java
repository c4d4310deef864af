/*
 * Checks IdCardChecker.validate on a valid number, a bad check digit and an impossible birth date,
 * and checks normalizeIdCard's conversion of a 15-digit number to 18 digits.
 */
package com.dalbenix.securitycommunity.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IdCardCheckerTest {

    /** The ID card row takes a real resident ID number, 18 digits or the old 15. */
    @Test
    public void checksCheckDigitAndBirthDate() throws Exception {
        assertEquals("成功", IdCardChecker.validate("440301199001011234"));
        // A lower-case x is accepted as the check character.
        assertEquals("成功", IdCardChecker.validate("11010519491231002x"));
        assertEquals("身份证校验码错误!", IdCardChecker.validate("440301199001011235"));
        // The birth date 19900230 is 30 February, which does not exist.
        assertEquals("身份证生日无效!", IdCardChecker.validate("440301199002301231"));
        assertEquals("成功", IdCardChecker.validate("110105491231002"));
        // Conversion inserts "19" before the two-digit year and appends the computed check
        // character, here an upper-case X: 110105 49 1231 002 becomes 110105 1949 1231 002 X.
        assertEquals("11010519491231002X", IdCardChecker.normalizeIdCard("110105491231002"));
    }
}
