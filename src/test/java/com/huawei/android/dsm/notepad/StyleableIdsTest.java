package com.huawei.android.dsm.notepad;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The styled-attribute lookups read the app's attrs by number: the declared attrs must keep those numbers. */
public class StyleableIdsTest {
    @Test
    public void appAttrsKeepTheNumbersTheLookupsUse() {
        assertEquals(R.attr.tagSpacing, StyleableIds.singleAttrId[0]);
        assertEquals(R.attr.effect_mode, StyleableIds.styleableGroupA[0]);
        assertEquals(R.attr.spacing, StyleableIds.styleableGroupA[1]);
        assertEquals(R.attr.actions_layout, StyleableIds.styleableGroupA[2]);
        assertEquals(R.attr.content_layout, StyleableIds.styleableGroupA[3]);
        assertEquals(R.attr.itemLayout, StyleableIds.styleableGroupB[0]);
        assertEquals(R.attr.itemEnabled, StyleableIds.styleableGroupB[7]);
    }
}
