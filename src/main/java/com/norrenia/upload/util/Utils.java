/*
 * Static helpers for reading files in blocks: size, a block at an offset, the extension, and
 * truncating numeric text.
 */
package com.norrenia.upload.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class Utils {

    /**
     * 文件字节数（不存在为 0）
     */
    public static int getFileBytes(String path) {
        // The long length is cast to int, so the result is exact only for files below 2^31 bytes.
        return (int) new File(path).length();
    }

    /**
     * 从 offset 起读取至多 blockSize 字节；读不到（已到末尾或出错）返回 null
     */
    public static byte[] getBlock(int offset, File file, int blockSize) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(offset);
            // The buffer is allocated at the full blockSize, even when only a short tail remains.
            byte[] buffer = new byte[blockSize];
            int n = raf.read(buffer);
            // An offset at or past the end reads -1, which returns null.
            if (n <= 0) {
                return null;
            }
            if (n == blockSize) {
                return buffer;
            }
            // Example: 10-byte file, offset 8, blockSize 4; read returns 2, so a 2-byte copy is
            // returned.
            byte[] block = new byte[n];
            System.arraycopy(buffer, 0, block, 0, n);
            return block;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 扩展名（不含点），没有时为 ""
     */
    public static String getExtensionName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Example: "a/b.tar.gz" gives "gz", and ".env" gives "env".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * 数字文本取整，如 "45.67" → 45
     */
    public static int stringToInt(String value) {
        // Truncates toward zero, so "-1.5" gives -1, and non-numeric text throws
        // NumberFormatException.
        return (int) Double.parseDouble(value);
    }
}
