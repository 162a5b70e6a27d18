/*
 * Lists the two Thrift fields of the zip package, size with id 1 and zipBall with id 2, each
 * holding its wire id and wire name; findByThriftId maps a wire id back to a constant.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ZipPackageField
		implements TFieldIdEnum
{
	SIZE((short) 1, "size"),
	ZIP_BALL((short) 2, "zipBall");
	
	private static final Map BY_NAME = new HashMap();
	private final short thriftId;
	private final String fieldName;
	
	static
	{
		for (ZipPackageField field : EnumSet.allOf(ZipPackageField.class))
		{
			BY_NAME.put(field.getFieldName(), field);
		}
	}
	
	private ZipPackageField(short thriftId, String fieldName)
	{
		this.thriftId = thriftId;
		this.fieldName = fieldName;
	}
	
	/**
	 * Any id other than 1 or 2 returns null.
	 */
	public static ZipPackageField findByThriftId(int fieldId)
	{
		switch (fieldId)
		{
			default:
				return null;
			case 1:
				return SIZE;
			case 2:
				return ZIP_BALL;
		}
	}
	
	@Override
	public final String getFieldName()
	{
		return fieldName;
	}
	
	@Override
	public final short getThriftFieldId()
	{
		return thriftId;
	}
}
