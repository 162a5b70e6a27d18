/*
 * Names the four fields of the update-note result and pairs each with its wire id, 0 to 3, and its
 * field name. findByThriftId turns an id read from the wire into a constant, and UpdateNoteResult
 * indexes its switch table by the constants' ordinals.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum UpdateNoteResultField implements TFieldIdEnum {

	SUCCESS((short) 0, "success"), USER_EX((short) 1, "userEx"), SYS_EX(
			(short) 2, "sysEx"), NOT_FOUND_EX((short) 3, "notFoundEx");

	private static final Map BY_NAME = new HashMap();
	private final short thriftFieldId;
	private final String fieldName;

	private UpdateNoteResultField(short thriftFieldId, String fieldName) {
		this.thriftFieldId = thriftFieldId;
		this.fieldName = fieldName;
	}

	/**
	 * Any id other than 0 to 3 returns null, which fieldForId passes back unchanged.
	 */
	public static UpdateNoteResultField findByThriftId(int fieldId) {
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

	public final short getThriftFieldId() {
		return this.thriftFieldId;
	}

	public final String getFieldName() {
		return this.fieldName;
	}

	static {
		for (UpdateNoteResultField field : EnumSet.allOf(UpdateNoteResultField.class)) {
			BY_NAME.put(field.getFieldName(), field);
		}

	}
}
