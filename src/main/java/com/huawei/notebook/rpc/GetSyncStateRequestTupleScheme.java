package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Positional encoding of GetSyncStateRequest: a presence bit set, then the set fields in id order.
 */
final class GetSyncStateRequestTupleScheme extends TupleScheme
{
    private GetSyncStateRequestTupleScheme()
    {
    }

    GetSyncStateRequestTupleScheme(byte unused)
    {
        this();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        GetSyncStateRequest struct = (GetSyncStateRequest)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet optionals = new BitSet();
        tupleProtocol.writeBitSet(optionals, 0);
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        GetSyncStateRequest struct = (GetSyncStateRequest)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet incoming = tupleProtocol.readBitSet(0);
    }
}
