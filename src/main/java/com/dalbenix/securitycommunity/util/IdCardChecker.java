/*
 * Checks an ID number one rule at a time and returns the message of the first rule that fails. It
 * also converts numbers to the 18-character form, and both jobs share the weighted check-code
 * routine.
 */
package com.dalbenix.securitycommunity.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 居民身份证号校验(GB 11643): 18位(末位为 ISO 7064 MOD 11-2 校验码)或旧的15位。
 */
public class IdCardChecker {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53",
            "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");

    /**
     * @return "成功" when the number is valid, else the reason
     */
    public static String validate(String idCard) throws ParseException {
        if (idCard.length() != 15 && idCard.length() != 18) {
            return "身份证号码长度应该为15位或18位!";
        }
        // The last character of an 18-character number may be a letter, so only the first 17 must
        // be digits; a 15-character number must be all digits.
        String body = idCard.length() == 18 ? idCard.substring(0, 17) : idCard;
        if (!body.matches("\\d+")) {
            return "身份证号码除最后一位外都应为数字!";
        }
        if (!PROVINCES.contains(body.substring(0, 2))) {
            return "身份证地区编码错误!";
        }
        // The birth date is at positions 6-13 in the 18-character form; the 15-character form has
        // a two-digit year, read as 19xx, so digits 850312 give 19850312.
        String birth = idCard.length() == 18 ? body.substring(6, 14) : "19" + body.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date birthDate = format.parse(birth);
        Calendar earliest = Calendar.getInstance();
        earliest.set(1900, Calendar.JANUARY, 1);
        // Formatting the parsed date back catches impossible dates that the lenient parser rolls
        // over: 19990230 parses to 2 March and formats as 19990302, which differs. Dates after now
        // or before 1 January 1900 also fail.
        if (!format.format(birthDate).equals(birth) || birthDate.after(new Date())
                || birthDate.before(earliest.getTime())) {
            return "身份证生日无效!";
        }
        // A lower-case 'x' is accepted as the check letter.
        if (idCard.length() == 18 && checkCode(body) != Character.toUpperCase(idCard.charAt(17))) {
            return "身份证校验码错误!";
        }
        return "成功";
    }

    /**
     * The 18-digit form of a number: a 15-digit one gets the century and its check code, an 'x' is upper-cased.
     */
    public static String normalizeIdCard(String idCard) {
        if (idCard.length() == 15) {
            // Inserts 19 after the first six digits to make the 17-character body, then appends
            // its check code.
            String body = idCard.substring(0, 6) + "19" + idCard.substring(6);
            return body + checkCode(body);
        }
        return idCard.toUpperCase();
    }

    /**
     * The weighted sum of the 17 digits, taken modulo 11, picks the check character: remainder 0
     * gives '1', 2 gives 'X', and 10 gives '2'.
     */
    private static char checkCode(String body17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11);
    }
}
