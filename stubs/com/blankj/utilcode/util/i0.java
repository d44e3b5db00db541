/*
 * Stand-in for a utility library known here only by short member names, written for this project
 * from its callers: a time in ms as text.
 */
package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class i0 {

    public static String a(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
