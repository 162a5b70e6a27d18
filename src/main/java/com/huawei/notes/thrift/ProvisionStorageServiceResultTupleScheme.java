/*
 * Encodes ProvisionStorageServiceResult in Thrift's tuple form, which has no field headers. A bit
 * set of presence flags comes first, and the set fields follow in bit order. write and read must
 * agree on that layout, with one bit for mgwException at index 0, because the reader relies on the
 * bits alone to know what follows.
 */
package com.huawei.notes.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ProvisionStorageServiceResultTupleScheme extends TupleScheme
{
    private ProvisionStorageServiceResultTupleScheme()
    {

    }

    ProvisionStorageServiceResultTupleScheme(byte unused)
    {
        this();
    }

    public final void write(TProtocol prot, TBase struct)
            throws TException
    {
        ProvisionStorageServiceResult typedStruct;
        TTupleProtocol oprot;
        BitSet optionals;

        typedStruct = (ProvisionStorageServiceResult) struct;
        oprot = (TTupleProtocol) prot;

        optionals = new BitSet();
        if (typedStruct.isSetMgwException())
        {
            optionals.set(0);
        }
        // Writes one presence bit. For example, with an exception set the bit set is {0} and the
        // exception's fields come next; with none, only the bit set is sent.
        oprot.writeBitSet(optionals, 1);

        if (typedStruct.isSetMgwException())
        {
            typedStruct.mgwException.write(oprot);
        }
    }

    public final void read(TProtocol prot, TBase struct)
            throws TException
    {
        ProvisionStorageServiceResult typedStruct;
        final int MGW_EXCEPTION_INDEX = 0;
        TTupleProtocol iprot;
        BitSet incoming;

        typedStruct = (ProvisionStorageServiceResult) struct;
        iprot = (TTupleProtocol) prot;

        // Reads the same one-bit width that write used. When bit 0 is clear, the field is left as
        // it was rather than set to null.
        incoming = iprot.readBitSet(1);
        if (incoming.get(MGW_EXCEPTION_INDEX))
        {
            typedStruct.mgwException = new MgwException();
            typedStruct.mgwException.read(iprot);
            ProvisionStorageServiceResult.validateMgwException();
        }
    }

}
