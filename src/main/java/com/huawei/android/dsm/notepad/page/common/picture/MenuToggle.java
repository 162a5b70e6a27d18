/*
 * Single-method callback for switching a UI element on or off.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

public abstract interface MenuToggle
{
  public abstract void toggle();
}
