/*
 * Identifies the one field of the notebook-update arguments, NOTEBOOK, with wire id 1 and name
 * notebook. findByThriftId maps id 1 to it and returns null for anything else, and
 * UpdateNotebookArgs indexes its switch table by the constant's ordinal.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum UpdateNotebookArgsField implements TFieldIdEnum {
	NOTEBOOK((short) 1, "notebook");

	private static final Map BY_NAME = new HashMap();
	private final short thriftFieldId;
	private final String fieldName;

	private UpdateNotebookArgsField(short thriftFieldId, String fieldName) {
		this.thriftFieldId = thriftFieldId;
		this.fieldName = fieldName;
	}

	/**
	 * For example, findByThriftId(0) returns null, since this struct's only id is 1.
	 */
	public static UpdateNotebookArgsField findByThriftId(int fieldId) {
		switch (fieldId) {
		case 1:
			return NOTEBOOK;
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
		for (UpdateNotebookArgsField field : EnumSet.allOf(UpdateNotebookArgsField.class)) {
			BY_NAME.put(field.getFieldName(), field);
		}

	}
}
