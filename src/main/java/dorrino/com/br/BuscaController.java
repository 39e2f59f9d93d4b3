/*
 * Searches a remote service for cities matching a text and lists their names. BuscarCidade stores
 * the text and starts a background task. The task shows a progress dialog, fetches and parses the
 * JSON on a worker thread into three parallel arrays of names, codes and countries, then binds the
 * names to the list on the UI thread. Tapping a row opens PrevisaoActivity with the code, name and
 * country found at that same position.
 */
package dorrino.com.br;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorrino.com.br.util.Webservice;

public class BuscaController {
    Context Busca;
    ListView ViewListaCidades;
    /**
     * Written by BuscarCidade and read later from the worker thread.
     */
    String Cidade;

    public BuscaController(Context paramBusca, ListView paramListaCidades) {
        this.Busca = paramBusca;
        this.ViewListaCidades = paramListaCidades;
    }

    public void BuscarCidade(String cidade){
        // The text has to be stored before execute, because doInBackground reads this field and
        // the task is started with no arguments.
        this.Cidade = cidade;
        new Buscar().execute();
    }

    private class Buscar extends AsyncTask<String, Void, Void> {
        String[] Cidades;
        String[] Codigos;
        String[] Paises;

        /**
         * Built when the task object is created, which happens inside BuscarCidade, after the
         * constructor has set Busca.
         */
        private ProgressDialog Dialog = new ProgressDialog(Busca);
        List<HashMap<String, String>> ListaCidades = new ArrayList<HashMap<String, String>>();

        protected void onPreExecute() {
            super.onPreExecute();
            this.Dialog.setMessage("Buscando cidades ...");
            this.Dialog.show();
        }

        protected void onPostExecute(Void Params) {
            this.Dialog.dismiss();
            // Cidades stays null when a JSONException is thrown before the arrays are created. The
            // list and its click handling are then left as they were.
            if (this.Cidades != null) {
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Busca, android.R.layout.simple_list_item_1, android.R.id.text1, this.Cidades);
                ViewListaCidades.setAdapter(arrayAdapter);
                ViewListaCidades.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent myIntent = new Intent(Busca, PrevisaoActivity.class);
                        // The three arrays share indices, so position picks the code and country
                        // that belong to the tapped name.
                        myIntent.putExtra("cidadeCodigo", Codigos[position]);
                        myIntent.putExtra("cidadeNome", Cidades[position]);
                        myIntent.putExtra("cidadePais", Paises[position]);
                        Busca.startActivity(myIntent);
                    }
                });
            }
        }

        /**
         * Runs on a worker thread. Uri.encode turns spaces into "%20", which are then replaced by
         * "+++", so "Sao Paulo" is sent as "Sao+++Paulo". The response must be an object with a
         * "cidades" array.
         */
        protected Void doInBackground(String... params) {
            // String que contera a resposta do servidor
            String jsonDados =
                    Webservice.Get("http://api.weather-data.example/mobile/consulta_cidade_json.php?token=2147483647&strBusca=" + Uri.encode(Cidade).replace("%20","+++"));

            Log.i("URL >> ","http://api.weather-data.example/mobile/consulta_cidade_json.php?token=2147483647&strBusca=" + Uri.encode(Cidade).replace("%20","+++"));

            try {
                JSONObject json = new JSONObject(jsonDados); // Cria o JsonObject com a resposta

                JSONArray jsonMainNode = json.getJSONArray("cidades"); // Array dentro do JSON

                int lengthJsonArr = jsonMainNode.length();

                Cidades = new String[lengthJsonArr];
                Codigos = new String[lengthJsonArr];
                Paises = new String[lengthJsonArr];
                int i = 0;
                while (i < lengthJsonArr) {
                    // Cada item vem no formato "nome;codigo;pais"
                    String[] Dados = jsonMainNode.get(i).toString().split(";");
                    HashMap<String, String> hm = new HashMap<String, String>();
                    // Each key carries the city name as a suffix, so a city named "Lisboa" gives
                    // keys like "NomeLisboa". One map per city is added to ListaCidades.
                    hm.put("Nome" + Dados[0], Dados[0]);
                    hm.put("Codigo" + Dados[0], Dados[1]);
                    hm.put("Pais" + Dados[0], Dados[2]);
                    this.ListaCidades.add(hm);
                    // For an entry "Lisboa;42;2", index i gets "Lisboa", "42" and "2" in the three
                    // arrays.
                    this.Cidades[i] = Dados[0];
                    this.Codigos[i] = Dados[1];
                    this.Paises[i] = Dados[2];
                    i++;
                }
            }catch (JSONException e) {
                // The error is only printed, and onPostExecute still runs and dismisses the
                // dialog.
                e.printStackTrace();
            }
            return null;

        }
    }
}
