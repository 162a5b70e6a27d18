/*
 * Holds a resource's guid, path and item list, and reports whether all three are usable.
 */
package com.huawei.android.dsm.notepad.resource;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class ResourceInfo {
    private List items = new ArrayList();
    private String guid = null;
    private String path = null;
    
    public List getItems() {
        return items;
    }
    
    public void setGuid(String tGuid) {
        guid = tGuid;
    }
    
    public void setItems(List tItems) {
        items = tItems;
    }
    
    public String getGuid() {
        return guid;
    }
    
    public void setPath(String tPath) {
        path = tPath;
    }
    
    public String getPath() {
        return path;
    }
    
    /**
     * Valid only when guid and path are neither null nor empty and items is non-null; the default
     * empty list passes, while setItems(null) makes it fail.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(guid) && !TextUtils.isEmpty(path) && null != items;
    }
}
