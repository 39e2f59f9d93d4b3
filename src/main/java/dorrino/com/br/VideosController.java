/*
 * Fetches the five newest videos of a channel from the YouTube Data API search endpoint and shows
 * them in the given ListView. carregarVideos starts a new ProcessaVideos task each time. The task
 * shows a progress dialog, fetches and parses the JSON off the main thread into three parallel
 * lists, then builds one map per video. Finally it sets a VideosAdapter that binds the thumbnail
 * URL and title to each row and dismisses the dialog.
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

public class VideosController {

	Context Videos;
	ListView ViewListaVideos;

	public VideosController(Context contextVideos, ListView paramListaVideos)
	{
		this.Videos = contextVideos;
		this.ViewListaVideos = paramListaVideos;
	}
	
	public void carregarVideos()
	{
		
		new ProcessaVideos().execute();

	}
	
	public class ProcessaVideos extends AsyncTask<Void, Void, Void> {
		
		private ProgressDialog dialog;

		/**
		 * Parallel lists where index i describes the same video in all three. They are filled in
		 * doInBackground and read in onPostExecute, which runs after it.
		 */
		ArrayList<String> Backgrounds = new ArrayList<String>();
		ArrayList<String> Legendas = new ArrayList<String>();
		ArrayList<String> URLs = new ArrayList<String>();
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog = ProgressDialog.show(Videos, "","Carregando videos...", true);
	
		}

		@Override
		protected void onPostExecute(Void result) 
		{ 
			super.onPostExecute(result);
			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> hm;
			// The three lists are appended together once per JSON item, so Backgrounds' size also
			// bounds the other two.
			int n = Backgrounds.size();
			for (int i = 0; i < n; i++)
			{					
					
					hm = new HashMap<String, String>();
					// The video id is kept in each map but is not listed in from, so the adapter
					// does not bind it to a view here.
					hm.put("id", URLs.get(i));
					hm.put("imgbackground", Backgrounds.get(i));
					hm.put("legenda", Legendas.get(i));
					aList.add(hm);
					
			}

			
			
			String[] from = { "imgbackground", "legenda" };
		    int[] to = { R.id.imgFundoVideo, R.id.legendaVideo };
			
		    
		    VideosAdapter CustomAdapter = new VideosAdapter(Videos, aList, R.layout.listvideos, from, to);
			ViewListaVideos.setAdapter(CustomAdapter);
			
			
			dialog.dismiss();

		}

		@Override
		protected Void doInBackground(Void... arg0) 
		{
			
			// maxResults=5 with order=date gives at most the five newest videos.
			String jsonDados = Webservice.Get("https://www.googleapis.com/youtube/v3/search?part=id%2Csnippet&maxResults=5&order=date&channelId=YOUR_CHANNEL_ID&key=YOUR_API_KEY");
			

			try {

				
				// Malformed or unexpected JSON throws JSONException, which is caught below. The
				// lists then keep whatever was added before the failure, possibly nothing, and an
				// empty or shorter list is shown.
				JSONObject objJson = new JSONObject( jsonDados );
				
				JSONArray jsonMainNode = objJson.getJSONArray("items");
				
				int lengthJsonArr = jsonMainNode.length();  
				for(int i=0; i < lengthJsonArr; i++) 
				{
					
				    JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
				    
					// optString returns "" when a key is missing, so an absent videoId, thumbnail
					// URL or title becomes an empty string rather than an error.
					URLs.add(jsonChildNode.optJSONObject("id").optString("videoId"));
					Backgrounds.add(jsonChildNode.optJSONObject("snippet").optJSONObject("thumbnails").optJSONObject("medium").optString("url"));
					Legendas.add(jsonChildNode.optJSONObject("snippet").optString("title"));
				    
				}  

			} catch (JSONException e) {
				e.printStackTrace();
			}
			

			
			return null;

		}
		
	}

		
}
