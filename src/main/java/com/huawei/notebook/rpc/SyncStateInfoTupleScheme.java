/*
 * Reads and writes SyncState as a Thrift tuple: both strings and updateCount always, then a
 * one-bit mask saying whether uploaded follows. The order and the mask width of 1 must match
 * between read and write. Neither side checks required fields or calls validate.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SyncStateInfoTupleScheme extends TupleScheme
{
    private SyncStateInfoTupleScheme()
    {
    }

    public void read(TProtocol prot, TBase struct)
        throws TException
    {
        SyncState syncState = (SyncState)struct;
        TTupleProtocol iprot = (TTupleProtocol)prot;
        syncState.currentTime = iprot.readString();
        SyncState.validateCurrentTime();
        syncState.fullSyncBefore = iprot.readString();
        SyncState.validateFullSyncBefore();
        syncState.updateCount = iprot.readI32();
        syncState.setUpdateCountSet(true);
        // Width 1 must match writeBitSet at the writer; a set bit 0 means an i64 for uploaded
        // follows.
        BitSet incoming = iprot.readBitSet(1);
        if(incoming.get(0))
        {
            syncState.uploaded = iprot.readI64();
            syncState.setUploadedSet(true);
        }
    }

    public void write(TProtocol prot, TBase struct)
        throws TException
    {
        SyncState syncState = (SyncState)struct;
        TTupleProtocol oprot = (TTupleProtocol)prot;
        oprot.writeString(syncState.currentTime);
        oprot.writeString(syncState.fullSyncBefore);
        oprot.writeI32(syncState.updateCount);
        // Example: with uploaded unset, the mask is written with bit 0 clear and nothing follows
        // it.
        BitSet optionals = new BitSet();
        if(syncState.isUploadedSet())
            optionals.set(0);
        oprot.writeBitSet(optionals, 1);
        if(syncState.isUploadedSet())
            oprot.writeI64(syncState.uploaded);
    }

    SyncStateInfoTupleScheme(byte marker)
    {
        this();
    }
}
