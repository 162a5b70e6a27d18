package com.huawei.notebook.rpc;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Tagged encoding: every field carries its id and wire type, so fields can arrive in any order and
 * unknown ones can be skipped.
 */
final class GetSyncChunkArgsStandardScheme
        extends StandardScheme{

    GetSyncChunkArgsStandardScheme(){
    }

    @Override
    public final void read(TProtocol tprotocol, TBase tbase) throws TException{
        GetSyncChunkArgs getsyncchunkargs;
        getsyncchunkargs = (GetSyncChunkArgs)tbase;
        tprotocol.readStructBegin();
        while (true) {
            TField tfield;
            tfield = tprotocol.readFieldBegin();
            // Type 0 is the stop marker that ends the struct; writeFieldStop emits it on the write
            // side.
            if (tfield.type == 0)
                break;
            switch (tfield.id){
                case 1:
                    // If a known id arrives with the wrong wire type, it is skipped and its
                    // presence bit stays as it was.
                    if(tfield.type == 8){
                        getsyncchunkargs.afterUsn = tprotocol.readI32();
                        getsyncchunkargs.setAfterUsnIsSet(true);
                        break;
                    }
                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;
                case 2:
                    if(tfield.type == 8){
                        getsyncchunkargs.maxEntries = tprotocol.readI32();
                        getsyncchunkargs.setMaxEntriesIsSet(true);
                        break;
                    }
                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;
                case 3:
                    if(tfield.type == 2)
                    {
                        getsyncchunkargs.fullSyncOnly = tprotocol.readBool();
                        getsyncchunkargs.setFullSyncOnlyIsSet(true);
                    } else
                    {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                case 4:
                    if(tfield.type == 15)
                    {
                        TList tlist = tprotocol.readListBegin();
                        // Capacity comes from the size declared on the wire. An empty list still
                        // makes exceptUsn set but empty, which is not the same as null.
                        getsyncchunkargs.exceptUsn = new ArrayList(tlist.size);
                        int k = 0;

                        while(k < tlist.size)
                        {
                            int l = tprotocol.readI32();
                            getsyncchunkargs.exceptUsn.add(Integer.valueOf(l));
                            k++;
                        }
                        tprotocol.readListEnd();
                        GetSyncChunkArgs.validateAfterRead();
                    } else
                    {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                // Unknown ids are skipped, so extra fields from a sender do not break the read.
                default:
                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;
            }
            tprotocol.readFieldEnd();
        }
        tprotocol.readStructEnd();
        GetSyncChunkArgs.validateBeforeWrite();
    }

    @Override
    public final void write(TProtocol tprotocol, TBase tbase) throws TException{
        GetSyncChunkArgs getsyncchunkargs = (GetSyncChunkArgs)tbase;
        // All three primitives are always written, even when their presence bits are clear, so a
        // standard read marks them all set. exceptUsn is written only when it is non-null.
        GetSyncChunkArgs.validateBeforeWrite();
        tprotocol.writeStructBegin(GetSyncChunkArgs.STRUCT_DESC);
        tprotocol.writeFieldBegin(GetSyncChunkArgs.AFTER_USN_FIELD_DESC);
        tprotocol.writeI32(getsyncchunkargs.afterUsn);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldBegin(GetSyncChunkArgs.MAX_ENTRIES_FIELD_DESC);
        tprotocol.writeI32(getsyncchunkargs.maxEntries);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldBegin(GetSyncChunkArgs.FULL_SYNC_ONLY_FIELD_DESC);
        tprotocol.writeBool(getsyncchunkargs.fullSyncOnly);
        tprotocol.writeFieldEnd();
        if(getsyncchunkargs.exceptUsn != null)
        {
            tprotocol.writeFieldBegin(GetSyncChunkArgs.EXCEPT_USN_FIELD_DESC);
            tprotocol.writeListBegin(new TList((byte)8, getsyncchunkargs.exceptUsn.size()));
            Iterator iterator = getsyncchunkargs.exceptUsn.iterator();

            while(iterator.hasNext()){
                int i = ((Integer)iterator.next()).intValue();
                tprotocol.writeI32(i);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }
}
