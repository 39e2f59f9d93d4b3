/*
 * Screen that inflates the videos layout and hands its list to a VideosController; carregarVideos
 * only starts the loading, and the rows appear later when that work ends.
 */
package dorrino.com.br;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

/**
 * Shows the channel's latest videos. VideosController fills the list asynchronously.
 */
public class VideosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);

        ListView ListaVideos = (ListView) findViewById(R.id.listVideos);
        VideosController Controller = new VideosController(this, ListaVideos);
        Controller.carregarVideos();
    }
}
