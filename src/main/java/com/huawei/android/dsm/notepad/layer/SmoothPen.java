package com.huawei.android.dsm.notepad.layer;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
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
   * A radius 2 blur applied inside the edges of the stroke.
   */
  private static final BlurMaskFilter blurFilter = new BlurMaskFilter(2.0F,
      BlurMaskFilter.Blur.INNER);
  private float width = 0.5F;
  /**
   * -1 empty, 0 after start(), 1 after move(), 2 after addPoint().
   */
  private int state = -1;
  private final RectF dirtyRect = new RectF();
  /**
   * Five parallel tracks. Index 0 is the raw input, and 1 to 4 are the offset copies built in
   * addPoint().
   */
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
    this.paint.setColor(-16777216);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeJoin(Paint.Join.ROUND);
    this.paint.setStrokeCap(Paint.Cap.ROUND);
    this.paint.setStrokeWidth(4.0F);
    this.paint.setMaskFilter(blurFilter);
  }

  /**
   * The point at distance r and angle a (radians) from p. For example r=2, a=0 from (10,10) gives
   * (12,10).
   */
  private static PointF polarOffset(PointF paramPointF, float paramFloat,
      double paramDouble)
  {
    PointF localPointF = new PointF();
    localPointF.x = (paramPointF.x + (float) (paramFloat * Math
        .cos(paramDouble)));
    localPointF.y = (paramPointF.y + (float) (paramFloat * Math
        .sin(paramDouble)));
    return localPointF;
  }

  public final Path buildPath()
  {
    Path localPath = new Path();
    if (-1 == this.state)
    {
      return localPath;
    }
    // A start() followed only by move() holds one point, so it is drawn as a dot filling
    // dirtyRect.
    if ((1 == this.state) && (1 == ((ArrayList) this.pointLists.get(0)).size()))
    {
      localPath.addOval(this.dirtyRect, Path.Direction.CW);
      return localPath;
    }
    if (((ArrayList) this.pointLists.get(0)).isEmpty())
    {
      return localPath;
    }
    PointF localPointF3 = new PointF();
    for (int i = 0;; i++)
    {
      if (i >= this.pointLists.size())
      {
        break;
      }
      PointF localPointF1 = (PointF) ((ArrayList) this.pointLists.get(i))
          .get(0);
      localPath.moveTo(localPointF1.x, localPointF1.y);
      // Each curve ends at the midpoint of two consecutive points, using the earlier point as
      // control. This loop never reaches the last point of a track.
      for (int j = 1; j < -1 + ((ArrayList) this.pointLists.get(i)).size(); j++)
      {
        PointF localPointF2 = (PointF) ((ArrayList) this.pointLists.get(i))
            .get(j - 1);
        localPointF3 = (PointF) ((ArrayList) this.pointLists.get(i)).get(j);
        localPath.quadTo(localPointF2.x, localPointF2.y,
            (localPointF2.x + localPointF3.x) / 2.0F,
            (localPointF2.y + localPointF3.y) / 2.0F);
      }
      if (1 == this.state)
      {
        localPath.lineTo(((PointF) ((ArrayList) this.pointLists.get(i))
            .get(-1 + ((ArrayList) this.pointLists.get(i)).size())).x,
            ((PointF) ((ArrayList) this.pointLists.get(0))
                .get(-1 + ((ArrayList) this.pointLists.get(0)).size())).y);
      }
    }
    return localPath;
  }

  public final void start(float paramFloat1, float paramFloat2)
  {
    // Every track restarts from the same single point.
    this.state = 0;
    this.dirtyRect.set(paramFloat1 + 2.0F, paramFloat2 + 2.0F, paramFloat1
        - 2.0F, paramFloat2 - 2.0F);
    for (int i = 0; i < this.pointLists.size(); i++)
    {
      ((ArrayList) this.pointLists.get(i)).clear();
      ((ArrayList) this.pointLists.get(i)).add(new PointF(paramFloat1,
          paramFloat2));
    }
  }

  public final void draw(Canvas paramCanvas)
  {
    this.paint.setAlpha(PaintUtil.getPaint().getAlpha());
    paramCanvas.drawPath(buildPath(), this.paint);
  }

  public final void drawPath(Canvas paramCanvas, Path paramPath)
  {
    this.paint.setAlpha(PaintUtil.getPaint().getAlpha());
    paramCanvas.drawPath(paramPath, this.paint);
  }

  public final void clear2()
  {
    for (int i = 0; i < this.pointLists.size(); i++)
    {
      ((ArrayList) this.pointLists.get(i)).clear();
    }
    this.state = -1;
    this.dirtyRect.setEmpty();
  }

  public final void move(float paramFloat1, float paramFloat2)
  {
    if (this.state == 0)
    {
      // The first move only recentres the dot. Later moves append the point to all five tracks.
      this.dirtyRect.set(paramFloat1 + 2.0F, paramFloat2 + 2.0F, paramFloat1
          - 2.0F, paramFloat2 - 2.0F);
    }
    else
    {
      for (int i = 0; i < this.pointLists.size(); i++)
      {
        ((ArrayList) this.pointLists.get(i)).add(new PointF(paramFloat1,
            paramFloat2));
      }
    }
    this.state = 1;
    // Width restarts at 0.5 on each move and grows again in addPoint().
    this.width = 0.5F;
  }

  public final void addPoint(float paramFloat1, float paramFloat2)
  {
    // Needs an earlier point in track 0 from start(); with only one point, get(size - 2) is
    // get(-1) and throws.
    this.state = 2;
    ((ArrayList) this.pointLists.get(0)).add(new PointF(paramFloat1,
        paramFloat2));
    PointF localPointF1 = (PointF) ((ArrayList) this.pointLists.get(0))
        .get(-1 + ((ArrayList) this.pointLists.get(0)).size());
    PointF localPointF2 = (PointF) ((ArrayList) this.pointLists.get(0))
        .get(-2 + ((ArrayList) this.pointLists.get(0)).size());
    float f1 = localPointF2.x - localPointF1.x;
    float f2 = localPointF2.y - localPointF1.y;
    // Angle of the segment from the new point back to the previous one. acos gives 0 to pi, so the
    // sign comes from the y order. For example, prev (0,0) and new (0,10) give -pi/2. Two equal
    // points give 0/0 = NaN, and those are skipped below.
    float f3 = (float) Math.acos(f1
        / (float) Math.sqrt(Math.pow(f1, 2.0D) + Math.pow(f2, 2.0D)));
    double d;
    if (localPointF2.y < localPointF1.y)
    {
      d = -f3;
    }
    else
    {
      d = f3;
    }
    if (!Double.isNaN(d))
    {
      // Widen the stroke gradually up to a limit
      if (this.width < 1.5F)
      {
        this.width += 0.1F;
      }
      // Points at 2w and 4w on each side, at plus and minus 90 degrees to the segment. For
      // example, w = 0.6 puts them 1.2 and 2.4 px off the track.
      PointF localPointF3 = polarOffset(localPointF1, 2.0F * this.width, d
          - 1.5707963267948966D);
      PointF localPointF4 = polarOffset(localPointF1, 4.0F * this.width, d
          - 1.5707963267948966D);
      PointF localPointF5 = polarOffset(localPointF1, 2.0F * this.width, d
          + 1.5707963267948966D);
      PointF localPointF6 = polarOffset(localPointF1, 4.0F * this.width, d
          + 1.5707963267948966D);
      ((ArrayList) this.pointLists.get(1)).add(localPointF3);
      ((ArrayList) this.pointLists.get(2)).add(localPointF4);
      ((ArrayList) this.pointLists.get(3)).add(localPointF5);
      ((ArrayList) this.pointLists.get(4)).add(localPointF6);
    }
  }
}
