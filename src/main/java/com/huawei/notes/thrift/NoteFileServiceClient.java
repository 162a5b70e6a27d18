/*
 * Makes blocking remote calls on a note file service through Thrift's TServiceClient. Each method
 * fills an args object and sends it with sendBase under the method's name. It then waits in
 * receiveBase until the reply has been read into a result object. If the result holds a success
 * value, that value is returned; a declared MgwException is rethrown; otherwise the call fails
 * with TApplicationException code 5, Thrift's missing-result error.
 */
package com.huawei.notes.thrift;

import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public final class NoteFileServiceClient extends TServiceClient {
    public NoteFileServiceClient(TProtocol prot) {
        // Passing prot twice makes one protocol serve as both input and output.
        super(prot, prot);
    }

    /**
     * offset and size travel as the args' offset and length, and filesName becomes the list of
     * file names to fetch.
     */
    public final MGWPart getNoteFilesPart(String transid, long offset, int size, String noteGuid, List filesName) throws MgwException, TException {
        GetNoteFilesPartArgs args = new GetNoteFilesPartArgs();
        args.setTransactionId(transid);
        args.setOffset(offset);
        args.setLength(size);
        args.setNoteGuid(noteGuid);
        args.setFileNames(filesName);
        this.sendBase("getNoteFilesPart", args);
        GetNoteFilesPartResult result = new GetNoteFilesPartResult();
        this.receiveBase(result, "getNoteFilesPart");
        if (result.isSetSuccess()) {
            return result.success;
        } else if (result.mgwException != null) {
            throw result.mgwException;
        } else {
            throw new TApplicationException(5, "getNoteFilesPart failed: unknown result");
        }
    }

    /**
     * fileEnd is sent as the args' last flag and metadata as its MgwData; a successful reply is a
     * string.
     */
    public final String createNoteFilePart(String transid, long offset, boolean fileEnd, String noteGuid, List files, MgwData metadata) throws MgwException, TException {
        CreateNoteFilePartArgs args = new CreateNoteFilePartArgs();
        args.setTransactionId(transid);
        args.setOffset(offset);
        args.setLast(fileEnd);
        args.setNoteGuid(noteGuid);
        args.setFiles(files);
        args.setMgwData(metadata);
        this.sendBase("createNoteFilePart", args);
        CreateNoteFilePartResult result = new CreateNoteFilePartResult();
        this.receiveBase(result, "createNoteFilePart");
        if (result.isSetSuccess()) {
            return result.success;
        } else if (result.mgwException != null) {
            throw result.mgwException;
        } else {
            throw new TApplicationException(5, "createNoteFilePart failed: unknown result");
        }
    }

    public final String getFileShareLink(String noteGuid, String fileName) throws MgwException, TException {
        GetFileShareLinkArgs args = new GetFileShareLinkArgs();
        args.setNoteGuid(noteGuid);
        args.setFileName(fileName);
        this.sendBase("getFileShareLink", args);
        GetFileShareLinkResult result = new GetFileShareLinkResult();
        this.receiveBase(result, "getFileShareLink");
        if (result.isSetSuccess()) {
            return result.success;
        } else if (result.mgwException != null) {
            throw result.mgwException;
        } else {
            throw new TApplicationException(5, "getFileShareLink failed: unknown result");
        }
    }

    public final List deleteNoteFile(String noteGuid) throws MgwException, TException {
        DeleteNoteFileArgs args = new DeleteNoteFileArgs();
        args.setNoteGuid(noteGuid);
        // Only the note guid is sent; the files argument is cleared explicitly before sending.
        args.clearFiles();
        this.sendBase("deleteNoteFile", args);
        DeleteNoteFileResult result = new DeleteNoteFileResult();
        this.receiveBase(result, "deleteNoteFile");
        if (result.isSetSuccess()) {
            return result.success;
        } else if (result.mgwException != null) {
            throw result.mgwException;
        } else {
            throw new TApplicationException(5, "deleteNoteFile failed: unknown result");
        }
    }

    /**
     * Nothing is returned, so only the exception is checked; a reply that carries no exception
     * completes normally.
     */
    public final void provisionStorageService(MgwService serv) throws MgwException, TException {
        ProvisionStorageServiceArgs args = new ProvisionStorageServiceArgs();
        args.setServ(serv);
        this.sendBase("provisionStorageService", args);
        ProvisionStorageServiceResult result = new ProvisionStorageServiceResult();
        this.receiveBase(result, "provisionStorageService");
        if (result.mgwException != null) {
            throw result.mgwException;
        }
    }

    /**
     * Like provisionStorageService, this succeeds unless the reply carries an MgwException.
     */
    public final void clearTransaction(String transid) throws MgwException, TException {
        ClearTransactionArgs args = new ClearTransactionArgs();
        args.setTransactionId(transid);
        this.sendBase("clearTransaction", args);
        ClearTransactionResult result = new ClearTransactionResult();
        this.receiveBase(result, "clearTransaction");
        if (result.mgwException != null) {
            throw result.mgwException;
        }
    }
}
