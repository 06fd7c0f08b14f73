/*
 * Finds the user's city once per startLocation call. It checks for either location permission,
 * picks the newest last-known fix among enabled providers, and reverse-geocodes it. The city is a
 * static field shared by all instances, so the getters can be called statically after any instance
 * has run.
 */
package com.galvovex.jingmen.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

/**
 * The user's city: {@link #startLocation()} takes the device's last known position (when the
 * location permission is granted) and looks up its city, which getLocCityName/getCity then
 * return ("" while none is known).
 */
public class LocationUtil {

    private static String cityName = "";

    private final Context context;

    public LocationUtil(Context context) {
        // Kept as the application context, so an instance holds no activity.
        this.context = context.getApplicationContext();
    }

    public void startLocation() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers. No new fix is requested, so when
            // none has a last-known position the city stays unchanged.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return;
        }
        if (best == null || !Geocoder.isPresent()) {
            return;
        }
        try {
            // getFromLocation runs synchronously, so startLocation returns only after the lookup.
            // A failure, or a result without a locality, keeps the previous city.
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                cityName = addresses.get(0).getLocality();
            }
        } catch (Exception ignored) {
        }
    }

    public static String getLocCityName() {
        return cityName;
    }

    public static String getCity() {
        return cityName;
    }
}
