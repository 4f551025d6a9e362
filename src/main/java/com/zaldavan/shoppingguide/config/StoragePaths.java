/*
 * Builds fixed storage paths once, when the class is first loaded.
 */
package com.zaldavan.shoppingguide.config;

import android.os.Environment;

import com.zaldavan.shoppingguide.util.log.AppInfo;

public class StoragePaths {

    /**
     * Read from AppInfo during class initialisation, not on each access.
     */
    public static final String deviceKey = AppInfo.getAppId();

    /** 存放文件的根目录 */
    public static final String dtkDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/dtk/";

    /** 下载目录 */
    public static final String downloadDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/dtk/download/";

}
