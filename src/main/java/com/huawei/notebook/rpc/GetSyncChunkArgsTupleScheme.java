/*
 * Reads and writes GetSyncChunkArgs in Thrift's tuple form: a four-bit presence mask first, then
 * only the present values in fixed field order, with no field headers. Writer and reader must
 * agree on both the bit order and the field order, since nothing else marks which value is which.
 */
package com.huawei.notebook.rpc;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.TException;

final class GetSyncChunkArgsTupleScheme extends TupleScheme {

    GetSyncChunkArgsTupleScheme(){
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException{
        GetSyncChunkArgs args;
        TTupleProtocol iprot;
        BitSet incoming;
        args = (GetSyncChunkArgs)struct;
        iprot = (TTupleProtocol)prot;
        // Bit i stands for field id i+1; e.g. a mask with bits 0 and 3 set means an afterUsn i32
        // and then a list follow.
        incoming = iprot.readBitSet(4);
        if (incoming.get(0)) {
            args.afterUsn = iprot.readI32();
            args.setAfterUsnIsSet(true);
        }
        if (incoming.get(1)) {
            args.maxEntries = iprot.readI32();
            args.setMaxEntriesIsSet(true);
        }
        if (incoming.get(2)) {
            args.fullSyncOnly = iprot.readBool();
            args.setFullSyncOnlyIsSet(true);
        }
        if (incoming.get(3)) {
            // The tuple form sends the list size as a bare i32 with no element type, so this TList
            // only carries that size.
            TList list = new TList((byte) 8, iprot.readI32());
            args.exceptUsn = new ArrayList(list.size);
            for (int i = 0; i < list.size; i++) {
                int usn = iprot.readI32();
                args.exceptUsn.add(Integer.valueOf(usn));
            }
            GetSyncChunkArgs.validateAfterRead();
        }
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException{
        GetSyncChunkArgs args;
        TTupleProtocol oprot;
        BitSet optionals;
        args = (GetSyncChunkArgs)struct;
        oprot = (TTupleProtocol)prot;
        // Presence comes from the isSet checks here, so unset primitives are not sent and the
        // reader leaves them unset.
        optionals = new BitSet();
        if (args.isSetAfterUsn())
            optionals.set(0);
        if (args.isSetMaxEntries())
            optionals.set(1);
        if (args.isSetFullSyncOnly())
            optionals.set(2);
        if (args.isSetExceptUsn())
            optionals.set(3);
        oprot.writeBitSet(optionals, 4);
        if (args.isSetAfterUsn())
            oprot.writeI32(args.afterUsn);
        if (args.isSetMaxEntries())
            oprot.writeI32(args.maxEntries);
        if (args.isSetFullSyncOnly())
            oprot.writeBool(args.fullSyncOnly);
        if (args.isSetExceptUsn()) {
            // The element count goes first so the reader knows how many i32 values follow.
            oprot.writeI32(args.exceptUsn.size());
            Iterator iterator = args.exceptUsn.iterator();
            while (iterator.hasNext()) {
                int usn = ((Integer)iterator.next()).intValue();
                oprot.writeI32(usn);
            }
        }
    }
}
