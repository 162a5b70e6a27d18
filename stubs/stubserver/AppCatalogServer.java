package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app catalogue (TAPS/TAPSService, type "appdownload") that the advanced features
 * ask for their plug-in apps: the request lists {"id", "version"} under body.apps; the reply,
 * result "0000", lists {"id", "version", "url"} for each requested app published here with a newer
 * version. A request that is not an appdownload query gets result "0001".
 */
public final class AppCatalogServer {
    private static final Map<String, String[]> APPS = new HashMap<String, String[]>();

    private AppCatalogServer() {
    }

    public static void register(StandInServer server) {
        server.handle("/TAPS/TAPSService", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            JSONObject reply = new JSONObject();
            try {
                JSONObject request = new JSONObject(body.toString("UTF-8"));
                reply.put("sequence_id", request.optString("sequence_id"));
                reply.put("type", request.optString("type"));
                JSONArray wanted = request.optJSONObject("body") == null ? null
                        : request.getJSONObject("body").optJSONArray("apps");
                if (!"appdownload".equals(request.optString("type")) || wanted == null) {
                    reply.put("result", "0001");
                } else {
                    JSONArray apps = new JSONArray();
                    synchronized (AppCatalogServer.class) {
                        for (int i = 0; i < wanted.length(); i++) {
                            JSONObject app = wanted.getJSONObject(i);
                            String[] published = APPS.get(app.optString("id"));
                            if (published != null && UpgradeServer.compare(app.optString("version"), published[0]) < 0) {
                                apps.put(new JSONObject().put("id", app.optString("id")).put("version", published[0])
                                        .put("url", published[1]));
                            }
                        }
                    }
                    reply.put("result", "0000");
                    reply.put("body", new JSONObject().put("apps", apps));
                }
            } catch (org.json.JSONException e) {
                // not JSON: answered with an empty reply
            }
            byte[] bytes = reply.toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream os = exchange.getResponseBody();
            os.write(bytes);
            os.close();
        });
    }

    /** Publishes an app of the catalogue; the app downloads it from url. */
    public static synchronized void publish(String id, String version, String url) {
        APPS.put(id, new String[] { version, url });
    }
}
