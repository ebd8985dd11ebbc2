/*
 * Answers storage questions about paths that may not exist yet. Free space and writability are
 * judged on the nearest existing ancestor, which nearestExisting finds by walking up the parents.
 * The class also copies a file, creating the target's parent directories, and empties a directory
 * of its files.
 */
package com.nordaren.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 存储检查：剩余空间、路径可写、文件复制、清空目录
 */
public class StorageChecker {

    /** 路径所在磁盘是否还有至少 mb 兆字节 */
    public static boolean checkSpace(String path, int mb) {
        File existing = nearestExisting(path);
        // The long cast keeps large sizes from overflowing int: 2048 MB is 2,147,483,648 bytes,
        // one past Integer.MAX_VALUE. A path with no existing ancestor gives false.
        return existing != null && existing.getUsableSpace() >= (long) mb * 1024L * 1024L;
    }

    public static boolean hasEnoughSpace(String path, int mb) {
        return checkSpace(path, mb);
    }

    public static boolean hasFreeSpace(String path, int mb) {
        return checkSpace(path, mb);
    }

    /**
     * 路径是否可用：已存在且可写，或（create 为 true 时）能建出这个目录，
     * 或（create 为 false 时）最近的已存在上级目录可写
     */
    public static boolean checkPath(String path, boolean create) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return file.canWrite();
        }
        if (create) {
            // mkdirs also creates missing parents, and returns false when any part cannot be
            // created.
            return file.mkdirs();
        }
        File existing = nearestExisting(path);
        return existing != null && existing.canWrite();
    }

    public static boolean isPathUsable(String path, boolean create) {
        return checkPath(path, create);
    }

    public static boolean isWritablePath(String path, boolean create) {
        return checkPath(path, create);
    }

    public static boolean copyFile(String from, String to) {
        File src = new File(from);
        // A missing source and a directory source both return false.
        if (!src.isFile()) {
            return false;
        }
        File dst = new File(to);
        File parent = dst.getParentFile();
        // Missing parent directories are created first; if that fails, the copy is not attempted.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // An existing destination is truncated and overwritten.
            out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy may leave a partial destination file behind.
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /** 清空目录里的文件（目录不存在就建出来） */
    public static void resetDir(String dir) {
        File file = new File(dir);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Only plain files are deleted; subdirectories and their contents stay, and
                    // the delete results are not checked.
                    if (child.isFile()) {
                        child.delete();
                    }
                }
            }
        } else {
            // If dir names an existing file, mkdirs fails and nothing happens.
            file.mkdirs();
        }
    }

    private static File nearestExisting(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        // Made absolute so that walking up the parents ends at the filesystem root rather than at
        // the first component of a relative path.
        File file = new File(path).getAbsoluteFile();
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        return file;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
