/*
 * Encodes and decodes an UpdateTagResult with Thrift's tuple encoding, which carries no field ids
 * or types in the stream. write first sends a four-bit set marking which of success, userEx, sysEx
 * and notFoundEx are set, then only those values in that fixed order. read takes the same bit set
 * and decodes the values in the same order. Both sides must agree on bit positions and order,
 * since nothing else in the stream identifies a field.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class UpdateTagResultTupleScheme extends TupleScheme
{
    /**
     * Both casts assume a tuple protocol and an UpdateTagResult; any other type fails with
     * ClassCastException before anything is read.
     */
    @Override
    public final void read(TProtocol prot, TBase struct)
        throws TException
    {
        UpdateTagResult result = (UpdateTagResult)struct;
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // Bit 0 maps to success, 1 to userEx, 2 to sysEx and 3 to notFoundEx; for example, bits 0
        // and 2 set mean a string followed by a MemSystemException struct.
        BitSet incoming = iprot.readBitSet(4);
        if(incoming.get(0))
        {
            result.success = iprot.readString();
            UpdateTagResult.validateSuccess();
        }
        if(incoming.get(1))
        {
            // Each exception struct is created fresh and fills itself from the stream; fields
            // whose bit is clear are left unchanged on the result.
            result.userEx = new MemUserException();
            result.userEx.read(iprot);
            UpdateTagResult.validateUserEx();
        }
        if(incoming.get(2))
        {
            result.sysEx = new MemSystemException();
            result.sysEx.read(iprot);
            UpdateTagResult.validateSysEx();
        }
        if(incoming.get(3))
        {
            result.notFoundEx = new MemNotFoundException();
            result.notFoundEx.read(iprot);
            UpdateTagResult.validateNotFoundEx();
        }
    }

    @Override
    public final void write(TProtocol prot, TBase struct)
        throws TException
    {
        UpdateTagResult result = (UpdateTagResult)struct;
        TTupleProtocol oprot = (TTupleProtocol)prot;
        // All flags are computed before any value is written because the tuple layout puts the
        // whole bit set ahead of the values.
        BitSet optionals = new BitSet();
        if(result.isSetSuccess())
        {
            optionals.set(0);
        }
        if(result.isSetUserEx())
        {
            optionals.set(1);
        }
        if(result.isSetSysEx())
        {
            optionals.set(2);
        }
        if(result.isSetNotFoundEx())
        {
            optionals.set(3);
        }
        // Width 4 must equal the width read passes to readBitSet, or every value after it would be
        // read out of place.
        oprot.writeBitSet(optionals, 4);
        // Values follow in bit order 0 to 3, the same order read decodes them.
        if(result.isSetSuccess())
        {
            oprot.writeString(result.success);
        }
        if(result.isSetUserEx())
        {
            result.userEx.write(oprot);
        }
        if(result.isSetSysEx())
        {
            result.sysEx.write(oprot);
        }
        if(result.isSetNotFoundEx())
        {
            result.notFoundEx.write(oprot);
        }
    }

    private UpdateTagResultTupleScheme()
    {
    }

    UpdateTagResultTupleScheme(byte unused)
    {
        this();
    }
}
