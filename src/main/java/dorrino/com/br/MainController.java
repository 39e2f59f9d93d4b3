/*
 * Fills a ListView with current weather for each favourite city, and separately fills the city
 * search box with a fixed list of suggestions. Creating the controller at once starts a background
 * task. That task reads the stored favourites, fetches one JSON reply per city from the forecast
 * service, and builds one map of display strings per city. Back on the UI thread, the maps are
 * bound to the list rows through MainAdapter and the progress dialog is closed. The static
 * suggestion method shares no state with the rest and can be called on its own.
 */
package dorrino.com.br;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorrino.com.br.util.Favoritos;
import dorrino.com.br.util.Webservice;

public class MainController {

    Context Main;
    ListView ViewListaMain;



    /**
     * Must run after the activity's content view holding iptBuscaCidade is set, since the view is
     * looked up by id on that activity.
     */
    public static void cidadesMaisAcessadas(Activity Main){
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Main, android.R.layout.simple_dropdown_item_1line, Main.getResources().getStringArray(R.array.cidades_acessadas));

        AutoCompleteTextView textView = (AutoCompleteTextView)Main.findViewById(R.id.iptBuscaCidade);

        textView.setAdapter(adapter);
    }




    public MainController(Context contextMain, ListView paramListaMain) {
        Main = contextMain;
        ViewListaMain = paramListaMain;

        // The task starts inside the constructor, so both fields must be assigned before this
        // line. The list is filled some time after the constructor returns.
        new ProcessaCidades().execute();
    }



    public class ProcessaCidades extends AsyncTask<Void, Void, Void>{
        private ProgressDialog dialog;
        /**
         * Written only in doInBackground and read only in onPostExecute. AsyncTask runs those two
         * steps in that order, so no locking is needed.
         */
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Indeterminate dialog shown on the UI thread before the download begins. It stays up
            // until onPostExecute dismisses it.
            dialog = ProgressDialog.show(Main, "", "Carregando dados...", true);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            // Keys pair by index with the view ids below: "cidade" to cidade, "frase" to frase,
            // "treal" to tempreal, and so on. The "referencia" and "pais" entries ride along in
            // each map unbound.
            String[] from = { "cidade", "frase", "treal", "icone", "tmax", "tmin" };
            MainAdapter CustomAdapter = new MainAdapter(Main, aList,
                    R.layout.listmainfavoritos, from, new int[] { R.id.cidade, R.id.frase, R.id.tempreal,  R.id.icone, R.id.tmax,  R.id.tmin});

            ViewListaMain.setAdapter(CustomAdapter);


            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... params) {
            List<Map<String, String>> Cidades = Favoritos.Listar(Main);

            for (int i = 0; i < Cidades.size(); i++) {

                Map<String, String> datum = Cidades.get(i);
                // The city code and country come straight from the stored favourite, under the
                // same keys that PrevisaoActivity saves.
                String DadosJson = Webservice.Get("http://api.forecast.example/mobile/novo_dados_cidade_json.php?token=YOUR_API_TOKEN&cid=" + datum.get("referencia") + "&pais=" + datum.get("pais"));

                try {
                    JSONArray jsonMainNode = null;
                    JSONObject jsonResponse;
                    jsonResponse = new JSONObject(DadosJson);


                    /******* Fetches all the elements in array *******/
                    jsonMainNode = jsonResponse.getJSONArray("dados");
                    int lengthJsonArr = jsonMainNode.length();


                    // Element 0 supplies the day's min and max, while element 15 supplies the
                    // current icon, temperature and text. A "dados" array with fewer than 16
                    // entries makes getJSONObject throw JSONException, and the city is skipped.
                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(0);
                    JSONObject jsonChildNodeReais = jsonMainNode.getJSONObject(15);



                    HashMap<String, String> hm = new HashMap<String, String>();
                    hm.put("referencia", datum.get("referencia"));
                    hm.put("cidade", datum.get("nome").toString());
                    hm.put("pais", datum.get("pais"));
                    // The suffix is appended to whatever the service returns; for example, icone
                    // "x" becomes "x_dia".
                    hm.put("icone", jsonChildNodeReais.optString("icone") + "_dia");
                    hm.put("tmin", jsonChildNode.optString("min"));
                    hm.put("tmax", jsonChildNode.optString("max"));
                    hm.put("treal", jsonChildNodeReais.optString("temp"));
                    hm.put("frase", jsonChildNodeReais.optString("texto"));

                    aList.add(hm);



                } catch (JSONException e) {
                    // A bad reply only drops this city. The loop goes on with the next favourite,
                    // and the list shows the cities that parsed.
                    e.printStackTrace();
                }



            }
            return null;
        }
    }

}
