/*
 * Collects user events as JSON objects in one shared in-memory array. addEventInfo turns an
 * (eventType, subType) pair into a numeric event_id, adds the local time and the value, and
 * appends the entry, but only while MonitorControlor.SWITC_FLAG is true. getEventInfo hands out
 * the array itself, and destoryEventInfoObject drops the shared instance so that the next
 * getInstance starts with an empty array. The constructor is public, so an instance made with new
 * has its own array that is separate from the shared one.
 */
package com.huawei.android.dsm.notepad.util.NPMonitor.info;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.util.NPMonitor.MonitorControlor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorEventInfo {
    /**
     * The shared instance, created lazily by getInstance and set to null again by
     * destoryEventInfoObject.
     */
    private static MonitorEventInfo mEventInfo;
    /**
     * Holds every added event in the order it was added. Nothing in this class removes entries
     * from it.
     */
    private JSONArray eventValues = null;

    /**
     * Creates the instance under the class lock the first time it is called. After that it returns
     * the same object until destoryEventInfoObject clears it.
     */
    public static synchronized MonitorEventInfo getInstance() {
        MonitorEventInfo monitorEventInfo;
        synchronized (MonitorEventInfo.class) {
            if (mEventInfo == null) {
                mEventInfo = new MonitorEventInfo();
            }
            monitorEventInfo = mEventInfo;
        }
        return monitorEventInfo;
    }

    public MonitorEventInfo() {
        this.eventValues = new JSONArray();
    }

    /**
     * With eventType -1, only subType 1, 2, 27 or 28 selects an id. Any other eventType is looked
     * up first by subType (0 to 7) and then by eventType. For example, eventType 2 with subType 4
     * gives 100110070001. A pair with no mapping still appends an entry, with timestamp and value
     * but no event_id. When the flag is off, the call does nothing.
     */
    public void addEventInfo(int eventType, int subType, String value) {
        if (MonitorControlor.SWITC_FLAG) {
            JSONObject object = new JSONObject();
            try {
                if (eventType == -1) {
                    switch (subType) {
                        case 1:
                            object.put("event_id", Long.parseLong("100110010001"));
                            break;
                        case 2:
                            object.put("event_id", Long.parseLong("100110020001"));
                            break;
                        case 27:
                            object.put("event_id", Long.parseLong("100110110001"));
                            break;
                        case 28:
                            object.put("event_id", Long.parseLong("100110120001"));
                            break;
                        default:
                            break;
                    }
                } else {
                    // SubTypes 0, 4, 5 and 7 accept eventType 0 to 4. SubTypes 1, 2, 3 and 6
                    // accept only eventType 2. Unmatched combinations fall through without an id.
                    switch (subType) {
                        case 0:
                            switch (eventType) {
                                case 0:
                                    object.put("event_id", Long.parseLong("100110030002"));
                                    break;
                                case 1:
                                    object.put("event_id", Long.parseLong("100110030003"));
                                    break;
                                case 2:
                                    object.put("event_id", Long.parseLong("100110030001"));
                                    break;
                                case 3:
                                    object.put("event_id", Long.parseLong("100110030004"));
                                    break;
                                case 4:
                                    object.put("event_id", Long.parseLong("100110030005"));
                                    break;
                            }
                            break;
                        case 1:
                            switch (eventType) {
                                case 2:
                                    object.put("event_id", Long.parseLong("100110040001"));
                                    break;
                            }
                            break;
                        case 2:
                            switch (eventType) {
                                case 2:
                                    object.put("event_id", Long.parseLong("100110050001"));
                                    break;
                            }
                            break;
                        case 3:
                            switch (eventType) {
                                case 2:
                                    object.put("event_id", Long.parseLong("100110060001"));
                                    break;
                            }
                            break;
                        case 4:
                            switch (eventType) {
                                case 0:
                                    object.put("event_id", Long.parseLong("100110070002"));
                                    break;
                                case 1:
                                    object.put("event_id", Long.parseLong("100110070003"));
                                    break;
                                case 2:
                                    object.put("event_id", Long.parseLong("100110070001"));
                                    break;
                                case 3:
                                    object.put("event_id", Long.parseLong("100110070004"));
                                    break;
                                case 4:
                                    object.put("event_id", Long.parseLong("100110070005"));
                                    break;
                            }
                            break;
                        case 5:
                            switch (eventType) {
                                case 0:
                                    object.put("event_id", Long.parseLong("100110080002"));
                                    break;
                                case 1:
                                    object.put("event_id", Long.parseLong("100110080003"));
                                    break;
                                case 2:
                                    object.put("event_id", Long.parseLong("100110080001"));
                                    break;
                                case 3:
                                    object.put("event_id", Long.parseLong("100110080004"));
                                    break;
                                case 4:
                                    object.put("event_id", Long.parseLong("100110080005"));
                                    break;
                            }
                            break;
                        case 6:
                            switch (eventType) {
                                case 2:
                                    object.put("event_id", Long.parseLong("100110090001"));
                                    break;
                            }
                            break;
                        case 7:
                            switch (eventType) {
                                case 0:
                                    object.put("event_id", Long.parseLong("100110100002"));
                                    break;
                                case 1:
                                    object.put("event_id", Long.parseLong("100110100003"));
                                    break;
                                case 2:
                                    object.put("event_id", Long.parseLong("100110100001"));
                                    break;
                                case 3:
                                    object.put("event_id", Long.parseLong("100110100004"));
                                    break;
                                case 4:
                                    object.put("event_id", Long.parseLong("100110100005"));
                                    break;
                            }
                            break;
                    }
                }
                // Every entry gets a timestamp from MonitorBaseInfo.getLocalTime. A null or empty
                // value is stored as "", so the key is always present.
                object.put("local_event_ts", MonitorBaseInfo.getLocalTime());
                object.put("event_value", TextUtils.isEmpty(value) ? "" : value);
                // The array only grows; it is never trimmed or cleared here.
                this.eventValues.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live array rather than a copy. A caller that changes it changes the stored
     * events, and entries added later appear in an array the caller already holds.
     */
    public JSONArray getEventInfo() {
        return this.eventValues;
    }

    /**
     * Only the static reference is cleared. Code that still holds the old instance or its array
     * keeps seeing the old events, while the next getInstance call creates a fresh, empty
     * instance.
     */
    public void destoryEventInfoObject() {
        if (mEventInfo != null) {
            mEventInfo = null;
        }
    }
}
