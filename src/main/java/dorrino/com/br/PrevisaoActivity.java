/*
 * Shows a swipeable multi-day forecast for one city named by intent extras. It also offers a
 * toggle to mark that city as a favourite and a dialog to show its temperature in the status bar.
 * onCreate reads the city code, country and name, and tints the favourite icon gold or white
 * according to Favoritos. It then wires both buttons and starts a background task. That task turns
 * the forecast JSON, plus a current-conditions JSON for country "1", into PrevisaoDiaAdd fragments
 * in fList. On the UI thread it hands fList to a PrevisaoDiaAdapter on the ViewPager.
 * CidadeFavorita and the single icon drawable keep the favourite state and its colour in step.
 */
package dorrino.com.br;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorrino.com.br.services.TemperaturaBar;
import dorrino.com.br.util.Favoritos;
import dorrino.com.br.util.Vento;
import dorrino.com.br.util.Webservice;

public class PrevisaoActivity extends FragmentActivity {


    /**
     * Notification id that the OK button cancels, clearing the status-bar notification with that
     * id.
     */
    private static final int ID = 1;
    /**
     * Name of the private SharedPreferences file where the OK button stores the chosen city under
     * "CidadeBar".
     */
    private static String KEY = "somar.cidbar";

    String CidadeNome;
    Drawable icon;
    PrevisaoDiaAdapter pageAdapter;
    /**
     * Filled only in doInBackground and read only in onPostExecute, which AsyncTask runs
     * afterwards.
     */
    final List<Fragment> fList = new ArrayList<Fragment>();
    /**
     * Both defaults are overwritten in onCreate by the intent extras.
     */
    String pais = "1";
    String Cidade = "SaoPaulo-SP";
    boolean CidadeFavorita = false;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previsao);

        Intent intent = getIntent();

        // The intent must carry extras holding cidadeCodigo, cidadePais and cidadeNome. cidadePais
        // must be an integer string, since the background task parses it with Integer.parseInt.
        Cidade = intent.getExtras().getString("cidadeCodigo");
        pais = intent.getExtras().getString("cidadePais");
        CidadeNome = intent.getExtras().getString("cidadeNome");

        icon = getResources().getDrawable(R.drawable.favoritos).getConstantState().newDrawable();
        // The icon is fixed at 50 by 50 pixels. It is one drawable instance, which both onCreate
        // and the toggle re-tint.
        icon.setBounds(0, 0, 50, 50);

        int c;
        // Favourite cities start gold (#E8B808) and others white. The toggle in btFavorito uses
        // the same two colours.
        if (Favoritos.Existe(this, Cidade)) {
            c = Color.parseColor("#E8B808");

            CidadeFavorita = true;
        } else {
            c = Color.parseColor("#ffffff");

            CidadeFavorita = false;
        }


        icon.setColorFilter(c, PorterDuff.Mode.SRC_ATOP);

        // Coloca o icone
        ImageView icFavorito = (ImageView) findViewById(R.id.icFavorito);
        icFavorito.setImageDrawable(icon);

        // The listeners are attached before the download starts because neither needs the forecast
        // data.
        btFavorito();
        btBarNotification();


        new carregaDados().execute();
    }

    public void btBarNotification(){
        final ImageView btNotification = (ImageView) findViewById(R.id.icTopBarNotification);

        btNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(PrevisaoActivity.this);
                dialog.setContentView(R.layout.previsao_dialog_bartemp);

                dialog.setTitle("Temperatura na barra de status");

                // Back or a touch outside closes the dialog like Cancelar, leaving the service and
                // notification untouched.
                dialog.setCancelable(true);

                final CheckBox optionStatusBar = (CheckBox) dialog.findViewById(R.id.btShowInfoCityTopBar);
                Button ok = (Button) dialog.findViewById(R.id.ok);
                Button cancelar = (Button) dialog.findViewById(R.id.cancel);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Para o servico e remove a notificacao atual da barra

                        stopService(new Intent(PrevisaoActivity.this, TemperaturaBar.class));

                        // The service is stopped and the notification with ID cleared before the
                        // checkbox is read. Leaving the box unchecked therefore turns the feature
                        // off, while checking it restarts the service for this city.
                        String ns = Context.NOTIFICATION_SERVICE;
                        NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
                        mNotificationManager.cancel(ID);



                        if (optionStatusBar.isChecked()) {


                            SharedPreferences prefs = getSharedPreferences(KEY, MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();

                            editor.putString("CidadeBar", Cidade);
                            // commit writes synchronously, so the city is saved before the service
                            // below is started.
                            editor.commit();


                            Intent serviceIntent = new Intent(getApplicationContext(), TemperaturaBar.class);
                            startService(serviceIntent);

                        }

                        dialog.dismiss();
                    }
                });

                cancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });
    }

    /**
     * Toggles the favourite state using CidadeFavorita, not a fresh lookup. The saved keys
     * referencia, pais and nome are the ones MainController reads back from Favoritos.Listar.
     */
    public void btFavorito() {
        final ImageView icFavorito = (ImageView) findViewById(R.id.icFavorito);

        icFavorito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int c;
                if (!CidadeFavorita) {


                    HashMap<String, String> DadosCidade = new HashMap<>();
                    DadosCidade.put("referencia", Cidade);
                    DadosCidade.put("pais", pais);
                    DadosCidade.put("nome", CidadeNome);

                    Favoritos.add(PrevisaoActivity.this, DadosCidade);
                    c = Color.parseColor("#E8B808");
                    CidadeFavorita = true;

                    Toast toast = Toast.makeText(PrevisaoActivity.this, "Cidade adicionada aos favoritos", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } else {
                    Favoritos.remover(PrevisaoActivity.this, Cidade);
                    c = Color.parseColor("#ffffff");

                    CidadeFavorita = false;

                    Toast toast = Toast.makeText(PrevisaoActivity.this, "Cidade removida dos favoritos", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                // Re-tints the same drawable that onCreate placed in icFavorito, so the ImageView
                // itself is not touched.
                icon.setColorFilter(c, PorterDuff.Mode.SRC_ATOP);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_previsao, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no further action.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    class carregaDados extends AsyncTask<String, Void, Void> {

        /**
         * Built when the task object is created, which happens on the UI thread in onCreate.
         */
        private ProgressDialog Dialog = new ProgressDialog(PrevisaoActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Dialog.setMessage("Baixando dados ...");
            Dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The adapter is created only after every fragment has been added in doInBackground.
            pageAdapter = new PrevisaoDiaAdapter(getSupportFragmentManager(), fList);

            ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
            pager.setAdapter(pageAdapter);

            Dialog.dismiss();
        }

        @Override
        protected Void doInBackground(String... params) {

            String jsonDados = Webservice.Get("http://api.forecast.example/mobile/dados_cidade_json.php?token=YOUR_API_TOKEN&cid=" + Cidade + "&pais=" + pais);

            // Only country "1" gets an extra first page with current conditions, labelled "Agora".
            // Its min and max slots both show the current temperature.
            if(Integer.parseInt(pais) == 1) {
                String jsonDadosAtuais = Webservice.Get("http://current.forecast.example/cidade.php?Cidade=" + Cidade);
                try {
                    JSONObject jsonResponse = new JSONObject(jsonDadosAtuais);
                    String TempAtual = jsonResponse.optString("temperatura_media");
                    String Texto = jsonResponse.optString("texto");
                    String Icone = jsonResponse.getJSONObject("hoje").optString("icone");

                    // The arguments are positional and follow the same order as the daily pages
                    // below. Here the wind speed and direction slots get "-".
                    fList.add(PrevisaoDiaAdd.newInstance("N",
                            "S",
                            "bg_" + Icone + "_dia",
                            Icone + "_dia",
                            TempAtual + "º",
                            TempAtual + "º",
                            "-",
                            Texto,
                            "-",
                            "Agora",
                            "-",
                            CidadeNome,
                            "b1"));

                } catch (JSONException e) {
                }

            }
            try {
                JSONArray jsonMainNode = null;
                JSONObject jsonResponse;
                jsonResponse = new JSONObject(jsonDados);


                /******* Fetches all the elements in array *******/
                jsonMainNode = jsonResponse.getJSONArray("dados");
                // Exactly ten days are read. If "dados" holds fewer, getJSONObject throws at the
                // first missing index and the pages added so far remain.
                for (int i = 0; i < 10; i++) {
                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                    String Anterior;
                    // "N" disables the previous arrow only on the first daily page, and only when
                    // no "Agora" page was added before it. The last day, i == 9, gets "N" for next.
                    if(i == 0 && fList.isEmpty()) Anterior = "N"; else Anterior = "S";

                    String Proximo;
                    if(i == 9) Proximo = "N"; else Proximo = "S";


                    // The last argument runs from "b1" to "b10" as i goes from 0 to 9. The wind
                    // direction text is turned into an icon name by Vento.getIconeByDir.
                    fList.add(PrevisaoDiaAdd.newInstance(Anterior,
                            Proximo,
                            "bg_" + jsonChildNode.optString("icone") + "_dia",
                            jsonChildNode.optString("icone") + "_dia",
                            jsonChildNode.optString("min"),
                            jsonChildNode.optString("max"),
                            jsonChildNode.optString("prec"),
                            jsonChildNode.optString("tempo"),
                            jsonChildNode.optString("velvento"),
                            jsonChildNode.optString("data"),
                            Vento.getIconeByDir(jsonChildNode.optString("dirvento")),
                            CidadeNome,
                            "b" + (i+1)

                    ));


                }
            } catch (JSONException e) {
                // Even after a failure, onPostExecute builds the pager with whatever pages were
                // added.
                e.printStackTrace();
            }


            return null;
        }

    }
}
