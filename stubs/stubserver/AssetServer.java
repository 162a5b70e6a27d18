package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the asset-pack server behind RemoteAssetManager.checkForUpdate
 * (/OUS/webService/checkResourcePackage.action). It reads the type and version rules of the posted
 * XML and answers with header 3rd-Response-Code: "1" when the client has the current pack, "-1"
 * for an unknown type, else "0" and a zip of version.txt plus plain one-colour placeholder PNGs that
 * it builds, laid out as the asset folders the app lists (page_bg, decoration, pintu_frame, ...).
 */
public final class AssetServer {
    public static final String PATH = "/OUS/webService/checkResourcePackage.action";

    public static final String VERSION = "1.0.1";

    private static final Pattern RULE = Pattern.compile("name=\"(\\w+)\"\\s*>([^<]*)<");

    private AssetServer() {
    }

    public static void register(StandInServer server) {
        server.handle(PATH, AssetServer::answer);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String modul = null;
        String version = null;
        Matcher m = RULE.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) {
            if ("modulid".equals(m.group(1))) {
                modul = m.group(2).trim();
            } else if ("version".equals(m.group(1))) {
                version = m.group(2).trim();
            }
        }
        String[] folders = folders(modul);
        byte[] body = new byte[0];
        String code;
        if (folders == null) {
            code = "-1";
        } else if (VERSION.equals(version)) {
            code = "1";
        } else {
            code = "0";
            body = pack(folders);
        }
        exchange.getResponseHeaders().add("3rd-Response-Code", code);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String[] folders(String modul) {
        if ("resbg".equals(modul)) {
            return new String[] {"page_bg", "pintu_bg"};
        }
        if ("resdecorate".equals(modul)) {
            return new String[] {"decoration", "spoof", "text_bubbles", "text_bubbles_image", "expression"};
        }
        if ("respintu".equals(modul)) {
            return new String[] {"pintu_frame"};
        }
        return null;
    }

    private static byte[] pack(String[] folders) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((VERSION + "\n").getBytes(StandardCharsets.UTF_8));
            int colour = 0;
            for (String folder : folders) {
                // the app's unzip makes a folder only from its own entry, which must come first
                zip.putNextEntry(new ZipEntry(folder + "/"));
                for (int i = 1; i <= 2; i++) {
                    // pintu_frame01.png is the frame the collage screens open with; the emoticons
                    // carry the names of the app's face table (face_01.png, ...)
                    String name = "expression".equals(folder) ? "face_0" + i : folder + "0" + i;
                    zip.putNextEntry(new ZipEntry(folder + "/" + name + ".png"));
                    zip.write(png(0xFF000000 | (0x3366CC + 0x204010 * colour++) & 0xFFFFFF));
                }
            }
        }
        return bytes.toByteArray();
    }

    private static byte[] png(int argb) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
