/*
 * Tests the compass button, which opens the forecast of the city nearest the device. abrir opens
 * the home screen, sets the shadow location providers and a last known fix near Rio de Janeiro,
 * taps the compass and waits for background work.
 */
package dorrino.com.br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GpsTest extends TesteApp {

    private MainActivity abrir(boolean ativado) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        concluir();
        ShadowLocationManager gps = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, ativado);
        // The network provider is always off, so the ativado flag alone decides whether GPSTracker
        // finds an enabled provider.
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Location local = new Location(LocationManager.GPS_PROVIDER);
        local.setLatitude(-22.95);
        local.setLongitude(-43.21);
        // The fix is stored even when GPS is off, so in the warning test it is the provider check,
        // not a missing location, that stops the lookup.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, local);
        main.findViewById(R.id.compass).performClick();
        concluir();
        return main;
    }

    @Test
    public void compassOpensTheForecastOfTheNearestCity() {
        Intent previsao = shadowOf(abrir(true)).getNextStartedActivity();
        assertAbrePrevisao(previsao, "RioDeJaneiro-RJ", "Rio de Janeiro", "1");
    }

    @Test
    public void compassWithGpsOffOnlyWarns() {
        MainActivity main = abrir(false);
        assertEquals("GPS nao ativado.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
