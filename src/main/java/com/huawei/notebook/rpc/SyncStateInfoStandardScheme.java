/*
 * Decodes and encodes SyncState in Thrift's field-tagged form. read consumes fields until the stop
 * marker, keeping ids 1 to 4 when their wire types match and skipping everything else. It then
 * requires updateCount before calling validate. write validates first and emits the two strings
 * only when non-null. It always writes updateCount, writes uploaded only when flagged, then adds
 * the stop marker.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class SyncStateInfoStandardScheme extends StandardScheme
{
    /**
     * Private so instances come only through the byte constructor used by
     * SyncStateInfoSchemeFactory.
     */
    private SyncStateInfoStandardScheme()
    {
    }

    /**
     * Fills the given SyncState from the protocol; struct must be a SyncState or the cast fails.
     */
    public void read(TProtocol iprot, TBase struct)
        throws TException
    {
        // Fields absent from the input keep the values already held by the caller's object.
        SyncState syncState = (SyncState)struct;
        iprot.readStructBegin();
        do
        {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP code written by writeFieldStop; the loop ends here without
            // calling readFieldEnd.
            if(schemeField.type == 0)
                break;
            // An unknown id or a wrong type is skipped whole. Example: id 3 arriving as type 10 is
            // skipped, updateCount stays unflagged, and read throws after the struct ends.
            switch(schemeField.id)
            {
            default:
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 1:
                // Type 11 is STRING; currentTime and fullSyncBefore raise no flag and count as
                // present when non-null.
                if(schemeField.type == 11)
                {
                    syncState.currentTime = iprot.readString();
                    SyncState.validateCurrentTime();
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 2:
                if(schemeField.type == 11)
                {
                    syncState.fullSyncBefore = iprot.readString();
                    SyncState.validateFullSyncBefore();
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 3:
                // Type 8 is I32 for updateCount; id 4 below expects type 10, I64.
                if(schemeField.type == 8)
                {
                    syncState.updateCount = iprot.readI32();
                    syncState.setUpdateCountSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 4:
                if(schemeField.type == 10)
                {
                    syncState.uploaded = iprot.readI64();
                    syncState.setUploadedSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;
            }
            iprot.readFieldEnd();
        } while(true);
        // The struct is closed before the required check, so the stream is fully consumed even
        // when read then throws.
        iprot.readStructEnd();
        // updateCount is the only field required here; currentTime, fullSyncBefore and uploaded
        // may all be absent.
        if(!syncState.isUpdateCountSet())
            throw new TProtocolException((new StringBuilder()).append("Required field 'updateCount' was not found in serialized data! Struct: ").append(((Object) (this))).toString());
        else
            syncState.validate();
    }

    public void write(TProtocol oprot, TBase struct)
        throws TException
    {
        SyncState syncState = (SyncState)struct;
        // Runs before any output, so a failing validate leaves nothing partially written.
        syncState.validate();
        oprot.writeStructBegin(SyncState.STRUCT_DESC);
        if(syncState.currentTime != null)
        {
            oprot.writeFieldBegin(SyncState.CURRENT_TIME_FIELD_DESC);
            oprot.writeString(syncState.currentTime);
            oprot.writeFieldEnd();
        }
        if(syncState.fullSyncBefore != null)
        {
            oprot.writeFieldBegin(SyncState.FULL_SYNC_BEFORE_FIELD_DESC);
            oprot.writeString(syncState.fullSyncBefore);
            oprot.writeFieldEnd();
        }
        // Written without a flag check because it is required; an unset value goes out as whatever
        // the field holds.
        oprot.writeFieldBegin(SyncState.UPDATE_COUNT_FIELD_DESC);
        oprot.writeI32(syncState.updateCount);
        oprot.writeFieldEnd();
        if(syncState.isUploadedSet())
        {
            oprot.writeFieldBegin(SyncState.UPLOADED_FIELD_DESC);
            oprot.writeI64(syncState.uploaded);
            oprot.writeFieldEnd();
        }
        // Ends the field list so the reader's type-0 check stops its loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    SyncStateInfoStandardScheme(byte marker)
    {
        this();
    }
}
