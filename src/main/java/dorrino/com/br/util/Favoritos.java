/*
 * Keeps a favourites list as one JSON array of string maps in a private SharedPreferences file,
 * under a key equal to the file name. Each method parses the whole stored array on every call, and
 * add and remover write the whole array back, so the stored string is the only shared state.
 * Entries are matched by their trimmed "referencia" value, ignoring case.
 */
package dorrino.com.br.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Favoritos {
    /**
     * Serves as both the preferences file name and the key inside it, so renaming it leaves saved
     * favourites unread.
     */
    private static String KEY = "ta.favoritos";

    public static void add(Context context, Map<String, String> Dados) {
        Gson gson = new Gson();

        List<Map<String, String>> aList = new ArrayList<>();

        // Le da preferencia compartilhada
        SharedPreferences prefs = context.getSharedPreferences(KEY, context.MODE_PRIVATE);

        String DadosCache = prefs.getString(KEY, null);

        if (DadosCache == null) {
            aList = new ArrayList<>();
        } else {
            // Parsing with the raw ArrayList.class makes Gson build each element as a generic map.
            aList = gson.fromJson(DadosCache, ArrayList.class);
        }

        // Transforma a lista de favoritos em JSON e salva
        aList.add(Dados);
        SharedPreferences.Editor editor = prefs.edit();
        String json = gson.toJson(aList);
        editor.putString(KEY, json);
        // commit writes synchronously, so a following Listar or Existe already sees the new entry.
        editor.commit();

    }

    public static void remover(Context context, String Referencia) {

        Gson gson = new Gson();

        // Le da preferencia compartilhada
        SharedPreferences prefs = context.getSharedPreferences(KEY, context.MODE_PRIVATE);

        String DadosCache = prefs.getString(KEY, null);

        List<Map<String, String>> obj = gson.fromJson(DadosCache, ArrayList.class);

        for (int i = 0; i < obj.size(); i++) {
            // Only the first match is removed before the loop stops; Referencia itself is not
            // trimmed, so a padded argument does not match.
            if (obj.get(i).get("referencia").trim().equalsIgnoreCase(Referencia)) {
                obj.remove(obj.get(i));
                break;
            }
        }

        // Transforma a lista de favoritos em JSON e salva
        SharedPreferences.Editor editor = prefs.edit();
        String json = gson.toJson(obj);
        editor.putString(KEY, json);
        editor.commit();

    }


    public static List<Map<String, String>> Listar(Context context) {

        Gson gson = new Gson();

        // Le da preferencia compartilhada
        SharedPreferences prefs = context.getSharedPreferences(KEY, context.MODE_PRIVATE);

        String DadosCache = prefs.getString(KEY, null);
        // An empty new list is returned when nothing is stored; edits to the returned list are not
        // saved.
        List<Map<String, String>> obj = new ArrayList<>();
        if (DadosCache != null) {
            obj = gson.fromJson(DadosCache, ArrayList.class);
        }
        return obj;
    }


    public static boolean Existe(Context context, String Referencia) {
        Gson gson = new Gson();

        // Le da preferencia compartilhada
        SharedPreferences prefs = context.getSharedPreferences(KEY, context.MODE_PRIVATE);

        String DadosCache = prefs.getString(KEY, null);

        if (DadosCache != null) {

            List<Map<String, String>> obj = gson.fromJson(DadosCache, ArrayList.class);

            for (int i = 0; i < obj.size(); i++) {
                if (obj.get(i).get("referencia").trim().equalsIgnoreCase(Referencia)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }


}
