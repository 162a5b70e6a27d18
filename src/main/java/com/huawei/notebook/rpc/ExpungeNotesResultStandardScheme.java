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

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.NotesOperateResult;

/**
 * Field-tagged encoding of ExpungeNotesResult. Fields may arrive in any order, and unknown ids are
 * skipped.
 */
final class ExpungeNotesResultStandardScheme extends StandardScheme {

	private ExpungeNotesResultStandardScheme() {
	}

	@Override
	public final void read(TProtocol iprot, TBase base) throws TException {
		ExpungeNotesResult struct = (ExpungeNotesResult) base;
		iprot.readStructBegin();
		while (true) {
			TField schemeField = iprot.readFieldBegin();
			// Type 0 is the stop marker that ends the field list.
			if (schemeField.type == 0) {
				break;
			}
			switch (schemeField.id) {
			case 0:
				// A field whose wire type doesn't match (15 list, 12 struct) is skipped, and the
				// struct field keeps its previous value.
				if (schemeField.type == 15) {
					TList list = iprot.readListBegin();
					// Capacity comes from the wire count. A count of 0 gives a non-null empty
					// list, which still counts as set.
					struct.success = new ArrayList<NotesOperateResult>(list.size);
					for (int i = 0; i < list.size; ++i) {
						NotesOperateResult elem = new NotesOperateResult();
						elem.read(iprot);
						struct.success.add(elem);
					}
					iprot.readListEnd();
					ExpungeNotesResult.setSuccessIsSet();
				} else {
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				break;
			case 1:
				if (schemeField.type == 12) {
					// If an id repeats, the later value replaces the earlier one.
					struct.userEx = new MemUserException();
					struct.userEx.read(iprot);
					ExpungeNotesResult.setUserExIsSet();
				} else {
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				break;
			case 2:
				if (schemeField.type == 12) {
					struct.sysEx = new MemSystemException();
					struct.sysEx.read(iprot);
					ExpungeNotesResult.setSysExIsSet();
				} else {
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				break;
			case 3:
				if (schemeField.type == 12) {
					struct.notFoundEx = new MemNotFoundException();
					struct.notFoundEx.read(iprot);
					ExpungeNotesResult.setNotFoundExIsSet();
				} else {
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				break;
			default:
				TProtocolUtil.skip(iprot, schemeField.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
		// Runs only after the whole struct is consumed, so any check sees every field.
		ExpungeNotesResult.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase base) throws TException {
		ExpungeNotesResult struct = (ExpungeNotesResult) base;
		// Runs before anything is written, so a failing check emits no bytes.
		ExpungeNotesResult.validate();
		oprot.writeStructBegin(ExpungeNotesResult.STRUCT_DESC);
		// Each null field is omitted. If several fields are non-null, all of them are written.
		if (struct.success != null) {
			oprot.writeFieldBegin(ExpungeNotesResult.SUCCESS_FIELD_DESC);
			oprot.writeListBegin(new TList((byte) 12, struct.success.size()));
			Iterator<NotesOperateResult> iter = struct.success.iterator();
			while (iter.hasNext()) {
				NotesOperateResult elem = iter.next();
				elem.write(oprot);
			}
			oprot.writeListEnd();
			oprot.writeFieldEnd();
		}
		if (struct.userEx != null) {
			oprot.writeFieldBegin(ExpungeNotesResult.USER_EX_FIELD_DESC);
			struct.userEx.write(oprot);
			oprot.writeFieldEnd();
		}
		if (struct.sysEx != null) {
			oprot.writeFieldBegin(ExpungeNotesResult.SYS_EX_FIELD_DESC);
			struct.sysEx.write(oprot);
			oprot.writeFieldEnd();
		}
		if (struct.notFoundEx != null) {
			oprot.writeFieldBegin(ExpungeNotesResult.NOT_FOUND_EX_FIELD_DESC);
			struct.notFoundEx.write(oprot);
			oprot.writeFieldEnd();
		}
		// The stop marker closes the field list that the reader loops on.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	// Lets sibling classes reach the private constructor.
	ExpungeNotesResultStandardScheme(byte unused) {
		this();
	}
}
