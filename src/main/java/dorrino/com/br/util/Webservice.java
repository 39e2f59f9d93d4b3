package dorrino.com.br.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Webservice {

    /**
     * HTTP GET that returns the body as text. Any failure gives "", so the callers' own
     * JSONException paths run instead of a crash.
     */
    public static String Get(String url) {
        try {
            InputStream is = new URL(url).openConnection().getInputStream();
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            Utils.CopyStream(is, os);
            is.close();
            return os.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
