/*
 * Stand-in for the maker's utility library (stark.common.basic), written for this project from its
 * callers: copies a private video into the public Movies folder.
 */
package stark.common.basic.utils;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class FileP2pUtil {

    public static boolean copyPrivateVideoToPublic(Context context, String path) {
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        return FileUtils.copy(path, new File(movies, FileUtils.getFileName(path)).getPath());
    }
}
