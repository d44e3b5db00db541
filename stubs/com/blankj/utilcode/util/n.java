/*
 * Stand-in for a utility library known here only by short member names, written for this project
 * from its callers: file copy and file name.
 */
package com.blankj.utilcode.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class n {

    /** Copies {@code src} to {@code dst}, making its folder; true on success. */
    public static boolean a(String src, String dst) {
        try {
            File to = new File(dst);
            to.getParentFile().mkdirs();
            Files.copy(new File(src).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** The file's name, "" for null. */
    public static String p(String path) {
        return path == null ? "" : new File(path).getName();
    }
}
