/*
 * Writes and reads GetNoteResult with Thrift's compact tuple protocol, where a four-bit presence
 * mask replaces per-field ids and types. Each present nested struct serializes itself through its
 * own write and read on the same protocol. Because no field boundaries are marked, the writer's
 * field order must match the reader's exactly.
 */
package com.huawei.notebook.rpc;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Note;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Positional encoding of GetNoteResult: a presence bit set, then the set fields in id order.
 */
final class GetNoteResultTupleScheme extends TupleScheme
{
    private GetNoteResultTupleScheme()
    {
    }

    /**
     * The byte argument is ignored; it only exposes the private constructor inside the package.
     */
    GetNoteResultTupleScheme(byte unused)
    {
        this();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        GetNoteResult struct = (GetNoteResult)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess())
        {
            optionals.set(0);
        }
        if (struct.isSetUserEx())
        {
            optionals.set(1);
        }
        if (struct.isSetSysEx())
        {
            optionals.set(2);
        }
        if (struct.isSetNotFoundEx())
        {
            optionals.set(3);
        }
        // The width 4 must equal the one read passes to readBitSet; otherwise the bits and the
        // values after them misalign.
        tupleProtocol.writeBitSet(optionals, 4);
        if (struct.isSetSuccess())
        {
            struct.success.write(tupleProtocol);
        }
        if (struct.isSetUserEx())
        {
            struct.userEx.write(tupleProtocol);
        }
        if (struct.isSetSysEx())
        {
            struct.sysEx.write(tupleProtocol);
        }
        if (struct.isSetNotFoundEx())
        {
            struct.notFound.write(tupleProtocol);
        }
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        GetNoteResult struct = (GetNoteResult)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet incoming = tupleProtocol.readBitSet(4);
        if (incoming.get(0))
        {
            struct.success = new Note();
            struct.success.read(tupleProtocol);
            GetNoteResult.validateSuccess();
        }
        if (incoming.get(1))
        {
            struct.userEx = new MemUserException();
            struct.userEx.read(tupleProtocol);
            GetNoteResult.validateUserEx();
        }
        if (incoming.get(2))
        {
            struct.sysEx = new MemSystemException();
            struct.sysEx.read(tupleProtocol);
            GetNoteResult.validateSysEx();
        }
        if (incoming.get(3))
        {
            struct.notFound = new MemNotFoundException();
            struct.notFound.read(tupleProtocol);
            GetNoteResult.validateNotFoundEx();
        }
    }
}
