/*
 * Names the four fields of the expungeNotes result with their Thrift ids 0 to 3, as the
 * TFieldIdEnum that ExpungeNotesResult casts to and switches on.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ExpungeNotesResultField implements TFieldIdEnum {
	SUCCESS((short) 0, "success"),
	USER_EX((short) 1, "userEx"),
	SYS_EX((short) 2, "sysEx"),
	NOT_FOUND_EX((short) 3, "notFoundEx");

	/**
	 * Filled once at class load from every constant, keyed by field name.
	 */
	private static final Map<String, ExpungeNotesResultField> byName = new HashMap();
	private final short thriftId;
	private final String fieldName;

	static {
		Iterator iterator = EnumSet.allOf(ExpungeNotesResultField.class).iterator();

		while (iterator.hasNext()) {
			ExpungeNotesResultField field = (ExpungeNotesResultField) iterator.next();
			byName.put(field.getFieldName(), field);
		}

	}

	/**
	 * Maps ids by a fixed switch rather than by thriftId; an id such as 4 or -1 returns null.
	 */
	public static ExpungeNotesResultField findByThriftId(int fieldId) {
		switch (fieldId) {
		case 0:
			return SUCCESS;
		case 1:
			return USER_EX;
		case 2:
			return SYS_EX;
		case 3:
			return NOT_FOUND_EX;
		default:
			return null;
		}
	}

	private ExpungeNotesResultField(short thriftId, String fieldName) {
		this.thriftId = thriftId;
		this.fieldName = fieldName;
	}

	@Override
	public final short getThriftFieldId() {
		return this.thriftId;
	}

	@Override
	public final String getFieldName() {
		return this.fieldName;
	}
}
