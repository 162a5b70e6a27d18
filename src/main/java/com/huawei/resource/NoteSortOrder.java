/*
 * Maps note sort orders to the integer values 1 to 5 that Thrift uses on the wire, and back.
 */
package com.huawei.resource;

import org.apache.thrift.TEnum;

public enum NoteSortOrder implements TEnum {

    CREATED(1),
    UPDATED(2),
    RELEVANCE(3),
    UPDATE_SEQUENCE_NUMBER(4),
    TITLE(5);

    private final int value;


    @Override
    public final int getValue()
    {
        return value;
    }

    /**
     * Reverse lookup by switch; any value outside 1 to 5 falls through to null, so 5 gives TITLE
     * while 0 or 6 give null.
     */
    public static NoteSortOrder findByValue(int value)
    {
        switch(value)
        {
        case 1:
            return CREATED;

        case 2:
            return UPDATED;

        case 3:
            return RELEVANCE;

        case 4:
            return UPDATE_SEQUENCE_NUMBER;

        case 5:
            return TITLE;
        }
        return null;
    }

    private NoteSortOrder(int value)
    {
        this.value = value;
    }
}
