package stubserver;

import com.huawei.termcloud.uniaccount.crypt.CryptUtil;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the account ("UP") sign-in server: a plain service on loopback that answers the
 * endpoints under /AccountServer/IUserInfoMng/ and /AccountServer/IUserPwdMng/ with the XML
 * fields the app reads (the MEM session call is SyncServer's). It keeps the accounts it
 * registered in memory (phone, e-mail and the older version's user-name accounts, with their
 * passwords, bound e-mail and subscription), answers "exists", "no such account" and "wrong
 * password" from them, and keeps the SMS codes it would have sent and the reset mails it would
 * have mailed. The registration texts the carrier delivers to its uplink access number
 * (receiveSms) answer the uplink-SMS check and let userSMSAuth create the sender's phone account.
 */
public final class AccountServer {
    private static final String SITE_ID = "1";

    private static final String ACCESS_CODE = "10690000";

    /** Accounts by name; phone numbers without their leading "00". */
    private static final Map<String, Account> ACCOUNTS = new HashMap<String, Account>();

    private static final Map<String, Account> TOKENS = new HashMap<String, Account>();

    private static final Map<String, String> SMS_CODES = new HashMap<String, String>();

    private static final List<String> MAILS = new ArrayList<String>();

    /** Received registration texts by the device id they carry: sender, registration code, serial. */
    private static final Map<String, String[]> UP_SMS = new HashMap<String, String[]>();

    private static final SecureRandom RANDOM = new SecureRandom();

    private static int nextUserId = 100000001;

    private AccountServer() {
    }

    private static final class Account {
        String name;
        String loginName;
        String type;
        String password;
        String userId;
        String email;
        boolean subscribed;
    }

    public static void register(StandInServer server) {
        server.handle("/AccountServer/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                Document request = parse(exchange.getRequestBody());
                synchronized (ACCOUNTS) {
                    answer(exchange, path.substring(path.lastIndexOf('/') + 1), request);
                }
            } catch (Exception e) {
                send(exchange, 500, "");
            }
        });
    }

    /** The SMS code last "sent" to a phone number, or null. */
    public static String smsCode(String phone) {
        synchronized (ACCOUNTS) {
            return SMS_CODES.get(normalise(phone));
        }
    }

    /** The addresses reset mails were "sent" to, oldest first. */
    public static List<String> mails() {
        synchronized (ACCOUNTS) {
            return new ArrayList<String>(MAILS);
        }
    }

    /** Forgets every account, token, code, mail and received text. */
    public static void reset() {
        synchronized (ACCOUNTS) {
            ACCOUNTS.clear();
            TOKENS.clear();
            SMS_CODES.clear();
            MAILS.clear();
            UP_SMS.clear();
        }
    }

    /**
     * A text the carrier delivers from a phone number ("+86...") to a number; at the access number a
     * registration text "2:code:deviceId:appId:serial:subscriber" is kept for its device.
     */
    public static void receiveSms(String sender, String to, String text) {
        String[] fields = text.split(":");
        synchronized (ACCOUNTS) {
            if (ACCESS_CODE.equals(to) && fields.length == 6 && "2".equals(fields[0])) {
                UP_SMS.put(fields[2], new String[] {sender.replace("+", "00"), fields[1], fields[4]});
            }
        }
    }

    /** The user a service token was issued to, or null: the sync stand-in keeps one store per user. */
    public static String userIdOf(String serviceToken) {
        synchronized (ACCOUNTS) {
            Account user = TOKENS.get(serviceToken);
            return user == null ? null : user.userId;
        }
    }

    private static void answer(HttpExchange exchange, String action, Document req) throws IOException {
        String account = text(req, "userAccount");
        Account found = find(account);
        StringBuilder out = new StringBuilder();
        String code = "0";
        if ("userLoginAuth".equals(action)) {
            if (found == null) {
                code = "70002001";
            } else if (!found.password.equals(CryptUtil.decryptForAESStr(text(req, "password"), "AES_KEY_16_CHARS"))) {
                code = "70002003";
            } else {
                found.loginName = account;
                String token = token();
                TOKENS.put(token, found);
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + token() + "; Path=/");
                field(out, "userID", found.userId).append("<serviceToken>").append(token).append("</serviceToken>");
                field(out, "siteID", SITE_ID);
            }
        } else if ("getUserInfo".equals(action) || "chgSubscription".equals(action)) {
            Account user = byUserId(text(req, "userID"));
            if (user == null) {
                code = "70002001";
            } else if ("chgSubscription".equals(action)) {
                user.subscribed = true;
            }
            field(out, "version", "01.01").append("<ServiceFlag>").append(user != null && user.subscribed ? "0000001" : "0000000")
                    .append("</ServiceFlag>");
            if (user != null) {
                field(out, "userID", user.userId);
                out.append("<userAcctInfo>");
                field(out, "accountType", user.type);
                field(out, "userAccount", user.loginName).append("</userAcctInfo>");
                if (user.email != null) {
                    out.append("<userAcctInfo>");
                    field(out, "accountType", "1");
                    field(out, "userAccount", user.email).append("</userAcctInfo>");
                }
            }
        } else if ("getSMSAuthCode".equals(action)) {
            if ("4".equals(text(req, "smsReqType")) && found != null) {
                code = "70002002";
            } else if ("1".equals(text(req, "smsReqType")) && found == null) {
                code = "70002001";
            } else if (!String.valueOf(CryptUtil.getMD5HexString(account + ":Realm")).equalsIgnoreCase(text(req, "verifyCode"))) {
                code = "70002040";
            } else {
                SMS_CODES.put(normalise(account), String.format(Locale.US, "%04d", RANDOM.nextInt(10000)));
                field(out, "mobilePhone", account);
            }
        } else if ("registerCloudAccount".equals(action)) {
            boolean phone = "2".equals(text(req, "accountType"));
            boolean userName = "0".equals(text(req, "accountType"));
            String password = CryptUtil.decryptForAESStr(text(req, "password"),
                    phone ? "<AES_KEY_PLACEHOLDER>" : "AES_KEY_PLACEHOLDER");
            if (found != null) {
                code = "70002002";
            } else if (phone && !text(req, "authCode").equals(SMS_CODES.get(normalise(account)))) {
                code = "70002039";
            } else if (password == null || account.length() == 0) {
                code = "70002010";
            } else {
                Account created = create(account, phone ? "2" : userName ? "0" : "1", password);
                created.email = phone || userName ? null : account;
                SMS_CODES.remove(created.name);
                field(out, "userID", created.userId);
            }
        } else if ("resetPwdBySMS".equals(action)) {
            if (found == null) {
                code = "70002001";
            } else if (!text(req, "smsAuthCode").equals(SMS_CODES.get(found.name))) {
                code = "70002039";
            } else {
                found.password = CryptUtil.decryptForAESStr(text(req, "newPassword"), "AES_KEY_PLACEHOLDER");
                SMS_CODES.remove(found.name);
            }
        } else if ("resetPwdByEMail".equals(action)) {
            if (found == null) {
                code = "70002001";
            } else if (found.email == null) {
                code = "70002008";
            } else {
                MAILS.add(found.email);
                field(out, "userID", found.userId);
                field(out, "userEMail", found.email);
            }
        } else if ("updateUserPwdByOld".equals(action)) {
            String oldPassword = CryptUtil.decryptForAESStr(text(req, "oldPassword"), "AES_KEY_PLACEHOLDER");
            String newPassword = CryptUtil.decryptForAESStr(text(req, "newPassword"), "AES_KEY_PLACEHOLDER");
            if (found == null) {
                code = "70002001";
            } else if (!found.password.equals(oldPassword)) {
                code = "70002023";
            } else if (found.password.equals(newPassword)) {
                code = "70002020";
            } else {
                found.password = newPassword;
                field(out, "userID", found.userId);
            }
        } else if ("serviceTokenAuth".equals(action)) {
            Account user = TOKENS.get(CryptUtil.decryptForAESStr(text(req, "serviceToken"), "AES_KEY_PLACEHOLDER"));
            if (user == null) {
                code = "70002016";
            } else {
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + token() + "; Path=/");
                field(out, "userID", user.userId);
            }
        } else if ("addLoginAcct".equals(action)) {
            Account user = TOKENS.get(text(req, "userID"));
            if (user == null) {
                code = "70002016";
            } else if (found != null && found != user) {
                code = "70002002";
            } else {
                user.email = account;
                ACCOUNTS.put(normalise(account), user);
                field(out, "userID", user.userId);
            }
        } else if ("getUpSMSAccessCode".equals(action)) {
            field(out, "smsAccessCode", ACCESS_CODE);
            field(out, "countryCode", "86");
        } else if ("chkUpSMSAuth".equals(action)) {
            String[] sms = UP_SMS.get(text(req, "deviceId"));
            field(out, "existFlag", sms == null ? "0" : "1");
            if (sms != null) {
                field(out, "serialID", sms[2]);
            }
            field(out, "existCloudAccount", sms != null && find(sms[0]) != null ? "1" : "0");
        } else if ("userSMSAuth".equals(action)) {
            // The app names the device as "virtualphone=<deviceId>" and sends the code of its text.
            String[] sms = UP_SMS.get(text(req, "mobilePhone").replace("virtualphone=", ""));
            String password = CryptUtil.decryptForAESStr(text(req, "password"), "AES_KEY_PLACEHOLDER");
            if (sms == null || !sms[1].equals(text(req, "smsAuthCode"))) {
                code = "70002039";
            } else {
                Account user = find(sms[0]);
                if (user == null) {
                    user = create(sms[0], "2", password);
                }
                String token = token();
                TOKENS.put(token, user);
                field(out, "userID", user.userId);
                field(out, "TGC", token);
                field(out, "ServiceToken", token);
                field(out, "siteID", SITE_ID);
                field(out, "mobilePhone", user.loginName);
            }
        } else {
            send(exchange, 404, "");
            return;
        }
        send(exchange, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + action + "Rsp><result resultCode=\"" + code
                + "\"/>" + out + "</" + action + "Rsp>");
    }

    private static Account create(String account, String type, String password) {
        Account created = new Account();
        created.name = normalise(account);
        created.loginName = account;
        created.type = type;
        created.password = password;
        created.userId = String.valueOf(nextUserId++);
        ACCOUNTS.put(created.name, created);
        return created;
    }

    private static Account find(String account) {
        return account.length() == 0 ? null : ACCOUNTS.get(normalise(account));
    }

    private static Account byUserId(String userId) {
        for (Account account : ACCOUNTS.values()) {
            if (account.userId.equals(userId)) {
                return account;
            }
        }
        return null;
    }

    /** "0086138..." and "86138..." name the same phone; e-mail addresses ignore case. */
    private static String normalise(String account) {
        String name = account.toLowerCase(Locale.US);
        return name.startsWith("00") ? name.substring(2) : name;
    }

    private static StringBuilder field(StringBuilder out, String name, String value) {
        return out.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
    }

    private static String escape(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    private static String text(Document doc, String name) {
        NodeList nodes = doc.getElementsByTagName(name);
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node.getParentNode() == doc.getDocumentElement()) {
                return node.getTextContent().trim();
            }
        }
        return "";
    }

    private static Document parse(InputStream in) throws Exception {
        byte[] body = in.readAllBytes();
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(body.length == 0 ? "<empty/>".getBytes("UTF-8") : body));
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }
}
