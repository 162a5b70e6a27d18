package com.huawei.android.dsm.notepad.nssync.client.thrift;

import org.apache.http.client.HttpClient;
import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TTransportException;

/**
 * The note store's HTTP transport: libthrift's THttpClient, one POST per call, with the timeouts
 * the sync client sets up before each call.
 */
public class NoteContentApi extends THttpClient {
    public NoteContentApi(String url, HttpClient client) throws TTransportException {
        super(url, client);
    }

    public void initConnection() {
        setConnectTimeout(5000);
    }

    public void initRequest() {
        setReadTimeout(20000);
    }
}
