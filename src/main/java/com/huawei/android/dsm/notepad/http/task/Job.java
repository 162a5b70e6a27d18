/*
 * Marker type for the handle that TaskQueue.submit returns, which is a Task.
 */
package com.huawei.android.dsm.notepad.http.task;

public abstract interface Job
{
}
