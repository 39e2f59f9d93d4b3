/*
 * Tests city search from the home screen: the autocomplete suggestions, the search icon and
 * keyboard action that start BuscaActivity, and the result list that opens the forecast. Each test
 * opens MainActivity and waits with concluir for its background loading before reading views.
 */
package dorrino.com.br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuscaTest extends TesteApp {

    private MainActivity main;
    private AutoCompleteTextView cidade;

    @Before
    public void abrir() {
        main = Robolectric.setupActivity(MainActivity.class);
        concluir();
        cidade = main.findViewById(R.id.iptBuscaCidade);
    }

    @Test
    public void searchIconListsMatchingCitiesAndOpensTheTappedOne() {
        // The first autocomplete suggestion must be São Paulo, and that same text is then typed in
        // and searched.
        String sugestao = (String) cidade.getAdapter().getItem(0);
        assertEquals("São Paulo", sugestao);
        cidade.setText(sugestao);
        main.findViewById(R.id.ic_search).performClick();
        Intent busca = shadowOf(main).getNextStartedActivity();
        assertEquals(BuscaActivity.class.getName(), busca.getComponent().getClassName());

        // The recorded intent is replayed into a real BuscaActivity, and concluir lets its search
        // finish before the single result row is checked.
        BuscaActivity activity = Robolectric.buildActivity(BuscaActivity.class, busca).setup().get();
        concluir();
        ListView lista = activity.findViewById(R.id.listCidades);
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("São Paulo", lista.getAdapter().getItem(0));
        lista.performItemClick(null, 0, 0);

        Intent previsao = shadowOf(activity).getNextStartedActivity();
        assertAbrePrevisao(previsao, "SaoPaulo-SP", "São Paulo", "1");
    }

    @Test
    public void shortTermOnlyWarnsAndTheKeyboardSearchesFromThreeLetters() {
        // A two-letter term sent through the icon only shows the minimum-length toast, and the
        // keyboard search action with the same term starts no activity either.
        cidade.setText("SP");
        main.findViewById(R.id.ic_search).performClick();
        assertEquals("Digite ao menos 3 caracteres para realizar a pesquisa", ShadowToast.getTextOfLatestToast());
        cidade.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Three letters are enough: the search action starts BuscaActivity and passes the term in
        // the "cidade" extra.
        cidade.setText("Rio");
        cidade.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent busca = shadowOf(main).getNextStartedActivity();
        assertEquals(BuscaActivity.class.getName(), busca.getComponent().getClassName());
        assertEquals("Rio", busca.getStringExtra("cidade"));
    }
}
