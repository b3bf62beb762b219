/*
 * Reads the device's last known position through the platform LocationManager, taken from the
 * application singleton, and returns it as a "longitude,latitude" string. getLngAndLat tries GPS
 * first and hands off to getLngAndLatWithNetwork when GPS is enabled but has no cached fix.
 * getLngAndLatWithNetwork uses the network provider when NetworkUtils reports mobile data, and the
 * passive provider otherwise. Unless GPS yields a fix, the caller's listener is registered for
 * further updates, and nothing here removes it. When no fix is cached the result is "0.0,0.0".
 */
package com.stone.tools;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.stone.app.ApplicationStone;

public class LocationUtils {
    /**
     * Returns a cached fix rather than waiting for one; the listener only receives later updates,
     * so the string reflects whatever the provider last stored.
     */
    public static String getLngAndLat(LocationListener locationListener) {
        double latitude = 0;
        double longitude = 0;
        Location location;
        LocationManager locationManager = (LocationManager) ApplicationStone.getInstance().getSystemService(
                Context.LOCATION_SERVICE);
        // With GPS enabled, no listener is registered on this path and a cached GPS fix is
        // returned directly.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                // No GPS fix yet, fall back to network or passive provider
                return getLngAndLatWithNetwork(locationListener);
            } else {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } else {
            // Asks for updates at most every 1000 ms with no minimum distance, then reads
            // getLastKnownLocation right away, which can still be null on a first call.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
        // Longitude comes first: latitude 31.2 and longitude 121.5 give "121.5,31.2", and with no
        // fix both stay 0 and give "0.0,0.0".
        return longitude + "," + latitude;

    }

    public static String getLngAndLatWithNetwork(LocationListener locationListener) {
        double latitude = 0.0;
        double longitude = 0.0;
        if (NetworkUtils.isNetworkAvailableByMobile(ApplicationStone.getInstance())) {
            LocationManager locationManager = (LocationManager) ApplicationStone.getInstance().getSystemService(
                    Context.LOCATION_SERVICE);
            // Here a 1 metre minimum distance applies, unlike the zero used in getLngAndLat.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, locationListener);
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } else {
            LocationManager locationManager = (LocationManager) ApplicationStone.getInstance().getSystemService(
                    Context.LOCATION_SERVICE);
            // The passive provider only relays fixes that other requests obtain, so its cached
            // location may be null.
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 1, locationListener);
            Location location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }

        return longitude + "," + latitude;

    }

}
