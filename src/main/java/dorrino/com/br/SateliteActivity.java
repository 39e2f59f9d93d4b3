/*
 * Screen that inflates the satellite layout and passes its ImageView and one fixed image URL to a
 * new LoadImage, which is created only for its side effect and is not kept.
 */
package dorrino.com.br;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import dorrino.com.br.util.LoadImage;

/**
 * Shows the latest satellite image.
 */
public class SateliteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satelite);

        ImageView ImgSatelite = (ImageView) findViewById(R.id.imgSatelite);
        new LoadImage("http://api.forecast.example/imagens/satelite.png", ImgSatelite);
    }
}
