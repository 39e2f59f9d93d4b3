/*
 * Turns a latitude and longitude into a city and opens its forecast. The constructor stores the
 * coordinates and starts the background task at once, so creating the object is the whole call.
 * The task shows a progress dialog, requests the city for the coordinates, reads the first element
 * of the "dados" array, and then opens PrevisaoActivity with that city's id and name on the UI
 * thread.
 */
package dorrino.com.br;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import dorrino.com.br.util.Webservice;

public class GpsController
{
    Context GpsContext;
    private Double Lat;
    private Double Lon;

    public GpsController(Context c, Double paramLat, Double paramLon) {
        this.GpsContext = c;
        this.Lat = paramLat;
        this.Lon = paramLon;
        // Lat and Lon are assigned before execute, because doInBackground reads them when it
        // builds the request.
        new ProcessaGps().execute();
    }

    public class ProcessaGps extends AsyncTask<Void, Void, Void> {
        private String CidadeCodigo;
        private String CidadeNome;
        private ProgressDialog dialog;

        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is indeterminate and has an empty title. onPostExecute dismisses it
            // whether or not a city was found.
            this.dialog = ProgressDialog.show(GpsContext, "", "Carregando ...", true);
        }

        /**
         * Nothing is opened when parsing failed, since the city code is then still null.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.dialog.dismiss();
            if (this.CidadeCodigo == null) return;
            Intent myIntent = new Intent(GpsContext, PrevisaoActivity.class);
            myIntent.putExtra("cidadeCodigo", this.CidadeCodigo);
            myIntent.putExtra("cidadeNome", this.CidadeNome);
            // GPS lookups always pass the fixed value "1" as the country.
            myIntent.putExtra("cidadePais", "1");
            GpsContext.startActivity(myIntent);
        }

        protected Void doInBackground(Void... params) {
            String DadosJson = Webservice.Get(
                    "http://api.weather-data.example/mobile/consulta_cidade_latlon_json.php?Lat=" + Lat
                            + "&Lon=" + Lon);
            try {
                JSONObject json = new JSONObject(DadosJson);
                // If "dados" is empty, getJSONObject(0) throws a JSONException. It is caught below
                // and the city code stays null.
                JSONObject jsonChildNode = json.getJSONArray("dados").getJSONObject(0);
                // optString returns an empty string, not null, when "id" is missing, so in that
                // case the forecast screen still opens.
                this.CidadeCodigo = jsonChildNode.optString("id");
                this.CidadeNome = jsonChildNode.optString("nome");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
