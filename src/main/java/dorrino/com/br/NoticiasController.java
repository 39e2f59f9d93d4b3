/*
 * Loads the news list into a ListView on request. carregarNoticias starts a background task that
 * fetches one JSON object from the news endpoint and reads its "cidades" array. It keeps each
 * entry's title, link and image URL in three parallel lists. On the UI thread those lists are
 * joined by index into maps, bound through NoticiasAdapter, and the progress dialog is closed.
 * Unlike MainController, nothing is fetched until carregarNoticias is called.
 */
package dorrino.com.br;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorrino.com.br.util.Webservice;

public class NoticiasController {

    Context Noticias;
    ListView ViewListaNoticias;

    public NoticiasController(Context contextNoticias, ListView paramListaNoticias) {
        Noticias = contextNoticias;
        ViewListaNoticias = paramListaNoticias;
    }


    public void carregarNoticias(){
        // Each call builds a new task, because an AsyncTask instance can only be executed once.
        new ProcessaNoticias().execute();
    }



    public class ProcessaNoticias extends AsyncTask<Void, Void, Void>{
        private ProgressDialog dialog;
        /**
         * The three lists grow in lockstep, one entry each per article, so the same index always
         * refers to the same article.
         */
        ArrayList<String> Titulo = new ArrayList<String>();
        ArrayList<String> Link = new ArrayList<String>();
        ArrayList<String> Img = new ArrayList<String>();



        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = ProgressDialog.show(Noticias, "", "Carregando noticias...", true);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();


            // Using Titulo's size is enough because the three adds in doInBackground happen
            // together in every iteration.
            int n = Titulo.size();
            for (int i = 0; i < n; i++) {

                HashMap<String, String> hm = new HashMap<String, String>();

                hm.put("titulo", Titulo.get(i));
                hm.put("link", Link.get(i));
                hm.put("img", Img.get(i));


                aList.add(hm);
            }


            String[] from = { "titulo", "link", "img" };
            // NoticiasAdapter.getView fills each row itself, reading "img", "titulo" and "link"
            // from these maps.
            NoticiasAdapter CustomAdapter = new NoticiasAdapter(Noticias, aList,
                   R.layout.listnoticias, from, new int[] { R.id.imgFundoNoticia, R.id.legendaNoticia });

            ViewListaNoticias.setAdapter(CustomAdapter);


            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... params) {

            String jsonDados = Webservice.Get("http://news.forecast.example/api_mobile/api.php");

            try {

                JSONArray jsonMainNode = null;
                JSONObject jsonResponse;
                jsonResponse = new JSONObject(jsonDados);

                /******* Fetches all the elements in array *******/
                jsonMainNode = jsonResponse.getJSONArray("cidades");
                int lengthJsonArr = jsonMainNode.length();
                for (int i = 0; i < lengthJsonArr; i++) {

                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                    // optString yields "" for an absent key instead of throwing. A missing link
                    // therefore becomes "", which the adapter's click handler ignores.
                    Titulo.add(jsonChildNode.optString("title"));
                    Link.add(jsonChildNode.optString("link"));
                    Img.add(jsonChildNode.optString("img"));

                }



            } catch (JSONException e) {
                // On a parse failure the lists keep whatever was collected before it, possibly
                // nothing. onPostExecute still sets an adapter, possibly empty.
                e.printStackTrace();
            }

            return null;
        }
    }



}
