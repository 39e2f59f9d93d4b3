/*
 * Tests the news, videos and satellite screens, each opened by tapping its link on the home screen
 * and replaying the intent that was started. Rows are built with getView, concluir then waits for
 * the image downloads, and each image check reads the width of the loaded bitmap, which must be
 * 16.
 */
package dorrino.com.br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticiasVideosSateliteTest extends TesteApp {

    private static String legenda(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    /**
     * Reads the width of the bitmap loaded into an ImageView; the cast fails if no BitmapDrawable
     * has been set yet.
     */
    private static int largura(View linha, int id) {
        return ((BitmapDrawable) ((ImageView) linha.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    /** Opens a screen from its link on the home screen. */
    private static <T extends Activity> T abrir(int link, Class<T> tela) {
        // Robolectric does not start the next activity itself, so the intent MainActivity recorded
        // is passed to buildActivity, and concluir waits for the screen's loading.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(link).performClick();
        T activity = Robolectric.buildActivity(tela, shadowOf(main).getNextStartedActivity()).setup().get();
        concluir();
        return activity;
    }

    @Test
    public void newsListOpensOnlyWebLinks() {
        NoticiasActivity activity = abrir(R.id.layoutNoticias, NoticiasActivity.class);
        ListView lista = activity.findViewById(R.id.listNoticias);
        // The news feed must give four items; row 3 is an audio item, and tapping it must open
        // nothing because only web links are opened.
        assertEquals(4, lista.getAdapter().getCount());
        View primeira = lista.getAdapter().getView(0, null, lista);
        View audio = lista.getAdapter().getView(3, null, lista);
        // concluir comes after both getView calls so the thumbnail downloads they start have ended
        // before the widths are read.
        concluir();
        assertEquals("Frente fria chega ao Sul nesta semana", legenda(primeira, R.id.legendaNoticia));
        assertEquals(16, largura(primeira, R.id.imgFundoNoticia));

        primeira.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://news.forecast.example/noticias/frente-fria", link.getDataString());
        audio.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void videoListShowsTheFiveNewestAndOpensTheTappedOne() {
        VideosActivity activity = abrir(R.id.layoutVideos, VideosActivity.class);
        ListView lista = activity.findViewById(R.id.listVideos);
        // Titles in the expected order, newest first; the count check also shows the list stops at
        // five.
        String[] titulos = {"Previsão para o Natal", "Onda de calor: o que esperar",
                "Previsão para o fim de semana", "Frente fria avança pelo Sul", "Balanço das chuvas de novembro"};
        assertEquals(titulos.length, lista.getAdapter().getCount());
        for (int i = 0; i < titulos.length; i++) {
            assertEquals(titulos[i], legenda(lista.getAdapter().getView(i, null, lista), R.id.legendaVideo));
        }
        View segunda = lista.getAdapter().getView(1, null, lista);
        concluir();
        assertEquals(16, largura(segunda, R.id.imgFundoVideo));

        segunda.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The second row's id, v7Previsao02, is appended to the YouTube watch URL by
        // VideosAdapter's click handler.
        assertEquals("https://www.youtube.com/watch?v=v7Previsao02", video.getDataString());
    }

    @Test
    public void satelliteScreenShowsTheServersImage() {
        SateliteActivity activity = abrir(R.id.layoutSatelite, SateliteActivity.class);
        // The image is looked up through the window's decor view, because the helper takes any
        // view that contains the id.
        assertEquals(16, largura(activity.getWindow().getDecorView(), R.id.imgSatelite));
    }
}
