/*
 * Small stream helpers: a close that swallows any exception and a buffered copy loop.
 */
package com.jallalor.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        try {
            // Any exception is swallowed, including the NullPointerException from a null argument.
            closeable.close();
        } catch (Exception e) {
            // ignore
        }
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[8192];
        int read;
        // Copies in 8 KB chunks until end of stream; neither stream is flushed or closed here.
        while ((read = in.read(b, 0, b.length)) != -1) {
            out.write(b, 0, read);
        }
    }
}
