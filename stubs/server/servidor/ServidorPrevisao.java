// Stand-in for the forecast, news and video web services that the app calls and that can't be
// reached here. It answers from stubs/dados.json on 127.0.0.1:80 and, when a key store is given as
// javax.net.ssl.trustStore, on 127.0.0.1:443 for the video search. stubs/hosts points the app's
// host names here.
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServidorPrevisao {

    private static HttpServer http;
    private static HttpsServer https;
    private static JsonObject dados;

    public static void main(String[] args) throws Exception {
        iniciar();
        System.out.println("Servidor de previsao em 127.0.0.1:80" + (https != null ? " e :443" : ""));
    }

    public static synchronized void iniciar() throws Exception {
        dados = JsonParser.parseReader(new FileReader("stubs/dados.json", StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", ServidorPrevisao::responder);
        http.start();
        String chaves = System.getProperty("javax.net.ssl.trustStore");
        if (chaves != null) {
            char[] senha = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(new FileInputStream(chaves), senha);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, senha);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            // The JDK's TLS classes must be set up before Robolectric puts Conscrypt first among
            // the security providers, since they can't read Conscrypt's EC parameters.
            ssl.createSSLEngine();
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", ServidorPrevisao::responder);
            https.start();
        }
    }

    public static synchronized void parar() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
            https = null;
        }
    }

    private static void responder(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getPath();
        Map<String, String> q = parametros(troca.getRequestURI().getRawQuery());
        byte[] corpo = null;
        String tipo = "application/json; charset=utf-8";
        // Every path ending in .png or .jpg, video thumbnails included, gets the same
        // stubs/imagem.png bytes, and the reply is labelled image/png even when a .jpg was asked
        // for.
        if (caminho.endsWith(".png") || caminho.endsWith(".jpg")) {
            corpo = Files.readAllBytes(Paths.get("stubs/imagem.png"));
            tipo = "image/png";
        } else {
            JsonElement resposta = null;
            switch (caminho) {
                case "/mobile/consulta_cidade_json.php": resposta = busca(q.get("strBusca")); break;
                case "/mobile/consulta_cidade_latlon_json.php": resposta = maisProxima(q.get("Lat"), q.get("Lon")); break;
                case "/mobile/dados_cidade_json.php": resposta = previsao(cidade(q.get("cid")), false); break;
                case "/mobile/novo_dados_cidade_json.php": resposta = previsao(cidade(q.get("cid")), true); break;
                case "/cidade.php": resposta = atual(cidade(q.get("Cidade"))); break;
                case "/api_mobile/api.php": resposta = noticias(); break;
                // The video search reads only maxResults, so the API key, channelId and order
                // parameters, which the YouTube Data API checks or applies, have no effect here.
                case "/youtube/v3/search": resposta = videos(q.get("maxResults")); break;
            }
            if (resposta != null) {
                corpo = resposta.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        if (corpo == null) {
            troca.sendResponseHeaders(404, -1);
            troca.close();
            return;
        }
        troca.getResponseHeaders().set("Content-Type", tipo);
        troca.sendResponseHeaders(200, corpo.length);
        try (OutputStream os = troca.getResponseBody()) {
            os.write(corpo);
        }
    }

    /**
     * The app sends each space of a search term as "+++", and its letters as raw UTF-8 bytes,
     * which the query holds as one ISO-8859-1 character each.
     */
    private static Map<String, String> parametros(String consulta) {
        Map<String, String> q = new HashMap<>();
        if (consulta != null) {
            consulta = new String(consulta.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            for (String par : consulta.split("&")) {
                String[] kv = par.split("=", 2);
                if (kv.length == 2) {
                    q.put(kv[0], URLDecoder.decode(kv[1].replace("+++", "%20"), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static String semAcentos(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    private static List<JsonObject> cidades() {
        List<JsonObject> lista = new ArrayList<>();
        for (JsonElement c : dados.getAsJsonArray("cidades")) {
            lista.add(c.getAsJsonObject());
        }
        return lista;
    }

    private static JsonObject cidade(String codigo) {
        for (JsonObject c : cidades()) {
            if (c.get("codigo").getAsString().equals(codigo)) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject busca(String termo) {
        if (termo == null) {
            return null;
        }
        JsonArray achadas = new JsonArray();
        for (JsonObject c : cidades()) {
            if (semAcentos(c.get("nome").getAsString()).contains(semAcentos(termo.trim()))) {
                achadas.add(c.get("nome").getAsString() + ";" + c.get("codigo").getAsString() + ";" + c.get("pais").getAsString());
            }
        }
        JsonObject r = new JsonObject();
        r.add("cidades", achadas);
        return r;
    }

    private static JsonObject maisProxima(String lat, String lon) {
        if (lat == null || lon == null) {
            return null;
        }
        double la = Double.parseDouble(lat), lo = Double.parseDouble(lon);
        JsonObject melhor = null;
        double menor = Double.MAX_VALUE;
        for (JsonObject c : cidades()) {
            double d = Math.pow(c.get("lat").getAsDouble() - la, 2) + Math.pow(c.get("lon").getAsDouble() - lo, 2);
            if (d < menor) {
                menor = d;
                melhor = c;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", melhor.get("codigo").getAsString());
        item.addProperty("nome", melhor.get("nome").getAsString());
        JsonArray lista = new JsonArray();
        lista.add(item);
        JsonObject r = new JsonObject();
        r.add("dados", lista);
        return r;
    }

    /** Daily forecasts; with comAtual, the current conditions follow as the last entry. */
    private static JsonObject previsao(JsonObject c, boolean comAtual) {
        if (c == null) {
            return null;
        }
        JsonArray lista = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("dias")) {
            JsonArray d = e.getAsJsonArray();
            JsonObject dia = new JsonObject();
            dia.addProperty("data", d.get(0).getAsString());
            dia.addProperty("icone", d.get(1).getAsString());
            dia.addProperty("min", d.get(2).getAsInt() + "C");
            dia.addProperty("max", d.get(3).getAsInt() + "C");
            dia.addProperty("prec", d.get(4).getAsInt() + " mm");
            dia.addProperty("tempo", d.get(5).getAsString());
            dia.addProperty("velvento", d.get(6).getAsInt() + " km/h");
            dia.addProperty("dirvento", d.get(7).getAsString());
            lista.add(dia);
        }
        if (comAtual) {
            JsonObject a = c.getAsJsonObject("atual");
            JsonObject agora = new JsonObject();
            agora.addProperty("temp", a.get("temperatura").getAsString() + "C");
            agora.addProperty("icone", a.get("icone").getAsString());
            agora.addProperty("texto", a.get("texto").getAsString());
            lista.add(agora);
        }
        JsonObject r = new JsonObject();
        r.add("dados", lista);
        return r;
    }

    private static JsonObject atual(JsonObject c) {
        if (c == null) {
            return null;
        }
        JsonObject a = c.getAsJsonObject("atual");
        JsonObject hoje = new JsonObject();
        hoje.addProperty("icone", a.get("icone").getAsString());
        JsonObject r = new JsonObject();
        r.addProperty("cidade", c.get("nome").getAsString());
        r.addProperty("temperatura_media", a.get("temperatura").getAsString());
        r.addProperty("texto", a.get("texto").getAsString());
        r.add("hoje", hoje);
        return r;
    }

    private static JsonObject noticias() {
        JsonObject r = new JsonObject();
        r.add("cidades", dados.getAsJsonArray("noticias"));
        return r;
    }

    /** The newest videos first, no more than maxResults. */
    private static JsonObject videos(String maximo) {
        List<JsonObject> lista = new ArrayList<>();
        for (JsonElement v : dados.getAsJsonArray("videos")) {
            lista.add(v.getAsJsonObject());
        }
        // Videos always come newest first, whatever the request asks, while the YouTube Data API
        // orders search results by relevance unless an order parameter says otherwise.
        lista.sort((a, b) -> b.get("data").getAsString().compareTo(a.get("data").getAsString()));
        JsonArray itens = new JsonArray();
        // No upper bound is put on maxResults here, while the YouTube Data API accepts at most 50;
        // the default of 5 matches the real API.
        for (JsonObject v : lista.subList(0, Math.min(lista.size(), maximo == null ? 5 : Integer.parseInt(maximo)))) {
            JsonObject id = new JsonObject();
            id.addProperty("videoId", v.get("id").getAsString());
            JsonObject medio = new JsonObject();
            medio.addProperty("url", "http://i.ytimg.com/vi/" + v.get("id").getAsString() + "/mqdefault.jpg");
            JsonObject miniaturas = new JsonObject();
            miniaturas.add("medium", medio);
            JsonObject trecho = new JsonObject();
            trecho.addProperty("publishedAt", v.get("data").getAsString());
            trecho.addProperty("title", v.get("titulo").getAsString());
            trecho.add("thumbnails", miniaturas);
            JsonObject item = new JsonObject();
            item.add("id", id);
            item.add("snippet", trecho);
            itens.add(item);
        }
        JsonObject r = new JsonObject();
        // Only items is returned, without the kind, etag, pageInfo and page token fields that a
        // real YouTube search response carries.
        r.add("items", itens);
        return r;
    }
}
