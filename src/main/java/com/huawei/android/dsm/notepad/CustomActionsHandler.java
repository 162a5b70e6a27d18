/*
 * Handler that hands every message it receives to CustomActionsView.handleAccountMessage, on the
 * looper of the thread that created it.
 */
package com.huawei.android.dsm.notepad;

import android.os.Handler;
import android.os.Message;

final class CustomActionsHandler extends Handler {
 final CustomActionsView actionsView;

 CustomActionsHandler(CustomActionsView customActionsView) {
  actionsView = customActionsView;
 }

 @Override
 public final void handleMessage(Message message) {
  actionsView.handleAccountMessage(message);
 }
}
