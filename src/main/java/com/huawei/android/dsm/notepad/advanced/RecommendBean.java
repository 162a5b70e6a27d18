/*
 * Holds the display data for one recommendation row: an icon drawable id, a name, a description
 * and a button label. The label doubles as state, since ButtonListener and handleBtnClick compare
 * it with the open and download strings to choose an action.
 */
package com.huawei.android.dsm.notepad.advanced;

class RecommendBean {

    private String name;

    private String description;

    private int iconid;

    private String buttonString;

    public String getButtonString() {
        return buttonString;
    }

    public String getDescription() {
        return description;
    }

    public int getIconid() {
        return iconid;
    }

    public String getName() {
        return name;
    }

    public void setButtonString(String buttonString) {
        this.buttonString = buttonString;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconid(int iconid) {
        this.iconid = iconid;
    }

    public void setName(String name) {
        this.name = name;
    }

}
