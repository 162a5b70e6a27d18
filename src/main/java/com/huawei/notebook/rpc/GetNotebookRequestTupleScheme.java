package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Positional encoding of GetNotebookRequest: a presence bit set, then the set fields in id order.
 */
final class GetNotebookRequestTupleScheme extends TupleScheme
{
    private GetNotebookRequestTupleScheme()
    {
    }

    GetNotebookRequestTupleScheme(byte unused)
    {
        this();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        GetNotebookRequest struct = (GetNotebookRequest)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet optionals = new BitSet();
        if (struct.isSetGuid())
        {
            optionals.set(0);
        }
        tupleProtocol.writeBitSet(optionals, 1);
        if (struct.isSetGuid())
        {
            tupleProtocol.writeString(struct.guid);
        }
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        GetNotebookRequest struct = (GetNotebookRequest)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet incoming = tupleProtocol.readBitSet(1);
        if (incoming.get(0))
        {
            struct.guid = tupleProtocol.readString();
        }
    }
}
