/*
 * Checks ValidateUtil's phone and password rules at their limits: checkPassword answers 0 for an
 * accepted password, 1 for one too short, 2 for one too long and 3 for one holding a character
 * that is neither letter nor digit.
 */
package com.renvafen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidateUtilTest {

    @Test
    public void phoneNumberIsElevenDigitsStartingWith13To19() {
        assertTrue(ValidateUtil.isPhoneNumber("13800000001"));
        assertFalse(ValidateUtil.isPhoneNumber("1380000000"));
        // A second digit of 2 fails even at eleven digits.
        assertFalse(ValidateUtil.isPhoneNumber("12800000001"));
        assertFalse(ValidateUtil.isPhoneNumber("1380000000a"));
    }

    @Test
    public void passwordIsSixToSixteenLettersOrDigits() {
        assertEquals(0, ValidateUtil.checkPassword("abc123"));
        assertEquals(0, ValidateUtil.checkPassword("abcdefgh12345678"));
        assertEquals(1, ValidateUtil.checkPassword("abc12"));
        assertEquals(2, ValidateUtil.checkPassword("abcdefgh123456789"));
        assertEquals(3, ValidateUtil.checkPassword("abc 123"));
    }
}
