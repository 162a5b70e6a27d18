/*
 * Records a stroke as five parallel point lists and draws them as blurred, round-capped curves,
 * giving a soft line that widens as it goes. List 0 holds the touch points. Lists 1 to 4 hold
 * points offset at right angles to the stroke on either side, at 2 and 4 times a growing width.
 * start seeds every list, move and addPoint extend them, buildPath turns them into one Path of
 * five contours, and clear empties them. state tracks the phase: -1 cleared, 0 started, 1 after
 * move, 2 after addPoint.
 */
package com.huawei.android.dsm.notepad.layer;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.huawei.android.dsm.notepad.util.PaintUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Smooth pen
 * </p>
 */
public final class SmoothPen
{
  /**
   * Static, so every instance shares it; an INNER blur of radius 2 softens the stroke edge inward.
   */
  private static final BlurMaskFilter blurFilter = new BlurMaskFilter(2.0F,
      BlurMaskFilter.Blur.INNER);
  /**
   * Offset scale, reset to 0.5 by move and raised by addPoint.
   */
  private float width = 0.5F;
  private int state = -1;
  private final RectF dirtyRect = new RectF();
  private final List pointLists = new ArrayList();
  private final Paint paint;

  public SmoothPen()
  {
    this.pointLists.add(new ArrayList());
    this.pointLists.add(new ArrayList());
    this.pointLists.add(new ArrayList());
    this.pointLists.add(new ArrayList());
    this.pointLists.add(new ArrayList());
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setDither(true);
    this.paint.setColor(Color.BLACK);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeJoin(Paint.Join.ROUND);
    this.paint.setStrokeCap(Paint.Cap.ROUND);
    this.paint.setStrokeWidth(4.0F);
    this.paint.setMaskFilter(blurFilter);
  }

  /**
   * Point at the given distance from origin along an angle in radians; for example, radius 3 at
   * angle 0 lies 3 to the right.
   */
  private static PointF polarOffset(PointF origin, float radius,
      double angle)
  {
    PointF point = new PointF();
    point.x = (origin.x + (float) (radius * Math
        .cos(angle)));
    point.y = (origin.y + (float) (radius * Math
        .sin(angle)));
    return point;
  }

  public final Path buildPath()
  {
    Path path = new Path();
    if (-1 == this.state)
    {
      return path;
    }
    // A tap, meaning start followed by move with no addPoint, leaves one point in list 0 and is
    // drawn as the small oval around it.
    if ((1 == this.state) && (1 == ((ArrayList) this.pointLists.get(0)).size()))
    {
      path.addOval(this.dirtyRect, Path.Direction.CW);
      return path;
    }
    if (((ArrayList) this.pointLists.get(0)).isEmpty())
    {
      return path;
    }
    PointF current = new PointF();
    for (int i = 0;; i++)
    {
      if (i >= this.pointLists.size())
      {
        break;
      }
      PointF first = (PointF) ((ArrayList) this.pointLists.get(i))
          .get(0);
      path.moveTo(first.x, first.y);
      // Each curve ends halfway to the next point. So a list p0..p3 gives moveTo p0, a curve with
      // control p0 ending at mid(p0,p1), and one with control p1 ending at mid(p1,p2). p3 is used
      // only by the lineTo below when state is 1.
      for (int j = 1; j < -1 + ((ArrayList) this.pointLists.get(i)).size(); j++)
      {
        PointF previous = (PointF) ((ArrayList) this.pointLists.get(i))
            .get(j - 1);
        current = (PointF) ((ArrayList) this.pointLists.get(i)).get(j);
        path.quadTo(previous.x, previous.y,
            (previous.x + current.x) / 2.0F,
            (previous.y + current.y) / 2.0F);
      }
      // The closing segment takes x from the last point of this list and y from the last point of
      // list 0.
      if (1 == this.state)
      {
        path.lineTo(((PointF) ((ArrayList) this.pointLists.get(i))
            .get(-1 + ((ArrayList) this.pointLists.get(i)).size())).x,
            ((PointF) ((ArrayList) this.pointLists.get(0))
                .get(-1 + ((ArrayList) this.pointLists.get(0)).size())).y);
      }
    }
    return path;
  }

  public final void start(float x, float y)
  {
    this.state = 0;
    // This rectangle is the oval drawn when the stroke ends as a tap.
    this.dirtyRect.set(x + 2.0F, y + 2.0F, x
        - 2.0F, y - 2.0F);
    for (int i = 0; i < this.pointLists.size(); i++)
    {
      ((ArrayList) this.pointLists.get(i)).clear();
      ((ArrayList) this.pointLists.get(i)).add(new PointF(x,
          y));
    }
  }

  public final void draw(Canvas canvas)
  {
    this.paint.setAlpha(PaintUtil.getPaint().getAlpha());
    // The path is rebuilt from the lists on every call.
    canvas.drawPath(buildPath(), this.paint);
  }

  public final void drawPath(Canvas canvas, Path path)
  {
    this.paint.setAlpha(PaintUtil.getPaint().getAlpha());
    canvas.drawPath(path, this.paint);
  }

  public final void clear()
  {
    for (int i = 0; i < this.pointLists.size(); i++)
    {
      ((ArrayList) this.pointLists.get(i)).clear();
    }
    // With state -1, buildPath returns an empty path until start is called again.
    this.state = -1;
    this.dirtyRect.setEmpty();
  }

  /**
   * Directly after start it only moves the tap rectangle and adds no point; otherwise it appends
   * the point to all five lists. Either way, width goes back to 0.5.
   */
  public final void move(float x, float y)
  {
    if (this.state == 0)
    {
      this.dirtyRect.set(x + 2.0F, y + 2.0F, x
          - 2.0F, y - 2.0F);
    }
    else
    {
      for (int i = 0; i < this.pointLists.size(); i++)
      {
        ((ArrayList) this.pointLists.get(i)).add(new PointF(x,
            y));
      }
    }
    this.state = 1;
    this.width = 0.5F;
  }

  /**
   * Requires start first: list 0 must already hold a point, because the previous point is read at
   * size minus 2.
   */
  public final void addPoint(float x, float y)
  {
    this.state = 2;
    ((ArrayList) this.pointLists.get(0)).add(new PointF(x,
        y));
    PointF current = (PointF) ((ArrayList) this.pointLists.get(0))
        .get(-1 + ((ArrayList) this.pointLists.get(0)).size());
    PointF previous = (PointF) ((ArrayList) this.pointLists.get(0))
        .get(-2 + ((ArrayList) this.pointLists.get(0)).size());
    float dx = previous.x - current.x;
    float dy = previous.y - current.y;
    // acos gives the size of the angle from the new point back to the previous one, and the y test
    // supplies its sign, as atan2(dy, dx) would. For example, previous (0,0) and current (3,4)
    // give dx -3, dy -4 and an angle of about -2.21. A repeated point makes the length zero, so
    // the angle is NaN and no offsets are added.
    float unsignedAngle = (float) Math.acos(dx
        / (float) Math.sqrt(Math.pow(dx, 2.0D) + Math.pow(dy, 2.0D)));
    double angle;
    if (previous.y < current.y)
    {
      angle = -unsignedAngle;
    }
    else
    {
      angle = unsignedAngle;
    }
    if (!Double.isNaN(angle))
    {
      // Widen the stroke gradually up to a limit
      if (this.width < 1.5F)
      {
        // Starting from 0.5, about ten accepted points bring width to 1.5, where the outer offsets
        // lie 6 pixels from the touch point.
        this.width += 0.1F;
      }
      // Adding and subtracting a quarter turn (π/2) puts the offset points perpendicular to the
      // stroke, one set on each side.
      PointF nearMinus = polarOffset(current, 2.0F * this.width, angle
          - 1.5707963267948966D);
      PointF farMinus = polarOffset(current, 4.0F * this.width, angle
          - 1.5707963267948966D);
      PointF nearPlus = polarOffset(current, 2.0F * this.width, angle
          + 1.5707963267948966D);
      PointF farPlus = polarOffset(current, 4.0F * this.width, angle
          + 1.5707963267948966D);
      ((ArrayList) this.pointLists.get(1)).add(nearMinus);
      ((ArrayList) this.pointLists.get(2)).add(farMinus);
      ((ArrayList) this.pointLists.get(3)).add(nearPlus);
      ((ArrayList) this.pointLists.get(4)).add(farPlus);
    }
  }
}
