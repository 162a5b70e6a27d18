/*
 * Mutable pair of a string name and a string value, both null until their setters run.
 */
package com.huawei.android.dsm.notepad.nssync.model;

public final class NameValuePair {
    private String name;
    private String value;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
