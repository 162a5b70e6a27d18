package com.huawei.notebook.rpc;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.resource.Note;

/**
 * Compact encoding with no field ids or types: a presence bitset, then the set fields in a fixed
 * order. Both sides must share the same layout.
 */
final class ExpungeNotesArgsTupleScheme extends TupleScheme {

	private ExpungeNotesArgsTupleScheme() {
	}

	@Override
	public final void read(TProtocol prot, TBase base) throws TException {
		ExpungeNotesArgs struct = (ExpungeNotesArgs) base;
		TTupleProtocol iprot = (TTupleProtocol) prot;
		// One presence bit, for notes. Its width must match the 1 passed to writeBitSet.
		BitSet incoming = iprot.readBitSet(1);
		if (incoming.get(0)) {
			// A bare count stands in for the list header. The element type is filled in locally.
			TList list = new TList((byte) 12, iprot.readI32());
			struct.notes = new ArrayList<Note>(list.size);
			for (int i = 0; i < list.size; ++i) {
				Note elem = new Note();
				elem.read(iprot);
				struct.notes.add(elem);
			}
			ExpungeNotesArgs.setNotesIsSet();
		}
	}

	@Override
	public final void write(TProtocol prot, TBase base) throws TException {
		ExpungeNotesArgs struct = (ExpungeNotesArgs) base;
		TTupleProtocol oprot = (TTupleProtocol) prot;
		BitSet optionals = new BitSet();
		if (struct.isSetNotes()) {
			optionals.set(0);
		}
		oprot.writeBitSet(optionals, 1);
		// An empty but non-null list still sets the bit and writes a count of 0.
		if (struct.isSetNotes()) {
			oprot.writeI32(struct.notes.size());
			Iterator<Note> iter = struct.notes.iterator();
			while (iter.hasNext()) {
				Note elem = iter.next();
				elem.write(oprot);
			}
		}
	}

	// Lets sibling classes reach the private constructor.
	ExpungeNotesArgsTupleScheme(byte unused) {
		this();
	}
}
