/*
 * Looks up the app's own PackageInfo with flags from PackageFlags.forOwnEntry, and throws
 * NameNotFoundException if the package manager cannot find it.
 */
package app.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import profile.PackageFlags;

public abstract class PackageInfoHelper {
    public static PackageInfo getCurrentPackageInfo(PackageManager pm, Context context) throws PackageManager.NameNotFoundException {
        int flags = PackageFlags.forOwnEntry();
        return pm.getPackageInfo(context.getPackageName(), flags);
    }
}
