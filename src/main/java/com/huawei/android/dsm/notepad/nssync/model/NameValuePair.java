package com.huawei.android.dsm.notepad.nssync.model;

public final class NameValuePair {
    private String name;
    private String value;

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String str) {
        this.value = str;
    }
}
