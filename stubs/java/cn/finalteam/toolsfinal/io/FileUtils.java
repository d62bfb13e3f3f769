/*
 * Replacement for FileUtils of ToolsFinal (cn.finalteam.toolsfinal.io), which is not served. A
 * small working stand-in written from the app's calls: reads and writes a whole text file.
 */
package cn.finalteam.toolsfinal.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class FileUtils {

    private FileUtils() {
    }

    public static String readFileToString(File file, Charset encoding) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), encoding);
    }

    /** Replaces the file's content with data, making its folders if needed. */
    public static void write(File file, CharSequence data, Charset encoding) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Directory '" + parent + "' could not be created");
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(String.valueOf(data).getBytes(encoding));
        }
    }
}
