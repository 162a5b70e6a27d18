/*
 * Holds one topic's id, name, update time, rate, and checked and read flags. read only changes
 * from false to true, through markRead, and TopicAdapter shows the rate while it is false. rate
 * has no setter here, so it keeps its default of 0.
 */
package com.huawei.android.dsm.notepad.page.common.bean;

public final class TopicInfo {
    private long topicId;

    private String name;

    private long updateTime;

    private int rate;

    private boolean checked;

    private boolean read;

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean selected) {
        checked = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isRead() {
        return read;
    }

    public void markRead() {
        read = true;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getName() {
        return name;
    }

    public int getRate() {
        return rate;
    }
}
