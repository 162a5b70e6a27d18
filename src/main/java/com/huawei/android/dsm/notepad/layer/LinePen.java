package com.huawei.android.dsm.notepad.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;

/**
 * <p>
 * Simple pen
 * </p>
 */
public final class LinePen
{
  private final Path path;
  private final Paint paint;
  private float lastX;
  private float lastY;

  /**
   * Constructor
   */
  public LinePen()
  {
    path = new Path();
    paint = new Paint();

    paint.setAntiAlias(true);
    paint.setColor(Color.BLACK);
    paint.setStyle(Style.STROKE);
    // A black, 2 px, antialiased stroke shared by draw() and drawPath().
    paint.setStrokeWidth(2);
  }

  /**
   * Returns a copy, so later strokes don't alter the caller's path.
   */
  public Path getPath()
  {
    return new Path(path);
  }

  /**
   * MoveTo operation.
   * @param curX current x-value on the screen
   * @param curY current y-value on the screen
   */
  public void moveTo(final float curX, final float curY)
  {
    path.reset();
    path.moveTo(curX, curY);
    lastX = curX;
    lastY = curY;
  }

  /**
   * Draw operation.
   * @param canvas canvas to draw
   */
  public void draw(final Canvas canvas)
  {
    canvas.drawPath(path, paint);
  }

  /**
   * Draw path operation.
   * @param canvas canvas to draw
   * @param path pen's path
   */
  public void drawPath(final Canvas canvas, final Path path)
  {
    canvas.drawPath(path, paint);
  }

  /**
   * Line drawing operation
   */
  public void lineTo()
  {
    // Extends the path to the last accepted point, since the curves stop at midpoints.
    path.lineTo(lastX, lastY);
  }

  /**
   * Curve drawing operation
   * @param curX Current x-value on the screen
   * @param curY Current y-value on the screen
   */
  public void quadTo(final float curX, final float curY)
  {
    float dx = Math.abs(curX - lastX);
    float dy = Math.abs(curY - lastY);

    // Moves under 4 px on both axes are dropped. Curves end at midpoints, with the previous point
    // as control.
    if (dx >= 4 || dy >= 4)
    {
      path.quadTo(lastX, lastY, (curX + lastX) / 2, (curY + lastY) / 2);
      lastX = curX;
      lastY = curY;
    }
  }

  /**
   * Reset
   */
  public void reset()
  {
    path.reset();
  }
}
