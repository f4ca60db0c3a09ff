package com.jallalor.imagelib.cache.disk.impl;

import com.jallalor.util.IoUtils;
import com.jallalor.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloaded image bytes as files in one directory, named by the hash code of the URL.
 */
public class BitmapCache {

    private File directory;

    public void setDirectory(File directory) {
        this.directory = directory;
    }

    /**
     * Returns null when the URL has no file yet or the file can't be read.
     */
    public byte[] get(String url) {
        File file = getFile(url);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            IoUtils.copyStream(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            Logger.exception(e);
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Writes to a temporary file of this thread first, so a reader never sees half an image. A
     * failure (no storage) is only logged: the image is still shown, just not kept.
     */
    public void put(String url, byte[] data) {
        File file = getFile(url);
        File tmpFile = new File(directory,
                file.getName() + "." + Thread.currentThread().getId() + ".tmp");
        OutputStream out = null;
        boolean written = false;
        try {
            out = new FileOutputStream(tmpFile);
            out.write(data);
            written = true;
        } catch (IOException e) {
            Logger.exception(e);
        } finally {
            IoUtils.closeQuietly(out);
        }
        if (!written || !tmpFile.renameTo(file)) {
            tmpFile.delete();
        }
    }

    private File getFile(String url) {
        return new File(directory, String.valueOf(url.hashCode()));
    }
}
