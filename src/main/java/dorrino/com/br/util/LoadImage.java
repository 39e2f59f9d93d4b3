/*
 * Downloads an image from a URL on a background thread and shows it in an ImageView. Constructing
 * LoadImage starts the task at once, doInBackground fetches and decodes the bitmap, and
 * onPostExecute hands it to the view on the main thread.
 */
package dorrino.com.br.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class LoadImage{

    public LoadImage(String URL, ImageView view){
        // The URL travels through the constructor, so execute is called with no params and
        // doInBackground ignores them.
        new Executar(URL, view).execute();

    }
    public class Executar extends AsyncTask<String, Void, Void>{
        Bitmap Bmp;
        String Url;
        ImageView v;
        public Executar(String url, ImageView view){
            Url = url;
            v = view;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If the download or decoding failed, Bmp is still null and null is passed to the
            // view.
            v.setImageBitmap(Bmp);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                URL url = new URL(Url);
                InputStream is = url.openConnection().getInputStream();
                Bmp = BitmapFactory.decodeStream(is);
                is.close();
            } catch (MalformedURLException e) {
            } catch (IOException e) {
            }
            return null;
        }
    }
}
