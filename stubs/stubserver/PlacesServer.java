package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Places search and Geocoding web services the location picker and the photo
 * tagger call (/maps/api/place/search/json, /maps/api/geocode/json). It answers from a catalogue
 * of places that its caller fills with addPlace: a search lists the places within the radius of
 * the location (filtered by type and name, nearest first); a reverse geocode gives the address of
 * the nearest place within a kilometre.
 */
public final class PlacesServer {
    private static final List<String[]> PLACES = new ArrayList<String[]>();

    private PlacesServer() {
    }

    public static synchronized void addPlace(String name, String address, double lat, double lng, String type) {
        PLACES.add(new String[] {name, address, String.valueOf(lat), String.valueOf(lng), type});
    }

    public static void register(StandInServer server) {
        server.handle("/maps/api/place/search/json", PlacesServer::search);
        server.handle("/maps/api/geocode/json", PlacesServer::geocode);
    }

    static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    /** Metres between two points on a sphere of the earth's mean radius. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The catalogue's places near the point, nearest first. */
    private static synchronized List<String[]> near(double lat, double lng, double radius) {
        List<String[]> found = new ArrayList<String[]>();
        for (String[] p : PLACES) {
            if (distance(lat, lng, Double.parseDouble(p[2]), Double.parseDouble(p[3])) <= radius) {
                found.add(p);
            }
        }
        Collections.sort(found, new Comparator<String[]>() {
            public int compare(String[] a, String[] b) {
                return Double.compare(distance(lat, lng, Double.parseDouble(a[2]), Double.parseDouble(a[3])),
                        distance(lat, lng, Double.parseDouble(b[2]), Double.parseDouble(b[3])));
            }
        });
        return found;
    }

    private static void search(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        JSONObject reply = new JSONObject();
        try {
            JSONArray results = new JSONArray();
            String[] location = String.valueOf(q.get("location")).split(",");
            if (location.length == 2) {
                double radius = q.containsKey("radius") ? Double.parseDouble(q.get("radius")) : 3000;
                for (String[] p : near(Double.parseDouble(location[0]), Double.parseDouble(location[1]), radius)) {
                    if ((q.get("types") != null && !q.get("types").equals(p[4]))
                            || (q.get("name") != null && !p[0].contains(q.get("name")))) {
                        continue;
                    }
                    JSONObject point = new JSONObject().put("lat", p[2]).put("lng", p[3]);
                    results.put(new JSONObject().put("name", p[0]).put("vicinity", p[1]).put("reference", p[0] + "@" + p[2] + "," + p[3])
                            .put("types", new JSONArray().put(p[4])).put("geometry", new JSONObject().put("location", point)));
                }
            }
            reply.put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
        } catch (JSONException | NumberFormatException e) {
            send(exchange, 400, "{\"status\":\"INVALID_REQUEST\"}");
            return;
        }
        send(exchange, 200, reply.toString());
    }

    private static void geocode(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        JSONObject reply = new JSONObject();
        try {
            String[] latlng = String.valueOf(q.get("latlng")).split(",");
            JSONArray results = new JSONArray();
            if (latlng.length == 2) {
                List<String[]> found = near(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]), 1000);
                if (!found.isEmpty()) {
                    results.put(new JSONObject().put("formatted_address", found.get(0)[1])
                            .put("address_components", new JSONArray()));
                }
            }
            reply.put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
        } catch (JSONException | NumberFormatException e) {
            send(exchange, 400, "{\"status\":\"INVALID_REQUEST\"}");
            return;
        }
        send(exchange, 200, reply.toString());
    }

    static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }
}
