package dorrino.com.br.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows an image from its URL in an ImageView. LoadImage does the download.
 */
public class ImageLoader {

    public ImageLoader(Context context) {
    }

    public void DisplayImage(String url, ImageView view) {
        new LoadImage(url, view);
    }
}
