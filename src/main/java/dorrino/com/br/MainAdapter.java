/*
 * Adapter for the favourite cities list. Each row is a string map with keys such as "cidade",
 * "referencia", "pais", "frase", "treal", "tmin", "tmax" and "icone". getView fills a
 * listmainfavoritos row from that map. A tap opens PrevisaoActivity for the city, and a long press
 * deletes it both from the stored favourites and from the data shown.
 */
package dorrino.com.br;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import dorrino.com.br.util.Favoritos;

public class MainAdapter extends SimpleAdapter {
    private int AdapterList;
    private Context mContext;
    public LayoutInflater inflater = null;
    /**
     * This is the list passed to the superclass, so removing an entry here changes what the
     * adapter shows once notifyDataSetChanged is called.
     */
    List<? extends Map<String, ?>> dados;

    public MainAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.mContext = context;
        this.inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dados = data;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        // getItem returns the map at this position, and the cast treats all its values as strings.
        final Map<String, String> data = (Map<String, String>) getItem(position);

        if (convertView == null) {
            // A recycled row keeps its views, and only its listeners, texts and icon are replaced.
            // New rows are inflated without a parent.
            vi = this.inflater.inflate(R.layout.listmainfavoritos, null);
        }

        // The listeners are set again on every bind, so a recycled row always acts on its current
        // position and map.
        vi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(mContext, PrevisaoActivity.class);
                myIntent.putExtra("cidadeCodigo", data.get("referencia"));
                myIntent.putExtra("cidadeNome", data.get("cidade"));
                myIntent.putExtra("cidadePais", data.get("pais"));
                mContext.startActivity(myIntent);
            }
        });
        // Clique longo remove a cidade dos favoritos
        vi.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // The city is removed from the stored favourites first, then from the displayed
                // list. Returning true consumes the long press, so no click fires on release.
                Favoritos.remover(mContext, data.get("referencia"));
                dados.remove(position);
                notifyDataSetChanged();
                return true;
            }
        });
        TextView Cidade = (TextView)vi.findViewById(R.id.cidade);
        Cidade.setText(data.get("cidade"));

        TextView Frase = (TextView)vi.findViewById(R.id.frase);
        Frase.setText(data.get("frase"));

        TextView Treal = (TextView)vi.findViewById(R.id.tempreal);
        // Every letter "C" is removed from the value, so "23C" is shown as "23". The same is done
        // for the minimum and maximum.
        Treal.setText(data.get("treal").replace("C", ""));

        TextView Tmin = (TextView)vi.findViewById(R.id.tmin);
        Tmin.setText(data.get("tmin").replace("C", ""));

        TextView Tmax = (TextView)vi.findViewById(R.id.tmax);
        Tmax.setText(data.get("tmax").replace("C", ""));

        // The icon name is looked up as a drawable in this package. An unknown name yields 0, and
        // the row then shows no icon.
        int idIcone = vi.getResources().getIdentifier(data.get("icone"), "drawable", "dorrino.com.br");
        Drawable imgIconeDrawable = idIcone == 0 ? null : vi.getResources().getDrawable(idIcone);
        ImageView imgIcone = (ImageView)vi.findViewById(R.id.icone);
        imgIcone.setImageDrawable(imgIconeDrawable);

        return vi;
    }
}
