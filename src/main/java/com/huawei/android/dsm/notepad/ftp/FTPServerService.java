/*
 * Android service that runs an FTP server on its own background thread. onStart spawns that
 * thread. run loads settings from shared preferences, binds the listening socket, takes wake and
 * Wi-Fi locks and posts an ongoing notification. It then wakes every second to restart a dead
 * TcpListener or, with proxy rules, a dead ProxyConnector. onDestroy stops the server by setting
 * shouldExit, interrupting the thread and joining it, after which run closes sessions and releases
 * its resources. Much of the state is static, including the thread, port, settings, Wi-Fi lock and
 * log lists, so other classes such as the activity query it without binding. Session threads
 * register through a list guarded by the service's monitor.
 */
package com.huawei.android.dsm.notepad.ftp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FTPServerService extends Service implements Runnable {

    /**
     * Called by the system when the service is first created. Do not call this method directly.
     */
    @Override
    public void onCreate() {
        // The static Wi-Fi helpers read the context from Globals and throw if it was never set, so
        // it is stored here before any server thread runs.
        myLog.printDiaryTool(3, "AicoFTP server created");

        // Get a reference to the global context, if we don't have one already.
        if (Globals.getContext() == null) {
            Context appContext = getApplicationContext();
            if (appContext != null) {
                Globals.setContext(appContext);
            }
        }
    }

    /**
     * Called by the system when the service is being shut down. Do not call this method directly.
     */
    @Override
    public void onDestroy() {
        myLog.printDiaryTool(4, "onDestroy() Stopping server");
        // The run loop checks this flag once per pass, and the interrupt cuts short its one-second
        // sleep so the loop notices the flag quickly.
        shouldExit = true;
        if (serverThread == null) {
            myLog.printDiaryTool(5, "Stopping with null serverThread");
        } else {
            serverThread.interrupt();
            try {
                // If the thread is still alive after 10 s, serverThread stays non-null, so
                // isRunning keeps returning true and the next onStart waits for it.
                serverThread.join(10000); // wait 10 sec for server thread to finish
            } catch (InterruptedException e) {
                NotepadLogger.logException(null, e);
            }
            if (serverThread.isAlive()) {
                myLog.printDiaryTool(5, "Server thread failed to exit");
            } else {
                myLog.printDiaryToolDebug("serverThread join()ed ok");
                serverThread = null;
            }
            try {
                if (listenSocket != null) {
                    myLog.printDiaryTool(4, "Closing listenSocket");
                    listenSocket.close();
                }
            } catch (IOException ignore) {
                NotepadLogger.logException(null, ignore);
            }
            // Clients are notified after the thread has stopped so they can see the new state.
            UiUpdater.updateClients();
            if (wifiLock != null) {
                wifiLock.release();
                wifiLock = null;
            }
            clearNotification();
            myLog.printDiaryToolDebug("FTPServerService.onDestroy() finished");
        }
    }

    /**
     * Called by the system every time a client explicitly starts the service. Spawns the server thread.
     * 
     * @param intent
     * @param startId
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Cleared first so that a flag still set by an earlier stop cannot make the new thread
        // exit at once.
        shouldExit = false;
        // Up to 10 checks one second apart, about 10 s in total, for onDestroy to null
        // serverThread; after that the start is abandoned.
        int attempts = 10;
        // The previous server thread may still be cleaning up, wait for it to finish.
        while (serverThread != null) {
            myLog.printDiaryTool(5, "Won't start, server thread exists");
            if (attempts > 0) {
                attempts--;
                Util.sleepIgnoreInterupt(1000);
            } else {
                myLog.printDiaryTool(6, "Server thread already exists");
                return;
            }
        }
        myLog.printDiaryTool(3, "Creating server thread");
        serverThread = new Thread(this);
        serverThread.start();
    }

    public static final int BACKLOG = 21;

    public static final int MAX_SESSIONS = 5;

    /**
     * Sleep between passes of the run loop, which sets how fast dead listener threads are
     * restarted and how soon shouldExit is seen.
     */
    public static final int WAKE_INTERVAL_MS = 1000;

    public static final String WAKE_LOCK_TAG = "SwiFTP";

    protected ServerSocket listenSocket;

    protected boolean shouldExit = false;

    protected MyLog myLog = new MyLog(getClass().getName());

    /**
     * Static and set from the "stayAwake" setting; takeWakeLock uses it to choose a full or a
     * partial wake lock.
     */
    protected static boolean fullWake;

    NotificationManager notificationMgr = null;

    PowerManager.WakeLock wakeLock;

    /**
     * Runs the server. This method does not return until the server is closed. To cleanly exit the server, call
     * shouldExit=true;
     */
    @Override
    public void run() {
        // Called once at thread start and again after setup so clients see both changes.
        UiUpdater.updateClients();
        myLog.printDiaryTool(3, "Server thread running");
        // loadSettings fails when the credentials are null or the chroot path is not a directory;
        // the thread then stops the service and returns without entering the loop.
        if (!loadSettings()) {
            cleanupAndStopService();
            return;
        }
        if (acceptWifi) {
            try {
                // If binding the port throws, the service is stopped before any lock or
                // notification is taken.
                setupListener();
            } catch (IOException e) {
                myLog.printDiaryTool(5,
                    "Error opening port, check your network connection.");
                cleanupAndStopService();
                return;
            }
            // The Wi-Fi lock is taken only when Wi-Fi connections are accepted, but the wake lock
            // is always taken.
            takeWifiLock();
        }
        takeWakeLock();
        myLog.printDiaryTool(4, "AicoFTP server ready");
        setupNotification();
        UiUpdater.updateClients();
        // Starting at 0 makes the first proxy check see a gap far above 5 s, so a ProxyConnector
        // is spawned on the first pass.
        long lastProxyStart = 0;
        int proxyStartFailures = 0;

        while (!shouldExit) {
            if (acceptWifi) {
                // Start the wifi listener
                if (wifiListener != null && !wifiListener.isAlive()) {
                    myLog.printDiaryTool(3, "Joining crashed wifiListener thread");
                    try {
                        // The thread has already ended, so join returns at once; it is reaped
                        // before a new listener replaces it.
                        wifiListener.join();
                    } catch (InterruptedException ignore) {
                        NotepadLogger.logException(null, ignore);
                    }
                    wifiListener = null;
                }
                // Start the thread if necessary
                if (wifiListener == null) {
                    // Each replacement listener reuses the socket bound once in setupListener, so
                    // a restart does not rebind the port.
                    wifiListener = new TcpListener(listenSocket, this);
                    wifiListener.start();
                }
            }

            if (acceptNet) {
                // Create the ProxyConnector thread if necessary
                if (proxyConnector != null && !proxyConnector.isAlive()) {
                    myLog.printDiaryTool(3, "Joining crashed proxy connector");
                    try {
                        proxyConnector.join();
                    } catch (InterruptedException ignore) {
                        NotepadLogger.logException(null, ignore);
                    }
                    proxyConnector = null;

                    // A proxy connector that died within 3 seconds counts as a start failure.
                    if (new Date().getTime() - lastProxyStart < 3000) {

                        myLog.printDiaryTool(3, "Incrementing proxy start failures");
                        ++proxyStartFailures;
                    } else {
                        myLog.printDiaryTool(3, "Resetting proxy start failures");
                        proxyStartFailures = 0;
                    }

                }

                if (proxyConnector == null) {
                    long now = new Date().getTime();
                    boolean doRetry = false;
                    // After fewer than 3 quick failures, a retry waits more than 5 s since the
                    // last start; otherwise it waits more than 30 s. Example: 3 failures with
                    // 10000 ms elapsed means no retry yet.
                    if (proxyStartFailures < 3 && now - lastProxyStart > 5 * 1000) {
                        // Quick retry after 5 sec
                        doRetry = true;
                    } else if (now - lastProxyStart > 30 * 1000) {
                        doRetry = true;
                    }

                    if (doRetry) {
                        myLog.printDiaryTool(3, "Spawning ProxyConnector");
                        proxyConnector = new ProxyConnector(this);
                        proxyConnector.start();
                        lastProxyStart = now;
                    }
                }
            }
            // Nap for a while
            try {
                // An interrupt from onDestroy ends the sleep early, and the loop then rechecks
                // shouldExit.
                Thread.sleep(WAKE_INTERVAL_MS);
            } catch (InterruptedException e) {
                myLog.printDiaryTool(3, "Thread interrupted");
            }
        }

        // Session sockets are closed before the listener and proxy threads are told to quit.
        terminateAllSessions();

        if (proxyConnector != null) {
            proxyConnector.quit();
            proxyConnector = null;
        }

        if (wifiListener != null) {
            wifiListener.quit();
            wifiListener = null;
        }

        shouldExit = false; // we handled the exit flag, so reset it to acknowledge
        myLog.printDiaryTool(3, "Exiting cleanly, returning from run()");
        clearNotification();
        releaseWakeLock();
        releaseWifiLock();
        // Needs the Globals context set in onCreate, because the static getWifiIp throws without
        // it.
        InetAddress addr = getWifiIp();
        if (addr != null) {
            NotepadLogger.writeLog("FTPServerService", " ftp address is " + addr.getHostAddress() + ':' + getPort());
        }
    }

    private void releaseWifiLock() {
        myLog.printDiaryToolDebug("Releasing wifi lock");
        if (wifiLock != null) {
            wifiLock.release();
            wifiLock = null;
        }
    }

    /**
     * Static so it can be called without a service instance; it throws a NullPointerException if
     * Globals has no context.
     */
    public static boolean isWifiEnabled() {
        Context context = Globals.getContext();
        if (context == null) {
            throw new NullPointerException("Global context is null");
        }
        WifiManager wifiManager = (WifiManager)
                context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
    }

    public static InetAddress getWifiIp() {
        Context context = Globals.getContext();
        if (context == null) {
            throw new NullPointerException("Global context is null");
        }
        WifiManager myWifiManager = (WifiManager)
                context.getSystemService(Context.WIFI_SERVICE);
        if (isWifiEnabled()) {
            WifiInfo myWifiInfo = myWifiManager.getConnectionInfo();
            int myIp = myWifiInfo.getIpAddress();
            // Zero means Wi-Fi has no assigned address, so null is returned.
            if (myIp != 0)
                return Util.intToInet(myIp);
        }
        return null;
    }

    private void setupNotification() {
        notificationMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int icon = R.drawable.ftp;
        CharSequence tickerText = getString(R.string.notif_server_starting);
        long when = System.currentTimeMillis();

        CharSequence contentTitle = getString(R.string.notif_title);
        CharSequence contentText = getString(R.string.notif_text);
        Intent notificationIntent = new Intent(this, FTPServerActivity.class);
        // Tapping the notification opens FTPServerActivity; FLAG_IMMUTABLE keeps the intent
        // unchanged by whoever fires it.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(getApplicationContext()).setSmallIcon(icon)
                .setTicker(tickerText).setWhen(when).setContentTitle(contentTitle).setContentText(contentText)
                .setContentIntent(contentIntent).getNotification();

        // An ongoing notification cannot be swiped away while the server runs.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        notificationMgr.notify(0, notification);
        myLog.printDiaryToolDebug("Notication setup done");
    }

    private void clearNotification() {
        // May run before setupNotification, for example when run fails during setup, so the
        // manager is fetched on demand.
        if (notificationMgr == null) {
            notificationMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        // cancelAll removes every notification this app has posted, not only the one with id 0.
        notificationMgr.cancelAll();
        myLog.printDiaryToolDebug("Cleared notification");
    }

    private void releaseWakeLock() {
        myLog.printDiaryToolDebug("Releasing wake lock");
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
            myLog.printDiaryToolDebug("Finished releasing wake lock");
        } else {
            myLog.printDiaryToolInfo("Couldn't release null wake lock");
        }
    }

    private void takeWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            if (fullWake) {
                wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, WAKE_LOCK_TAG);
            } else {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
            }
            // Not reference-counted, so a single release frees the lock however many times acquire
            // was called.
            wakeLock.setReferenceCounted(false);
        }

        myLog.printDiaryToolDebug("Acquiring wake lock");
        wakeLock.acquire();
    }

    private void takeWifiLock() {
        myLog.printDiaryToolDebug("Taking wifi lock");
        if (wifiLock == null) {
            WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            wifiLock = manager.createWifiLock("AicoFTP");
            // Not reference-counted for the same reason as the wake lock: a single release in
            // releaseWifiLock or onDestroy frees it.
            wifiLock.setReferenceCounted(false);
        }
        wifiLock.acquire();
    }

    /**
     * Used on the setup failure paths where run returns before its own cleanup, so the locks and
     * notification are released here as well as stopping the service.
     */
    public void cleanupAndStopService() {
        Context appContext = getApplicationContext();
        Intent intent = new Intent(appContext, FTPServerService.class);
        appContext.stopService(intent);

        releaseWifiLock();
        releaseWakeLock();
        clearNotification();
    }

    public void errorShutdown() {
        myLog.printDiaryTool(6, "Service errorShutdown() called");
        cleanupAndStopService();
    }

    /**
     * Read and changed only inside synchronized (this) in registerSessionThread and
     * terminateAllSessions.
     */
    private List<SessionThread> sessionThreads = new ArrayList<SessionThread>();

    public void registerSessionThread(SessionThread newSession) {
        // Before adding the thread, remove any threads that have stopped.
        // This should prevent the list from growing indefinitely.
        synchronized (this) {
            List<SessionThread> toBeRemoved = new ArrayList<SessionThread>();
            for (SessionThread sessionThread : sessionThreads) {
                // Dead threads are collected first and removed in a second loop, because removing
                // them while iterating would throw ConcurrentModificationException.
                if (!sessionThread.isAlive()) {
                    myLog.printDiaryTool(3, "Cleaning up finished session...");
                    try {
                        sessionThread.join();
                        myLog.printDiaryTool(3, "Thread joined");
                        toBeRemoved.add(sessionThread);
                        sessionThread.closeSocket(); // make sure socket closed
                    } catch (InterruptedException e) {
                        myLog.printDiaryTool(3, "Interrupted while joining");
                    }
                }
            }
            for (SessionThread removeThread : toBeRemoved) {
                sessionThreads.remove(removeThread);
            }

            // Cleanup is complete. Now actually add the new thread to the list.
            sessionThreads.add(newSession);
        }

        myLog.printDiaryToolDebug("Registered session thread");
    }

    private void terminateAllSessions() {
        myLog.printDiaryToolInfo("Terminating " + sessionThreads.size()
                + " session thread(s)");
        synchronized (this) {
            for (SessionThread sessionThread : sessionThreads) {
                // Sockets are closed but the threads stay in the list; registerSessionThread reaps
                // them later.
                if (sessionThread != null) {
                    sessionThread.closeDataSocket();
                    sessionThread.closeSocket();
                }
            }
        }
    }

    /**
     * Static and null until loadSettings first runs in a server thread.
     */
    public static SharedPreferences getSettings() {
        return settings;
    }

    private static SharedPreferences settings = null;

    private boolean loadSettings() {
        myLog.printDiaryTool(3, "Loading settings");
        settings = getSharedPreferences(Defaults.getSettingsName(),
                Defaults.getSettingsMode());
        // A stored port of 0 is treated as unset and replaced by the default.
        port = settings.getInt("portNum", Defaults.portNumber);
        if (port == 0) {
            port = Defaults.portNumber;
        }
        myLog.printDiaryTool(3, "Using port " + port);
        // Defaults: proxy connections off, Wi-Fi connections on, stay-awake off.
        acceptNet = settings.getBoolean("allowNet", false);
        acceptWifi = settings.getBoolean("allowWifi", true);
        fullWake = settings.getBoolean("stayAwake", false);

        String username = settings.getString("username", FTPServerActivity.DEFAULT_USER_NAME);
        String password = settings.getString("password", FTPServerActivity.DEFAULT_PASSWORD_VALUE);
        String sdDir = settings.getString("chrootDir", Defaults.CHROOT_DIR);

        // Writes the current or default credentials back, so the activity later finds the default
        // password stored in plain form and shows it without decrypting.
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("username", username);
        editor.putString("password", password);
        editor.commit();
        Log.i("devlog", " chrootDir is " + sdDir);
        Log.i("devlog", " username is " + username);
        Log.i("devlog", " password is " + "******");
        Log.i("devlog", " port is " + port);

        if (username == null || password == null) {
            myLog.printDiaryTool(6, "Username or password is invalid");
            return false;
        }

        // The root must be an existing directory; only then are the root and user name published
        // through Globals.
        File chrootDir = new File(sdDir);
        if (!chrootDir.isDirectory()) {
            myLog.printDiaryTool(6, "Chroot dir is invalid");
            return false;
        } else {
            Globals.setChrootDir(chrootDir);
            Globals.setUsername(username);
        }
        return true;
    }

    /**
     * Binds on all local addresses; address reuse allows rebinding the port soon after an earlier
     * socket on it was closed.
     */
    void setupListener() throws IOException {
        listenSocket = new ServerSocket();
        listenSocket.setReuseAddress(true);
        listenSocket.bind(new InetSocketAddress(port));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Static so the activity and other classes can read it through getPort; set by loadSettings or
     * setPort.
     */
    protected static int port;

    protected static boolean acceptNet;

    protected static boolean acceptWifi;

    public static void writeMonitor(boolean in, String msg) {
    }

    // Keeps the most recent messages, up to the configured scroll-back size.
    public static void log(int level, String msg) {
        SERVER_LOG.add(msg);
        int numRemove = Defaults.getServerLogScrollBack();

        while (SERVER_LOG.size() > numRemove) {
            SERVER_LOG.remove(0);
        }
    }

    public static void updateClients() {
        UiUpdater.updateClients();
    }

    public static int getPort() {
        return port;
    }

    public static void setPort(int port) {
        FTPServerService.port = port;
    }

    public static List getSessionMonitorContents() {
        // Returns a copy, so callers can iterate it while the shared list changes.
        return new ArrayList(SESSION_MONITOR);
    }

    protected static Thread serverThread = null;

    protected static WifiManager.WifiLock wifiLock = null;

    protected static final List SESSION_MONITOR = new ArrayList();

    protected static final List SERVER_LOG = new ArrayList();

    protected static int uiLogLevel = Defaults.getUiLogLevel();

    protected final static MyLog STATICLOG = new MyLog(FTPServerService.class.getName());

    public static List getServerLogContents() {
        return new ArrayList(SERVER_LOG);
    }
    
    private TcpListener wifiListener = null;

    /**
     * Returns true whenever serverThread is non-null, even if that thread has died; it stays set
     * until onDestroy joins it, and meanwhile the activity will not start another.
     */
    public static boolean isRunning() {
        if (serverThread == null) {
            STATICLOG.printDiaryTool(3, "Server is not running (null serverThread)");
            return false;
        }
        if (!serverThread.isAlive()) {
            STATICLOG.printDiaryTool(3,
                    "serverThread non-null but !isAlive()");
        } else {
            STATICLOG.printDiaryTool(3, "Server is alive");
        }
        return true;
    }

    private ProxyConnector proxyConnector = null;

    public ProxyConnector getProxyConnector() {
        return proxyConnector;
    }
}
