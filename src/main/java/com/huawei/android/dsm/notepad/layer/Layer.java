/*
 * Implements a drawing surface view that keeps a list of Element items and turns touch input into
 * new content. In mode 7, freehand strokes are drawn into a static cache bitmap shared by every
 * Layer, each finished stroke is pushed as a HashMap entry onto an undo stack, and save() crops
 * the cached pixels around the strokes into a PictureElement added through AddElementCommand.
 * Modes 1, 2, 3, 8 and 9 preview a dragged shape in strokePath and, on release, add a matching
 * element the same way. Pinch zooms, size changes and both fit methods go through transformCurves,
 * which maps recorded strokes, stroke bounds and element bounds with one matrix and then replays
 * the undo stack into the cache. The cache bitmap is first allocated only by setMode(7) on a view
 * that already has a size.
 */
package com.huawei.android.dsm.notepad.layer;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.FileElement;
import com.huawei.android.dsm.notepad.element.PenElement;
import com.huawei.android.dsm.notepad.element.LineElement;
import com.huawei.android.dsm.notepad.element.MarkerElement;
import com.huawei.android.dsm.notepad.element.OvalElement;
import com.huawei.android.dsm.notepad.element.PictureElement;
import com.huawei.android.dsm.notepad.element.StyledElement;
import com.huawei.android.dsm.notepad.element.TextBackgroundElement;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.element.TriangleElement;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.AddElementCommand;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.CommandManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.operator.HeartOperator;
import com.huawei.android.dsm.notepad.manager.fingerpaint.operator.OperatorManager;
import com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.ElementListRenderer;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.PaintUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * A RelativeLayout so that text elements can be shown as child views tagged with their Element,
 * which removeItemView looks up and detaches.
 */
public class Layer extends RelativeLayout implements Cloneable
{
  private String title;
  private int lastIntY;
  private int lastIntX;
  private float downX;
  private float downY;
  /**
   * Becomes true once a move passes the 4 px threshold; finishStroke records a stroke or shape
   * only while it is true, so a plain tap adds nothing.
   */
  private boolean curvePending;
  /**
   * PathSegment pieces of the stroke in progress for the default mask type; each move adds one
   * piece with its own width, and the list is cleared at the end of every stroke.
   */
  private final List strokes = new ArrayList();
  /**
   * Each entry is a HashMap keyed "curve_path", "curve_color", "curves_width", "curve_xfermode",
   * "curve_maskfilter" and "curves_bounds"; redrawCurves replays the entries in stack order,
   * bottom first.
   */
  private Stack undoStack;
  private Stack redoStack;
  private List items = new ArrayList();
  /**
   * 0 ignores touches, 7 is freehand drawing, and 1, 2, 3, 8 and 9 drag out a shape; finishStroke
   * resets a shape mode to 0 after one shape.
   */
  private int mode = 0;
  /**
   * Rectangle spanned by the down point and the latest move point, used for the shape preview and
   * for the new element's bounds.
   */
  private float shapeLeft;
  private float shapeTop;
  private float shapeRight;
  private float shapeBottom;
  private Paint strokePaint;
  private Path strokePath = new Path();
  /**
   * Static, so one cache bitmap and canvas are shared by all Layer instances; setMode and
   * onSizeChanged replace them together so the canvas always draws into the current bitmap.
   */
  private static Canvas cacheCanvas = new Canvas();
  private static Bitmap cacheBitmap;
  /**
   * Union of the points of all unsaved strokes; the all-zero rectangle stands for "no strokes
   * yet", which updateBounds, transformCurves, undo and save rely on.
   */
  private float curveLeft;
  private float curveTop;
  private float curveRight;
  private float curveBottom;
  /**
   * Snapshot of the curve bounds taken at ACTION_DOWN, put back by finishStroke when the touch is
   * discarded so a tap does not widen the bounds.
   */
  private float savedLeft;
  private float savedTop;
  private float savedRight;
  private float savedBottom;
  /**
   * Start of the next quad segment in the default mask type: the midpoint of the previous two
   * samples, so consecutive segments join end to start.
   */
  private float lastStartX;
  private float lastStartY;
  /**
   * CLEAR paint whose Xfermode instance also tags eraser entries in the undo stack; redrawCurves
   * spots them by comparing references to this paint's Xfermode.
   */
  private final Paint eraserPaint;
  /**
   * Set during pinch moves; once true, onSizeChanged no longer rescales the content to fit the new
   * view size.
   */
  private boolean sizeChanging = false;
  /**
   * Width of the previous pressure-sensitive segment, used to limit each new width to within 2 px
   * of it; -1 means there is no previous width.
   */
  private float lastStrokeWidth = -1.0F;
  private float pressure;
  private boolean thumbnail = false;
  /**
   * Pen width for which lastStrokeWidth was recorded; a different pen width restarts the width
   * limiting.
   */
  private int lastPenWidth = -1;
  private boolean dirty;
  private boolean readOnly;
  private final SmoothPen eraserTool = new SmoothPen();
  private final SprayBrush brushTool = new SprayBrush(getContext());
  private final CrayonBrush markerTool = new CrayonBrush(getContext());
  private final CrayonPen penTool = new CrayonPen(getContext());
  private final LinePen lineTool = new LinePen();
  /**
   * Extent of the drawn content in view coordinates; onDraw first sets it to the view bounds and
   * then only grows it to cover visible elements, while pinches and fits rescale it.
   */
  private float contentLeft = 0.0F;
  private float contentRight = 0.0F;
  private float contentTop = 0.0F;
  private float contentBottom = 0.0F;
  /**
   * 1 while a two-finger pinch is active, 0 otherwise; set on the second pointer down and reset on
   * up or cancel.
   */
  private int touchMode = 0;
  /**
   * Holds the finger spacing from the last applied pinch step, not a scale factor; the next step's
   * ratio is the new spacing divided by it.
   */
  private float zoomScale = 1.0F;
  private PointF zoomStart = new PointF();
  private PointF zoomCenter = new PointF();
  /**
   * True until the first non-thumbnail draw, which seeds the content bounds with the view size.
   */
  private boolean first = true;
  private boolean modified = false;

  public Layer(Context context)
  {
    super(context);
    this.undoStack = new Stack();
    this.redoStack = new Stack();
    this.strokePaint = PaintUtil.getPaint();
    // Keeps the view's drawing cache, and setWillNotDraw(false) makes the layout call onDraw,
    // which it would otherwise skip for a ViewGroup.
    setDrawingCacheEnabled(true);
    setWillNotDraw(false);
    this.eraserPaint = PaintUtil.createDefaultPaint();
    // Drawing with CLEAR sets the cache pixels under the path to transparent, which is how eraser
    // strokes remove earlier ink.
    this.eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
  }

  /**
   * Distance between the first two pointers. If the pointer lookup throws, the exception is logged
   * and any component not yet computed stays 0, so the result can be 0.
   */
  private static float getSpacing(MotionEvent event)
  {
    float dy = 0.0F;
    float dx = 0.0F;
    try {
      dx = event.getX(0) - event.getX(1);
      dy = event.getY(0) - event.getY(1);
    }
    catch (Exception e) {
      NotepadLogger.logException(null, e);
    }
    return FloatMath.sqrt(dx * dx + dy * dy);
  }

  /**
   * Applies one matrix to every undo entry (bounds and paths), to the current curve bounds and to
   * the bounds of every element with nonzero width and height, multiplies text sizes by scale,
   * then rebuilds the cache from the undo stack so the pixels match the mapped paths.
   */
  private void transformCurves(Matrix matrix, float scale)
  {
    for (int i = 0; i < this.undoStack.size(); ++i) {
      HashMap entry = (HashMap)this.undoStack.get(i);
      ArrayList segments;
      RectF bounds = (RectF)entry.get("curves_bounds");
      if (bounds != null) {
        matrix.mapRect(bounds);
      }
      // Tool and eraser entries hold a single Path; default entries hold a list of PathSegment,
      // whose widths are scaled too so the strokes thicken or thin with the zoom.
      if (entry.get("curve_path") instanceof Path) {
        ((Path)entry.get("curve_path")).transform(matrix);
      } else {
        segments = (ArrayList)entry.get("curve_path");
        Iterator iterator = segments.iterator();
        while (iterator.hasNext()) {
          PathSegment segment = (PathSegment)iterator.next();
          segment.path.transform(matrix);
        }
        segments = (ArrayList)entry.get("curve_path");
        iterator = segments.iterator();
        while (iterator.hasNext()) {
          PathSegment segment = (PathSegment)iterator.next();
          segment.width *= scale;
        }
      }
    }
    // The all-zero rectangle means no strokes, so it is left as is; mapping it could turn it into
    // a nonzero rectangle and break that convention.
    if ((this.curveLeft != 0.0F) || (this.curveTop != 0.0F) || (this.curveRight != 0.0F) || (this.curveBottom != 0.0F)) {
      RectF curveRect = new RectF(this.curveLeft, this.curveTop, this.curveRight, this.curveBottom);
      matrix.mapRect(curveRect);
      this.curveLeft = curveRect.left;
      this.curveTop = curveRect.top;
      this.curveRight = curveRect.right;
      this.curveBottom = curveRect.bottom;
    }
    RectF rect;
    for (Element element : (List<Element>)this.items) {
      // Elements with zero width or zero height keep their bounds unchanged.
      if ((element.getLeft() != element.getRight()) && (element.getTop() != element.getBottom())) {
        rect = new RectF(element.getLeft(), element.getTop(), element.getRight(), element.getBottom());
        matrix.mapRect(rect);
        element.setBounds(rect.left, rect.top, rect.right, rect.bottom);
        // Type 6 elements are cast to TextElement and type 12 to TextBackgroundElement; both have
        // their text size multiplied by scale, e.g. 20 at scale 1.5 becomes 30.
        if (6 == element.getType()) {
          TextElement textElement = (TextElement)element;
          textElement.setTextSize(textElement.getTextSize() * scale);
        }

        if (12 != element.getType())
          continue;
        TextBackgroundElement textBackgroundElement = (TextBackgroundElement)element;
        textBackgroundElement.setTextSize(textBackgroundElement.getTextSize() * scale);
      }
    }

    redrawCurves();
    invalidate();
  }

  public static ContentValues newContentValues() {
    return new ContentValues();
  }

  /**
   * Grows the curve bounds to include (x, y); eraser strokes do not change the bounds.
   */
  private void updateBounds(float x, float y)
  {
    if (PaintUtil.isEraseMode()) {
      return;
    }

    // With no strokes yet, the first point becomes a zero-size rectangle; the content bounds are
    // grown only from later points and only outside a pinch.
    if ((0.0F == this.curveRight) && (0.0F == this.curveBottom) && (0.0F == this.curveLeft) && (0.0F == this.curveTop))
    {
      this.curveRight = x;
      this.curveLeft = x;
      this.curveBottom = y;
      this.curveTop = y;
    }
    else {
      this.curveLeft = Math.min(this.curveLeft, x);
      this.curveTop = Math.min(this.curveTop, y);
      this.curveRight = Math.max(this.curveRight, x);
      this.curveBottom = Math.max(this.curveBottom, y);
      if (this.touchMode != 1) {
        this.contentLeft = Math.min(this.contentLeft, x);
        this.contentTop = Math.min(this.contentTop, y);
        this.contentRight = Math.max(this.contentRight, x);
        this.contentBottom = Math.max(this.contentBottom, y);
      }
    }
  }

  public static void init()
  {
  }

  /**
   * Ends a touch. A touch that never passed the move threshold, or any pinch, is discarded with
   * all tool state reset; otherwise mode 7 commits the stroke to the cache and the undo stack, and
   * a shape mode adds one element and returns to mode 0.
   */
  private void finishStroke(float x, float y)
  {
    StyledElement element = null;

    if ((!this.curvePending) || (this.touchMode == 1)) {
      // A pinch keeps its rescaled curve bounds; any other discarded touch gets the snapshot from
      // ACTION_DOWN back.
      if (this.touchMode != 1) {
        this.curveLeft = this.savedLeft;
        this.curveRight = this.savedRight;
        this.curveTop = this.savedTop;
        this.curveBottom = this.savedBottom;
      }
      this.curvePending = false;
      this.strokePath.reset();
      this.strokes.clear();
      this.eraserTool.clear();
      this.brushTool.clearPath();
      this.markerTool.reset();
      this.penTool.reset();
      this.lineTool.reset();
      return;
    }
    if (7 == this.mode)
    {
      // Eraser segments were already drawn into the cache on each move, so the eraser path only
      // gets its closing line here; the other types draw their last piece into the cache now.
      if (PaintUtil.isEraseMode())
        this.strokePath.lineTo(this.lastIntX, this.lastIntY);
      else {
        switch (PaintUtil.getMaskType())
        {
        case 4:
          this.penTool.lineTo();
          this.penTool.draw(cacheCanvas);
          break;
        case 5:
          this.eraserTool.move(x, y);
          this.eraserTool.draw(cacheCanvas);
          break;
        case 7:
          this.markerTool.lineTo();
          this.markerTool.draw(cacheCanvas, this.strokePaint.getColor());
          break;
        case 6:
          this.lineTool.lineTo();
          this.lineTool.draw(cacheCanvas);
          break;
        case 8:
          this.brushTool.finishStroke();
          this.brushTool.drawSpray(cacheCanvas, this.strokePaint.getColor());
          break;
        default:
          Iterator iterator = this.strokes.iterator();
          while (iterator.hasNext()) {
            PathSegment segment = (PathSegment)iterator.next();
            this.strokePaint.setStrokeWidth(segment.width);
            cacheCanvas.drawPath(segment.path, this.strokePaint);
          }
        }
      }
      // Packs the finished stroke so redrawCurves can replay it; the entry must be complete before
      // the tools and strokes are reset below.
      HashMap entry = new HashMap();
      Object curvePath;
      Integer color;
      Object width;
      Xfermode xfermode;
      Integer maskType;
      // redrawCurves reads "curves_width" only for eraser entries and casts it to Float, so the
      // eraser branch must store a Float; the other branches store Integer 4.
      if (PaintUtil.isEraseMode()) {
        curvePath = new Path(this.strokePath);
        color = this.eraserPaint.getColor();
        width = Float.valueOf(this.eraserPaint.getStrokeWidth());
        xfermode = this.eraserPaint.getXfermode();
        maskType = Integer.valueOf(0);
      }
      else {
        switch (PaintUtil.getMaskType())
        {
        case 4:
          curvePath = this.penTool.getPath();
          color = this.strokePaint.getColor();
          width = Integer.valueOf(4);
          xfermode = null;
          maskType = Integer.valueOf(4);
          break;
        case 5:
          curvePath = this.eraserTool.buildPath();
          color = Integer.valueOf(Color.BLACK);
          width = Integer.valueOf(4);
          xfermode = null;
          maskType = Integer.valueOf(5);
          break;
        case 7:
          curvePath = this.markerTool.getPath();
          color = this.strokePaint.getColor();
          width = Integer.valueOf(4);
          xfermode = null;
          maskType = Integer.valueOf(7);
          break;
        case 6:
          curvePath = this.lineTool.getPath();
          color = Integer.valueOf(Color.BLACK);
          width = Integer.valueOf(4);
          xfermode = null;
          maskType = Integer.valueOf(6);
          break;
        case 8:
          curvePath = this.brushTool.getPath();
          color = Integer.valueOf(this.strokePaint.getColor());
          width = Integer.valueOf(4);
          xfermode = null;
          maskType = Integer.valueOf(8);
          break;
        default:
          // Copied because strokes is cleared at the end of this method while the entry lives on
          // in the undo stack.
          curvePath = new ArrayList(this.strokes);
          color = this.strokePaint.getColor();
          width = Integer.valueOf(4);
          xfermode = this.strokePaint.getXfermode();
          maskType = Integer.valueOf(PaintUtil.getMaskType());
        }
      }
      entry.put("curve_path", curvePath);
      entry.put("curve_color", color);
      entry.put("curves_width", width);
      entry.put("curve_xfermode", xfermode);
      entry.put("curve_maskfilter", maskType);
      // Cumulative bounds of all strokes so far, which undo and redo restore when this entry
      // becomes the top of the stack.
      entry.put("curves_bounds", new RectF(this.curveLeft, this.curveTop, this.curveRight, this.curveBottom));
      this.undoStack.push(entry);
      // A new stroke makes earlier undone strokes unreachable, so the redo stack is emptied.
      this.redoStack.clear();
      this.eraserTool.clear();
      this.brushTool.clearPath();
      this.markerTool.reset();
      this.penTool.reset();
      this.lineTool.reset();
    } else {
      // Maps the shape mode to an element: 1 LineElement, 2 OvalElement, 3 TriangleElement, 8
      // PenElement, 9 MarkerElement; other modes create nothing.
      switch (this.mode)
      {
      case 1:
        element = new LineElement();
        break;
      case 2:
        element = new OvalElement();
        break;
      case 3:
        element = new TriangleElement();
        break;
      case 4:
      case 5:
      case 6:
      case 7:
      default:
        break;
      case 8:
        element = new PenElement();
        break;
      case 9:
        element = new MarkerElement();
        break;
      }
      if (element != null) {
        element.setBounds(this.shapeLeft, this.shapeTop, this.shapeRight, this.shapeBottom);
        element.setColor(this.strokePaint.getColor());
        // Widths of 1 or less are stored as 1.01, e.g. a stroke width of 0 or 1 gives 1.01, larger
        // widths are kept.
        if (this.strokePaint.getStrokeWidth() <= 1.0F) {
          element.setStrokeWidth(1.01F);
        }
        else {
          element.setStrokeWidth(this.strokePaint.getStrokeWidth());
        }
        element.setMaskFilter(PaintUtil.getMaskType());
        element.setAlpha(this.strokePaint.getAlpha());
        addItem(element);
        AddElementCommand command = new AddElementCommand(this, element);
        CommandManager.addCommand(command);
      }
      // After one shape the layer stops handling touches until setMode is called again.
      this.mode = 0;
    }
    invalidate();
    this.curvePending = false;
    this.strokePath.reset();
    this.strokes.clear();
  }

  /**
   * Text elements have a child view whose tag is the element; other element types have no view to
   * detach.
   */
  private void removeItemView(Element element) {
    View view;
    if (((element instanceof TextElement)) || ((element instanceof TextBackgroundElement))) {
      view = findViewWithTag(element);
      if (view != null)
        removeView(view);
    }
  }

  /**
   * Erases the shared cache to transparent, doing nothing if it was never created or has been
   * recycled.
   */
  private static void clearCacheBitmap()
  {
    if ((cacheBitmap == null) || (cacheBitmap.isRecycled())) {
      return;
    }
    cacheBitmap.eraseColor(Color.TRANSPARENT);
  }

  /**
   * Clears the cache and replays the whole undo stack from the bottom, so an eraser entry only
   * clears strokes below it; undo, redo and transformCurves depend on this to show the current
   * state.
   */
  private void redrawCurves()
  {
    if ((cacheBitmap == null) || (cacheBitmap.isRecycled())) {
      return;
    }
    cacheBitmap.eraseColor(Color.TRANSPARENT);
    int count = this.undoStack.size();
    for (int i = 0; i < count; ++i) {
      HashMap entry = (HashMap)this.undoStack.get(i);
      Path path;
      Xfermode xfermode = (Xfermode)entry.get("curve_xfermode");
      // Reference comparison: only entries recorded with this paint's CLEAR Xfermode take the
      // eraser branch, using the stored Float width.
      if (xfermode == this.eraserPaint.getXfermode()) {
        float width = ((Float)entry.get("curves_width")).floatValue();
        Paint paint = new Paint(this.eraserPaint);
        paint.setStrokeWidth(width);
        path = (Path)entry.get("curve_path");
        cacheCanvas.drawPath(path, paint);
      } else {
        int maskType = ((Integer)entry.get("curve_maskfilter")).intValue();
        Paint paint;
        PathSegment segment;
        Integer color;
        switch (maskType)
        {
        case 4:
          path = (Path)entry.get("curve_path");
          this.penTool.drawPath(cacheCanvas, path);
          break;
        case 5:
          path = (Path)entry.get("curve_path");
          this.eraserTool.drawPath(cacheCanvas, path);
          break;
        case 6:
          path = (Path)entry.get("curve_path");
          this.lineTool.drawPath(cacheCanvas, path);
          break;
        case 7:
          path = (Path)entry.get("curve_path");
          color = (Integer)entry.get("curve_color");
          this.markerTool.drawPath(cacheCanvas, color.intValue(), path);
          break;
        case 8:
          path = (Path)entry.get("curve_path");
          color = (Integer)entry.get("curve_color");
          this.brushTool.drawSprayPath(cacheCanvas, color.intValue(), path);
          break;
        // Default entries get a copy of the stroke paint with the stored colour, Xfermode and a
        // mask filter built from the stored mask type, then draw each segment at its own width.
        default:
          paint = new Paint(this.strokePaint);
          paint.setMaskFilter(PaintUtil.createMaskFilter(maskType));
          color = (Integer)entry.get("curve_color");
          paint.setColor(color.intValue());
          paint.setXfermode(xfermode);
          ArrayList segments = (ArrayList)entry.get("curve_path");
          Iterator iterator = segments.iterator();
          while (iterator.hasNext()) {
            segment = (PathSegment)iterator.next();
            paint.setStrokeWidth(segment.width);
            cacheCanvas.drawPath(segment.path, paint);
          }
        }
      }
    }
  }

  /**
   * Turns the unsaved strokes into one PictureElement by cropping the cache around the curve
   * bounds, saving the crop to a file and adding it through AddElementCommand; afterwards the
   * stroke history and bounds are always reset, so these strokes can no longer be undone one by
   * one.
   */
  public final void save()
  {
    if (this.undoStack.size() > 0) {
      PictureElement pictureElement = new PictureElement();

      // Bounds narrower than 80 px are widened to 80 around their centre, e.g. left 100 and right
      // 130 give centre 115 and 75..155; the height gets the same treatment.
      if (this.curveRight - this.curveLeft < 80.0F) {
        float centerX = (this.curveLeft + this.curveRight) / 2.0F;
        this.curveLeft = (centerX - 40.0F);
        this.curveRight = (centerX + 40.0F);
      }
      if (this.curveBottom - this.curveTop < 80.0F) {
        float centerY = (this.curveTop + this.curveBottom) / 2.0F;
        this.curveTop = (centerY - 40.0F);
        this.curveBottom = (centerY + 40.0F);
      }
      float margin = 32.0F;

      // Margin around the strokes depends on the mask type; types 5 and 8 keep 32, and unlisted
      // types use the current stroke width.
      switch (PaintUtil.getMaskType())
      {
      case 4:
        margin = 6.4F;
        break;
      case 6:
        margin = 2.0F;
        break;
      case 7:
        margin = 25.6F;
        break;
      case 5:
      case 8:
        break;
      default:
        margin = PaintUtil.getStrokeWidth();
      }

      // The crop is clamped to the view so createBitmap stays inside the cache bitmap, which has
      // the view's size when setMode created it.
      float cropLeft = Math.max(0.0F, this.curveLeft - margin);
      float cropTop = Math.max(0.0F, this.curveTop - margin);
      float cropRight = Math.min(getWidth(), margin + this.curveRight);
      float cropBottom = Math.min(getHeight(), margin + this.curveBottom);

      pictureElement.setBounds(cropLeft, cropTop, cropRight, cropBottom);
      try {
        // createBitmap throws IllegalArgumentException for a crop outside the bitmap or of zero
        // size; that is logged, and the finally block still clears the cache.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap, (int)cropLeft, (int)cropTop, (int)(cropRight - cropLeft), (int)(cropBottom - cropTop));
        String linesPath = FileManager.saveLinesImage(FingerpaintActivity.getCurrentNote(), bitmap, getContext());
        bitmap.recycle();
        // A null file path means the image was not saved, and then no element is added.
        if (linesPath != null) {
          pictureElement.setFilePath(linesPath);
          addItem(pictureElement);
          AddElementCommand command = new AddElementCommand(this, pictureElement);
          CommandManager.addCommand(command);
        }
      } catch (IllegalArgumentException e) {
        NotepadLogger.logException(null, e);
      } finally {
        clearCacheBitmap();
      }
    }

    this.curveBottom = 0.0F;
    this.curveRight = 0.0F;
    this.curveTop = 0.0F;
    this.curveLeft = 0.0F;
    this.mode = 0;
    this.undoStack.clear();
    this.redoStack.clear();
  }

  /**
   * Zooms out about the view centre until the content's outer edges meet the view edges; content
   * that fits in both dimensions is left alone.
   */
  public final void fitToWidth(float viewWidth, float viewHeight)
  {
    float scale = 1.0F;

    if (!(this.contentRight - this.contentLeft < viewWidth) || !(this.contentBottom - this.contentTop < viewHeight))
    {
      if (this.contentRight - this.contentLeft > viewWidth) {
        // Picks the smaller of the two half-width ratios so the edge farther from the centre lands
        // on the view edge. Example: viewWidth 400, content -100..350 gives 200/300 = 0.667 and
        // 200/150 = 1.333, so 0.667 maps -100 to 0 and 350 to 300.
        if (viewWidth / 2.0F / (viewWidth / 2.0F - this.contentLeft) < viewWidth / 2.0F / (this.contentRight - viewWidth / 2.0F))
          scale = viewWidth / 2.0F / (viewWidth / 2.0F - this.contentLeft);
        else {
          scale = viewWidth / 2.0F / (this.contentRight - viewWidth / 2.0F);
        }
      }

      // If the content is still too tall after the width scale, a height scale from the same rule
      // is multiplied in.
      if (scale * (this.contentBottom - this.contentTop) > viewHeight) {
        float heightScale;
        if (viewHeight / 2.0F / (viewHeight / 2.0F - this.contentTop) < viewHeight / 2.0F / (this.contentBottom - viewHeight / 2.0F))
          heightScale = viewHeight / 2.0F / (viewHeight / 2.0F - this.contentTop);
        else {
          heightScale = viewHeight / 2.0F / (this.contentBottom - viewHeight / 2.0F);
        }
        scale *= heightScale;
      }

      Matrix matrix = new Matrix();
      matrix.setScale(scale, scale, viewWidth / 2.0F, viewHeight / 2.0F);
      RectF contentRect = new RectF(this.contentLeft, this.contentTop, this.contentRight, this.contentBottom);
      RectF mappedRect = new RectF(0.0F, 0.0F, getWidth(), getHeight());
      // mapRect(dst, src) overwrites the initial values of mappedRect with the mapped content
      // bounds.
      matrix.mapRect(mappedRect, contentRect);
      this.contentLeft = mappedRect.left;
      this.contentRight = mappedRect.right;
      this.contentTop = mappedRect.top;
      this.contentBottom = mappedRect.bottom;
      transformCurves(matrix, scale);
    }
  }

  /**
   * Scales the content so that pageWidth × pageHeight fits into width × height, anchored at the
   * content's top-left. A zero size would divide by zero, so it is ignored.
   */
  public final void fitInto(float width, float height, float pageWidth, float pageHeight)
  {
    if ((pageWidth == 0.0F) || (pageHeight == 0.0F)) {
      return;
    }

    float scale = 0.0F;
    // A page smaller in both dimensions is enlarged by the smaller ratio, e.g. 400x400 into
    // 800x600 gives min(2, 1.5) = 1.5.
    if ((pageWidth < width) && (pageHeight < height))
    {
      scale = Math.min(width / pageWidth, height / pageHeight);
    } else {
      // Otherwise the width is fitted first and then shrunk if too tall, e.g. 800x1200 into
      // 400x500 gives 0.5, height 600, then 0.5 × 500/600 ≈ 0.417.
      scale = width / pageWidth;
      float scaledHeight = pageHeight * scale;
      if (scaledHeight > height) {
        scale = scale * (height / scaledHeight);
      }
    }
    Matrix matrix = new Matrix();
    // Scales about the content's top-left corner; the content bounds themselves are not remapped
    // here, unlike in fitToWidth.
    matrix.setScale(scale, scale, this.contentLeft, this.contentTop);
    transformCurves(matrix, scale);
  }

  /**
   * Stores the mode and, for mode 7 only, wipes the shared cache and makes sure it matches the
   * view size, allocating it if needed; before layout the work is retried through a posted
   * DelayedRefresh.
   */
  public final void setMode(int newMode) {
    this.mode = newMode;
    int width = getWidth();
    int height = getHeight();
    if (7 != newMode) return;
    clearCacheBitmap();
    if ((width == 0) || (height == 0)) {
      // not laid out yet, retry once the view has a size
      DelayedRefresh delayedRefresh = new DelayedRefresh(this, newMode);
      post(delayedRefresh);
      return;
    }

    if ((cacheBitmap == null) || (cacheBitmap.isRecycled())) {
      cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      cacheCanvas = new Canvas(cacheBitmap);
    }
    else if ((width != cacheBitmap.getWidth()) || (height != cacheBitmap.getHeight())) {
      cacheBitmap.recycle();
      cacheBitmap = null;
      cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      cacheCanvas = new Canvas(cacheBitmap);
    }
  }

  /**
   * Null elements are ignored; the index follows List.add rules and must be within 0..size.
   */
  public final void addItemAt(int index, Element element) {
    if (element != null) {
      this.items.add(index, element);
      this.dirty = true;
    }
  }

  public final void addItem(Element element) {
    // dirty is set only when the element was actually added.
    if ((element != null) && (this.items.add(element)))
      this.dirty = true;
  }

  public final void setTitle(String newTitle)
  {
    this.title = newTitle;
  }

  /**
   * dirty is set if at least one element was removed; the child views of all elements in the
   * argument list are then detached.
   */
  public final void removeItems(List elements) {
    if (this.items.removeAll(elements)) {
      this.dirty = true;
      Iterator iterator = elements.iterator();
      while (iterator.hasNext()) {
        Element element = (Element)iterator.next();
        removeItemView(element);
      }
    }
  }

  public final void setReadOnly(boolean newReadOnly)
  {
    this.readOnly = newReadOnly;
  }

  public final void removeItem(Element element) {
    if (this.items.remove(element)) {
      this.dirty = true;
      removeItemView(element);
    }
  }

  /**
   * Resets the layer's dirty flag and the changed flag of every element.
   */
  public final void clearDirty() {
    this.dirty = false;
    int i = 0;
    while (i < this.items.size()) {
      Element element = (Element)this.items.get(i);
      element.setChanged(false);
      ++i;
    }
  }

  /**
   * Returns the live list, not a copy, so changes by the caller act on the layer directly; the
   * cast holds because items is created as an ArrayList.
   */
  public final ArrayList getItems() {
    return (ArrayList)this.items;
  }

  public final int getMode() {
    return this.mode;
  }

  /**
   * Moves the top stroke to the redo stack, restores the curve bounds stored with the new top, or
   * the all-zero "no strokes" rectangle when none remain, and rebuilds the cache.
   */
  public final void undo() {
    if (this.undoStack.size() > 0) {
      HashMap entry = (HashMap)this.undoStack.pop();
      this.redoStack.push(entry);

      if (this.undoStack.isEmpty()) {
        this.curveBottom = 0.0F;
        this.curveRight = 0.0F;
        this.curveTop = 0.0F;
        this.curveLeft = 0.0F;
      } else {
        entry = (HashMap)this.undoStack.peek();
        RectF bounds = (RectF)entry.get("curves_bounds");
        this.curveLeft = bounds.left;
        this.curveTop = bounds.top;
        this.curveRight = bounds.right;
        this.curveBottom = bounds.bottom;
      }

      redrawCurves();
      invalidate();
    }
  }

  /**
   * Moves the newest undone stroke back onto the undo stack, takes its stored cumulative bounds
   * and rebuilds the cache.
   */
  public final void redo() {
    if (this.redoStack.size() > 0) {
      HashMap entry = (HashMap)this.redoStack.pop();
      this.undoStack.push(entry);
      RectF bounds = (RectF)entry.get("curves_bounds");
      this.curveLeft = bounds.left;
      this.curveTop = bounds.top;
      this.curveRight = bounds.right;
      this.curveBottom = bounds.bottom;
      redrawCurves();
      invalidate();
    }
  }

  public final boolean canUndo() {
    return !this.undoStack.isEmpty();
  }

  public final boolean isThumbnail() {
    return this.thumbnail;
  }

  public final void setThumbnail() {
    this.thumbnail = true;
  }

  public final String getTitle() {
    return this.title;
  }

  public final void markModified() {
    this.modified = true;
  }

  public final int getTouchMode() {
    return this.touchMode;
  }

  /**
   * Draws the elements, through ElementListRenderer for a thumbnail or OperatorManager otherwise,
   * then the live overlay for the current mode on top.
   */
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (this.thumbnail) {
      ElementListRenderer renderer = new ElementListRenderer();
      renderer.setLayer(this);
      renderer.draw(canvas);
    } else {
      OperatorManager.getInstance().setLayer(this).draw(canvas);

      // The first draw seeds the content bounds with the view; later draws only grow them to cover
      // visible elements and never shrink them.
      if (this.first) {
        this.first = false;
        this.contentTop = 0.0F;
        this.contentLeft = 0.0F;
        this.contentRight = getWidth();
        this.contentBottom = getHeight();
      } else {
        for (Element element : (List<Element>)this.items) {
          if (!element.isVisible())
            continue;
          this.contentLeft = Math.min(this.contentLeft, element.getLeft());
          this.contentRight = Math.max(this.contentRight, element.getRight());
          this.contentTop = Math.min(this.contentTop, element.getTop());
          this.contentBottom = Math.max(this.contentBottom, element.getBottom());
        }

      }

    }

    if (this.mode != 0) {
      // Committed strokes come from the cache bitmap and the stroke in progress is drawn live over
      // it; an eraser in progress already cleared its pixels in the cache, so nothing extra is
      // drawn for it.
      if (7 == this.mode) {
        if ((cacheBitmap != null) && (!cacheBitmap.isRecycled())) {
          canvas.drawBitmap(cacheBitmap, 0.0F, 0.0F, null);
        }
        if (!PaintUtil.isEraseMode())
        {
          PathSegment segment;
          switch (PaintUtil.getMaskType())
          {
          case 4:
            this.penTool.draw(canvas);
            break;
          case 5:
            this.eraserTool.draw(canvas);
            break;
          case 7:
            this.markerTool.draw(canvas, this.strokePaint.getColor());
            break;
          case 6:
            this.lineTool.draw(canvas);
            break;
          case 8:
            this.brushTool.drawSpray(canvas, this.strokePaint.getColor());
            break;
          default:
            Iterator iterator = this.strokes.iterator();
            while (iterator.hasNext()) {
              segment = (PathSegment)iterator.next();
              this.strokePaint.setStrokeWidth(segment.width);
              canvas.drawPath(segment.path, this.strokePaint);
            }
          }
        }
      } else {
        // Shape modes show the preview path built on each move.
        canvas.drawPath(this.strokePath, this.strokePaint);
      }
    }
  }

  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    // The cache is recreated when its width or its height differs from the new size.
    // After recreation, the history is replayed into the new bitmap.
    if ((w > 0) && (h > 0) && (cacheBitmap != null)
        && ((w != cacheBitmap.getWidth()) || (h != cacheBitmap.getHeight()))) {
      NotepadLogger.writeLog("Layer", "Layer, recreate mTempBitmap");
      try {
        cacheBitmap.recycle();
        cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        redrawCurves();
      } catch (Exception e) {
      }
    }
    // Until the first pinch, a size change rescales the content about the origin to fit the new
    // size. Example: content 1000x500 in an 800x600 view gives 0.8 and height 400, which fits;
    // content 400x300 gives min(2, 2) = 2.
    if (!this.sizeChanging)
    {
      float viewWidth = w;
      float viewHeight = h;
      float contentWidth = this.contentRight - this.contentLeft;
      float contentHeight = this.contentBottom - this.contentTop;

      // Empty or inverted content bounds have nothing to fit, so only the superclass is notified.
      if ((contentWidth <= 0.0F) || (contentHeight <= 0.0F)) {
        super.onSizeChanged(w, h, oldw, oldh);
        return;
      }

      float scale = 1.0F;
      if ((contentWidth < viewWidth) && (contentHeight < viewHeight))
      {
        scale = Math.min(viewWidth / contentWidth, viewHeight / contentHeight);
      } else {
        if (contentWidth > viewWidth) {
          scale = viewWidth / contentWidth;
          contentHeight *= scale;
        }
        if (contentHeight > viewHeight) {
          scale *= viewHeight / contentHeight;
        }

      }

      Matrix matrix = new Matrix();
      matrix.setScale(scale, scale, 0.0F, 0.0F);
      RectF contentRect = new RectF(this.contentLeft, this.contentTop, this.contentRight, this.contentBottom);
      matrix.mapRect(contentRect);
      this.contentLeft = contentRect.left;
      this.contentRight = contentRect.right;
      this.contentTop = contentRect.top;
      this.contentBottom = contentRect.bottom;
      // Content pushed above the top is shifted down; postTranslate adds the shift after the scale
      // so the curves and elements move by the same amount as the content bounds.
      if (this.contentTop < 0.0F) {
        matrix.postTranslate(0.0F, -this.contentTop);
        this.contentBottom -= this.contentTop;
        this.contentTop = 0.0F;
      }
      transformCurves(matrix, scale);
    }

    super.onSizeChanged(w, h, oldw, oldh);
  }

  /**
   * Returns false when no mode is set or the layer is read-only, so touches fall through to other
   * views.
   */
  public boolean onTouchEvent(MotionEvent event) {
    if ((this.mode == 0) || (this.readOnly)) {
      return false;
    }
    float x = event.getX();
    float y = event.getY();
    this.pressure = event.getPressure();
    switch (event.getAction() & MotionEvent.ACTION_MASK)
    {
    case MotionEvent.ACTION_DOWN:
      if (7 == this.mode) {
        // Snapshot of the curve bounds so finishStroke can undo the bounds change of a touch that
        // turns out to be a tap.
        this.savedLeft = this.curveLeft;
        this.savedRight = this.curveRight;
        this.savedTop = this.curveTop;
        this.savedBottom = this.curveBottom;

        if (PaintUtil.isEraseMode()) {
          this.strokePath.reset();
          this.strokePath.moveTo(x, y);
        } else {
          if (this.touchMode != 1) {
            updateBounds(x, y);
          }
          switch (PaintUtil.getMaskType()) {
          case 4:
            this.penTool.moveTo(x, y);
            break;
          case 5:
            this.eraserTool.start(x, y);
            break;
          case 7:
            this.markerTool.moveTo(x, y);
            break;
          case 6:
            this.lineTool.moveTo(x, y);
            break;
          case 8:
            this.brushTool.startStroke(x, y);
          }
        }

      }

      // Start of the gesture for shapes, and the first integer sample and segment start for
      // freehand strokes.
      this.downX = x;
      this.downY = y;
      this.lastIntX = ((int)x);
      this.lastIntY = ((int)y);
      this.lastStartY = (int)this.downY;
      this.lastStartX = (int)this.downX;
      break;
    case MotionEvent.ACTION_MOVE:
      if (this.touchMode == 1) {
        // two-finger pinch zoom around the gesture center
        this.sizeChanging = true;
        float spacing = getSpacing(event);
        // zoomScale holds the previous finger spacing, so ratio is the step ratio since the last
        // applied step. For example, 200 → 220 px gives 1.1. Spacings of 100 px or less change
        // nothing.
        if (spacing > 100.0F) {
          float ratio = spacing / this.zoomScale;
          this.zoomScale = spacing;
          this.contentLeft = (this.zoomCenter.x + (this.contentLeft - this.zoomCenter.x) * ratio);
          this.contentRight = (this.zoomCenter.x + (this.contentRight - this.zoomCenter.x) * ratio);
          this.contentTop = (this.zoomCenter.y + (this.contentTop - this.zoomCenter.y) * ratio);
          this.contentBottom = (this.zoomCenter.y + (this.contentBottom - this.zoomCenter.y) * ratio);

          // A zoom-out that would leave the content 100 px or smaller in both dimensions is
          // reversed by dividing by the same ratio, and the transform is skipped; zoomScale has
          // already moved to the new spacing. Example: 120x120 content at ratio 0.8 would become
          // 96x96, so it stays 120x120.
          if (ratio < 1.0F) {
            if ((this.contentRight - this.contentLeft <= 100.0F) && (this.contentBottom - this.contentTop <= 100.0F))
            {
              this.contentLeft = (this.zoomCenter.x + (this.contentLeft - this.zoomCenter.x) / ratio);
              this.contentRight = (this.zoomCenter.x + (this.contentRight - this.zoomCenter.x) / ratio);
              this.contentTop = (this.zoomCenter.y + (this.contentTop - this.zoomCenter.y) / ratio);
              this.contentBottom = (this.zoomCenter.y + (this.contentBottom - this.zoomCenter.y) / ratio);
              break;
            }
          }
          Matrix matrix = new Matrix();
          matrix.postScale(ratio, ratio, this.zoomCenter.x, this.zoomCenter.y);
          transformCurves(matrix, ratio);
          // After a zoom-out the curve bounds are kept within the shrunken content bounds.
          if (ratio < 1.0F) {
            this.curveLeft = Math.max(this.contentLeft, this.curveLeft);
            this.curveTop = Math.max(this.contentTop, this.curveTop);
            this.curveRight = Math.min(this.contentRight, this.curveRight);
            this.curveBottom = Math.min(this.contentBottom, this.curveBottom);
          }
        }
        break;
      }

      // Moves of less than 4 px on both axes from the last sample are ignored, so jitter adds no
      // segments and a tap never sets curvePending.
      float dy = Math.abs(y - this.lastIntY);
      float dx = Math.abs(x - this.lastIntX);
      if ((dy >= 4.0F) || (dx >= 4.0F)) {
        if ((7 == this.mode) && (this.touchMode != 1))
        {
          if (PaintUtil.isEraseMode())
          {
            // The eraser path is smoothed with a quad to the midpoint, and the whole path is drawn
            // into the cache on each move so erasing shows immediately.
            this.strokePath.quadTo(this.lastIntX, this.lastIntY, (this.lastIntX + x) / 2.0F, (this.lastIntY + y) / 2.0F);

            this.eraserPaint.setStrokeWidth(PaintUtil.getStrokeWidth());
            cacheCanvas.drawPath(this.strokePath, this.eraserPaint);
            this.lastIntX = ((int)x);
            this.lastIntY = ((int)y);
          } else {
            if (this.touchMode != 1) {
              updateBounds(x, y);
            }
            switch (PaintUtil.getMaskType()) {
            case 4:
              this.penTool.quadTo(x, y);
              break;
            case 5:
              this.eraserTool.addPoint(x, y);
              break;
            case 7:
              this.markerTool.quadTo(x, y);
              break;
            case 6:
              this.lineTool.quadTo(x, y);
              break;
            case 8:
              this.brushTool.continueStroke(x, y);
              break;
            default:
              // One segment per move, from the previous midpoint to the new midpoint with the
              // previous sample as control. Example: previous (10,10), new (20,14) gives a quad
              // through (10,10) ending at (15,12), which becomes the next start.
              int prevX = this.lastIntX;
              int prevY = this.lastIntY;
              int newX = (int)x;
              int newY = (int)y;

              Path path = new Path();
              path.moveTo(this.lastStartX, this.lastStartY);
              path.quadTo(prevX, prevY, (prevX + newX) / 2, (prevY + newY) / 2);

              float strokeWidth;

              if (PaintUtil.isEraseMode()) {
                strokeWidth = PaintUtil.getStrokeWidth();
              } else {
                int penWidth = PaintUtil.getStrokeWidth();
                // Without pressure data the width is the pen width, with 1 or less raised to 1.01.
                if (this.pressure <= 0.0F) {
                  if (penWidth <= 1) {
                    strokeWidth = 1.01F;
                  } else {
                    strokeWidth = penWidth;
                  }
                } else {
                  // pressure-sensitive width, limited to +/-2 per segment
                  if (this.pressure > 1.0F) {
                    this.pressure = 1.0F;
                  }
                  // Width is pressure × 2.3 × pen width, then kept within 2 px of the previous
                  // width. Example: pen 10, pressure 0.5 gives 11.5; after a width of 8 it becomes
                  // 10.
                  strokeWidth = this.pressure * (penWidth * 2.3F);

                  // A different pen width clears the previous width so limiting does not pull the
                  // new width towards the old pen's.
                  if (this.lastPenWidth != penWidth) {
                    this.lastStrokeWidth = -1.0F;
                    this.lastPenWidth = penWidth;
                  }
                  if (this.lastStrokeWidth >= 1.0F) {
                    if (strokeWidth > this.lastStrokeWidth + 2.0F)
                      strokeWidth = this.lastStrokeWidth + 2.0F;
                    else if (strokeWidth < this.lastStrokeWidth - 2.0F) {
                      strokeWidth = this.lastStrokeWidth - 2.0F;
                    }
                  }
                  if (strokeWidth <= 1.0F) {
                    strokeWidth = 1.01F;
                  }
                  this.lastStrokeWidth = strokeWidth;
                }
              }
              PathSegment segment = new PathSegment(path, strokeWidth);
              this.strokes.add(segment);
              this.lastStartX = ((newX + prevX) / 2);
              this.lastStartY = ((newY + prevY) / 2);
              this.lastIntX = ((int)x);
              this.lastIntY = ((int)y);
            }
          }
        } else {
          // The preview is rebuilt from scratch on each move from the down point and the current
          // point.
          this.strokePath.reset();
          this.shapeLeft = Math.min(this.downX, x);
          this.shapeTop = Math.min(this.downY, y);
          this.shapeRight = Math.max(this.downX, x);
          this.shapeBottom = Math.max(this.downY, y);
          switch (this.mode) {
          case 1:
            this.strokePath.addRect(this.shapeLeft, this.shapeTop, this.shapeRight, this.shapeBottom, Path.Direction.CW);

            break;
          case 2:
            // Mode 2 draws a circle whose diameter is the smaller side of the dragged rectangle,
            // centred in it.
            float diameter = Math.min(this.shapeRight - this.shapeLeft, this.shapeBottom - this.shapeTop);
            this.strokePath.addCircle((this.shapeLeft + this.shapeRight) / 2.0F, (this.shapeTop + this.shapeBottom) / 2.0F, diameter / 2.0F, Path.Direction.CW);

            break;
          case 3:
            // Mode 3 draws a triangle with its apex at the top centre and a base from the current
            // x to the down x.
            this.strokePath.moveTo((this.shapeLeft + this.shapeRight) / 2.0F, this.shapeTop);
            this.strokePath.lineTo(x, this.shapeBottom);
            this.strokePath.lineTo(this.downX, this.shapeBottom);
            this.strokePath.close();
            break;
          case 9:
            this.strokePath.addPath(HeartOperator.buildHeartPath(this.shapeLeft, this.shapeTop, this.shapeRight, this.shapeBottom));

            break;
          case 8:
            this.strokePath.moveTo(this.shapeLeft, (this.shapeTop + this.shapeBottom) / 2.0F);
            this.strokePath.lineTo((this.shapeLeft + this.shapeRight) / 2.0F, this.shapeTop);
            this.strokePath.lineTo(this.shapeRight, (this.shapeTop + this.shapeBottom) / 2.0F);
            this.strokePath.lineTo((this.shapeLeft + this.shapeRight) / 2.0F, this.shapeBottom);
            this.strokePath.close();
          case 4:
          case 5:
          case 6:
          case 7:
          }
        }

        // Set for shapes too, so finishStroke adds an element only after a real drag.
        this.curvePending = true;
        invalidate();
      }
      break;
    case MotionEvent.ACTION_UP:
      // A pinch never ends as a stroke. finishStroke discards its pending state and the up event
      // leaves pinch mode.
      finishStroke(x, y);
      this.touchMode = 0;
      break;
    case MotionEvent.ACTION_CANCEL:
      // Clearing the flag first makes finishStroke discard the touch instead of committing it.
      this.curvePending = false;
      finishStroke(x, y);
      this.touchMode = 0;
      break;
    case MotionEvent.ACTION_OUTSIDE:
      break;
    case MotionEvent.ACTION_POINTER_DOWN:
      // A second finger more than 10 px from the first starts a pinch; the spacing is stored as
      // the base for the first step ratio, and zoomCenter fixes the point scaled about.
      this.zoomScale = getSpacing(event);
      if (this.zoomScale > 10.0F) {
        this.touchMode = 1;
        this.zoomCenter.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);

        this.zoomStart.set(event.getX(0), event.getY(0));
      }
    }

    // Returning true keeps the move and up events of this gesture coming to this view.
    return true;
  }
}
