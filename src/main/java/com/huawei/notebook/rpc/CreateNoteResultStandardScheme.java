/*
 * Reads and writes CreateNoteResult with a tagged header before each field, so fields may arrive
 * in any order and unknown ones can be skipped. read loops over headers until a STOP marker,
 * filling each field whose id and STRUCT type match, then calls the validate hook; write calls
 * validate first, then emits only non-null fields and a stop marker.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class CreateNoteResultStandardScheme extends StandardScheme {

	CreateNoteResultStandardScheme() {
	}

	@Override
	public final void read(TProtocol iprot, TBase base)
			throws TException {
		CreateNoteResult struct = (CreateNoteResult) base;
		TField schemeField;
		iprot.readStructBegin();
		// Each pass reads one header; a STOP type ends the struct, and ids are matched in whatever
		// order they arrive.
		while (true) {
			schemeField = iprot.readFieldBegin();
			if (schemeField.type == TType.STOP) {
				break;
			}
			switch (schemeField.id) {
			case 0:
				// A field with a known id but a type other than STRUCT is skipped rather than
				// read, leaving that field unchanged.
				if (schemeField.type == TType.STRUCT) {
					// A fresh Note replaces any existing value and then reads its own body from
					// the stream.
					struct.success = new com.huawei.resource.Note();
					struct.success.read(iprot);
					CreateNoteResult.validateSuccess();
				} else {
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				break;
			case 1:
				if (schemeField.type == TType.STRUCT) {
					struct.userEx = new com.huawei.mem.errors.MemUserException();
					struct.userEx.read(iprot);
					CreateNoteResult.validateUserEx();
				} else {
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				break;
			case 2:
				if (schemeField.type == TType.STRUCT) {
					struct.sysEx = new com.huawei.mem.errors.MemSystemException();
					struct.sysEx.read(iprot);
					CreateNoteResult.validateSysEx();
				} else {
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				break;
			case 3:
				if (schemeField.type == TType.STRUCT) {
					struct.notFoundEx = new com.huawei.mem.errors.MemNotFoundException();
					struct.notFoundEx.read(iprot);
					CreateNoteResult.validateNotFoundEx();
				} else {
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				break;
			// Unknown ids are skipped by their declared type, so input carrying extra fields still
			// parses.
			default:
				TProtocolUtil.skip(iprot, schemeField.type);
			}
			// Pairs with readFieldBegin for every header, including skipped fields.
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
		CreateNoteResult.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase base)
			throws TException {
		CreateNoteResult struct = (CreateNoteResult) base;
		CreateNoteResult.validate();

		oprot.writeStructBegin(CreateNoteResult.STRUCT_DESC);
		// Null fields are not written, so the reader finds no header for them and leaves them as
		// they were.
		if (struct.success != null) {
			oprot.writeFieldBegin(CreateNoteResult.SUCCESS_FIELD_DESC);
			struct.success.write(oprot);
			oprot.writeFieldEnd();
		}
		if (struct.userEx != null) {
			oprot.writeFieldBegin(CreateNoteResult.USER_EX_FIELD_DESC);
			struct.userEx.write(oprot);
			oprot.writeFieldEnd();
		}
		if (struct.sysEx != null) {
			oprot.writeFieldBegin(CreateNoteResult.SYS_EX_FIELD_DESC);
			struct.sysEx.write(oprot);
			oprot.writeFieldEnd();
		}
		if (struct.notFoundEx != null) {
			oprot.writeFieldBegin(CreateNoteResult.NOT_FOUND_EX_FIELD_DESC);
			struct.notFoundEx.write(oprot);
			oprot.writeFieldEnd();
		}
		// The stop marker ends the reader's loop; without it the reader would treat the following
		// data as more field headers.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
