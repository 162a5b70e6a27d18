/*
 * On each content change it posts an ActionsRefreshTask to the CustomActionsView, so the counts
 * refresh on that view's UI thread instead of the observer's handler thread.
 */
package com.huawei.android.dsm.notepad;

import android.database.ContentObserver;
import android.os.Handler;

final class CustomActionsObserver extends ContentObserver {
 final CustomActionsView actionsView;

 CustomActionsObserver(CustomActionsView customActionsView, Handler handler) {
  super(handler);
  actionsView = customActionsView;
 }

 @Override
 public final void onChange(boolean selfChange) {
  super.onChange(selfChange);

  actionsView.post(new ActionsRefreshTask(this));
 }
}
