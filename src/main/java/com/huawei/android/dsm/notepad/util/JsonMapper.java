/*
 * Builds an object of a given class from JSON text by reflection, matching each public field to
 * the JSON key of the same name and recursing into nested objects and object arrays. The class and
 * any nested classes need a public no-argument constructor. Parse errors in fromJson, and any
 * exception while filling a level, are logged and give null for that level.
 */
package com.huawei.android.dsm.notepad.util;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonMapper {
    public static Object fromJson(String jsonStr, Class classType) {
        Object pojo = null;
        try {
            pojo = parseObject(new JSONObject(jsonStr), classType);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return pojo;
    }

    /**
     * Missing keys get the opt defaults: 0 for ints and longs, NaN for doubles, false for
     * booleans. Strings are set only when non-empty, so a missing or empty string leaves the
     * field's initial value.
     */
    private static Object parseObject(JSONObject jsonObject, Class classType) {
        Object pojo = null;
        if (!(classType == null || jsonObject == null)) {
            try {
                pojo = classType.newInstance();
                for (Field field : classType.getFields()) {
                    String typeName = field.getType().getName();
                    if (typeName.equals("int") || typeName.equals(Integer.class.getName())) {
                        field.set(pojo, Integer.valueOf(jsonObject.optInt(field.getName())));
                    } else if (typeName.equals("long") || typeName.equals(Long.class.getName())) {
                        field.set(pojo, Long.valueOf(jsonObject.optLong(field.getName())));
                    } else if (typeName.equals("double") || typeName.equals(Double.class.getName())) {
                        field.set(pojo, Double.valueOf(jsonObject.optDouble(field.getName())));
                    } else if (typeName.equals("boolean") || typeName.equals(Boolean.class.getName())) {
                        field.set(pojo, Boolean.valueOf(jsonObject.optBoolean(field.getName())));
                    } else if (typeName.equals(String.class.getName())) {
                        String value = jsonObject.optString(field.getName());
                        if (!TextUtils.isEmpty(value)) {
                            field.set(pojo, value);
                        }
                    } else if (typeName.startsWith("[L")) {
                        JSONArray jsonArray = jsonObject.optJSONArray(field.getName());
                        if (jsonArray != null && jsonArray.length() > 0) {
                            Object[] objArray = null;
                            Class clazz = Class.forName(typeName.substring(2, typeName.length() - 1));
                            objArray = (Object[]) Array.newInstance(clazz, jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Strings, ints, longs, doubles and booleans are stored as they are.
                                // Other elements are mapped as nested objects of the element
                                // class.
                                if ((jsonArray.get(i) instanceof String) || (jsonArray.get(i) instanceof Integer) || (jsonArray.get(i) instanceof Long) || (jsonArray.get(i) instanceof Double) || (jsonArray.get(i) instanceof Boolean)) {
                                    // An element that does not fit the array class throws
                                    // ArrayStoreException, making the whole object null.
                                    objArray[i] = jsonArray.get(i);
                                } else {
                                    if (objArray == null) {
                                        objArray = new Object[jsonArray.length()];
                                    }
                                    Object subObj = parseObject(jsonArray.getJSONObject(i), clazz);
                                    if (subObj != null) {
                                        objArray[i] = subObj;
                                    }
                                }
                            }
                            field.set(pojo, objArray);
                        }
                    } else {
                        // A null nested result leaves the field unset rather than failing the
                        // parent.
                        JSONObject subObject = jsonObject.optJSONObject(field.getName());
                        if (subObject != null) {
                            Class subClass = Class.forName(field.getType().getName());
                            Object subObj = parseObject(subObject, subClass);
                            if (subObj != null) {
                                field.set(pojo, subObj);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
                pojo = null;
            }
        }
        return pojo;
    }
}
