/*
 * Names the fifteen fields of the Service struct, pairing each constant with the short id used on
 * the wire and the name used for lookup. findByThriftId turns a numeric id read from a stream back
 * into its constant. The static block indexes every constant by name once, when the enum is
 * loaded.
 */
package com.huawei.resource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ServiceLimitsField implements TFieldIdEnum {
  SERVICE_ID((short)1, "serviceId"),
  SERVICE_DESCRIPTION((short)2, "serviceDescription"),
  TOTAL_FLUX((short)3, "totalFlux"),
  D_BANK_SPACE((short)4, "dBankSpace"),
  SUPPORT_VERSION((short)5, "supportVersion"),
  MAX_VERSION((short)6, "maxVersion"),
  MAX_NOTEBOOKS((short)7, "maxNotebooks"),
  MAX_SHARED_NOTEBOOKS((short)8, "maxSharedNotebooks"),
  MAX_TAGS((short)9, "maxTags"),
  MAX_PAGE_PER_NOTE((short)10, "maxPagePerNote"),
  MAX_RESOURCE_PER_NOTE((short)11, "maxResourcePerNote"),
  MAX_RESOURCE_PER_PAGE((short)12, "maxResourcePerPage"),
  MAX_CHAR_PER_NOTE((short)13, "maxCharPerNote"),
  MAX_RESOURCE_SIZE((short)14, "maxResourceSize"),
  MAX_TAG_PER_NOTE((short)15, "maxTagPerNote");

  /**
   * Keyed by the name string, not by the constant. It is declared before the static block, so the
   * map already exists when the block fills it.
   */
  private static final Map fieldsByName = new HashMap();

  static {
    // Enum constants are built before this block runs, so allOf sees all fifteen. If two constants
    // shared a name, only the later one would remain in the map.
    for (ServiceLimitsField field : EnumSet.allOf(ServiceLimitsField.class)) {
      fieldsByName.put(field.getFieldName(), field);
    }
  }
  
  /**
   * Must agree with the case labels in findByThriftId and with the ids the scheme classes dispatch
   * on.
   */
  private final short thriftId;
  private final String fieldName;
  
  ServiceLimitsField(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }
  
  /**
   * Returns the field with the given Thrift id, or null if none matches.
   */
  public static ServiceLimitsField findByThriftId(int fieldId) {
    switch(fieldId) {
      case 1: // SERVICE_ID
        return SERVICE_ID;
      case 2: // SERVICE_DESCRIPTION
        return SERVICE_DESCRIPTION;
      case 3: // TOTAL_FLUX
        return TOTAL_FLUX;
      case 4: // D_BANK_SPACE
        return D_BANK_SPACE;
      case 5: // SUPPORT_VERSION
        return SUPPORT_VERSION;
      case 6: // MAX_VERSION
        return MAX_VERSION;
      case 7: // MAX_NOTEBOOKS
        return MAX_NOTEBOOKS;
      case 8: // MAX_SHARED_NOTEBOOKS
        return MAX_SHARED_NOTEBOOKS;
      case 9: // MAX_TAGS
        return MAX_TAGS;
      case 10: // MAX_PAGE_PER_NOTE
        return MAX_PAGE_PER_NOTE;
      case 11: // MAX_RESOURCE_PER_NOTE
        return MAX_RESOURCE_PER_NOTE;
      case 12: // MAX_RESOURCE_PER_PAGE
        return MAX_RESOURCE_PER_PAGE;
      case 13: // MAX_CHAR_PER_NOTE
        return MAX_CHAR_PER_NOTE;
      case 14: // MAX_RESOURCE_SIZE
        return MAX_RESOURCE_SIZE;
      case 15: // MAX_TAG_PER_NOTE
        return MAX_TAG_PER_NOTE;
      // Any id outside 1 to 15, such as 0 or 16, falls through to here.
      default:
        return null;
    }
  }

  @Override
  public short getThriftFieldId() {
    return thriftId;
  }

  @Override
  public String getFieldName() {
    return fieldName;
  }
}
