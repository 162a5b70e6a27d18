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

/**
 * Compact tuple encoding of UpdateTagResult. It writes a presence bitmask, then only the fields
 * that mask marks. There are no field ids and no stop marker.
 */
final class UpdateTagResultTupleScheme extends TupleScheme
{
    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        UpdateTagResult updatetagresult = (UpdateTagResult)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // Four bits, one per field, in the same order on both sides. Read and write must agree on
        // the width and the bit positions, because nothing else tells the reader which payloads
        // follow.
        BitSet bitset = ttupleprotocol.readBitSet(4);
        if(bitset.get(0))
        {
            updatetagresult.success = ttupleprotocol.readString();
            UpdateTagResult.validateSuccess();
        }
        if(bitset.get(1))
        {
            updatetagresult.userEx = new MemUserException();
            updatetagresult.userEx.read(ttupleprotocol);
            UpdateTagResult.validateUserEx();
        }
        if(bitset.get(2))
        {
            updatetagresult.sysEx = new MemSystemException();
            updatetagresult.sysEx.read(ttupleprotocol);
            UpdateTagResult.validateSysEx();
        }
        if(bitset.get(3))
        {
            updatetagresult.notFoundEx = new MemNotFoundException();
            updatetagresult.notFoundEx.read(ttupleprotocol);
            UpdateTagResult.validateNotFoundEx();
        }
    }

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        UpdateTagResult updatetagresult = (UpdateTagResult)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // Example: a result with success and notFoundException set gets bits 0 and 3, then the
        // string, then the exception struct.
        BitSet bitset = new BitSet();
        if(updatetagresult.isSetSuccess())
        {
            bitset.set(0);
        }
        if(updatetagresult.isSetUserEx())
        {
            bitset.set(1);
        }
        if(updatetagresult.isSetSysEx())
        {
            bitset.set(2);
        }
        if(updatetagresult.isSetNotFoundEx())
        {
            bitset.set(3);
        }
        ttupleprotocol.writeBitSet(bitset, 4);
        // Payloads follow the mask in bit order, and unset fields write nothing. Changing this
        // order breaks every reader.
        if(updatetagresult.isSetSuccess())
        {
            ttupleprotocol.writeString(updatetagresult.success);
        }
        if(updatetagresult.isSetUserEx())
        {
            updatetagresult.userEx.write(ttupleprotocol);
        }
        if(updatetagresult.isSetSysEx())
        {
            updatetagresult.sysEx.write(ttupleprotocol);
        }
        if(updatetagresult.isSetNotFoundEx())
        {
            updatetagresult.notFoundEx.write(ttupleprotocol);
        }
    }

    private UpdateTagResultTupleScheme()
    {
    }

    UpdateTagResultTupleScheme(byte byte0)
    {
        this();
    }
}
