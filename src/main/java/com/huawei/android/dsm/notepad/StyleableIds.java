/*
 * Constant int arrays of attribute resource ids, grouped for other code to pass or index.
 */
package com.huawei.android.dsm.notepad;

public final class StyleableIds {
    /**
     * final fixes only the array references; any code can still write to the elements.
     */
    public static final int[] androidAttrIds = new int[]{16843028,
            16843029};
    public static final int[] singleAttrId = new int[]{2130771968};
    public static final int[] styleableGroupA = new int[]{2130771977,
            2130771978, 2130771979, 2130771980};
    public static final int[] styleableGroupB = new int[]{2130771969,
            2130771970, 2130771971, 2130771972, 2130771973, 2130771974,
            2130771975, 2130771976};

    public StyleableIds() {
        super();
    }
}
