package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Reads and writes SyncState in Thrift's field-tagged form, where each value carries its field id
 * and type, so fields may arrive in any order or be absent.
 */
final class SyncStateInfoStandardScheme extends StandardScheme
{
    private SyncStateInfoStandardScheme()
    {
    }

    /**
     * Fills the given SyncState from the protocol; tbase must be a SyncState or the cast fails.
     */
    public void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        SyncState syncstate = (SyncState)tbase;
        tprotocol.readStructBegin();
        do
        {
            TField tfield = tprotocol.readFieldBegin();
            // Type 0 is Thrift's stop marker, which ends the field list.
            if(tfield.type == 0)
                break;
            switch(tfield.id)
            {
            // Unknown field ids are skipped rather than rejected, so data carrying extra fields
            // still reads.
            default:
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 1:
                // Type 11 is string. A field whose id matches but whose type differs is skipped,
                // and the member keeps its previous value.
                if(tfield.type == 11)
                {
                    syncstate.currentTime = tprotocol.readString();
                    SyncState.validateCurrentTime();
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 2:
                if(tfield.type == 11)
                {
                    syncstate.fullSyncBefore = tprotocol.readString();
                    SyncState.validateFullSyncBefore();
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 3:
                // Type 8 is a 32-bit integer; only this read marks updateCount as present.
                if(tfield.type == 8)
                {
                    syncstate.updateCount = tprotocol.readI32();
                    syncstate.setUpdateCountSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 4:
                // Type 10 is a 64-bit integer.
                if(tfield.type == 10)
                {
                    syncstate.uploaded = tprotocol.readI64();
                    syncstate.setUploadedSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;
            }
            tprotocol.readFieldEnd();
        } while(true);
        tprotocol.readStructEnd();
        // updateCount is required, and a primitive has no null to show absence, so the set flag is
        // the only proof it arrived.
        if(!syncstate.isUpdateCountSet())
            throw new TProtocolException((new StringBuilder()).append("Required field 'updateCount' was not found in serialized data! Struct: ").append(((Object) (this))).toString());
        else
            syncstate.validate();
    }

    /**
     * Validates before writing anything, so a failing check leaves no partial struct on the
     * stream.
     */
    public void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        SyncState syncstate = (SyncState)tbase;
        syncstate.validate();
        tprotocol.writeStructBegin(SyncState.STRUCT_DESC);
        // Null strings and an unset uploaded are left out, while updateCount is always written
        // because the reader requires it.
        if(syncstate.currentTime != null)
        {
            tprotocol.writeFieldBegin(SyncState.CURRENT_TIME_FIELD_DESC);
            tprotocol.writeString(syncstate.currentTime);
            tprotocol.writeFieldEnd();
        }
        if(syncstate.fullSyncBefore != null)
        {
            tprotocol.writeFieldBegin(SyncState.FULL_SYNC_BEFORE_FIELD_DESC);
            tprotocol.writeString(syncstate.fullSyncBefore);
            tprotocol.writeFieldEnd();
        }
        tprotocol.writeFieldBegin(SyncState.UPDATE_COUNT_FIELD_DESC);
        tprotocol.writeI32(syncstate.updateCount);
        tprotocol.writeFieldEnd();
        if(syncstate.isUploadedSet())
        {
            tprotocol.writeFieldBegin(SyncState.UPLOADED_FIELD_DESC);
            tprotocol.writeI64(syncstate.uploaded);
            tprotocol.writeFieldEnd();
        }
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    /**
     * The byte argument is ignored; this constructor lets the factory in the same package build
     * the scheme while the no-argument one stays private.
     */
    SyncStateInfoStandardScheme(byte marker)
    {
        this();
    }
}
