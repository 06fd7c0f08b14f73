/*
 * Answers permission and fingerprint questions using the application instance as context, so
 * callers need no Activity. Each check asks the system again and nothing is cached.
 */
package com.galvovex.jingmen.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.galvovex.jingmen.ReaderApplication;

/** Checks of the app's runtime permissions and of the device's fingerprint sensor. */
public class PermissionUtil {

    public static boolean isReadStorageGranted() {
        return isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean isWriteStorageGranted() {
        return isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isFingerprintSupported(Context context) {
        // The fingerprint APIs are absent below API 23, so the version is tested before the
        // feature.
        return Build.VERSION.SDK_INT >= 23
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    public static boolean isFingerprintEnrolled() {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        FingerprintManager manager = (FingerprintManager) ReaderApplication.getInstace()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            // The service can be null, and that is treated as "not enrolled".
            return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    private static boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(ReaderApplication.getInstace(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
