/*
 * Shows the search results for a city name. It reads the text from the "cidade" extra, binds the
 * results list view to a BuscaController and starts the lookup. The list is filled later, when the
 * controller's background task finishes.
 */
package dorrino.com.br;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

public class BuscaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busca);

        ListView ListaCidades = (ListView)findViewById(R.id.listCidades);
        final BuscaController Controller = new BuscaController(this, ListaCidades);


        Intent intent = getIntent();
        // MainActivity puts the search field's text in this extra, and it only starts this screen
        // when that text has at least 3 characters.
        final String Cidade = intent.getExtras().getString("cidade");

        // Returns at once, because the request and the parsing run on a background task.
        Controller.BuscarCidade(Cidade);
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_busca, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here and does nothing else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
