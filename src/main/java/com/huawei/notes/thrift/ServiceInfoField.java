/*
 * Lists the fifteen Thrift fields, ids 1 to 15, that the service schemes read and write. Each
 * constant holds its wire id and its wire name for Thrift's generic field access, and
 * findByThriftId maps a wire id back to a constant.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ServiceInfoField
		implements TFieldIdEnum
{
	SERVICE_ID((short) 1, "serviceID"),
	SERVICE_DESCRIPTION((short) 2, "serviceDescription"),
	TOTAL_FLUX((short) 3, "totalFlux"),
	D_BANK_SPACE((short) 4, "dBankSpace"),
	SUPPORT_VERSION((short) 5, "supportVersion"),
	MAX_VERSION((short) 6, "maxVersion"),
	MAX_NOTEBOOKS((short) 7, "maxNotebooks"),
	MAX_SHARED_NOTEBOOKS((short) 8, "maxSharedNotebooks"),
	MAX_TAGS((short) 9, "maxTags"),
	MAX_PAGE_PER_NOTE((short) 10, "maxPagePerNote"),
	MAX_RESOURCE_PER_NOTE((short) 11, "maxResourcePerNote"),
	MAX_RESOURCE_PER_PAGE((short) 12, "maxResourcePerPage"),
	MAX_CHAR_PER_NOTE((short) 13, "maxCharPerNote"),
	MAX_RESOURCE_SIZE((short) 14, "maxResourceSize"),
	MAX_TAG_PER_NOTE((short) 15, "maxTagPerNote");
	
	/**
	 * Filled in the static block with each constant under its wire name; for example, "dBankSpace"
	 * maps to D_BANK_SPACE.
	 */
	private static final Map BY_NAME = new HashMap();
	private final short thriftId;
	private final String fieldName;
	
	/**
	 * Enum constants are created before any later static code runs, so allOf sees all fifteen
	 * here.
	 */
	static
	{
		for (ServiceInfoField field : EnumSet.allOf(ServiceInfoField.class))
		{
			BY_NAME.put(field.getFieldName(), field);
		}
	}
	
	private ServiceInfoField(short thriftId, String fieldName)
	{
		this.thriftId = thriftId;
		this.fieldName = fieldName;
	}
	
	/**
	 * Any id outside 1 to 15, including 0 and negative numbers, returns null, so callers must
	 * handle a missing field.
	 */
	public static ServiceInfoField findByThriftId(int fieldId)
	{
		switch (fieldId)
		{
			default:
				return null;
			case 1:
				return SERVICE_ID;
			case 2:
				return SERVICE_DESCRIPTION;
			case 3:
				return TOTAL_FLUX;
			case 4:
				return D_BANK_SPACE;
			case 5:
				return SUPPORT_VERSION;
			case 6:
				return MAX_VERSION;
			case 7:
				return MAX_NOTEBOOKS;
			case 8:
				return MAX_SHARED_NOTEBOOKS;
			case 9:
				return MAX_TAGS;
			case 10:
				return MAX_PAGE_PER_NOTE;
			case 11:
				return MAX_RESOURCE_PER_NOTE;
			case 12:
				return MAX_RESOURCE_PER_PAGE;
			case 13:
				return MAX_CHAR_PER_NOTE;
			case 14:
				return MAX_RESOURCE_SIZE;
			case 15:
				return MAX_TAG_PER_NOTE;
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
