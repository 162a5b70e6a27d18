/*
 * Sends note-file requests to a Thrift service over HTTP and returns its results. Each remote
 * method first checks its arguments for null. It then gets a THttpClient from createTransport (the
 * two part methods can take one from the caller instead), opens it, wraps it in a binary-protocol
 * NoteFileServiceClient and makes one call. Any Thrift failure is logged and rethrown, and the
 * transport is closed in a finally block. createTransport builds the HTTP client, applies proxy
 * and timeout settings, and attaches signed authorization, cookie and content-type headers, so
 * each new transport carries its own nonce and digest. One shared instance is handed out by
 * getInstance.
 */
package com.huawei.android.dsm.notepad.resource;

import org.apache.thrift.transport.THttpClient;
import com.huawei.android.dsm.notepad.util.ServerSetting;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.notes.thrift.MGWPart;
import com.huawei.notes.thrift.MgwData;
import com.huawei.notes.thrift.MgwException;
import com.huawei.notes.thrift.MgwService;
import com.huawei.notes.thrift.NoteFileServiceClient;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.security.KeyStore;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

public final class ThriftResourceSyncServerImpl implements ResourceSyncServer
{
    /**
     * Created lazily by getInstance and stays null until the first call.
     */
    private static ResourceSyncServer instance = null;

    /**
     * Connect timeout applied to each transport, in milliseconds (5 seconds).
     */
    private static int connectTimeout = 5000;
    /**
     * Read timeout in milliseconds: 20 * 1000 = 20000, so 20 seconds to wait for a response.
     */
    private static int readTimeout = 20*1000;

    /**
     * Private so that instances come only from getInstance.
     */
    private ThriftResourceSyncServerImpl()
    {

    }

    /**
     * Synchronized so that concurrent first callers get the same object; without the lock, two
     * threads could both see null and each construct one.
     */
    public static synchronized ResourceSyncServer getInstance()
    {
        if (instance == null)
        {
            instance = new ThriftResourceSyncServerImpl();
        }
        return instance;
    }

    /**
     * Returns null when no transport is given. Otherwise the client writes through this transport,
     * so the transport must be opened before a call and stays usable only until it is closed.
     */
    private static NoteFileServiceClient createClient(THttpClient trans)
    {
        if (trans == null)
            return null;
        TProtocol protocol = new TBinaryProtocol(trans);//binary传输模式
        return new NoteFileServiceClient(protocol);

    }

    /**
     * Fetches one part of a note's files by part index. It uses the caller's transport when one is
     * given, otherwise a new one signed for the getNoteFilesPart api. Either way the finally block
     * closes it, so a passed-in transport is closed when this returns.
     */
    @Override
    public MGWPart getNoteFilesPart(String userId, long uid, int partIdx, String noteGuid, List files,
            THttpClient trans) throws MgwException, TException
    {
        // Checked before any network work, so a null fails fast with NullPointerException and no
        // transport is created.
        if (null == noteGuid || null == files)
        {
            throw new NullPointerException("noteGuid or files is null");
        }
        THttpClient transport = trans;

        try
        {
            // The api name passed here is hashed into the authorization digest that
            // createTransport builds.
            if (null == transport)
                transport = createTransport("http://gateway.notes.example/thrift?binary", "getNoteFilesPart");
            // The transport is opened before the client is built, so a connection failure surfaces
            // in the TTransportException clause.
            transport.open();
            NoteFileServiceClient client = createClient(transport);
            NotepadLogger.writeLog("ThriftResourceSyncServerImpl", noteGuid + " is getNoteFilesPart...");
            return client.getNoteFilesPart(userId, uid, partIdx, noteGuid, files);
        }
        catch (TTransportException ex)
        {
            // The clauses go from specific to general: TTransportException is a subclass of
            // TException, so a TException clause placed first would make this one unreachable.
            // Each clause only logs the exception and rethrows it.
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        catch (MgwException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        catch (TException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        finally
        {
            // Guarded because transport can still be null here; the close runs on success and on
            // failure alike.
            if (transport != null)
            {
                transport.close();
            }
        }
    }

    /**
     * Sends one part of a note's files, with its data, and returns the service's string reply.
     * Transport handling matches getNoteFilesPart: a caller-supplied transport is used and then
     * closed.
     */
    @Override
    public String createNoteFilePart(String userId, long uid, Boolean isHend, String noteGuid, List files,
            MgwData data, THttpClient trans) throws MgwException, TException
    {
        // All four object arguments are required; userId is not checked and is passed through as
        // it is.
        if ((null == noteGuid) || (null == files) || (null == isHend) || null == data)
        {
            throw new NullPointerException("noteGuid or files is null");
        }
        THttpClient transport = trans;

        try
        {
            if (null == transport)
                transport = createTransport("http://gateway.notes.example/thrift?binary", "createNoteFilePart");
            transport.open();
            NoteFileServiceClient client = createClient(transport);
            NotepadLogger.writeLog("ThriftResourceSyncServerImpl", noteGuid + " is createNoteFilePart...");
            return client.createNoteFilePart(userId, uid, isHend, noteGuid, files, data);
        }
        catch (TTransportException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        catch (MgwException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        catch (TException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        finally
        {
            if (transport != null)
            {
                transport.close();
            }
        }
    }

    /**
     * Asks the service for a share link to fileName for userId. It always builds its own transport
     * and, unlike the two part methods, does not log the call.
     */
    @Override
    public String getFileShareLink(String userId, String fileName) throws MgwException, TException
    {
        if ((null == userId) || (null == fileName))
        {
            throw new NullPointerException("noteGuid or files is null");
        }
        THttpClient transport = null;

        try
        {
            transport = createTransport("http://gateway.notes.example/thrift?binary", "getFileShareLink");
            transport.open();
            NoteFileServiceClient client = createClient(transport);
            return client.getFileShareLink(userId, fileName);
        }
        catch (TTransportException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        catch (MgwException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        catch (TException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        finally
        {
            if (transport != null)
            {
                transport.close();
            }
        }
    }

    /**
     * Calls the service's deleteNoteFile for userId and returns the raw List from the reply; no
     * element type is declared here.
     */
    @Override
    public List deleteNoteFile(String userId) throws MgwException, TException
    {
        if (null == userId)
        {
            throw new NullPointerException("noteGuid or files is null");
        }
        THttpClient transport = null;

        try
        {
            transport = createTransport("http://gateway.notes.example/thrift?binary", "deleteNoteFile");
            transport.open();
            NoteFileServiceClient client = createClient(transport);
            return client.deleteNoteFile(userId);
        }
        catch (TTransportException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        catch (MgwException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        catch (TException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        finally
        {
            if (transport != null)
            {
                transport.close();
            }
        }
    }

    /**
     * Sends a storage-service description to the service. Nothing is returned, so success is shown
     * only by the absence of an exception.
     */
    @Override
    public void provisionStorageService(MgwService service) throws MgwException, TException
    {
        if (null == service)
        {
            throw new NullPointerException("Service is null");
        }
        THttpClient transport = null;

        try
        {
            transport = createTransport("http://gateway.notes.example/thrift?binary", "provisionStorageService");
            transport.open();
            NoteFileServiceClient client = createClient(transport);
            client.provisionStorageService(service);
        }
        catch (TTransportException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        catch (MgwException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        catch (TException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        finally
        {
            if (transport != null)
            {
                transport.close();
            }
        }

    }

    /**
     * Builds a signed THttpClient for one request and returns null if THttpClient rejects the URL.
     * The headers are computed once here, so reusing the transport for another call sends the same
     * nonce, timestamp and digest again.
     */
    @Override
    public THttpClient createTransport(String url, String api)
    {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        if (AppConfig.getProxyEnabled()) {
            // The proxy port is stored as a string; parseInt throws NumberFormatException if it is
            // not numeric, and nothing here catches that.
            HttpHost httpProxy = new HttpHost(AppConfig.getProxyHost(), Integer.parseInt(AppConfig.getProxyPort()));
            httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
                    httpProxy);
        }
        
        SchemeRegistry schReg = new SchemeRegistry();
        schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

        org.apache.http.conn.scheme.SocketFactory sf;
        try
        {
            // Creates an empty keystore of the platform default type, since load(null, null)
            // initializes it with no entries. Any failure in this block is only logged, and the
            // transport is still built without the https registration.
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            keystore.load(null, null);
            SSLSocketFactory sslfactory = new KeyStoreSocketFactory(keystore);
            sf = (org.apache.http.conn.scheme.SocketFactory) sslfactory;
            sslfactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            // Registers the factory for https on port 443 in the client's own scheme registry.
            httpClient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", sf, 443));
        }
        catch (Exception e)
        {
            NotepadLogger.logException(null, e);
        }
        
        
        THttpClient trans;
        try
        {
            // The url is first passed through ServerSetting.url. A TTransportException here makes
            // the method return null.
            trans = new THttpClient(ServerSetting.url(url), httpClient);
        }
        catch (TTransportException e)
        {
            NotepadLogger.logException(null, e);
            return null;
        }
        
        trans.setReadTimeout(readTimeout);
        trans.setConnectTimeout(connectTimeout);

        // A new nonce and a millisecond timestamp for each transport make each signature differ.
        String nonce = NotepadUtils.randomNumericId();
        String timestamp = String.valueOf(new Date().getTime());
        
        // The digest input is token, timestamp, nonce and api joined with colons. For example,
        // token T, timestamp 1000, nonce 42 and api clearTransaction give
        // T:1000:42:clearTransaction, which is hashed to an MD5 hex string.
        StringBuilder digesttext = new StringBuilder();
        digesttext.append(UserInfoUtil.getUserInfo().getUserToken());
        digesttext.append(":");
        digesttext.append(timestamp);
        digesttext.append(":");
        digesttext.append(nonce);
        digesttext.append(":");
        digesttext.append(api);
        String responseDigest = CryptUtil.getMD5HexString(digesttext.toString());

        // The header value has the form nonce=<timestamp>:<nonce>,response=<digest>; with the
        // numbers above it reads nonce=1000:42,response= followed by the hex digest.
        StringBuilder authorization = new StringBuilder();
        authorization.append("nonce=");
        authorization.append(timestamp);
        authorization.append(":");
        authorization.append(nonce);
        authorization.append(",");
        authorization.append("response=");
        authorization.append(responseDigest);
        
        trans.setCustomHeader("authorization", authorization.toString());
        // The session token from SessionManager is sent as the cookie header value.
        trans.setCustomHeader("cookie", SessionManager.getInstance().getToken());
        trans.setCustomHeader("Content-Type","application/x-thrift;charset=UTF-8");

        return trans;
    }

    /**
     * Asks the service to clear the transaction with the given id; there is no result.
     */
    @Override
    public void clearTransaction(String transactionId) throws MgwException, TException
    {
        if (null == transactionId)
        {
            throw new NullPointerException("transactionId is null");
        }

        THttpClient transport = null;

        try
        {
            transport = createTransport("http://gateway.notes.example/thrift?binary", "clearTransaction");
            transport.open();
            NoteFileServiceClient client = createClient(transport);
            client.clearTransaction(transactionId);
        }
        catch (TTransportException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        catch (MgwException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        catch (TException ex)
        {
            NotepadLogger.logException("ThriftResourceSyncServerImpl", ex);
            throw ex;
        }
        finally
        {
            if (transport != null)
            {
                transport.close();
            }
        }
    }
}
