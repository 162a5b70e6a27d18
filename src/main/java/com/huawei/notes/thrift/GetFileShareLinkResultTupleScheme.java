package com.huawei.notes.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * getFileShareLinkResponse
 *
 */
final class GetFileShareLinkResultTupleScheme extends TupleScheme {
    /**
     * The cons
     */
    private GetFileShareLinkResultTupleScheme() {
        // no code
    }

    /**
     * Constructor reachable from the other classes of this package.
     *
     * @param unused ignored
     */
    GetFileShareLinkResultTupleScheme(byte unused) {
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
        TTupleProtocol iiprot = (TTupleProtocol) iprot;
        // Two presence bits must match the writer: bit 0 for success and bit 1 for mgwException.
        // Values follow in bit order, with no field ids or types on the wire.
        BitSet beanBitSetResult = iiprot.readBitSet(2);
        if (beanBitSetResult.get(0)) {
            beanGetFileShareLinkResult.success = iiprot.readString();
            GetFileShareLinkResult.validateSuccess();
        }
        if (beanBitSetResult.get(1)) {
            // The exception reads itself through the same tuple protocol.
            beanGetFileShareLinkResult.mgwException = new MgwException();
            beanGetFileShareLinkResult.mgwException.read(iiprot);
            GetFileShareLinkResult.validateMgwException();
        }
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
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet beanBitSetResult = new BitSet();
        if (beanGetFileShareLinkResult.isSetSuccess()) {
            beanBitSetResult.set(0);
        }
        if (beanGetFileShareLinkResult.isSetMgwException()) {
            beanBitSetResult.set(1);
        }
        // The width 2 must match readBitSet(2) on the reading side. Values are written in bit
        // order, so swapping these blocks breaks reading.
        oprot.writeBitSet(beanBitSetResult, 2);
        if (beanGetFileShareLinkResult.isSetSuccess()) {
            oprot.writeString(beanGetFileShareLinkResult.success);
        }
        if (beanGetFileShareLinkResult.isSetMgwException()) {
            beanGetFileShareLinkResult.mgwException.write(oprot);
        }
    }
}
