/*
 * Holds the emoticon table shared by the notepad: parallel arrays of drawable ids and bracketed
 * text codes, a map from each code to its drawable, and layout numbers for the picker grid. Index
 * i of FACES_CODE names the image at index i of FACES_ID, and FACE_MAP gives the same pairing by
 * key, so a picked grid cell and a code found in text resolve to the same picture. All three hold
 * 32 entries, and changing one without the others breaks that agreement.
 */
package com.huawei.android.dsm.notepad.util;

import com.huawei.android.dsm.notepad.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Declared abstract so it cannot be instantiated directly; every member is reached statically.
 */
public abstract class FacesConstant {

	/* Faces to display */
	public static final int[] FACES_ID = {
			R.drawable.face_01, R.drawable.face_02, R.drawable.face_03, R.drawable.face_04,
			R.drawable.face_05, R.drawable.face_06, R.drawable.face_07, R.drawable.face_08,
			R.drawable.face_09, R.drawable.face_10, R.drawable.face_11, R.drawable.face_12,
			R.drawable.face_13, R.drawable.face_14, R.drawable.face_15, R.drawable.face_16, 
			R.drawable.face_17, R.drawable.face_18, R.drawable.face_19, R.drawable.face_20, 
			R.drawable.face_21, R.drawable.face_22, R.drawable.face_23, R.drawable.face_24,
			R.drawable.face_25, R.drawable.face_26, R.drawable.face_27, R.drawable.face_28,
			R.drawable.face_29, R.drawable.face_30, R.drawable.face_01, R.drawable.face_02,};	
	
	
	/* Faces code to display */
	public static final String[] FACES_CODE = {"[face_01]", "[face_02]", "[face_03]", "[face_04]",
			"[face_05]", "[face_06]", "[face_07]", "[face_08]", "[face_09]" , "[face_10]",
			"[face_11]", "[face_12]", "[face_13]", "[face_14]","[face_15]", "[face_16]", 
			"[face_17]", "[face_18]","[face_19]", "[face_20]", "[face_21]", "[face_22]", 
			"[face_23]", "[face_24]", "[face_25]", "[face_26]", "[face_27]", "[face_28]", 
			"[face_29]", "[face_30]", "[face_31]", "[face_32]"};
	
	/**
	 * Not final and a plain HashMap, so any code can add or replace entries; get returns null for
	 * a code that has no entry.
	 */
	public static Map<String, Integer> FACE_MAP = new HashMap<String, Integer>();
	
	static {
		FACE_MAP.put("[face_01]", R.drawable.face_01);
		FACE_MAP.put("[face_02]", R.drawable.face_02);
		FACE_MAP.put("[face_03]", R.drawable.face_03);
		FACE_MAP.put("[face_04]", R.drawable.face_04);
		FACE_MAP.put("[face_05]", R.drawable.face_05);
		FACE_MAP.put("[face_06]", R.drawable.face_06);
		FACE_MAP.put("[face_07]", R.drawable.face_07);
		FACE_MAP.put("[face_08]", R.drawable.face_08);
		FACE_MAP.put("[face_09]", R.drawable.face_09);
		FACE_MAP.put("[face_10]", R.drawable.face_10);
		FACE_MAP.put("[face_11]", R.drawable.face_11);
		FACE_MAP.put("[face_12]", R.drawable.face_12);
		FACE_MAP.put("[face_13]", R.drawable.face_13);
		FACE_MAP.put("[face_14]", R.drawable.face_14);
		FACE_MAP.put("[face_15]", R.drawable.face_15);
		FACE_MAP.put("[face_16]", R.drawable.face_16); 
		
		FACE_MAP.put("[face_17]", R.drawable.face_17); 
		FACE_MAP.put("[face_18]", R.drawable.face_18);
		FACE_MAP.put("[face_19]", R.drawable.face_19); 
		FACE_MAP.put("[face_20]", R.drawable.face_20); 
		
		FACE_MAP.put("[face_21]", R.drawable.face_21); 
		FACE_MAP.put("[face_22]", R.drawable.face_22);
		FACE_MAP.put("[face_23]", R.drawable.face_23); 
		FACE_MAP.put("[face_24]", R.drawable.face_24); 
		
		FACE_MAP.put("[face_25]", R.drawable.face_25); 
		FACE_MAP.put("[face_26]", R.drawable.face_26);
		FACE_MAP.put("[face_27]", R.drawable.face_27); 
		FACE_MAP.put("[face_28]", R.drawable.face_28); 
		
		FACE_MAP.put("[face_29]", R.drawable.face_29);
		FACE_MAP.put("[face_30]", R.drawable.face_30);
		// The last two codes reuse the first two images, matching positions 30 and 31 of FACES_ID,
		// so lookup by code and lookup by index still agree.
		FACE_MAP.put("[face_31]", R.drawable.face_01);
		FACE_MAP.put("[face_32]", R.drawable.face_02);
	}
	
	/* Columns number for faces grid view */	
	public static final int NUM_COLUMNS = 8;
	/**
	 * With eight columns the 32 faces fill exactly four rows; the four padding values are all
	 * equal.
	 */
	public static final int PADDING_LEFT = 3;
	public static final int PADDING_TOP = 3;
	public static final int PADDING_BOTTOM = 3;
	public static final int PADDING_RIGHT = 3;
}
