/*
 * Builds fixed folder paths under the external storage root once, when the class first loads. Each
 * path ends with a slash so that file names can be appended directly, and nothing here creates the
 * folders.
 */
package com.jallalor.moboeb.ui.common;

import android.os.Environment;

public final class StoragePaths {

    /**
     * Read at class load, so the root stays fixed for the life of the process.
     */
    public static final String storageRoot = Environment.getExternalStorageDirectory().getPath();
    public static final String appDir = StoragePaths.storageRoot + "/bratavex/";
    public static final String tempDir = StoragePaths.appDir + ".temp/";
    public static final String iconDir = StoragePaths.appDir + ".icon/";
    public static final String peacockDir = StoragePaths.appDir + ".peacock/";
    public static final String crashDir = StoragePaths.appDir + "crash/";

}
