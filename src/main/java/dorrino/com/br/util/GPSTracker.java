/*
 * Chooses a provider once, in the constructor, and copies that provider's last known coordinates
 * into fields that the getters only read back.
 */
package dorrino.com.br.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the last known location of the first enabled provider, GPS before network.
 */
public class GPSTracker {

    private boolean isGPSTrackingEnabled = false;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        // The flag means a provider is enabled, not that a fix exists: when getLastKnownLocation
        // gives null, the flag is still true and both coordinates stay at 0.0.
        if (provider != null) {
            isGPSTrackingEnabled = true;
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
    }

    public boolean getIsGPSTrackingEnabled() {
        return isGPSTrackingEnabled;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
