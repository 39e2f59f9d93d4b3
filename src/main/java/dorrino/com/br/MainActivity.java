/*
 * Main screen. It loads a publisher banner, refreshes the most-accessed cities, and wires the
 * search field, the GPS compass and the news, videos and satellite tiles to their screens. A
 * MainController is created for the favourites list in onCreate and again on every resume. Back is
 * routed through an interstitial ad, whose listener finishes the activity once the ad is closed or
 * fails to load. The soft keyboard is hidden on both resume and pause.
 */
package dorrino.com.br;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import dorrino.com.br.util.GPSTracker;

public class MainActivity extends Activity {

    /**
     * Created once in onCreate and reused on every back press. requestNewInterstitial loads a new
     * ad into this same object each time.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PublisherAdView mPublisherAdView = (PublisherAdView) findViewById(R.id.publisherAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        // The banner request is built with no extra options.
        mPublisherAdView.loadAd(adRequest);

        // Atualiza as cidades mais acessadas
        MainController.cidadesMaisAcessadas(this);


        // Each bt method looks up its views in the inflated layout, so they must run after
        // setContentView.
        btBuscaCidade();
        btBuscaCidadeGPS();
        btVideos();
        btNoticias();
        btSatelite();


        ListView listaCidades = (ListView)findViewById(R.id.listFavoritos);

        final MainController Main = new MainController(this, listaCidades);

        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id comes from string resources, so it can change without touching this code.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id_interstitial));
        // Closing the interstitial, or failing to load one, is what finishes this activity.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Encerra a activity quando o anuncio e fechado
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                finish();
            }
        });
    }

    /**
     * Each call starts a new asynchronous load with a default request. isLoaded only turns true
     * once that load has finished.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Back never finishes the activity directly. Each press requests a fresh interstitial and
     * shows one only if it is already loaded. The load started on the first press is asynchronous,
     * so that press usually does nothing visible. The screen closes after an ad is shown and then
     * dismissed, or as soon as the ad fails to load, as it does offline.
     */
    @Override
    public void onBackPressed() {

        requestNewInterstitial();

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    public void btBuscaCidadeGPS() {
        // Localizacao por GPS
        ImageView icCompass = (ImageView) findViewById(R.id.compass);
        // The compass icon is made visible here whatever its state in the layout.
        icCompass.setVisibility(View.VISIBLE);
        icCompass.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new tracker is built on every tap, and its coordinates are read only if it
                // reports tracking as enabled. GpsController then does the lookup and opens the
                // forecast by itself.
                GPSTracker gpsTracker = new GPSTracker(MainActivity.this);
                if (gpsTracker.getIsGPSTrackingEnabled()) {
                    Double Lat = gpsTracker.getLatitude();
                    Double Lon = gpsTracker.getLongitude();
                    new GpsController(MainActivity.this, Lat, Lon);
                } else {
                    // The toast uses the application context instead of the activity.
                    Context contexto = MainActivity.this.getApplicationContext();
                    int duracao = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(contexto, "GPS nao ativado.", duracao);
                    toast.show();
                }
            }
        });
    }

    public void btNoticias() {
        RelativeLayout btNoticias = (RelativeLayout) findViewById(R.id.layoutNoticias);
        btNoticias.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(MainActivity.this, NoticiasActivity.class);
                // Every screen started from here uses request code 0.
                startActivityForResult(myIntent, 0);
            }
        });
    }

    public void btBuscaCidade() {
        final AutoCompleteTextView Cidade = (AutoCompleteTextView) findViewById(R.id.iptBuscaCidade);
        ImageView btBusca = (ImageView) findViewById(R.id.ic_search);
        btBusca.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The length counts every character, spaces included. "Rio" has 3 and passes,
                // while "Ri" shows the centred toast and opens nothing.
                if (Cidade.getText().length() < 3) {
                    Toast toast = Toast.makeText(MainActivity.this, "Digite ao menos 3 caracteres para realizar a pesquisa", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                    return;
                }
                Intent myIntent = new Intent(MainActivity.this, BuscaActivity.class);
                // The text is passed exactly as typed, without trimming, and BuscaActivity reads
                // it from the "cidade" extra.
                myIntent.putExtra("cidade", Cidade.getText().toString());
                startActivityForResult(myIntent, 0);
            }
        });
        Cidade.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Like the search icon, the keyboard search needs at least 3 characters.
                boolean handled = false;
                // acao de busca do teclado
                if (actionId == EditorInfo.IME_ACTION_SEARCH && Cidade.getText().length() >= 3) {
                    Intent myIntent = new Intent(MainActivity.this, BuscaActivity.class);
                    myIntent.putExtra("cidade", Cidade.getText().toString());
                    startActivityForResult(myIntent, 0);
                    handled = true;
                }
                return handled;
            }
        });
    }

    public void btVideos() {
        RelativeLayout btVideos = (RelativeLayout) findViewById(R.id.layoutVideos);
        btVideos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(MainActivity.this, VideosActivity.class);
                startActivityForResult(myIntent, 0);
            }
        });
    }

    public void btSatelite() {
        RelativeLayout btSatelite = (RelativeLayout) findViewById(R.id.layoutSatelite);
        btSatelite.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(MainActivity.this, SateliteActivity.class);
                startActivityForResult(myIntent, 0);
            }
        });
    }

    protected void onResume() {
        super.onResume();
        AutoCompleteTextView ipt = (AutoCompleteTextView) findViewById(R.id.iptBuscaCidade);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ipt.getWindowToken(), 0);
        ListView listaCidades = (ListView) findViewById(R.id.listFavoritos);
        // onResume also runs right after onCreate, so on first start the favourites list gets a
        // second MainController.
        MainController Main = new MainController(this, listaCidades);
    }

    protected void onPause() {
        super.onPause();
        AutoCompleteTextView ipt = (AutoCompleteTextView) findViewById(R.id.iptBuscaCidade);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ipt.getWindowToken(), 0);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // Settings is consumed with no action, and all other items go to the default handling.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }




}
