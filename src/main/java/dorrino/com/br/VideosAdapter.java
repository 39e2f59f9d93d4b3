/*
 * Rows are string maps held by SimpleAdapter. getView inflates or reuses a row view, binds the
 * thumbnail URL under "imgbackground" through ImageLoader and the title under "legenda", and sets
 * a click handler that opens the YouTube watch URL for the row's "id".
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

/**
 * List rows for videos. Each row shows the thumbnail and the title, and a tap opens the video
 * whose id travels in the row's "id".
 */
public class VideosAdapter extends SimpleAdapter {

    private Context mContext;
    private ImageLoader imgLoader;
    public LayoutInflater inflater=null;

    public VideosAdapter(Context context,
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
        // The cast means every value read here must be a String; the map is final so the click
        // listener below can capture this row's data.
        final Map<String, String> data = (Map<String, String>)getItem(position);

        // A recycled view is reused as it is and only a null one is inflated, so the listener and
        // both bindings below must be set on every call to match the current position.
        if(convertView == null){
            vi = inflater.inflate(R.layout.listvideos, null);
        }

        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + data.get("id")));
                mContext.startActivity(i);
            }
        });

        ImageView ImgFundo = (ImageView) vi.findViewById(R.id.imgFundoVideo);
        imgLoader.DisplayImage(data.get("imgbackground"), ImgFundo);

        TextView Legenda = (TextView) vi.findViewById(R.id.legendaVideo);
        Legenda.setText(data.get("legenda"));

        return vi;
    }
}
