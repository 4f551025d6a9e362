/*
 * Reports whether a package is known to the package manager, treating a null or empty name as not
 * installed.
 */
package com.zaldavan.shoppingguide.util.navigation;

import android.content.pm.PackageManager;

import com.zaldavan.shoppingguide.GuideApplication;


public class AppInstallChecker {



    public static boolean isAppInstalled(String packagename) {
        if (packagename == null || "".equals(packagename))
            return false;

        try {
            // MATCH_UNINSTALLED_PACKAGES also counts packages that were removed but kept their
            // data.
            GuideApplication.getAppContext().getPackageManager().getApplicationInfo(packagename, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }
}
