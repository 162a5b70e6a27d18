/*
 * Keeps a static list of live activities so that a finished flow can close them together.
 * Activities add themselves in onCreate and remove themselves in onDestroy, and finishAll finishes
 * each one and empties the list.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public abstract class ActivityCollector {

    /**
     * Raw list shared across the whole process; it holds Activity objects in the order they were
     * added.
     */
    private static List activities = new ArrayList();
    public static void finishAll()
    {
        for(int i = 0; i < activities.size(); i++)
        	{
        		Activity activity = (Activity)activities.get(i);
        		activity.finish();
        	}
        // The list is cleared after the loop, so later remove calls find nothing to remove.
        activities.clear();
    }
    
    @SuppressWarnings("unchecked")
    public static void add(Activity activity)
    {
        activities.add(activity);
    }
    
    public static void remove(Activity activity)
    {
        if(activities.contains(activity))
        {
            activities.remove(activity);
        }
    }
}
