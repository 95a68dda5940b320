/*
 * Reads, writes and deletes whole UTF-8 text files by name under getFilesDir; every operation
 * builds the path through getFile.
 */
package com.util.files;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Named files in the app's own files folder.
 */
public final class AppFiles {

    public static File getFile(String name, Context context) {
        return new File(context.getFilesDir(), name);
    }

    /**
     * The file's text, or null when there is no such file.
     */
    public static String read(String name, Context context) throws IOException {
        File file = getFile(name, context);
        if (!file.exists()) {
            return null;
        }
        // Sized to the length seen now; if the stream ends sooner the loop stops and only the
        // bytes read are decoded.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // A read may return fewer bytes than asked for, hence the loop.
            while (read < data.length) {
                int count = in.read(data, read, data.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        }
    }

    public static void write(String text, String name, Context context) throws IOException {
        // Opening the stream truncates any existing file, so the text replaces it wholly.
        try (OutputStream out = new FileOutputStream(getFile(name, context))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static boolean delete(String name, Context context) {
        // Returns false when the file is missing or can't be removed.
        return getFile(name, context).delete();
    }
}
