/*
 * Stand-in for the maker's utility library (stark.common.basic), written for this project from its
 * callers: a new .mp4 path in the app's work folder.
 */
package stark.common.basic.utils;

public class WorkPathUtil {

    /** {@code name}, when given, starts the new file's name. */
    public static String generateVideoFilePath(String name) {
        return FileUtil.generateFilePath("/work", ".mp4", name);
    }
}
