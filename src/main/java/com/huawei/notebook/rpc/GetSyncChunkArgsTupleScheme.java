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

/**
 * Compact encoding: a 4-bit presence mask, then only the present values in id order, with no ids
 * or types. Reader and writer must therefore use the same field order.
 */
final class GetSyncChunkArgsTupleScheme extends TupleScheme {

    GetSyncChunkArgsTupleScheme(){
    }

    @Override
    public final void read(TProtocol tprotocol, TBase tbase) throws TException{
        GetSyncChunkArgs getsyncchunkargs;
        TTupleProtocol ttupleprotocol;
        BitSet bitset;
        getsyncchunkargs = (GetSyncChunkArgs)tbase;
        ttupleprotocol = (TTupleProtocol)tprotocol;
        // Bit i stands for field id i+1. For example, with bits 0 and 3 set, afterUsn and then
        // exceptUsn follow.
        bitset = ttupleprotocol.readBitSet(4);
        if (bitset.get(0)) {
            getsyncchunkargs.afterUsn = ttupleprotocol.readI32();
            getsyncchunkargs.setAfterUsnIsSet(true);
        }
        if (bitset.get(1)) {
            getsyncchunkargs.maxEntries = ttupleprotocol.readI32();
            getsyncchunkargs.setMaxEntriesIsSet(true);
        }
        if (bitset.get(2)) {
            getsyncchunkargs.fullSyncOnly = ttupleprotocol.readBool();
            getsyncchunkargs.setFullSyncOnlyIsSet(true);
        }
        if (bitset.get(3)) {
            // The list length is a plain i32 and the element type is fixed at i32; no list header
            // is read.
            Object obj = new TList((byte) 8, ttupleprotocol.readI32());
            getsyncchunkargs.exceptUsn = new ArrayList(((TList) (obj)).size);
            for (int i = 0; i < ((TList) (obj)).size; i++) {
                int j = ttupleprotocol.readI32();
                getsyncchunkargs.exceptUsn.add(Integer.valueOf(j));
            }
            GetSyncChunkArgs.validateAfterRead();
        }
    }

    @Override
    public final void write(TProtocol tprotocol, TBase tbase) throws TException{
        GetSyncChunkArgs getsyncchunkargs;
        TTupleProtocol ttupleprotocol;
        BitSet bitset;
        getsyncchunkargs = (GetSyncChunkArgs)tbase;
        ttupleprotocol = (TTupleProtocol)tprotocol;
        // Unlike the standard scheme, unset primitives are left out here, so their unset state
        // survives a round trip.
        bitset = new BitSet();
        if (getsyncchunkargs.isSetAfterUsn())
            bitset.set(0);
        if (getsyncchunkargs.isSetMaxEntries())
            bitset.set(1);
        if (getsyncchunkargs.isSetFullSyncOnly())
            bitset.set(2);
        if (getsyncchunkargs.isSetExceptUsn())
            bitset.set(3);
        ttupleprotocol.writeBitSet(bitset, 4);
        // Values must be written in the same order in which read tests the bits.
        if (getsyncchunkargs.isSetAfterUsn())
            ttupleprotocol.writeI32(getsyncchunkargs.afterUsn);
        if (getsyncchunkargs.isSetMaxEntries())
            ttupleprotocol.writeI32(getsyncchunkargs.maxEntries);
        if (getsyncchunkargs.isSetFullSyncOnly())
            ttupleprotocol.writeBool(getsyncchunkargs.fullSyncOnly);
        if (getsyncchunkargs.isSetExceptUsn()) {
            ttupleprotocol.writeI32(getsyncchunkargs.exceptUsn.size());
            Iterator iterator = getsyncchunkargs.exceptUsn.iterator();
            while (iterator.hasNext()) {
                int i = ((Integer)iterator.next()).intValue();
                ttupleprotocol.writeI32(i);
            }
        }
    }
}
