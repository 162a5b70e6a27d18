/*
 * Enumerates the 23 fields of the NoteAttributes Thrift struct, pairing each constant with its
 * numeric field id and its wire name, so serialization code can resolve a field from either the id
 * read off a stream or its name. Ids run from 1 to 23 in declaration order with no gaps.
 */
package com.huawei.resource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum NoteAttribute implements TFieldIdEnum {

    PLATFORM((short)1, "platform"),
    PRIORITY((short)2, "priority"),
    IMPORTANCE((short)3, "importance"),
    ISCOMPLETED((short)4, "iscompleted"),
    REMIND_TIME((short)5, "remindTime"),
    REMIND_PATTERN((short)6, "remindPattern"),
    REMIND_VALIDATE((short)7, "remindValidate"),
    NOTE_START_DATE((short)8, "noteStartDate"),
    NOTE_END_DATE((short)9, "noteEndDate"),
    ADDRESS((short)10, "address"),
    DISTANCE((short)11, "distance"),
    LATITUDE((short)12, "latitude"),
    LONGITUDE((short)13, "longitude"),
    RESERVE1((short)14, "reserve1"),
    RESERVE2((short)15, "reserve2"),
    RESERVE3((short)16, "reserve3"),
    RESERVE4((short)17, "reserve4"),
    RESERVE5((short)18, "reserve5"),
    RESERVE6((short)19, "reserve6"),
    RESERVE7((short)20, "reserve7"),
    RESERVE8((short)21, "reserve8"),
    RESERVE9((short)22, "reserve9"),
    RESERVE10((short)23, "reserve10");

    /**
     * Name-to-constant index, filled once by the static block below; keys are the second
     * constructor argument, such as "remindTime", not the constant names.
     */
    private static final Map BY_NAME = new HashMap();

    private final short thriftId;
    private final String fieldName;

    /**
     * Maps a Thrift field id to its constant through a hard-coded switch, which must stay in step
     * with the ids passed to the constructors. Any id outside 1 to 23 returns null, so 10 yields
     * ADDRESS while 0 or 24 yield null, and callers must handle the null.
     */
    public static NoteAttribute findByThriftId(int fieldId)
    {
        switch(fieldId)
        {
        default:
            return null;

        case 1:
            return PLATFORM;

        case 2:
            return PRIORITY;

        case 3:
            return IMPORTANCE;

        case 4:
            return ISCOMPLETED;

        case 5:
            return REMIND_TIME;

        case 6:
            return REMIND_PATTERN;

        case 7:
            return REMIND_VALIDATE;

        case 8: // '\b'
            return NOTE_START_DATE;

        case 9: // '\t'
            return NOTE_END_DATE;

        case 10: // '\n'
            return ADDRESS;

        case 11:
            return DISTANCE;

        case 12: // '\f'
            return LATITUDE;

        case 13: // '\r'
            return LONGITUDE;

        case 14:
            return RESERVE1;

        case 15:
            return RESERVE2;

        case 16:
            return RESERVE3;

        case 17:
            return RESERVE4;

        case 18:
            return RESERVE5;

        case 19:
            return RESERVE6;

        case 20:
            return RESERVE7;

        case 21:
            return RESERVE8;

        case 22:
            return RESERVE9;

        case 23:
            return RESERVE10;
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

    /**
     * Runs after every enum constant has been constructed, so each getFieldName() call here
     * already sees its final name; since all names are distinct, each of the 23 constants gets its
     * own entry.
     */
    static
    {
        for(NoteAttribute field : EnumSet.allOf(NoteAttribute.class))
        {
            BY_NAME.put(field.getFieldName(), field);
        }

    }

    private NoteAttribute(short thriftId, String fieldName)
    {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }
}
