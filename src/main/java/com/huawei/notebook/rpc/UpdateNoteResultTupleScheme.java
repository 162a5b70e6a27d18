/*
 * Serializes UpdateNoteResult in Thrift's tuple form: a 4-bit presence mask followed by the bodies
 * of the present fields, with no per-field ids, types or stop marker. Reader and writer must
 * therefore agree on the field order and the bit positions, from 0 for success to 3 for
 * notFoundEx. The protocol passed in must be a TTupleProtocol or the cast throws
 * ClassCastException.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Note;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class UpdateNoteResultTupleScheme extends TupleScheme {

        private UpdateNoteResultTupleScheme() {
        }

        UpdateNoteResultTupleScheme(byte unused) {
                this();
        }

        @Override
		public final void write(TProtocol prot, TBase base) throws TException {
                UpdateNoteResult struct = (UpdateNoteResult)base;
                TTupleProtocol oprot = (TTupleProtocol)prot;
                // Bit n is set when the field with id n is present. For example, with only sysEx
                // set the mask is {2}, so the reader builds sysEx alone.
                BitSet optionals = new BitSet();
                if (struct.isSetSuccess()) {
                        optionals.set(0);
                }

                if (struct.isSetUserEx()) {
                        optionals.set(1);
                }

                if (struct.isSetSysEx()) {
                        optionals.set(2);
                }

                if (struct.isSetNotFoundEx()) {
                        optionals.set(3);
                }

                // The width 4 must equal the reader's readBitSet(4), one bit per field.
                oprot.writeBitSet(optionals, 4);
                // Bodies follow in bit order. Swapping two of these blocks would make the reader
                // parse one struct as another.
                if (struct.isSetSuccess()) {
                        struct.success.write(oprot);
                }

                if (struct.isSetUserEx()) {
                        struct.userEx.write(oprot);
                }

                if (struct.isSetSysEx()) {
                        struct.sysEx.write(oprot);
                }

                if (struct.isSetNotFoundEx()) {
                        struct.notFoundEx.write(oprot);
                }

        }

        @Override
		public final void read(TProtocol prot, TBase base) throws TException {
                UpdateNoteResult struct = (UpdateNoteResult)base;
                TTupleProtocol iprot = (TTupleProtocol)prot;
                // Only fields whose bit is set are read; the others keep whatever value the struct
                // already held.
                BitSet incoming = iprot.readBitSet(4);
                if (incoming.get(0)) {
                        struct.success = new Note();
                        struct.success.read(iprot);
                        UpdateNoteResult.setSuccessIsSet();
                }

                if (incoming.get(1)) {
                        struct.userEx = new MemUserException();
                        struct.userEx.read(iprot);
                        UpdateNoteResult.setUserExIsSet();
                }

                if (incoming.get(2)) {
                        struct.sysEx = new MemSystemException();
                        struct.sysEx.read(iprot);
                        UpdateNoteResult.setSysExIsSet();
                }

                if (incoming.get(3)) {
                        struct.notFoundEx = new MemNotFoundException();
                        struct.notFoundEx.read(iprot);
                        UpdateNoteResult.setNotFoundExIsSet();
                }

        }

}
