package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Compact form of SyncState with no field ids or types, so both ends must use the same field order
 * and count.
 */
final class SyncStateInfoTupleScheme extends TupleScheme
{
    private SyncStateInfoTupleScheme()
    {
    }

    public void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        SyncState syncstate = (SyncState)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // currentTime, fullSyncBefore and updateCount are read with no presence bits, in the exact
        // order write emits them.
        syncstate.currentTime = ttupleprotocol.readString();
        SyncState.validateCurrentTime();
        syncstate.fullSyncBefore = ttupleprotocol.readString();
        SyncState.validateFullSyncBefore();
        syncstate.updateCount = ttupleprotocol.readI32();
        syncstate.setUpdateCountSet(true);
        // One bit covers the only optional field: bit 0 set means an uploaded value follows.
        BitSet bitset = ttupleprotocol.readBitSet(1);
        if(bitset.get(0))
        {
            syncstate.uploaded = ttupleprotocol.readI64();
            syncstate.setUploadedSet(true);
        }
    }

    public void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        SyncState syncstate = (SyncState)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        ttupleprotocol.writeString(syncstate.currentTime);
        ttupleprotocol.writeString(syncstate.fullSyncBefore);
        ttupleprotocol.writeI32(syncstate.updateCount);
        // The mask goes out before the value it guards, matching the order read expects.
        BitSet bitset = new BitSet();
        if(syncstate.isUploadedSet())
            bitset.set(0);
        ttupleprotocol.writeBitSet(bitset, 1);
        if(syncstate.isUploadedSet())
            ttupleprotocol.writeI64(syncstate.uploaded);
    }

    SyncStateInfoTupleScheme(byte marker)
    {
        this();
    }
}
