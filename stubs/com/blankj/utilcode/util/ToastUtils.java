/*
 * Stand-in for a utility library known here only by short member names, written for this project
 * from its callers: a short toast.
 */
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.widget.Toast;

public class ToastUtils {

    public static void b(int resId) {
        Toast.makeText(ActivityThread.currentApplication(), resId, Toast.LENGTH_SHORT).show();
    }
}
