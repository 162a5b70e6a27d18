package com.huawei.notes.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * GetFileShareLinkArgs
 *
 */
final class GetFileShareLinkArgsTupleScheme extends TupleScheme {
    /**
     * The cons
     */
    private GetFileShareLinkArgsTupleScheme() {
        // no code
    }

    /**
     * Constructor reachable from the other classes of this package.
     *
     * @param unused ignored
     */
    GetFileShareLinkArgsTupleScheme(byte unused) {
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
        GetFileShareLinkArgs beanGetFileShareLinkArgs = (GetFileShareLinkArgs) struct;
        TTupleProtocol iiprot = (TTupleProtocol) iprot;
        // Reader and writer must agree on two presence bits: bit 0 for noteGuid and bit 1 for
        // fileName. A field whose bit is clear is left untouched.
        BitSet beanBitSetArgs = iiprot.readBitSet(2);
        if (beanBitSetArgs.get(0)) {
            beanGetFileShareLinkArgs.noteGuid = iiprot.readString();
            GetFileShareLinkArgs.validateNoteGuid();
        }
        // Values follow the bit set in bit order with no ids or types on the wire, so fileName can
        // only be read after noteGuid.
        if (beanBitSetArgs.get(1)) {
            beanGetFileShareLinkArgs.fileName = iiprot.readString();
            GetFileShareLinkArgs.validateFileName();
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
        GetFileShareLinkArgs beanGetFileShareLinkArgs = (GetFileShareLinkArgs) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet beanBitSetArgs = new BitSet();
        if (beanGetFileShareLinkArgs.isSetNoteGuid()) {
            beanBitSetArgs.set(0);
        }
        if (beanGetFileShareLinkArgs.isSetFileName()) {
            beanBitSetArgs.set(1);
        }
        // The width 2 must match readBitSet(2) on the reading side. Values are then written in the
        // same bit order, and unset fields add no bytes.
        oprot.writeBitSet(beanBitSetArgs, 2);
        if (beanGetFileShareLinkArgs.isSetNoteGuid()) {
            oprot.writeString(beanGetFileShareLinkArgs.noteGuid);
        }
        if (beanGetFileShareLinkArgs.isSetFileName()) {
            oprot.writeString(beanGetFileShareLinkArgs.fileName);
        }
    }
}
