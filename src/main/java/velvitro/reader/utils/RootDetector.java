/*
 * Makes three separate checks for signs of root: the build tags, a fixed list of su file paths and
 * a fixed list of root app package names. check stops at the first sign found, while getRootStatus
 * runs all three checks and joins their results into one string of tags.
 */
package velvitro.reader.utils;

import android.app.ActivityThread;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/** Looks for the signs of a rooted device: test-keys builds, su binaries, root manager apps. */
public class RootDetector {

    /**
     * Checked in order, and the first path that exists is reported.
     */
    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su",
            "/system/bin/.ext/.su", "/system/usr/we-need-root/su-backup", "/system/xbin/mu", "/cache/su", "/dev/su"
    };

    /**
     * Checked in order, and the first installed package is reported.
     */
    private static final String[] ROOT_PACKAGES = {
            "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su", "com.topjohnwu.magisk",
            "com.kingroot.kinguser", "com.kingo.root", "com.smedialink.oneclickroot", "com.zhiqupk.root.global"
    };

    public static boolean hasTestKeys() {
        // Build.TAGS can be null, which counts as no test keys.
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    public static String findSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return path;
            }
        }
        return null;
    }

    public static String findRootPackage() {
        PackageManager pm = ActivityThread.currentApplication().getPackageManager();
        for (String pkg : ROOT_PACKAGES) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so a normal return means it was found.
                pm.getPackageInfo(pkg, 0);
                return pkg;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return null;
    }

    /** True when the device shows any sign of being rooted. */
    public static boolean check() {
        // Short-circuits: a later check runs only when the earlier ones found nothing.
        return hasTestKeys() || findSuBinary() != null || findRootPackage() != null;
    }

    /** A description of the signs found, "NOT_ROOTED" when there are none. */
    public static String getRootStatus() {
        // Tags are joined with spaces, for example "TEST_KEYS SU_BINARY:/system/xbin/su".
        StringBuilder status = new StringBuilder();
        if (hasTestKeys()) {
            status.append("TEST_KEYS ");
        }
        String su = findSuBinary();
        if (su != null) {
            status.append("SU_BINARY:").append(su).append(' ');
        }
        String pkg = findRootPackage();
        if (pkg != null) {
            status.append("ROOT_APP:").append(pkg);
        }
        // trim removes the space left after the su tag when no root app was found.
        return status.length() == 0 ? "NOT_ROOTED" : status.toString().trim();
    }
}
