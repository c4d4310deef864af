/*
 * Fixes Md5Util's output: md5 gives the 32-digit lower-case hex MD5 digest, and md5Short gives the
 * first 16 of those digits upper-cased.
 */
package com.dalbenix.securitycommunity.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5UtilTest {

    /** Login, register and the password screens send this short digest in place of the password. */
    @Test
    public void shortDigestIsTheFirstSixteenHexDigitsUpperCase() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.md5("123456"));
        // For example, "e10adc3949ba59ab" from the full digest becomes "E10ADC3949BA59AB".
        assertEquals("E10ADC3949BA59AB", Md5Util.md5Short("123456"));
        // a password of other than Latin letters is digested from its UTF-8 bytes
        assertEquals("a8105204604a0b11e916f3879aae3b0b", Md5Util.md5("密码"));
    }
}
