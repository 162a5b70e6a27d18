package stubserver;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for the operations host that takes user feedback (OperationManageFlat/InfoUpload/Feedback,
 * body {"USR_FEEDBACK_INFO": {...}}) and crash reports (.../Error, body {"REPORT_ERROR_INFO": {...}}).
 * It keeps each accepted report and answers resultCode "00000000"; a body without the report object
 * or without its text (feedback_content / error_content) is refused with "99999999".
 */
public final class FeedbackServer {
    private static final List<JSONObject> FEEDBACKS = new ArrayList<JSONObject>();
    private static final List<JSONObject> CRASH_REPORTS = new ArrayList<JSONObject>();

    private FeedbackServer() {
    }

    public static void register(StandInServer server) {
        server.handle("/OperationManageFlat/InfoUpload/Feedback",
                exchange -> receive(exchange, "USR_FEEDBACK_INFO", "feedback_content", FEEDBACKS));
        server.handle("/OperationManageFlat/InfoUpload/Error",
                exchange -> receive(exchange, "REPORT_ERROR_INFO", "error_content", CRASH_REPORTS));
    }

    private static void receive(HttpExchange exchange, String root, String textKey, List<JSONObject> store)
            throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            body.write(buffer, 0, n);
        }
        String code = "99999999";
        try {
            JSONObject report = new JSONObject(body.toString("UTF-8")).optJSONObject(root);
            if (report != null && report.optString(textKey).length() > 0) {
                synchronized (FeedbackServer.class) {
                    store.add(report);
                }
                code = "00000000";
            }
        } catch (org.json.JSONException e) {
            // not JSON: refused
        }
        byte[] reply = ("{\"resultCode\":\"" + code + "\",\"resultDesc\":\"" + ("00000000".equals(code) ? "ok" : "bad request")
                + "\"}").getBytes("UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream os = exchange.getResponseBody();
        os.write(reply);
        os.close();
    }

    /** The feedback reports received so far. */
    public static synchronized List<JSONObject> feedbacks() {
        return new ArrayList<JSONObject>(FEEDBACKS);
    }

    /** The crash reports received so far. */
    public static synchronized List<JSONObject> crashReports() {
        return new ArrayList<JSONObject>(CRASH_REPORTS);
    }
}
