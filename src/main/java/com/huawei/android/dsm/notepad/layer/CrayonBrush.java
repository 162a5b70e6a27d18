/*
 * Builds a freehand stroke as a smoothed Path and renders it as crayon by stamping small tinted
 * bitmaps along it. moveTo starts a stroke, quadTo adds smoothed segments and lineTo ends it at
 * the last touch point. draw and drawPath then tint the four textures to the given color and stamp
 * them. Textures are cached and rebuilt only when missing, recycled or recolored.
 */
package com.huawei.android.dsm.notepad.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
 * Pen drawing layer of crayon.
 * </p>
 */
public final class CrayonBrush
{
  private final Context context;
  private final Path path;
  private Bitmap[] crayonBitmaps = new Bitmap[4];
  private int color;
  private float lastX;
  private float lastY;

  /**
   * Constructor.
   * @param context Context
   */
  public CrayonBrush(final Context context)
  {
    this.context = context;
    path = new Path();
  }

  /**
   * Each texture is the resource scaled to 40 percent, filled with the color, then cut with
   * DST_OUT, so the color stays only where the resource is transparent. A texture that already
   * exists is repainted in place when only the color changed.
   */
  private void loadBitmaps(final int color)
  {
    int[] resource_ids =
      { R.drawable.crayon_0, R.drawable.crayon_1, R.drawable.crayon_2, R.drawable.crayon_3 };
    boolean[] needsLoad = new boolean[resource_ids.length];

    for (int i = 0; i < needsLoad.length; i++)
      needsLoad[i] = crayonBitmaps[i] == null || crayonBitmaps[i].isRecycled();

    // The field starts at 0, so a first call with color 0 sees no change; needsLoad still forces
    // the missing bitmaps to load.
    boolean colorChanged = this.color != color;

    this.color = color;
    for (int i = 0; i < needsLoad.length; i++)
    {
      if (!needsLoad[i] && !colorChanged)
        continue;

      Bitmap blackCrayon =
          BitmapFactory.decodeResource(context.getResources(), resource_ids[i]);
      Matrix matrix = new Matrix();
      matrix.preScale(0.4f, 0.4f);
      Bitmap resizedCrayon =
          Bitmap.createBitmap(blackCrayon, 0, 0, blackCrayon.getWidth(),
              blackCrayon.getHeight(), matrix, false);

      blackCrayon.recycle();

      // Copy to an independent, mutable bitmap.
      if (needsLoad[i])
        crayonBitmaps[i] = resizedCrayon.copy(Bitmap.Config.ARGB_8888, true);

      Canvas canvas = new Canvas(crayonBitmaps[i]);
      canvas.drawColor(color);

      Paint paint = new Paint();
      paint.setFilterBitmap(false);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      canvas.drawBitmap(resizedCrayon, 0, 0, paint);
      resizedCrayon.recycle();
    }
  }

  /**
   * Places a randomly chosen texture, centred on the point, every 12 path units starting at
   * distance 1, so a 50-unit path gets stamps at 1, 13, 25, 37 and 49. PathMeasure covers only the
   * first contour of the path. Alpha follows the shared PaintUtil paint.
   */
  private void stampAlongPath(final Canvas canvas, final Path path)
  {
    final int STAMP_SPACE = 12;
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
   * Returns a copy, so a saved stroke survives later reset or moveTo calls.
   */
  public Path getPath()
  {
    return new Path(this.path);
  }

  /**
   * moveTo operation.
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
   * Draw operation
   * @param canvas Canvas
   * @param color ARGB color
   */
  public void draw(final Canvas canvas, final int color)
  {
    loadBitmaps(color);
    stampAlongPath(canvas, this.path);
  }

  /**
   * Draw path operation
   * @param canvas Canvas
   * @param color ARGB color
   * @param path pad's path
   */
  public void drawPath(final Canvas canvas, final int color, final Path path)
  {
    loadBitmaps(color);
    stampAlongPath(canvas, path);
  }

  /**
   * Line drawing operation
   */
  public void lineTo()
  {
    // Joins the end of the last curve, a midpoint, to the last accepted touch point.
    path.lineTo(lastX, lastY);
  }

  /**
   * Curve drawing operation
   * @param curX Current x-value on the screen
   * @param curY Current y-value on the screen
   */
  public void quadTo(final float curX, final float curY)
  {
    // Moves under 4 pixels on both axes are dropped. From (10,10), a move to (18,10) adds a curve
    // with control point (10,10) ending at (14,10), and (18,10) becomes the last point.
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
