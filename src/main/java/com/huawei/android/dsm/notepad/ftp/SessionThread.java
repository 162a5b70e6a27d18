package com.huawei.android.dsm.notepad.ftp;

import android.content.SharedPreferences;

import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 一个 FTP 客户端的会话: 登录 (用户名/密码取自 FTP 设置), 在根目录 (Globals.getChrootDir()) 内
 * 浏览和下载. 支持 USER PASS SYST FEAT PWD CWD CDUP TYPE MODE STRU PASV EPSV PORT LIST NLST
 * RETR SIZE MDTM NOOP QUIT.
 * 
 */
public class SessionThread extends Thread {

    private final Socket cmdSocket;

    private final MyLog myLog = new MyLog(getClass().getName());

    private Writer out;

    private ServerSocket pasvSocket;

    private InetSocketAddress portAddress;

    private Socket dataSocket;

    private File root;

    private File workingDir;

    private String userName;

    private boolean authenticated = false;

    public SessionThread(Socket socket) {
        this.cmdSocket = socket;
    }

    @Override
    public void run() {
        try {
            root = Globals.getChrootDir().getCanonicalFile();
            workingDir = root;
            BufferedReader in = new BufferedReader(new InputStreamReader(cmdSocket.getInputStream(), "UTF-8"));
            out = new OutputStreamWriter(cmdSocket.getOutputStream(), "UTF-8");
            reply("220 AicoFTP ready");
            String line;
            while ((line = in.readLine()) != null) {
                int space = line.indexOf(' ');
                String verb = (space < 0 ? line : line.substring(0, space)).toUpperCase(Locale.US);
                String param = space < 0 ? "" : line.substring(space + 1).trim();
                myLog.printDiaryToolDebug("Command " + verb);
                if ("QUIT".equals(verb)) {
                    reply("221 Goodbye");
                    break;
                }
                execute(verb, param);
            }
        } catch (IOException e) {
            myLog.printDiaryToolInfo("Session ended: " + e.getMessage());
        } finally {
            closeDataSocket();
            closeSocket();
        }
    }

    private void execute(String verb, String param) throws IOException {
        if ("USER".equals(verb)) {
            userName = param;
            authenticated = false;
            reply("331 Send password");
        } else if ("PASS".equals(verb)) {
            authenticated = userName != null && userName.equals(Globals.getUsername()) && param.equals(getPassword());
            reply(authenticated ? "230 Login successful" : "530 Login incorrect");
        } else if ("SYST".equals(verb)) {
            reply("215 UNIX Type: L8");
        } else if ("FEAT".equals(verb)) {
            reply("211-Features:\r\n SIZE\r\n MDTM\r\n EPSV\r\n211 End");
        } else if ("NOOP".equals(verb)) {
            reply("200 OK");
        } else if (!authenticated) {
            reply("530 Please login with USER and PASS");
        } else if ("PWD".equals(verb) || "XPWD".equals(verb)) {
            reply("257 \"" + ftpPath(workingDir) + "\"");
        } else if ("CWD".equals(verb) || "CDUP".equals(verb)) {
            File dir = resolve("CDUP".equals(verb) ? ".." : param);
            if (dir != null && dir.isDirectory()) {
                workingDir = dir;
                reply("250 Directory changed");
            } else {
                reply("550 No such directory");
            }
        } else if ("TYPE".equals(verb) || "MODE".equals(verb) || "STRU".equals(verb)) {
            reply("200 OK");
        } else if ("PASV".equals(verb) || "EPSV".equals(verb)) {
            closeDataSocket();
            pasvSocket = new ServerSocket(0, 1, cmdSocket.getLocalAddress());
            int port = pasvSocket.getLocalPort();
            if ("EPSV".equals(verb)) {
                reply("229 Entering Extended Passive Mode (|||" + port + "|)");
            } else {
                String host = cmdSocket.getLocalAddress().getHostAddress().replace('.', ',');
                reply("227 Entering Passive Mode (" + host + "," + (port >> 8) + "," + (port & 0xff) + ")");
            }
        } else if ("PORT".equals(verb)) {
            String[] parts = param.split(",");
            if (parts.length != 6) {
                reply("501 Bad PORT argument");
                return;
            }
            closeDataSocket();
            try {
                portAddress = new InetSocketAddress(parts[0] + "." + parts[1] + "." + parts[2] + "." + parts[3],
                        Integer.parseInt(parts[4]) * 256 + Integer.parseInt(parts[5]));
            } catch (IllegalArgumentException e) {
                reply("501 Bad PORT argument");
                return;
            }
            reply("200 PORT OK");
        } else if ("LIST".equals(verb) || "NLST".equals(verb)) {
            File target = resolve(param.startsWith("-") ? "" : param);
            if (target == null || !target.exists()) {
                reply("550 No such file or directory");
                return;
            }
            File[] files = target.isDirectory() ? target.listFiles() : new File[] { target };
            StringBuilder listing = new StringBuilder();
            for (File file : files == null ? new File[0] : files) {
                listing.append("LIST".equals(verb) ? listLine(file) : file.getName()).append("\r\n");
            }
            sendData(listing.toString().getBytes("UTF-8"), null);
        } else if ("RETR".equals(verb)) {
            File file = resolve(param);
            if (file == null || !file.isFile()) {
                reply("550 No such file");
                return;
            }
            sendData(null, file);
        } else if ("SIZE".equals(verb) || "MDTM".equals(verb)) {
            File file = resolve(param);
            if (file == null || !file.isFile()) {
                reply("550 No such file");
            } else if ("SIZE".equals(verb)) {
                reply("213 " + file.length());
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                reply("213 " + format.format(new Date(file.lastModified())));
            }
        } else {
            reply("502 Command not implemented");
        }
    }

    /**
     * 读 FTP 设置中的密码: 默认值 "123456" 为明文, 其余为 AES 加密 (FtpServerSettingsDialog 写入)
     */
    private String getPassword() {
        SharedPreferences settings = FTPServerService.getSettings();
        String password = settings.getString("password", FTPServerActivity.DEFAULT_PASSWORD_VALUE);
        if (!FTPServerActivity.DEFAULT_PASSWORD_VALUE.equals(password)) {
            password = CryptUtil.decryptForAESStr(password, "AES_KEY_PLACEHOLDER");
        }
        return password;
    }

    private void sendData(byte[] bytes, File file) throws IOException {
        Socket socket;
        try {
            if (pasvSocket != null) {
                pasvSocket.setSoTimeout(30000);
                socket = pasvSocket.accept();
            } else if (portAddress != null) {
                socket = new Socket();
                socket.connect(portAddress, 30000);
            } else {
                reply("425 Use PASV or PORT first");
                return;
            }
        } catch (IOException e) {
            reply("425 Can't open data connection");
            return;
        }
        dataSocket = socket;
        reply("150 Opening data connection");
        InputStream fileIn = null;
        try {
            OutputStream dataOut = socket.getOutputStream();
            if (file == null) {
                dataOut.write(bytes);
            } else {
                fileIn = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                int count;
                while ((count = fileIn.read(buffer)) != -1) {
                    dataOut.write(buffer, 0, count);
                }
            }
            dataOut.flush();
            closeDataSocket();
            reply("226 Transfer complete");
        } catch (IOException e) {
            closeDataSocket();
            reply("426 Transfer aborted");
        } finally {
            if (fileIn != null) {
                fileIn.close();
            }
        }
    }

    /**
     * 客户端给出的路径转换成根目录内的文件; 超出根目录时为 null
     */
    private File resolve(String path) throws IOException {
        File file;
        if (path.length() == 0) {
            file = workingDir;
        } else if (path.startsWith("/")) {
            file = new File(root, path.substring(1));
        } else {
            file = new File(workingDir, path);
        }
        file = file.getCanonicalFile();
        return file.equals(root) || file.getPath().startsWith(root.getPath() + File.separator) ? file : null;
    }

    private String ftpPath(File dir) {
        String path = dir.getPath().substring(root.getPath().length()).replace(File.separatorChar, '/');
        return path.length() == 0 ? "/" : path;
    }

    private static String listLine(File file) {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd HH:mm", Locale.US);
        return (file.isDirectory() ? "drwxr-xr-x" : "-rw-r--r--") + " 1 owner group " + file.length() + " "
                + format.format(new Date(file.lastModified())) + " " + file.getName();
    }

    private void reply(String line) throws IOException {
        out.write(line + "\r\n");
        out.flush();
    }

    public void closeDataSocket() {
        try {
            if (dataSocket != null) {
                dataSocket.close();
            }
            if (pasvSocket != null) {
                pasvSocket.close();
            }
        } catch (IOException e) {
            myLog.printDiaryToolDebug("Exception closing data socket");
        }
        dataSocket = null;
        pasvSocket = null;
        portAddress = null;
    }

    public void closeSocket() {
        try {
            cmdSocket.close();
        } catch (IOException e) {
            myLog.printDiaryToolDebug("Exception closing command socket");
        }
    }
}
