package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hot-activities/reward host (nas/getactivityinfo, nas/getshareinfo): it keeps the
 * activities and share infos published to it and answers each posted {"OSType", "Language"} with
 * result code "00000000" and those of that OS type and language, each with its status; the
 * activities' reply also gives activitylistURL, the page it serves at nas/activitylist, which lists
 * the active activities of that OS type and language.
 */
public final class RewardServer {
    private static final List<JSONObject> ACTIVITIES = new ArrayList<JSONObject>();
    private static final List<JSONObject> SHARES = new ArrayList<JSONObject>();

    private RewardServer() {
    }

    public static void register(StandInServer server) {
        server.handle("/nas/getactivityinfo", exchange -> answer(exchange, ACTIVITIES, "activityinfos",
                "http://127.0.0.1:" + server.port() + "/nas/activitylist"));
        server.handle("/nas/getshareinfo", exchange -> answer(exchange, SHARES, "shareinfos", null));
        server.handle("/nas/activitylist", RewardServer::sendList);
    }

    private static void answer(HttpExchange exchange, List<JSONObject> published, String key, String listUrl)
            throws IOException {
        JSONObject reply = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            String os = request.optString("OSType");
            String language = request.optString("Language");
            JSONObject result = new JSONObject().put("resultcode", "00000000").put("resultdesc", "success")
                    .put(key, matching(published, os, language, null));
            if (listUrl != null) {
                result.put("activitylistURL", listUrl + "?OSType=" + os + "&Language=" + language);
            }
            reply.put("result", result);
        } catch (JSONException e) {
            PlacesServer.send(exchange, 200, "{\"result\":{\"resultcode\":\"04012001\"}}");
            return;
        }
        PlacesServer.send(exchange, 200, reply.toString());
    }

    /** The published entries of the OS type and language (and status, unless null). */
    private static synchronized JSONArray matching(List<JSONObject> published, String os, String language,
            String status) {
        JSONArray found = new JSONArray();
        for (JSONObject entry : published) {
            if (os.equals(entry.optString("OSType")) && language.equals(entry.optString("Language"))
                    && (status == null || status.equals(entry.optString("Status")))) {
                found.put(entry);
            }
        }
        return found;
    }

    private static void sendList(HttpExchange exchange) throws IOException {
        Map<String, String> query = PlacesServer.query(exchange);
        StringBuilder page = new StringBuilder("<html><body><ul>");
        JSONArray active = matching(ACTIVITIES, query.getOrDefault("OSType", ""), query.getOrDefault("Language", ""),
                "2");
        for (int i = 0; i < active.length(); i++) {
            page.append("<li>").append(active.optJSONObject(i).optString("ActivityNAME")).append("</li>");
        }
        byte[] bytes = page.append("</ul></body></html>").toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** Publishes an activity (status "2" is active); one with the same id and language is replaced. */
    public static synchronized void publishActivity(String id, String name, String os, String language, String status)
            throws JSONException {
        publish(ACTIVITIES, "acitivityID", new JSONObject().put("acitivityID", id).put("ActivityNAME", name)
                .put("OSType", os).put("Language", language).put("Status", status));
    }

    /** Publishes a share info, the reward id the app's recommend share names (status "2" is active). */
    public static synchronized void publishShare(String id, String os, String language, String status)
            throws JSONException {
        publish(SHARES, "shareid", new JSONObject().put("shareid", id).put("OSType", os).put("Language", language)
                .put("Status", status));
    }

    private static void publish(List<JSONObject> published, String idKey, JSONObject entry) {
        for (int i = published.size() - 1; i >= 0; i--) {
            if (published.get(i).optString(idKey).equals(entry.optString(idKey))
                    && published.get(i).optString("Language").equals(entry.optString("Language"))) {
                published.remove(i);
            }
        }
        published.add(entry);
    }

    /** Withdraws everything published. */
    public static synchronized void reset() {
        ACTIVITIES.clear();
        SHARES.clear();
    }
}
