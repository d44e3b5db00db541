/*
 * Stand-in for the maker's utility library (stark.common.basic), written for this project from its
 * callers: the screen's size in pixels.
 */
package stark.common.basic.utils;

import android.content.Context;

public class DensityUtil {

    public static int getWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
