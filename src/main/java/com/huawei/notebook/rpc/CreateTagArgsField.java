/*
 * Names the single field of the tag-creation arguments, giving the generic accessors and
 * fieldForId a typed handle for wire id 1. findByThriftId is the path from id to constant. The
 * constructor fixes the id at 1 for every constant, which fits the one constant declared.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * CreateTagArgs field
 */
public enum CreateTagArgsField implements TFieldIdEnum {
    TAG("tag");

    private static final Map<String, CreateTagArgsField> byName = new HashMap<String, CreateTagArgsField>();

    static {
        // Keys are the wire names, so "tag" maps to TAG.
        for (CreateTagArgsField field : EnumSet.allOf(CreateTagArgsField.class)) {
            CreateTagArgsField.byName.put(field.getFieldName(), field);
        }

    }

    private final short thriftFieldId;
    private final String fieldName;

    private CreateTagArgsField(String fieldName) {
        this.thriftFieldId = 1;
        this.fieldName = fieldName;
    }

    /**
     * Any id other than 1 returns null.
     */
    public static CreateTagArgsField findByThriftId(int fieldId) {
        CreateTagArgsField field;

        switch (fieldId) {
            case 1:
                field = CreateTagArgsField.TAG;
                break;
            default:
                field = null;
        }

        return field;
    }

    @Override
    public final String getFieldName() {
        return this.fieldName;
    }

    @Override
    public final short getThriftFieldId() {
        return this.thriftFieldId;
    }
}
