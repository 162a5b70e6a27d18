package com.huawei.android.dsm.notepad.advanced;

import java.io.Serializable;

/**
 * An installable package offered for download: its name, version, size, address and icons, and
 * whether it is installed once downloaded. Travels as the "load_entity" extra.
 */
public class HttpServerResultEntity extends BaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name = "";
    private String version = "";
    private String size = "";
    private String url = "";
    private String icon = "";
    private int downloadIconId;
    private boolean flagInstall;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public int getDownloadIconId() {
        return downloadIconId;
    }

    public void setDownloadIconId(int downloadIconId) {
        this.downloadIconId = downloadIconId;
    }

    public boolean isFlagInstall() {
        return flagInstall;
    }

    public void setFlagInstall(boolean flagInstall) {
        this.flagInstall = flagInstall;
    }
}
