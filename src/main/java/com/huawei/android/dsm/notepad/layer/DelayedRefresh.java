package com.huawei.android.dsm.notepad.layer;

/**
 * <p>
 * Runnable that applies a mode to a layer
 * </p>
 */
final class DelayedRefresh implements Runnable
{
  final Layer owner;
  private final int mode;

  DelayedRefresh(Layer layer, int layerMode)
  {
    this.owner = layer;
    this.mode = layerMode;
  }

  /**
   * Applies the mode captured at construction whenever this runs.
   */
  @Override
  public final void run()
  {
    this.owner.setMode(this.mode);
  }
}
