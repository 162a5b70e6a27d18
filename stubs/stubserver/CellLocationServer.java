package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google network location service (Gears protocol, POST /loc/json) that
 * auto-insert location asks when the phone has no fix: the body lists the cell towers the phone
 * sees (cell_id, location_area_code, mobile_country_code, mobile_network_code). It answers with
 * the mean position of the towers it knows from its small table, and an accuracy of the widest
 * tower's range; with no known tower it gives the service's "no location" answer, an object
 * without "location".
 */
public final class CellLocationServer {
    /** Known towers by "mcc/mnc/lac/cid": latitude, longitude, range in metres. */
    private static final Map<String, double[]> TOWERS = new HashMap<String, double[]>();

    static {
        TOWERS.put("460/0/4120/10012", new double[] {39.9087, 116.3975, 800});
        TOWERS.put("460/0/4120/10013", new double[] {39.9163, 116.3972, 1200});
        TOWERS.put("208/1/1200/5021", new double[] {48.8584, 2.2945, 600});
        TOWERS.put("310/410/415/42", new double[] {37.4220, -122.0841, 1500});
    }

    private CellLocationServer() {
    }

    public static void register(StandInServer server) {
        server.handle("/loc/json", CellLocationServer::locate);
    }

    private static void locate(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject();
        try {
            JSONArray towers = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"))
                    .optJSONArray("cell_towers");
            double lat = 0, lng = 0, accuracy = 0;
            int known = 0;
            for (int i = 0; towers != null && i < towers.length(); i++) {
                JSONObject t = towers.getJSONObject(i);
                double[] tower = TOWERS.get(t.optInt("mobile_country_code") + "/" + t.optInt("mobile_network_code") + "/"
                        + t.optInt("location_area_code") + "/" + t.optInt("cell_id"));
                if (tower != null) {
                    lat += tower[0];
                    lng += tower[1];
                    accuracy = Math.max(accuracy, tower[2]);
                    known++;
                }
            }
            if (known > 0) {
                reply.put("location", new JSONObject().put("latitude", lat / known).put("longitude", lng / known)
                        .put("accuracy", accuracy));
            }
        } catch (JSONException e) {
            PlacesServer.send(exchange, 400, "{}");
            return;
        }
        PlacesServer.send(exchange, 200, reply.toString());
    }
}
