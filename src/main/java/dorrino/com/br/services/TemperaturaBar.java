/*
 * Keeps an ongoing status-bar notification showing the current temperature for a saved city. The
 * constructor creates a Timer that runs updateTask one second later and then every tempo seconds.
 * Each run reads the city from shared preferences, fetches JSON for it and, when a temperature
 * comes back, posts notification ID, which replaces the previous one. A parse failure shows a
 * toast on the main thread instead. onDestroy cancels the timer so no further runs happen.
 */
package dorrino.com.br.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import dorrino.com.br.MainActivity;
import dorrino.com.br.util.Utils;
import dorrino.com.br.util.Webservice;

public class TemperaturaBar extends Service {

	private Timer timer;
	private String MainCidade;
	/**
	 * Interval in seconds; 3600 × 1000 gives 3,600,000 ms, one update per hour.
	 */
	private int tempo = 3600;
	/**
	 * A fixed id, so each notify call updates the same notification instead of adding a new one.
	 */
	private static final int ID = 1;

	public TemperaturaBar() {
		timer = new Timer("TemperaturaTimerBar");
		// Field initializers run before the constructor body, so updateTask is already assigned
		// when it is scheduled here.
		timer.schedule(updateTask, 1000L, tempo * 1000L);

	}

	private TimerTask updateTask = new TimerTask() {

		@Override
		public void run() {
			String cidade="";
			String temperatura="";
			String texto="";
			
			SharedPreferences prefs = getSharedPreferences("somar.cidbar", Context.MODE_PRIVATE);
			// Falls back to "SaoPaulo-SP" when no city has been saved.
			String DadosCidade = prefs.getString("CidadeBar", "SaoPaulo-SP");

			String Dados = Webservice
					.Get("http://api.example/cidade.php?Cidade="
							+ DadosCidade);

			try {

				JSONObject jsonResponse = new JSONObject(Dados);

				cidade = jsonResponse.optString("cidade");
				temperatura = jsonResponse.optString("temperatura_media");
				texto = jsonResponse.optString("texto");

			} catch (JSONException e) {
				// The timer thread has no looper, so the toast is shown on the main thread
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast toast = Toast.makeText(TemperaturaBar.this,
								"Cidade indisponível para barra de status.",
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				});
			}

			// temperatura stays "" when parsing fails or the key is absent, because optString
			// returns "" for a missing key. In that case no notification is posted or changed.
			if (!temperatura.equals("")) {

				String ns = Context.NOTIFICATION_SERVICE;
				NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

				int icon = Utils.convicontemp(temperatura);
				CharSequence tickerText = texto;
				long when = System.currentTimeMillis();
				Notification notification = new Notification(icon, tickerText,
						when);

				Context context = getApplicationContext();
				Intent notificationIntent = new Intent(
						getApplicationContext(), MainActivity.class);
				PendingIntent contentIntent = PendingIntent
						.getActivity(getBaseContext(), 0, notificationIntent, 0);

				notification.setLatestEventInfo(context, cidade, tickerText,
						contentIntent);
				// Ongoing together with no-clear keeps the notification from being swiped away or
				// removed by clear-all.
				notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

				mNotificationManager.notify(ID, notification);

			}


		}
	};



	@Override
	public IBinder onBind(Intent intent) {
		// Binding always throws, so the service can only be used by starting it.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		// cancel stops any future scheduled runs; clearing the field makes the null check above
		// skip cancel on a repeated call.
		timer = null;

	}

}
