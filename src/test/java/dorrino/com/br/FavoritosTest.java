/*
 * Tests the favourites list on the home screen. Before MainActivity opens, each test stores three
 * favourites through Favoritos. The tests then check the rows filled with live temperatures, what
 * a tap and a long press do, and how MainAdapter draws an icon name that has no drawable.
 */
package dorrino.com.br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dorrino.com.br.util.Favoritos;

@RunWith(RobolectricTestRunner.class)
public class FavoritosTest extends TesteApp {

    private MainActivity activity;
    private ListView lista;

    /**
     * Stores one favourite in the map shape Favoritos.add takes, keyed by "referencia", "nome" and
     * "pais", in the application context that the activity also reads.
     */
    private static void favorito(String referencia, String nome, String pais) {
        Map<String, String> cidade = new HashMap<>();
        cidade.put("referencia", referencia);
        cidade.put("nome", nome);
        cidade.put("pais", pais);
        Favoritos.add(RuntimeEnvironment.getApplication(), cidade);
    }

    @Before
    public void abrir() {
        favorito("SaoPaulo-SP", "São Paulo", "1");
        // Atlântida is the city the list must leave out, so three stored favourites give two rows:
        // São Paulo first, then Lisboa.
        favorito("Atlantida-XX", "Atlântida", "1");
        favorito("Lisboa-PT", "Lisboa", "2");
        activity = Robolectric.setupActivity(MainActivity.class);
        concluir();
        lista = activity.findViewById(R.id.listFavoritos);
    }

    private String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    @Test
    public void favouritesShowLiveTemperaturesAndLeaveOutUnknownCities() {
        assertEquals(2, lista.getAdapter().getCount());
        // Each row is built fresh through getView with no recycled view, so the texts read come
        // from this binding alone.
        View sp = lista.getAdapter().getView(0, null, lista);
        assertEquals("São Paulo", texto(sp, R.id.cidade));
        assertEquals("19.7", texto(sp, R.id.tempreal));
        assertEquals("Nublado", texto(sp, R.id.frase));
        assertEquals("19", texto(sp, R.id.tmin));
        assertEquals("29", texto(sp, R.id.tmax));
        View lisboa = lista.getAdapter().getView(1, null, lista);
        assertEquals("Lisboa", texto(lisboa, R.id.cidade));
        assertEquals("14.6", texto(lisboa, R.id.tempreal));
        assertEquals("Chuva fraca", texto(lisboa, R.id.frase));
    }

    @Test
    public void rowWithAnIconThatHasNoDrawableShowsNoIcon() {
        // Every text field is empty and only the icon name is set, so the test isolates what
        // MainAdapter does with an icon name that has no drawable.
        Map<String, String> linha = new HashMap<>();
        for (String chave : new String[] { "cidade", "frase", "treal", "tmin", "tmax" }) {
            linha.put(chave, "");
        }
        linha.put("icone", "neve_dia");
        MainAdapter adapter = new MainAdapter(activity, Collections.singletonList(linha),
                R.layout.listmainfavoritos, new String[0], new int[0]);
        View vista = adapter.getView(0, null, lista);
        assertNull(((ImageView) vista.findViewById(R.id.icone)).getDrawable());
    }

    @Test
    public void tapOpensTheForecastOfThatCity() {
        // Child 1 is Lisboa, because the unknown city is left out and São Paulo is child 0.
        lista.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertAbrePrevisao(intent, "Lisboa-PT", "Lisboa", "2");
    }

    @Test
    public void longPressRemovesTheCityAndOpensNothing() {
        View linha = lista.getChildAt(0);
        // A long press is made by hand: a down event, then the main looper is advanced past the
        // long-press timeout plus 100 ms so the pending long click fires, then the up event.
        long inicio = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(inicio, inicio, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        lista.dispatchTouchEvent(MotionEvent.obtain(inicio, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The press is confirmed as handled, as a handled long press is.
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(linha).lastHapticFeedbackPerformed());
        Context contexto = RuntimeEnvironment.getApplication();
        // After São Paulo is removed, two favourites stay stored, Atlântida and Lisboa, but the
        // list shows one row because the unknown city is still left out.
        assertFalse(Favoritos.Existe(contexto, "SaoPaulo-SP"));
        assertEquals(2, Favoritos.Listar(contexto).size());
        assertEquals(1, lista.getAdapter().getCount());
        // No forecast screen opens, so the up event that ends the long press was not taken as a
        // tap.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
