/*
 * Pencil variant of the crayon stroke. It builds the Path the same way, but its textures are
 * scaled to 10 percent, tinted a fixed dark grey and stamped every 2 path units, which gives a
 * thin, dense line. Textures are built once and reused until a bitmap is missing or recycled;
 * color is never an input. Callers shape the stroke with moveTo, quadTo and lineTo, then draw the
 * live path or drawPath a saved copy.
 */
package com.huawei.android.dsm.notepad.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.PaintUtil;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * <p>
 * Pencil effects the layer
 * </p>
 */
public final class CrayonPen
{
  private final Context context;
  private final Path path;
  private Bitmap[] crayonBitmaps = new Bitmap[4];
  private float lastX;
  private float lastY;

  /**
   * Constructor.
   * @param context Context
   */
  public CrayonPen(final Context context)
  {
    this.context = context;
    this.path = new Path();
  }

  /**
   * Stamps at distances 1, 3, 5 and so on up to the path length, so a 10-unit stroke gets five
   * stamps. Each stamp is one of the four textures picked at random, centred on the point, with
   * alpha copied from the shared PaintUtil paint.
   */
  private void stampAlongPath(final Canvas canvas, final Path path)
  {
    final int STAMP_SPACE = 2;
    float[] pos =
      { 0, 0 };
    PathMeasure pathMeasure = new PathMeasure(path, false);
    Paint paint = new Paint();

    paint.setAlpha(PaintUtil.getPaint().getAlpha());
    for (int i = 1; i <= pathMeasure.getLength(); i += STAMP_SPACE)
    {
      int index;
      try
      {
        index =
            SecureRandom.getInstance("SHA1PRNG").nextInt(crayonBitmaps.length);
      }
      catch (NoSuchAlgorithmException e)
      {
        index = crayonBitmaps.length;
      }
      Bitmap bm = crayonBitmaps[index];
      pathMeasure.getPosTan(i, pos, null);
      canvas.drawBitmap(bm, pos[0] - bm.getWidth() / 2,
          pos[1] - bm.getHeight() / 2, paint);
    }
  }

  /**
   * After the DKGRAY fill, DST_OUT erases it in proportion to the opacity of the scaled resource,
   * leaving grey only in the resource's transparent areas.
   */
  private void loadBitmaps()
  {
    int resource_ids[] =
      { R.drawable.crayon_0, R.drawable.crayon_1, R.drawable.crayon_2, R.drawable.crayon_3 };
    boolean needsLoad[] = new boolean[resource_ids.length];

    for (int i = 0; i < needsLoad.length; ++i)
    {
      needsLoad[i] = (crayonBitmaps[i] == null || crayonBitmaps[i].isRecycled());
    }
    for (int i = 0; i < needsLoad.length; ++i)
    {
      if (!needsLoad[i])
        continue;

      Bitmap blackCrayon =
          BitmapFactory.decodeResource(context.getResources(), resource_ids[i]);
      Matrix matrix = new Matrix();
      matrix.preScale(0.1f, 0.1f);
      Bitmap resizedCrayon =
          Bitmap.createBitmap(blackCrayon, 0, 0, blackCrayon.getWidth(),
              blackCrayon.getHeight(), matrix, false);
      blackCrayon.recycle();
      // Copy to an independent, mutable bitmap.
      if (needsLoad[i])
      {
        crayonBitmaps[i] = resizedCrayon.copy(Bitmap.Config.ARGB_8888, true);
      }
      Canvas canvas = new Canvas(crayonBitmaps[i]);
      canvas.drawColor(Color.DKGRAY);
      Paint paint = new Paint();
      paint.setFilterBitmap(false);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      canvas.drawBitmap(resizedCrayon, 0, 0, paint);
      resizedCrayon.recycle();
    }
  }

  /**
   * A copy, not the live path, so later moveTo or reset calls leave it unchanged.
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
   * @param canvas background
   */
  public void draw(final Canvas canvas)
  {
    loadBitmaps();
    stampAlongPath(canvas, path);
  }

  /**
   * Draw path operation.
   * @param canvas background
   * @param path pencil's path
   */
  public void drawPath(final Canvas canvas, final Path path)
  {
    loadBitmaps();
    stampAlongPath(canvas, path);
  }

  /**
   * Line drawing operation
   */
  public void lineTo()
  {
    // Closes the gap between the end of the last curve, which is a midpoint, and the last accepted
    // point.
    path.lineTo(lastX, lastY);
  }

  /**
   * Curve drawing operation
   * @param curX Current x-value on the screen
   * @param curY Current y-value on the screen
   */
  public void quadTo(final float curX, final float curY)
  {
    // Each accepted point becomes the control point of the next curve, which ends halfway to the
    // new point. For example, last (0,0) and current (0,6) give a curve ending at (0,3). Moves
    // below 4 on both axes are ignored.
    float dx = Math.abs(curX - lastX);
    float dy = Math.abs(curY - lastY);
    if (dx >= 4 || dy >= 4)
    {
      path.quadTo(lastX, lastY, (lastX + curX) / 2, (lastY + curY) / 2);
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
