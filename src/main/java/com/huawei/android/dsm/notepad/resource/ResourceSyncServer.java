package com.huawei.android.dsm.notepad.resource;

import com.huawei.notes.thrift.MGWPart;
import com.huawei.notes.thrift.MgwData;
import com.huawei.notes.thrift.MgwException;
import com.huawei.notes.thrift.MgwService;

import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.transport.THttpClient;

/**
 * The file gateway's calls (attachment zips in parts), as ThriftResourceSyncServerImpl makes them.
 */
public interface ResourceSyncServer {
    MGWPart getNoteFilesPart(String userId, long uid, int partIdx, String noteGuid, List files, THttpClient trans) throws MgwException, TException;

    String createNoteFilePart(String userId, long uid, Boolean isHend, String noteGuid, List files, MgwData data, THttpClient trans) throws MgwException, TException;

    String getFileShareLink(String userId, String fileName) throws MgwException, TException;

    List deleteNoteFile(String userId) throws MgwException, TException;

    void provisionStorageService(MgwService service) throws MgwException, TException;

    THttpClient createTransport(String url, String api);

    void clearTransaction(String transactionId) throws MgwException, TException;
}
