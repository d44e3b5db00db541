/*
 * Stand-in for the maker's utility library (stark.common.basic), written for this project from its
 * callers: new unique file paths under a folder of the app's private files dir.
 */
package stark.common.basic.utils;

import android.app.ActivityThread;
import android.content.Context;

import java.io.File;

public class FileUtil {

    /** The running application, which the library's static helpers work in. */
    static Context app() {
        return ActivityThread.currentApplication();
    }

    public static String generateFilePath(String dir, String suffix) {
        return generateFilePath(dir, suffix, null);
    }

    /** As above, the new name starting with the base name of {@code file} when one is given. */
    public static synchronized String generateFilePath(String dir, String suffix, String file) {
        File folder = new File(app().getFilesDir(), dir);
        folder.mkdirs();
        String base = "";
        if (file != null) {
            base = new File(file).getName();
            int dot = base.lastIndexOf('.');
            base = (dot > 0 ? base.substring(0, dot) : base) + "_";
        }
        File out;
        for (int i = 0; (out = new File(folder, base + System.currentTimeMillis() + "_" + i + suffix)).exists(); i++) ;
        return out.getPath();
    }
}
