/*
 * Draws each news row itself rather than using SimpleAdapter's built-in binding. It inflates
 * listnoticias when no recycled view is given, loads the "img" URL into the background image
 * through ImageLoader, and sets "titulo" as the caption. It also makes the whole row open the
 * row's "link" in a browser.
 */
package dorrino.com.br;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import dorrino.com.br.util.ImageLoader;

public class NoticiasAdapter extends SimpleAdapter {

    private Context mContext;
    private ImageLoader imgLoader;
    public LayoutInflater inflater=null;



    public NoticiasAdapter(Context context,
                          List<? extends Map<String, ?>> data, int resource, String[] from,
                          int[] to) {
        super(context, data, resource, from, to);

        mContext = context;
        inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imgLoader=new ImageLoader(mContext);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // The cast assumes every value in the row map is a String. The map is final so the click
        // listener below captures this position's map.
        final Map<String, String> data = (Map<String, String>)getItem(position);

        if(convertView == null){
            vi = inflater.inflate(R.layout.listnoticias, null);
        }


        // A new listener is set on every call, so a recycled view opens the link of its current
        // position, not of the row it showed before.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = data.get("link");
                if (url == null) {
                    return;
                }
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // Only http and https links start an activity. An empty or scheme-less link gives
                // a null scheme, which matches neither, so the click is ignored.
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    return;
                }
                Intent i = new Intent(Intent.ACTION_VIEW);
                // CATEGORY_BROWSABLE limits the handlers to activities that accept links opened
                // from a browser.
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(uri);
                mContext.startActivity(i);
            }
        });

        ImageView ImgFundo = (ImageView) vi.findViewById(R.id.imgFundoNoticia);
        imgLoader.DisplayImage(data.get("img"), ImgFundo);


        TextView Legenda = (TextView) vi.findViewById(R.id.legendaNoticia);
        Legenda.setText(data.get("titulo"));

        return vi;
    }

}
