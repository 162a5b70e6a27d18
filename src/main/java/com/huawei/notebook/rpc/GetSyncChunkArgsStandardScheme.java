/*
 * Reads and writes GetSyncChunkArgs in Thrift's field-tagged form, where each value follows a
 * header carrying its type and id. read accepts fields in any order, skips unknown ids or
 * mismatched types, and stops at a stop header. write always emits afterUsn, maxEntries and
 * fullSyncOnly, emits exceptUsn only when it is non-null, then writes a stop field. Instances come
 * from GetSyncChunkArgsStandardSchemeFactory.
 */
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

final class GetSyncChunkArgsStandardScheme
        extends StandardScheme{

    GetSyncChunkArgsStandardScheme(){
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException{
        GetSyncChunkArgs args;
        args = (GetSyncChunkArgs)struct;
        iprot.readStructBegin();
        while (true) {
            TField schemeField;
            schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's stop marker, which ends the struct.
            if (schemeField.type == 0)
                break;
            switch (schemeField.id){
                case 1:
                    // Type 8 is i32; a field with this id but another type is skipped rather than
                    // failing, leaving afterUsn unset.
                    if(schemeField.type == 8){
                        args.afterUsn = iprot.readI32();
                        args.setAfterUsnIsSet(true);
                        break;
                    }
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                case 2:
                    if(schemeField.type == 8){
                        args.maxEntries = iprot.readI32();
                        args.setMaxEntriesIsSet(true);
                        break;
                    }
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                // Type 2 is bool; any other type is skipped.
                case 3:
                    if(schemeField.type == 2)
                    {
                        args.fullSyncOnly = iprot.readBool();
                        args.setFullSyncOnlyIsSet(true);
                    } else
                    {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 4:
                    // Type 15 is list. The list header's size drives the loop and every element is
                    // read as i32; a repeated field replaces the earlier list, and a size of 0
                    // gives an empty, non-null list that counts as set.
                    if(schemeField.type == 15)
                    {
                        TList tlist = iprot.readListBegin();
                        args.exceptUsn = new ArrayList(tlist.size);
                        int k = 0;

                        while(k < tlist.size)
                        {
                            int usn = iprot.readI32();
                            args.exceptUsn.add(Integer.valueOf(usn));
                            k++;
                        }
                        iprot.readListEnd();
                        GetSyncChunkArgs.validateAfterRead();
                    } else
                    {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                // Unknown ids are skipped, so data carrying extra fields still reads.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // readFieldEnd runs after every field, including skipped ones, to keep the protocol's
            // field framing balanced.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        GetSyncChunkArgs.validateBeforeWrite();
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException{
        GetSyncChunkArgs args = (GetSyncChunkArgs)struct;
        // The three primitives are written regardless of their presence bits, so unset values go
        // out as 0 or false and read back as set.
        GetSyncChunkArgs.validateBeforeWrite();
        oprot.writeStructBegin(GetSyncChunkArgs.STRUCT_DESC);
        oprot.writeFieldBegin(GetSyncChunkArgs.AFTER_USN_FIELD_DESC);
        oprot.writeI32(args.afterUsn);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(GetSyncChunkArgs.MAX_ENTRIES_FIELD_DESC);
        oprot.writeI32(args.maxEntries);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(GetSyncChunkArgs.FULL_SYNC_ONLY_FIELD_DESC);
        oprot.writeBool(args.fullSyncOnly);
        oprot.writeFieldEnd();
        if(args.exceptUsn != null)
        {
            oprot.writeFieldBegin(GetSyncChunkArgs.EXCEPT_USN_FIELD_DESC);
            // The list header declares i32 elements and the current size; each element is unboxed,
            // so a null element throws NullPointerException.
            oprot.writeListBegin(new TList((byte)8, args.exceptUsn.size()));
            Iterator iterator = args.exceptUsn.iterator();

            while(iterator.hasNext()){
                int usn = ((Integer)iterator.next()).intValue();
                oprot.writeI32(usn);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
