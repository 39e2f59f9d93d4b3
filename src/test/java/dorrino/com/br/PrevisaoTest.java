/*
 * Tests the forecast screen: the ViewPager's day pages, the favourite star, and the dialog that
 * starts or stops the TemperaturaBar service, which shows the city's temperature as notification
 * 1. Each test opens PrevisaoActivity with the city code, name and country extras and waits for
 * the forecast to load. The service tests then create the service by hand from the intent that was
 * started and poll until its notification or toast appears.
 */
package dorrino.com.br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import dorrino.com.br.services.TemperaturaBar;
import dorrino.com.br.util.Favoritos;

@RunWith(RobolectricTestRunner.class)
public class PrevisaoTest extends TesteApp {

    private static PrevisaoActivity abrir(String codigo, String nome, String pais) {
        Intent intent = new Intent().putExtra("cidadeCodigo", codigo)
                .putExtra("cidadeNome", nome).putExtra("cidadePais", pais);
        PrevisaoActivity activity = Robolectric.buildActivity(PrevisaoActivity.class, intent).setup().get();
        concluir();
        return activity;
    }

    /**
     * Selecting the page first makes the ViewPager create that fragment's view, and concluir lets
     * it load before the fragment is returned.
     */
    private static PrevisaoDiaAdd pagina(PrevisaoActivity activity, int posicao) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(posicao);
        concluir();
        return (PrevisaoDiaAdd) activity.pageAdapter.getItem(posicao);
    }

    @Test
    public void brazilianCityGetsTheCurrentPagePlusTenDays() {
        PrevisaoActivity activity = abrir("SaoPaulo-SP", "São Paulo", "1");
        // Eleven pages for a Brazilian city: page 0 holds the current temperature and pages 1 to
        // 10 one day each.
        assertEquals(11, activity.pageAdapter.getCount());
        TextView agora = pagina(activity, 0).getView().findViewById(R.id.tempmomento);
        assertEquals("19.7º", agora.getText().toString());

        // Expected wind index for each of the ten days; each index names a drawable i_wind_ plus
        // the number, and the check compares resource ids, not images.
        int[] ventos = {6, 3, 2, 1, 5, 6, 3, 4, 2, 5};
        for (int dia = 0; dia < 10; dia++) {
            PrevisaoDiaAdd fragmento = pagina(activity, dia + 1);
            ImageView vento = fragmento.getView().findViewById(R.id.direcaovento);
            int esperado = activity.getResources().getIdentifier("i_wind_" + ventos[dia], "drawable", "dorrino.com.br");
            assertEquals(esperado, shadowOf(vento.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void foreignCityGetsTenDaysTheFirstInTheCompactLayout() {
        PrevisaoActivity activity = abrir("Lisboa-PT", "Lisboa", "2");
        // A city with country "2" gets ten pages, and only the first one has the
        // current-temperature view.
        assertEquals(10, activity.pageAdapter.getCount());
        assertNotNull(pagina(activity, 0).getView().findViewById(R.id.tempmomento));
        assertNull(pagina(activity, 1).getView().findViewById(R.id.tempmomento));
    }

    @Test
    public void starAddsAndRemovesTheFavourite() {
        // Rio Branco is not stored when the test starts, so the first tap adds it and the second
        // removes it.
        PrevisaoActivity activity = abrir("RioBranco-AC", "Rio Branco", "1");
        activity.findViewById(R.id.icFavorito).performClick();
        assertTrue(Favoritos.Existe(activity, "RioBranco-AC"));
        assertEquals("Cidade adicionada aos favoritos", ShadowToast.getTextOfLatestToast());
        // The stored map keeps the name passed in the intent under "nome".
        assertEquals("Rio Branco", Favoritos.Listar(activity).get(0).get("nome"));

        activity.findViewById(R.id.icFavorito).performClick();
        assertFalse(Favoritos.Existe(activity, "RioBranco-AC"));
        assertEquals("Cidade removida dos favoritos", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the status-bar dialog, sets its box and presses the given button. */
    private static void dialogo(PrevisaoActivity activity, boolean marcado, int botao) {
        // Tapping the notification icon shows the dialog; ShadowDialog returns the latest dialog
        // so its checkbox and buttons can be reached.
        activity.findViewById(R.id.icTopBarNotification).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.btShowInfoCityTopBar)).setChecked(marcado);
        dialog.findViewById(botao).performClick();
        // Both OK and Cancel must close the dialog.
        assertFalse(dialog.isShowing());
    }

    private static ShadowNotificationManager notificacoes(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void okStartsTheStatusBarTemperatureOfTheCity() {
        PrevisaoActivity activity = abrir("SaoPaulo-SP", "São Paulo", "1");
        dialogo(activity, true, R.id.ok);
        // OK with the box ticked stores the city code under CidadeBar in the somar.cidbar
        // preferences and starts TemperaturaBar.
        assertEquals("SaoPaulo-SP", activity.getSharedPreferences("somar.cidbar", 0).getString("CidadeBar", null));
        Intent intent = shadowOf(activity).getNextStartedService();
        assertEquals(TemperaturaBar.class.getName(), intent.getComponent().getClassName());

        // Robolectric only records the started service, so it is created here from that intent;
        // aguardar then polls, because the notification appears only after the service's
        // background work.
        ServiceController<TemperaturaBar> servico = Robolectric.buildService(TemperaturaBar.class, intent).create();
        aguardar(() -> notificacoes(activity).getNotification(1) != null);
        Notification notificacao = notificacoes(activity).getNotification(1);
        // The icon p20 matches the 19.7 current temperature rounded to 20; the title is the city
        // name and the text is the condition phrase.
        assertEquals(R.drawable.p20, notificacao.icon);
        assertEquals("São Paulo", notificacao.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Nublado", notificacao.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        servico.destroy();
    }

    @Test
    public void unknownCityGetsAToastAndNoTemperature() {
        // An unknown city still starts the service, which then warns with a toast and posts no
        // notification.
        PrevisaoActivity activity = abrir("Atlantida-XX", "Atlântida", "2");
        dialogo(activity, true, R.id.ok);
        ServiceController<TemperaturaBar> servico =
                Robolectric.buildService(TemperaturaBar.class, shadowOf(activity).getNextStartedService()).create();
        aguardar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Cidade indisponível para barra de status.", ShadowToast.getTextOfLatestToast());
        assertNull(notificacoes(activity).getNotification(1));
        servico.destroy();
    }

    @Test
    public void cancelKeepsAndAnUntickedOkClearsTheTemperature() {
        PrevisaoActivity activity = abrir("SaoPaulo-SP", "São Paulo", "1");
        // Notification 1 is posted first so the test can see Cancel keep it and an unticked OK
        // remove it.
        activity.getSystemService(NotificationManager.class)
                .notify(1, new Notification.Builder(activity).setSmallIcon(R.drawable.p20).build());
        dialogo(activity, true, R.id.cancel);
        assertNotNull(notificacoes(activity).getNotification(1));
        // An unticked OK removes notification 1 and clears CidadeBar; because no started service
        // is found after either dialog, Cancel started none either.
        dialogo(activity, false, R.id.ok);
        assertNull(notificacoes(activity).getNotification(1));
        assertNull(shadowOf(activity).getNextStartedService());
        assertNull(activity.getSharedPreferences("somar.cidbar", 0).getString("CidadeBar", null));
    }
}
