package com.huawei.android.dsm.notepad.page.setting;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for one reminder entry. type, buildTime and modifyTime have setters only, and name
 * and the time fields are strings as given.
 */
public final class ReminderInfo {
    /** 名称. */
    private String name;
    /** 类型. */
    private int type;
    /** 创建时间. */
    private long buildTime;
    /** 修改时间. */
    private long modifyTime;
    /** 提醒时间. */
    private String remindTime;
    /** 提醒重复模式. */
    private String remindPattern;
    /** 结束时间. */
    private String endTime;
    /** 条目列表. */
    private List items = new ArrayList();
    
    /**
     * getItems.
     * @return List
     */
    public List getItems() {
        // Returns the same list instance each time, never a copy. Callers add items to it
        // directly, and the list is never null because it is created at construction.
        return items;
    }
    
    /**
     * setType.
     * @param types int
     */
    public void setType(final int types) {
        this.type = types;
    }
    
    
    /**
     * setBuildTime.
     * @param buildTimes long
     */
    public void setBuildTime(final long buildTimes) {
        this.buildTime = buildTimes;
    }

    /**
     * set方法.
     * @param remindPatterns String
     */
    public void setRemindPattern(final String remindPatterns) {
        this.remindPattern = remindPatterns;
    }
    
    /**
     * get方法.
     * @return String
     */
    public String getRemindPattern() {
        return remindPattern;
    }
  
    /**
     * setModifyTime.
     * @param modifyTimes long
     */
    public void setModifyTime(final long modifyTimes) {
        this.modifyTime = modifyTimes;
    }
    
    /**
     * set方法.
     * @param remindTimes String
     */
    public void setRemindTime(final String remindTimes) {
        this.remindTime = remindTimes;
    }
    
    /**
     * get方法.
     * @return String 
     */
    public String getRemindTime() {
        return remindTime;
    }
    
    /**
     * set方法.
     * @param endTimes String
     */
    public void setEndTime(final String endTimes) {
        this.endTime = endTimes;
    }

    /**
     * get方法.
     * @return String 
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * set方法.
     * @param names String
     */
    public void setName(final String names) {
        this.name = names;
    }
   
    /**
     * get方法.
     * @return String
     */
    public String getName() {
        return name;
    }
    
    /**
     * get方法.
     * @return int
     */
    public int getType() {
        return type;
    }
}
