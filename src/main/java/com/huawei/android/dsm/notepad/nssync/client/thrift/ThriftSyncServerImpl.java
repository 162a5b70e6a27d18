/*
 * Acts as the app's Thrift client for the note sync server. One lazily created instance exposes a
 * method per remote call. Each of those methods checks its arguments, builds a fresh HTTP
 * transport with newProgressListener, wraps it in a compact-protocol NoteStoreClient, opens it,
 * makes one call and closes the transport in a finally block. newProgressListener holds the shared
 * request setup: proxy, HTTPS socket factory, and the authorization, version, cookie and
 * content-type headers, with the authorization hash bound to the remote call's name. The only
 * instance state is currentApi, the most recently built transport, which close() shuts.
 */
package com.huawei.android.dsm.notepad.nssync.client.thrift;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.resource.KeyStoreSocketFactory;
import com.huawei.android.dsm.notepad.nssync.client.CloudSyncClient;
import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.MemSessionManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.ServerSetting;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.notebook.rpc.NoteStoreClient;
import com.huawei.notebook.rpc.SyncChunk;
import com.huawei.notebook.rpc.SyncState;
import com.huawei.notebook.rpc.UserService;
import com.huawei.resource.Note;
import com.huawei.resource.Notebook;
import com.huawei.resource.SavedSearch;
import com.huawei.resource.Tag;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.security.KeyStore;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpHost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TTransportException;

/**
 * A process-wide singleton behind the CloudSyncClient interface. Every remote method builds its
 * own transport, so concurrent calls do not share a connection. They do all write the one
 * currentApi field through newProgressListener.
 */
public final class ThriftSyncServerImpl implements CloudSyncClient {
    /**
     * Set to "0" by the static initializer at the end of the class.
     */
    private static String ZERO;
    private static CloudSyncClient mThriftSyncServerImpl;
    /**
     * Fallback text for the ClientVersion header when the package lookup in newProgressListener
     * fails. The static initializer sets it to the empty string, so the header then reads android_
     * alone.
     */
    private static String defaultVersionName;
    /**
     * The transport built by the latest newProgressListener call on this instance, and the only
     * one close() acts on. Each new call overwrites it, so an earlier transport still in use can
     * no longer be reached through close().
     */
    private NoteContentApi currentApi;

    /**
     * Private, so getInstance is the only way to get the object.
     */
    private ThriftSyncServerImpl() {
    }

    /**
     * Wraps the HTTP transport in Thrift's compact protocol, so requests and replies use the
     * compact encoding. A null transport yields a null client. Every caller here passes either a
     * transport from newProgressListener or a caller-supplied one that has already been replaced
     * when null.
     */
    private static NoteStoreClient newThriftClient(NoteContentApi noteContentApi) {
        if (noteContentApi == null) {
            return null;
        }
        return new NoteStoreClient(new TCompactProtocol(noteContentApi));
    }

    /**
     * Synchronized lazy creation: the first caller builds the instance and every later caller gets
     * the same object, even when several threads ask at once.
     */
    public static synchronized CloudSyncClient getInstance() {
        if (mThriftSyncServerImpl == null) {
            mThriftSyncServerImpl = new ThriftSyncServerImpl();
        }
        return mThriftSyncServerImpl;
    }

    /**
     * Sends the tag to the server's createTag call and returns the tag the server sends back.
     * Failures are logged, with the error code for the three server exception types, and rethrown
     * unchanged. Nothing is queued with NoteServerSyncManager on this path.
     */
    @Override
    public final Tag updateNote(Tag tag, String url) throws MemNotFoundException, MemSystemException, MemUserException,
            TException {
        // TextUtils.isEmpty treats null and "" alike. An empty url is therefore rejected with a
        // NullPointerException just as a null one is, before any transport or network work.
        if (tag == null || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("tag or url is null");
        }
        // Declared outside the try so the finally block can see it. It stays null if
        // newProgressListener throws, and then there is nothing to close.
        NoteContentApi noteContentApi = null;
        try {
            Tag createTag;
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift begin to createTag...");
            // The second argument is the remote call's name; newProgressListener hashes it into
            // the authorization header, so it must name the call made below.
            noteContentApi = newProgressListener(url, "createTag");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            createTag = newThriftClient.createTag(tag);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift createTag result..." + createTag);
            return createTag;
        } catch (TTransportException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift createTag failed..." + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift createTag failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift createTag failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift createTag failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift createTag failed..." + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            // Runs on success and on every rethrow, so each call releases the transport it opened.
            // If close itself threw, that exception would replace the one being rethrown.
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Creates a note on the server through createNote and returns the server's copy. Failures are
     * not logged here. Instead a SortableItem is queued with NoteServerSyncManager before the
     * exception is rethrown, so the sync manager hears of the error as well as the caller.
     */
    @Override
    public final Note updateNotebook(Note note, String url) throws MemNotFoundException, MemSystemException, MemUserException,
            TException {
        if (note == null || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("note or url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            Note createNote;
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift begin to createNote...");
            noteContentApi = newProgressListener(url, "createNote");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            createNote = newThriftClient.createNote(note);
            // toString is called on the reply for the log line, so the returned note is printed in
            // full on each success.
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift createNote result..." + createNote.toString());
            return createNote;
        } catch (TTransportException e) {
            // Transport failures are split by the current network state. When CheckNetworkUtil
            // reports a network type of zero or less, the item is queued with code 1; otherwise it
            // is queued with code 5. In both cases the exception message goes with it.
            if (CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) <= 0) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(1, e.getMessage()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
            }
            throw e;
        } catch (MemUserException e) {
            // Server-side exceptions are queued with code 9 and carry the server's error code
            // rather than the message.
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (MemSystemException e) {
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (MemNotFoundException e) {
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (TException e) {
            // Any other TException gets the same network-based split into code 1 or code 5 as a
            // transport failure.
            if (CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) <= 0) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(1, e.getMessage()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
            }
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Fetches one note by guid through getNote. fullContent is passed to the server unchanged. An
     * empty guid or url fails fast with NullPointerException, and remote errors are logged and
     * rethrown without queuing anything.
     */
    @Override
    public final Note createNotebook(String noteGuid, boolean fullContent, String url) throws MemNotFoundException,
            MemSystemException, MemUserException, TException {
        if (TextUtils.isEmpty(noteGuid) == true || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("noteGuid or url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            Note note;
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift begin to getNote...");
            noteContentApi = newProgressListener(url, "getNote");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            // The note comes back exactly as the server returned it; this method does not
            // post-process it.
            note = newThriftClient.getNote(noteGuid, fullContent);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNote successed...");
            return note;
        } catch (TTransportException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNote failed..." + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNote failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNote failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNote failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNotebook failed..." + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Creates a notebook through createNotebook and returns the server's copy. Failures are queued
     * with NoteServerSyncManager using the same codes as note creation before being rethrown: 1 or
     * 5 by network state, or 9 with the server code.
     */
    @Override
    public final Notebook updateItem(Notebook notebook, String url) throws MemNotFoundException, MemSystemException, MemUserException,
            TException {
        if (notebook == null || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("Notebook or url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            Notebook createNotebook;
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift begin to createNotebook...");
            noteContentApi = newProgressListener(url, "createNotebook");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            createNotebook = newThriftClient.createNotebook(notebook);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift createNotebook result..." + createNotebook);
            return createNotebook;
        } catch (TTransportException e) {
            if (CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) <= 0) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(1, e.getMessage()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
            }
            throw e;
        } catch (MemUserException e) {
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (MemSystemException e) {
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (MemNotFoundException e) {
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (TException e) {
            if (CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) <= 0) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(1, e.getMessage()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
            }
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Reads one notebook by guid through getNotebook. Errors are logged, with the server error
     * code where the exception has one, and rethrown.
     */
    @Override
    public final Notebook createItem(String noteBookGuid, String url) throws MemNotFoundException, MemSystemException,
            MemUserException, TException {
        if (TextUtils.isEmpty(noteBookGuid) == true || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("noteBookGuid or url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            Notebook notebook;
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift begin to getNotebook...");
            noteContentApi = newProgressListener(url, "getNotebook");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            notebook = newThriftClient.getNotebook(noteBookGuid);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNotebook successed...");
            return notebook;
        } catch (TTransportException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNotebook failed..." + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNotebook failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNotebook failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNotebook failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNotebook failed..." + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Requests a sync chunk through getSyncChunk, passing currentUSN, the fullSyncBefore flag and
     * the list of notes to sync unchanged. A caller may supply its own transport as inputSteam;
     * when that is null a new one is built. Either way the finally block closes it, so a supplied
     * transport is closed once this call returns or throws.
     */
    @Override
    public final SyncChunk syncNotes(int currentUSN, boolean fullSyncBefore, List noteNeedSync, String url, NoteContentApi inputSteam) throws MemNotFoundException, MemSystemException, MemUserException, TException {
        if (TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("url is null");
        }
        // Starting from the caller's transport lets the same variable serve both cases in the
        // finally block.
        NoteContentApi noteContentApi = inputSteam;
        try {
            SyncChunk syncChunk;
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Begin getSyncChunk...");
            // A supplied transport bypasses newProgressListener. It carries whatever headers it
            // was built with, and currentApi keeps pointing at the previously built transport.
            if (noteContentApi == null) {
                noteContentApi = newProgressListener(url, "getSyncChunk");
            }
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            syncChunk = newThriftClient.getSyncChunk(currentUSN, fullSyncBefore, noteNeedSync);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "GetSyncChunk success.");
            return syncChunk;
        } catch (TTransportException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Fetches the server's sync state through getSyncState. Only the url is needed, and any
     * failure is logged, with the server code where there is one, then rethrown.
     */
    @Override
    public final SyncState getSyncState(String url) throws MemNotFoundException, MemSystemException, MemUserException, TException {
        if (TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            SyncState syncState;
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Begin getSyncState...");
            noteContentApi = newProgressListener(url, "getSyncState");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            syncState = newThriftClient.getSyncState();
            NotepadLogger.writeLog("ThriftSyncServerImpl", "GetSyncState success.");
            return syncState;
        } catch (TTransportException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Returns the content string of one note from getNoteContent. Like syncNotes, it accepts an
     * optional caller transport and builds one when inputStream is null. The finally block closes
     * whichever transport was used.
     */
    @Override
    public final String requestAuthToken(String noteGuid, String url, NoteContentApi inputStream) throws MemNotFoundException,
            MemSystemException, MemUserException, TException {
        if (TextUtils.isEmpty(noteGuid) == true || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("noteGuid or url is null");
        }
        NoteContentApi noteContentApi = inputStream;
        try {
            String noteContent;
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift begin to getNoteContent...");
            // Only a built transport is hashed with getNoteContent; a supplied one keeps the
            // authorization header it was given when created.
            if (noteContentApi == null) {
                noteContentApi = newProgressListener(url, "getNoteContent");
            }
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            noteContent = newThriftClient.getNoteContent(noteGuid);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNoteContent successed...");
            return noteContent;
        } catch (TTransportException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNoteContent failed..." + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNoteContent failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNoteContent failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNoteContent failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getNoteContent failed..." + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Calls setUserServiceAttributes with the service id and value and returns the server's
     * string. It differs from the other methods because some MemUserException codes are turned
     * into a result string rather than being left to the exception. Only an empty serviceId or url
     * is rejected; serviceValue may be empty or null.
     */
    @Override
    public final String getDownloadUrl(String serviceId, String serviceValue, String url) throws MemNotFoundException,
            MemSystemException, MemUserException, TException {
        // Starts as null. That is the value returned when a failure happens before anything below
        // assigns it, for example on a transport error.
        String result = null;
        if (TextUtils.isEmpty(serviceId) == true || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("serviceId or url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Begin to setUserServiceAttributes...");
            noteContentApi = newProgressListener(url, "setUserServiceAttributes");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            result = newThriftClient.setUserServiceAttributes(serviceId, serviceValue);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "SetUserServiceAttributes result..." + result);
        } catch (TTransportException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "\u5357\u4eac" + e.getMessage());
            // Three server error codes map to result "1". Calling equals on the literal means a
            // null error code just fails the comparison instead of throwing.
            if ("01011708".equals(e.getErrorCode())) {
                result = "1";
            }
            if ("01011707".equals(e.getErrorCode())) {
                result = "1";
            }
            if ("01011702".equals(e.getErrorCode())) {
                result = "1";
            }
            // A fourth code maps to "0" followed by each run of digits found in the exception
            // message, each run prefixed with a hyphen.
            if ("01011706".equals(e.getErrorCode())) {
                result = "0";
                // For a message "limit 5 of 20" the matcher finds 5 and then 20, so result goes
                // from "0" to "0-5" to "0-5-20". A message with no digits leaves result at "0".
                Matcher matcher = Pattern.compile("\\d{1,}").matcher(e.getMessage());
                while (matcher.find()) {
                    result = new StringBuilder(String.valueOf(result)).append("-").append(matcher.group()).toString();
                    NotepadLogger.writeLog("ThriftSyncServerImpl", "setAttributes =" + result);
                }
            }
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                // close is wrapped in its own try here, so a failing close is logged and the
                // result decided so far is still returned.
                try {
                    noteContentApi.close();
                } catch (Exception e) {
                    NotepadLogger.logException("ThriftSyncServerImpl", e);
                }
                // Once the transport exists, errors are swallowed and the result decided so far is returned
                return result;
            }
        }
        return result;
    }

    /**
     * Returns the guid list for one page from getGuids. The page number is sent as given, with no
     * range check on this side.
     */
    @Override
    public final List listNotesByPage(int page, String url) throws MemNotFoundException, MemSystemException, MemUserException,
            TException {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            List guids;
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Begin getGuids...");
            noteContentApi = newProgressListener(url, "getGuids");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            guids = newThriftClient.getGuids(page);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "getGuids success.");
            return guids;
        } catch (TTransportException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Expunges the notes whose ids are in downLoadUids through expungeNotes and returns the list
     * the server replies with. Failures are queued with NoteServerSyncManager using the same codes
     * as the other note and notebook writes, then rethrown.
     */
    @Override
    public final List filterNotes(List downLoadUids, String url) throws MemNotFoundException, MemSystemException,
            MemUserException, TException {
        // A null or empty id list is rejected before any transport is built, so an empty batch
        // never reaches the server.
        if (downLoadUids == null || downLoadUids.isEmpty() == true || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("no notes required to expunge or url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            noteContentApi = newProgressListener(url, "expungeNotes");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            List expungeNotes = newThriftClient.expungeNotes(downLoadUids);
            return expungeNotes;
        } catch (TTransportException e) {
            if (CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) <= 0) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(1, e.getMessage()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
            }
            throw e;
        } catch (MemUserException e) {
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (MemSystemException e) {
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (MemNotFoundException e) {
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (TException e) {
            if (CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) <= 0) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(1, e.getMessage()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
            }
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Expunges a saved search and reports the outcome as a boolean.
     */
    @Override
    public final boolean deleteItem(SavedSearch savedSearch, String url) throws MemNotFoundException, MemSystemException,
            MemUserException, TException {
        if (savedSearch == null || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("no search required to expunge or url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            noteContentApi = newProgressListener(url, "expungeSearch");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            // True only when the reply is exactly "00000000"; any other reply string, including
            // one that merely contains it, gives false.
            if (newThriftClient.expungeSearch(savedSearch).equals("00000000")) {
                return true;
            }
            return false;
        } catch (TTransportException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Fetches one saved search by guid through getSearch. The guid and url must both be non-empty,
     * and errors are logged and rethrown.
     */
    @Override
    public final SavedSearch getItem(String searchGuid, String url) throws MemNotFoundException, MemSystemException, MemUserException,
            TException {
        if (TextUtils.isEmpty(searchGuid) == true || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("savedSearch or url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            noteContentApi = newProgressListener(url, "getSearch");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            SavedSearch search = newThriftClient.getSearch(searchGuid);
            return search;
        } catch (TTransportException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Sends an updated note through updateNote and returns the server's copy. Failures are queued
     * with NoteServerSyncManager like the other note writes, except that two server error codes
     * are left out of the queue.
     */
    @Override
    public final Note resolveNotebook(Note note, String url) throws MemNotFoundException, MemSystemException, MemUserException,
            TException {
        if (note == null || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("note or url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            Note updateNote;
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift begin to updateNote...");
            noteContentApi = newProgressListener(url, "updateNote");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            updateNote = newThriftClient.updateNote(note);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift updateNote result..." + updateNote.toString());
            return updateNote;
        } catch (TTransportException e) {
            if (CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) <= 0) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(1, e.getMessage()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
            }
            throw e;
        } catch (MemUserException e) {
            // Error codes 02021101 and 02512041 are rethrown without queuing a SortableItem, and
            // every other code is queued with 9. Comparing with the literals first means a null
            // code matches neither, so it is queued.
            if (!("02021101".equals(e.getErrorCode()) || "02512041".equals(e.getErrorCode()))) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            }
            throw e;
        } catch (MemSystemException e) {
            if (!("02021101".equals(e.getErrorCode()) || "02512041".equals(e.getErrorCode()))) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            }
            throw e;
        } catch (MemNotFoundException e) {
            if (!("02021101".equals(e.getErrorCode()) || "02512041".equals(e.getErrorCode()))) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            }
            throw e;
        } catch (TException e) {
            if (CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) <= 0) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(1, e.getMessage()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
            }
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Updates a tag through updateTag and returns the server's reply string. Every failure is
     * logged through logException only, without a separate error-code line, and then rethrown.
     */
    @Override
    public final String exportNote(Tag tag, String url) throws MemNotFoundException, MemSystemException, MemUserException, TException {
        if (tag == null || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("tag or url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            String updateTag;
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift begin to updateTag...");
            noteContentApi = newProgressListener(url, "updateTag");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            updateTag = newThriftClient.updateTag(tag);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift updateTag result..." + updateTag);
            return updateTag;
        } catch (TTransportException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Updates a notebook through updateNotebook and returns the server's reply string. Failures
     * are queued with the same network-based 1 or 5 codes or the server-code 9 before being
     * rethrown.
     */
    @Override
    public final String exportItem(Notebook notebook, String url) throws MemNotFoundException, MemSystemException, MemUserException,
            TException {
        if (notebook == null || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("Notebook or url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            String updateNotebook;
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift begin to updateNotebook...");
            noteContentApi = newProgressListener(url, "updateNotebook");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            updateNotebook = newThriftClient.updateNotebook(notebook);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift updateNotebook result..." + updateNotebook);
            return updateNotebook;
        } catch (TTransportException e) {
            if (CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) <= 0) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(1, e.getMessage()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
            }
            throw e;
        } catch (MemUserException e) {
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (MemSystemException e) {
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (MemNotFoundException e) {
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (TException e) {
            if (CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) <= 0) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(1, e.getMessage()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
            }
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Returns the list from getServiceAttributes, logging the whole list on success and logging
     * then rethrowing any failure.
     */
    @Override
    public final List listChanges(String url) throws MemNotFoundException, MemSystemException, MemUserException, TException {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            List serviceAttributes;
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Begin to getServiceAttributes...");
            noteContentApi = newProgressListener(url, "getServiceAttributes");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            serviceAttributes = newThriftClient.getServiceAttributes();
            NotepadLogger.writeLog("ThriftSyncServerImpl", "GetServiceAttributes result..." + serviceAttributes.toString());
            return serviceAttributes;
        } catch (TTransportException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Calls syncPushNotify with the service id and value and discards any reply. Only the url is
     * checked, so a null serviceId or serviceValue is passed on to the Thrift call as it is.
     */
    @Override
    public final void saveSetting(String serviceId, String serviceValue, String url) throws MemNotFoundException, MemSystemException,
            MemUserException, TException {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Begin syncPushNotify...");
            noteContentApi = newProgressListener(url, "syncPushNotify");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            newThriftClient.syncPushNotify(serviceId, serviceValue);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "syncPushNotify success.");
        } catch (TTransportException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Returns the user service attributes from getUserServiceAttributes. Failures are logged with
     * the server code and message where available, then rethrown.
     */
    @Override
    public final UserService getUserInfo(String url) throws MemNotFoundException, MemSystemException, MemUserException, TException {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            UserService userServiceAttributes;
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift begin to getUserServiceAttributes...");
            noteContentApi = newProgressListener(url, "getUserServiceAttributes");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            userServiceAttributes = newThriftClient.getUserServiceAttributes();
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getUserServiceAttributes successed...");
            return userServiceAttributes;
        } catch (TTransportException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getUserServiceAttributes failed..." + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getUserServiceAttributes failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getUserServiceAttributes failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getUserServiceAttributes failed..." + "Error code is " + e.getErrorCode() + " " + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "thrift getUserServiceAttributes failed..." + "Error message is " + e.getMessage());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Registers for push with registerPush(serviceId). Only the url is validated, and errors are
     * logged with the server code where there is one and rethrown.
     */
    @Override
    public final void bindAccount(String serviceId, String url) throws MemNotFoundException, MemSystemException, MemUserException,
            TException {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Begin registerPush...");
            noteContentApi = newProgressListener(url, "registerPush");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            newThriftClient.registerPush(serviceId);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "registerPush success.");
        } catch (TTransportException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Expunges a tag and returns true only when expungeTag replies exactly "00000000", the same
     * success string deleteItem checks.
     */
    @Override
    public final boolean isNoteChanged(Tag tag, String url) throws MemNotFoundException, MemSystemException, MemUserException,
            TException {
        if (tag == null || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("no tag required to expunge or url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            noteContentApi = newProgressListener(url, "expungeTag");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            if (newThriftClient.expungeTag(tag).equals("00000000")) {
                return true;
            }
            return false;
        } catch (TTransportException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Expunges a notebook and queues any failure with NoteServerSyncManager before rethrowing it.
     */
    @Override
    public final boolean isItemChanged(Notebook notebook, String url) throws MemNotFoundException, MemSystemException, MemUserException,
            TException {
        if (notebook == null || TextUtils.isEmpty(url) == true) {
            throw new NullPointerException("no notebook required to expunge or url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            noteContentApi = newProgressListener(url, "expungeNotebook");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            String expungeNotebook = newThriftClient.expungeNotebook(notebook);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "expunge notebook result:" + expungeNotebook);
            // Success here is the reply "0", unlike the tag and search expunges, which look for
            // "00000000".
            if (expungeNotebook.equals("0")) {
                return true;
            }
            return false;
        } catch (TTransportException e) {
            if (CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) <= 0) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(1, e.getMessage()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
            }
            throw e;
        } catch (MemUserException e) {
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (MemSystemException e) {
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (MemNotFoundException e) {
            NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getErrorCode()));
            throw e;
        } catch (TException e) {
            if (CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) <= 0) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(1, e.getMessage()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
            }
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Cancels push registration with cancelPush(serviceId), with the same url-only validation and
     * log-and-rethrow handling as bindAccount.
     */
    @Override
    public final void removeAccount(String serviceId, String url) throws MemNotFoundException, MemSystemException, MemUserException,
            TException {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url is null");
        }
        NoteContentApi noteContentApi = null;
        try {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Begin cancelPush...");
            noteContentApi = newProgressListener(url, "cancelPush");
            NoteStoreClient newThriftClient = newThriftClient(noteContentApi);
            noteContentApi.open();
            newThriftClient.cancelPush(serviceId);
            NotepadLogger.writeLog("ThriftSyncServerImpl", "cancelPush success.");
        } catch (TTransportException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemUserException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemSystemException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (MemNotFoundException e) {
            NotepadLogger.writeLog("ThriftSyncServerImpl", "Error code:" + e.getErrorCode());
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } catch (TException e) {
            NotepadLogger.logException("ThriftSyncServerImpl", e);
            throw e;
        } finally {
            if (noteContentApi != null) {
                noteContentApi.close();
            }
        }
    }

    /**
     * Builds the transport for one remote call: an Apache DefaultHttpClient with an optional proxy
     * and an HTTPS scheme, a NoteContentApi aimed at ServerSetting.url(url), and four request
     * headers. type must be the remote call's name, because it is hashed into the authorization
     * header. The transport comes back unopened, and it is also stored in currentApi; callers open
     * and close it.
     */
    @Override
    public final NoteContentApi newProgressListener(String url, String type) {
        // A fresh client for every call, so connections are not reused from one remote call to the
        // next.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // Proxy settings come from AppConfig. The port string goes through Integer.parseInt, so a
        // non-numeric port throws NumberFormatException out of this method before any transport
        // exists.
        if (AppConfig.getProxyEnabled()) {
            HttpHost proxy = new HttpHost(AppConfig.getProxyHost(), Integer.parseInt(AppConfig.getProxyPort()));
            httpClient.getParams().setParameter("http.route.default-proxy", proxy);
        }
        SchemeRegistry supportedSchemes = new SchemeRegistry();
        supportedSchemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        try {
            // KeyStore.load(null, null) initializes a new, empty store of the platform's default
            // type, and that store is what KeyStoreSocketFactory receives.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            SSLSocketFactory sf = new KeyStoreSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            // The HTTPS scheme is registered on port 443 of the client's own connection manager.
            // If any step in this try throws, the exception is only logged and the client keeps
            // its default HTTPS handling.
            httpClient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", sf, 443));
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        NoteContentApi noteContentApi;
        try {
            // A TTransportException from the constructor is rethrown as an
            // IllegalArgumentException, which is unchecked. It therefore passes by the TException
            // handlers of the calling methods, and because their noteContentApi is still null,
            // their finally blocks skip close.
            noteContentApi = new NoteContentApi(ServerSetting.url(url), httpClient);
        } catch (TTransportException e) {
            throw new IllegalArgumentException(e);
        }
        // Stored before the headers are set, so close() can reach this transport from here on,
        // even if a later step throws.
        currentApi = noteContentApi;
        noteContentApi.initConnection();
        noteContentApi.initRequest();
        // Digest-style authorization: "nonce=<time>:<random>:response=MD5(<secret>:<nonce>:<method>)"
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // With a clock reading of 1000 ms and a random id of 7, nonce becomes "1000:7". For a
        // getNote call the hashed text is then "<password>:1000:7:getNote".
        String count = NotepadUtils.randomNumericId();
        String nonce = new StringBuilder(String.valueOf(timeStamp)).append(":").append(count).toString();
        // The user's password is the secret mixed into the hash. String.valueOf turns a null
        // password into the four-letter text null, so hashing still proceeds.
        String password = UserInfoUtil.getUserInfo().getPassword();
        String ha1 = CryptUtil.getMD5HexString(new StringBuilder(String.valueOf(password)).append(":").append(nonce).append(":").append(type).toString());
        nonce = "nonce=" + nonce + ":" + "response=" + ha1;
        // Starts from the empty default, so the header reads android_ when the lookup below fails.
        String strVersionName = defaultVersionName;
        try {
            // Reads the versionName of this app's own package. A NameNotFoundException is only
            // logged, and the default is kept.
            strVersionName = DsmApp.getCurrentContext().getPackageManager().getPackageInfo(DsmApp.getCurrentContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException nm) {
            NotepadLogger.logException(null, nm);
        }
        // authorization carries the nonce and MD5 response built above, cookie carries the session
        // token from MemSessionManager, and Content-Type names the Thrift media type with UTF-8.
        noteContentApi.setCustomHeader("authorization", nonce);
        noteContentApi.setCustomHeader("ClientVersion", "android_" + strVersionName);
        noteContentApi.setCustomHeader("cookie", MemSessionManager.getInstance().getToken());
        noteContentApi.setCustomHeader("Content-Type", "application/x-thrift;charset=UTF-8");
        return noteContentApi;
    }

    /**
     * Closes only the transport most recently built by newProgressListener, not transports that
     * callers passed to syncNotes or requestAuthToken. currentApi is not cleared, so a second call
     * passes the same transport to close again.
     */
    @Override
    public final void close() {
        NoteContentApi api = currentApi;
        if (api != null) {
            api.close();
        }
    }

    static {
        // Gives the version fallback its empty default and ZERO its value before any instance
        // exists.
        defaultVersionName = "";
        ZERO = "0";
    }
}
