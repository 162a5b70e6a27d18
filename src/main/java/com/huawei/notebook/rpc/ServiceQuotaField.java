/*
 * Enumerates the 18 wire fields of a service quota record. Each constant pairs a Thrift field id
 * with its wire name, and lookups run both ways: findByThriftId maps an id to a constant, and the
 * static byName map indexes the constants by name. The constants are declared in id order, so each
 * one's ordinal is its id minus one, for example TOTAL_FLUX has id 2 and ordinal 1.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ServiceQuotaField
  implements TFieldIdEnum
{
  SERVICE_ID((short)1, "serviceId"), 
  TOTAL_FLUX((short)2, "totalFlux"), 
  USED_FLUX((short)3, "usedFlux"), 
  USED_WEEK_FLUX((short)4, "usedWeekFlux"), 
  D_BANK_SPACE((short)5, "dBankSpace"), 
  SUPPORT_VERSION((short)6, "supportVersion"), 
  MAX_VERSION((short)7, "maxVersion"), 
  MAX_NOTEBOOKS((short)8, "maxNotebooks"), 
  MAX_SHARED_NOTEBOOKS((short)9, "maxSharedNotebooks"), 
  MAX_TAGS((short)10, "maxTags"), 
  MAX_PAGE_PER_NOTE((short)11, "maxPagePerNote"), 
  MAX_RESOURCE_PER_NOTE((short)12, "maxResourcePerNote"), 
  MAX_RESOURCE_PER_PAGE((short)13, "maxResourcePerPage"), 
  MAX_CHAR_PER_NOTE((short)14, "maxCharPerNote"), 
  MAX_RESOURCE_SIZE((short)15, "maxResourceSize"), 
  MAX_TAG_PER_NOTE((short)16, "maxTagPerNote"), 
  START_TIME((short)17, "startTime"), 
  END_TIME((short)18, "endTime");
  
  /**
   * Filled once in the static block below from every constant, keyed by getFieldName. A duplicate
   * name would keep the constant that comes later.
   */
  private static final Map byName = new HashMap();
  
  static
  {
    Iterator iterator = EnumSet.allOf(ServiceQuotaField.class).iterator();
    while (iterator.hasNext())
    {
      ServiceQuotaField field = (ServiceQuotaField)iterator.next();
      byName.put(field.getFieldName(), field);
    }
  }
  
  /**
   * Ids 1 through 18 map one to one onto the constants; for example, 5 gives D_BANK_SPACE. Any id
   * outside that range, such as 0 or 19, returns null, so callers must handle a null result.
   */
  public static ServiceQuotaField findByThriftId(int fieldId)
  {
    ServiceQuotaField field = null;
    switch (fieldId)
    {
    case 1: 
      field = SERVICE_ID;
      break;
    case 2: 
      field = TOTAL_FLUX;
      break;
    case 3: 
      field = USED_FLUX;
      break;
    case 4: 
      field = USED_WEEK_FLUX;
      break;
    case 5: 
      field = D_BANK_SPACE;
      break;
    case 6: 
      field = SUPPORT_VERSION;
      break;
    case 7: 
      field = MAX_VERSION;
      break;
    case 8: 
      field = MAX_NOTEBOOKS;
      break;
    case 9: 
      field = MAX_SHARED_NOTEBOOKS;
      break;
    case 10: 
      field = MAX_TAGS;
      break;
    case 11: 
      field = MAX_PAGE_PER_NOTE;
      break;
    case 12: 
      field = MAX_RESOURCE_PER_NOTE;
      break;
    case 13: 
      field = MAX_RESOURCE_PER_PAGE;
      break;
    case 14: 
      field = MAX_CHAR_PER_NOTE;
      break;
    case 15: 
      field = MAX_RESOURCE_SIZE;
      break;
    case 16: 
      field = MAX_TAG_PER_NOTE;
      break;
    case 17: 
      field = START_TIME;
      break;
    case 18: 
      field = END_TIME;
    }
    return field;
  }
  
  /**
   * Each constant's id and name are fixed at construction, and the getters below return them
   * unchanged.
   */
  private final short thriftId;
  private final String fieldName;
  
  private ServiceQuotaField(short thriftId, String fieldName)
  {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }
  
  public final short getThriftFieldId()
  {
    return this.thriftId;
  }
  
  public final String getFieldName()
  {
    return this.fieldName;
  }
}
