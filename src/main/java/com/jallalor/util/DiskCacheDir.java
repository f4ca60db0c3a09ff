/*
 * Builds the directory <external storage>/appFeatureName/groupFeatureName. When external storage
 * is mounted and the directory is missing, it creates the directory and an empty .nomedia file
 * inside it.
 */
package com.jallalor.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class DiskCacheDir {

	public static File getExternalCacheDir(String appFeatureName, String groupFeatureName) {

        File containerDir = new File(Environment.getExternalStorageDirectory(), appFeatureName);
		File featureDir = new File(containerDir, groupFeatureName);

		String state = Environment.getExternalStorageState();
		// The directory is returned in every case, including when storage is not mounted or
		// creation failed, so callers must check that it exists before writing.
		if (state.equals(Environment.MEDIA_MOUNTED) && !featureDir.exists()) {
			if (!featureDir.mkdirs()) {
                if( Logger.enabled )
				    Logger.warn("Unable to create external cache directory");
			}
			// Create separate ".nomedia" file in cache directory to disable system to read
			// contents of cache directory
			File noMediaFile = new File(featureDir, ".nomedia");
			try {
				// A false result, meaning the file already exists, is not treated as an error;
				// only an IOException is logged.
				noMediaFile.createNewFile();
			} catch (IOException e) {
				if( Logger.enabled )
					Logger.info("Can't create \".nomedia\" file in application external cache directory");
			}
		}
		return featureDir;
    }
}
