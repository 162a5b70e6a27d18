/*
 * Posted by CustomActionsObserver; when run it asks the observer's CustomActionsView to refresh
 * its counts.
 */
package com.huawei.android.dsm.notepad;

final class ActionsRefreshTask implements Runnable {
 final CustomActionsObserver observer;

 ActionsRefreshTask(CustomActionsObserver customActionsObserver) {
  observer = customActionsObserver;
 }

 @Override
 public final void run() {
  observer.actionsView.refreshCounts();
 }
}
