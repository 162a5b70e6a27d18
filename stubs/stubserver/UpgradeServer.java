package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the version-check host (OUS/webService/checkVersion.action): it keeps the release
 * published to it and answers the posted rules with status "0" and that release as a component
 * when the posted Version is older, or status "1" (newest) otherwise. At the release's url +
 * "Dsm_Notepad.apk" it serves a small package it builds for that release (a zip whose manifest
 * names the version).
 */
public final class UpgradeServer {
    private static final Pattern VERSION = Pattern.compile("<rule name=\"Version\">([^<]*)</rule>");

    private static String version;
    private static String url;
    private static boolean forced;

    private static StandInServer server;

    private UpgradeServer() {
    }

    public static void register(StandInServer standIn) {
        server = standIn;
        standIn.handle("/OUS/webService/checkVersion.action", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            Matcher m = VERSION.matcher(body.toString("UTF-8"));
            String reply;
            synchronized (UpgradeServer.class) {
                if (m.find() && version != null && compare(m.group(1), version) < 0) {
                    reply = "<root><status>0</status><component><name>Dsm_Notepad</name><version>" + version
                            + "</version><versionID>" + version + "</versionID><description>[en]Notepad " + version
                            + "[/en]</description><url>" + url + "</url><forcedupdate>" + (forced ? "1" : "0")
                            + "</forcedupdate></component></root>";
                } else {
                    reply = "<root><status>1</status></root>";
                }
            }
            byte[] bytes = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream os = exchange.getResponseBody();
            os.write(bytes);
            os.close();
        });
    }

    /** Publishes a release; the app fetches url + "Dsm_Notepad.apk". Null withdraws it. */
    public static synchronized void publish(String newVersion, String downloadUrl, boolean forcedUpdate) {
        version = newVersion;
        url = downloadUrl;
        forced = forcedUpdate;
        if (downloadUrl != null && server != null) {
            server.handle(URI.create(downloadUrl).getPath() + "Dsm_Notepad.apk", UpgradeServer::sendApk);
        }
    }

    private static void sendApk(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        synchronized (UpgradeServer.class) {
            if (url == null || !exchange.getRequestURI().getPath().equals(URI.create(url).getPath() + "Dsm_Notepad.apk")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            ZipOutputStream zip = new ZipOutputStream(apk);
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\r\nImplementation-Title: notepad\r\nImplementation-Version: " + version
                    + "\r\n").getBytes("UTF-8"));
            zip.close();
        }
        exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, apk.size());
        OutputStream os = exchange.getResponseBody();
        apk.writeTo(os);
        os.close();
    }

    /** Compares dotted versions number by number: "1.10" is newer than "1.9". */
    static int compare(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
