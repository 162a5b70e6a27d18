/*
 * Encodes CreateNoteResult compactly for a tuple protocol: a 4-bit presence set first, then the
 * bodies of the set fields in id order with no field headers. Reader and writer must agree on bit
 * positions and field order, because nothing on the wire names the fields.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class CreateNoteResultTupleScheme extends TupleScheme {

	CreateNoteResultTupleScheme() {
	}

	@Override
	public final void read(TProtocol prot, TBase base)
			throws TException {
		CreateNoteResult struct = (CreateNoteResult) base;
		// The cast requires a TTupleProtocol; any other protocol type throws ClassCastException.
		TTupleProtocol iprot = (TTupleProtocol) prot;
		// Bit i flags field id i; for example, a set with only bit 2 on means just a sysEx body
		// follows. Fields whose bit is off are not touched.
		BitSet firstSet = iprot.readBitSet(4);
		if (firstSet.get(0)) {
			struct.success = new com.huawei.resource.Note();
			struct.success.read(iprot);
			CreateNoteResult.validateSuccess();
		}
		if (firstSet.get(1)) {
			struct.userEx = new com.huawei.mem.errors.MemUserException();
			struct.userEx.read(iprot);
			CreateNoteResult.validateUserEx();
		}
		if (firstSet.get(2)) {
			struct.sysEx = new com.huawei.mem.errors.MemSystemException();
			struct.sysEx.read(iprot);
			CreateNoteResult.validateSysEx();
		}
		if (firstSet.get(3)) {
			struct.notFoundEx = new com.huawei.mem.errors.MemNotFoundException();
			struct.notFoundEx.read(iprot);
			CreateNoteResult.validateNotFoundEx();
		}
	}

	@Override
	public final void write(TProtocol prot, TBase base)
			throws TException {
		CreateNoteResult struct = (CreateNoteResult) base;
		TTupleProtocol oprot = (TTupleProtocol) prot;
		// Presence comes from the has methods, so a null field is left out of both the bit set and
		// the body.
		BitSet firstSet = new BitSet();
		if (struct.hasSuccess()) {
			firstSet.set(0);
		}
		if (struct.hasUserEx()) {
			firstSet.set(1);
		}
		if (struct.hasSysEx()) {
			firstSet.set(2);
		}
		if (struct.hasNotFoundEx()) {
			firstSet.set(3);
		}
		// Written as exactly 4 bits, matching readBitSet(4) in read.
		oprot.writeBitSet(firstSet, 4);
		// Bodies follow in the same id order read uses, after the whole bit set.
		if (struct.hasSuccess()) {
			struct.success.write(oprot);
		}
		if (struct.hasUserEx()) {
			struct.userEx.write(oprot);
		}
		if (struct.hasSysEx()) {
			struct.sysEx.write(oprot);
		}
		if (struct.hasNotFoundEx()) {
			struct.notFoundEx.write(oprot);
		}
	}
}
