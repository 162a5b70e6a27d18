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

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.NotesOperateResult;

/**
 * Compact encoding: a 4-bit presence mask, then only the set fields, in id order, with no ids or
 * types. Reader and writer must agree on bit positions and field order.
 */
final class ExpungeNotesResultTupleScheme extends TupleScheme {

	private ExpungeNotesResultTupleScheme() {
	}

	@Override
	public final void write(TProtocol prot, TBase base) throws TException {
		ExpungeNotesResult struct = (ExpungeNotesResult) base;
		TTupleProtocol oprot = (TTupleProtocol) prot;
		// Bit i stands for field id i. Example: with success and sysEx set, bits 0 and 2 are on.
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
		// The width 4 must equal the one passed to readBitSet in read.
		oprot.writeBitSet(optionals, 4);
		if (struct.isSetSuccess()) {
			// A bare count replaces the list header. The reader restores the element type itself.
			oprot.writeI32(struct.success.size());
			Iterator<NotesOperateResult> iter = struct.success.iterator();
			while (iter.hasNext()) {
				NotesOperateResult elem = iter.next();
				elem.write(oprot);
			}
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
		ExpungeNotesResult struct = (ExpungeNotesResult) base;
		TTupleProtocol iprot = (TTupleProtocol) prot;
		// Fields are read in the same order write emits them. Reordering either side misaligns
		// every later value.
		BitSet incoming = iprot.readBitSet(4);
		if (incoming.get(0)) {
			TList list = new TList((byte) 12, iprot.readI32());
			struct.success = new ArrayList<NotesOperateResult>(list.size);
			for (int i = 0; i < list.size; ++i) {
				NotesOperateResult elem = new NotesOperateResult();
				elem.read(iprot);
				struct.success.add(elem);
			}
			ExpungeNotesResult.setSuccessIsSet();
		}
		if (incoming.get(1)) {
			struct.userEx = new MemUserException();
			struct.userEx.read(iprot);
			ExpungeNotesResult.setUserExIsSet();
		}
		if (incoming.get(2)) {
			struct.sysEx = new MemSystemException();
			struct.sysEx.read(iprot);
			ExpungeNotesResult.setSysExIsSet();
		}
		if (incoming.get(3)) {
			struct.notFoundEx = new MemNotFoundException();
			struct.notFoundEx.read(iprot);
			ExpungeNotesResult.setNotFoundExIsSet();
		}
	}

	// Lets sibling classes reach the private constructor.
	ExpungeNotesResultTupleScheme(byte unused) {
		this();
	}
}
