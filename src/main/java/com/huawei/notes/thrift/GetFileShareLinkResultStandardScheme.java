/*
 * Reads and writes GetFileShareLinkResult in Thrift's field-tagged standard encoding. Writing
 * emits each non-null field with its header and then a stop marker, and reading loops over field
 * headers until that marker. Fields are matched by both id and type, so unknown or mistyped fields
 * are skipped rather than failing, and a reply carrying extra fields still decodes.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * getFileShareLinkResponse
 *
 */
final class GetFileShareLinkResultStandardScheme extends StandardScheme {
    /**
     * The cons
     */
    private GetFileShareLinkResultStandardScheme() {
        // no code
    }

    /**
     * Constructor reachable from the other classes of this package.
     *
     * @param unused ignored
     */
    GetFileShareLinkResultStandardScheme(byte unused) {
        this();
    }

    /**
     * (TProtocol, TBase)
     *
     * @param iprot input protocol
     * @param struct struct to fill
     * @throws TException on protocol error
     */
    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        GetFileShareLinkResult beanGetFileShareLinkResult = (GetFileShareLinkResult) struct;
        iprot.readStructBegin();
        while (true) {
            TField fieldTFieldXx = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP marker, which write emits through writeFieldStop; it ends
            // the loop.
            if (fieldTFieldXx.type == 0) {
                break;
            }
            switch (fieldTFieldXx.id) {
                case 0:
                    // Id 0 must carry type 11, Thrift's STRING. Any other type is skipped, and
                    // success keeps whatever value it held before.
                    if (fieldTFieldXx.type == 11) {
                        beanGetFileShareLinkResult.success = iprot.readString();
                        GetFileShareLinkResult.validateSuccess();
                    } else {
                        TProtocolUtil.skip(iprot, fieldTFieldXx.type);
                    }
                    break;
                case 1:
                    if (fieldTFieldXx.type == 12) {
                        // A new MgwException is created and then filled from the stream, replacing
                        // any exception the struct held before.
                        beanGetFileShareLinkResult.mgwException = new MgwException();
                        beanGetFileShareLinkResult.mgwException.read(iprot);
                        GetFileShareLinkResult.validateMgwException();
                    } else {
                        TProtocolUtil.skip(iprot, fieldTFieldXx.type);
                    }
                    break;
                default:
                    // Ids this struct does not know are skipped whole, including nested data, so
                    // the stream stays aligned at the next field header.
                    TProtocolUtil.skip(iprot, fieldTFieldXx.type);
                    break;
            }
            // Runs after every field, including skipped ones, to keep begin and end calls paired
            // for the protocol.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        GetFileShareLinkResult.validate();
    }

    /**
     * (TProtocol, TBase)
     *
     * @param prot prot
     * @param struct struct to write
     * @throws TException on protocol error
     */
    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        GetFileShareLinkResult beanGetFileShareLinkResult = (GetFileShareLinkResult) struct;
        GetFileShareLinkResult.validate();
        prot.writeStructBegin(GetFileShareLinkResult.structDesc);
        // Null fields are left out of the output entirely, so a reader sees them as unset.
        if (beanGetFileShareLinkResult.success != null) {
            prot.writeFieldBegin(GetFileShareLinkResult.successField);
            prot.writeString(beanGetFileShareLinkResult.success);
            prot.writeFieldEnd();
        }
        if (beanGetFileShareLinkResult.mgwException != null) {
            prot.writeFieldBegin(GetFileShareLinkResult.mgwExceptionField);
            beanGetFileShareLinkResult.mgwException.write(prot);
            prot.writeFieldEnd();
        }
        // The stop marker is what ends the reader's loop. Without it, read would treat the
        // following bytes as another field header.
        prot.writeFieldStop();
        prot.writeStructEnd();
    }
}
