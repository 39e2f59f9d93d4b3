/*
 * Tests MainActivity's opening state, its back button and the settings item in the options menus
 * of three screens. The back tests depend on the interstitial ad, which loads through the main
 * looper: back finishes the activity only once that loading has ended, whether it worked or
 * failed.
 */
package dorrino.com.br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TesteApp {

    @Test
    public void homeScreenOpensWithSuggestionsAndNoFavourites() {
        // The package's launch intent is used, so the test also checks that MainActivity is the
        // screen the launcher opens.
        Intent inicio = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("dorrino.com.br");
        assertEquals(MainActivity.class.getName(), inicio.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, inicio).setup().get();
        concluir();

        AutoCompleteTextView busca = activity.findViewById(R.id.iptBuscaCidade);
        // The suggestion count must equal the length of the cidades_acessadas array, with São
        // Paulo first; no favourite is stored, so the favourites list is empty.
        String[] cidades = activity.getResources().getStringArray(R.array.cidades_acessadas);
        assertEquals(cidades.length, busca.getAdapter().getCount());
        assertEquals("São Paulo", busca.getAdapter().getItem(0));
        ListView favoritos = activity.findViewById(R.id.listFavoritos);
        assertEquals(0, favoritos.getAdapter().getCount());
    }

    @Test
    public void backFinishesOnlyAfterTheInterstitialHasLoaded() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Before the looper runs the ad has not loaded, so the first back press leaves the
        // activity open; after idle, the second press finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOfflineFinishesWhenTheInterstitialFailsToLoad() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // A null active network makes the ad load fail, and the one back press made before the
        // looper runs ends in finishing once that failure is delivered.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * The activity must build its options menu and report the action_settings item as handled.
     */
    private static void menuHandlesSettings(Activity activity) {
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        MenuItem item = menu.findItem(R.id.action_settings);
        assertTrue(activity.onOptionsItemSelected(item));
    }

    @Test
    public void eachOptionsMenuHandlesItsSettingsItem() {
        menuHandlesSettings(Robolectric.setupActivity(MainActivity.class));
        // BuscaActivity and PrevisaoActivity get the extras they read at start: a search term, and
        // a city code, name and country.
        Intent busca = new Intent().putExtra("cidade", "Rio");
        menuHandlesSettings(Robolectric.buildActivity(BuscaActivity.class, busca).setup().get());
        Intent previsao = new Intent().putExtra("cidadeCodigo", "Lisboa-PT")
                .putExtra("cidadeNome", "Lisboa").putExtra("cidadePais", "2");
        menuHandlesSettings(Robolectric.buildActivity(PrevisaoActivity.class, previsao).setup().get());
        // concluir lets the background work started by all three screens end before the test
        // finishes.
        concluir();
    }
}
