/*
 * Screen that inflates the news layout and hands its list to a NoticiasController;
 * carregarNoticias only starts the loading, and the rows appear later when that work ends.
 */
package dorrino.com.br;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

/**
 * Shows the news list. NoticiasController fills it asynchronously.
 */
public class NoticiasActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticias);

        ListView ListaNoticias = (ListView) findViewById(R.id.listNoticias);
        NoticiasController Controller = new NoticiasController(this, ListaNoticias);
        Controller.carregarNoticias();
    }
}
