package com.huawei.android.dsm.notepad.layer;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

public class Layer extends RelativeLayout implements Cloneable
{
  private String title;
  private int lastIntY;
  private int lastIntX;
  private float downX;
  private float downY;
  private boolean curvePending;
  /**
   * Segments of the default-brush stroke in progress, each with its own width. Cleared after every
   * stroke ends.
   */
  private final List strokes = new ArrayList();
  /**
   * Each entry is a HashMap describing one finished freehand stroke, keyed "curve_path",
   * "curve_color", "curves_width", "curve_xfermode", "curve_maskfilter" and "curves_bounds".
   * redrawCurves replays the entries bottom to top, so their order is the paint order.
   */
  private Stack undoStack;
  private Stack redoStack;
  private List items = new ArrayList();
  private int mode = 0;
  private float shapeLeft;
  private float shapeTop;
  private float shapeRight;
  private float shapeBottom;
  private Paint strokePaint;
  private Path strokePath = new Path();
  /**
   * Static, so every Layer instance shares one off-screen bitmap and canvas. Freehand strokes are
   * drawn here and the bitmap is blitted in onDraw.
   */
  private static Canvas cacheCanvas = new Canvas();
  private static Bitmap cacheBitmap;
  private float curveLeft;
  private float curveTop;
  private float curveRight;
  private float curveBottom;
  private float savedLeft;
  private float savedTop;
  private float savedRight;
  private float savedBottom;
  private float lastStartX;
  private float lastStartY;
  private final Paint eraserPaint;
  private boolean sizeChanging = false;
  private float lastStrokeWidth = -1.0F;
  private float pressure;
  private boolean thumbnail = false;
  private int lastPenWidth = -1;
  private boolean dirty;
  private boolean readOnly;
  private final SmoothPen eraserTool = new SmoothPen();
  private final SprayBrush brushTool = new SprayBrush(getContext());
  private final CrayonBrush markerTool = new CrayonBrush(getContext());
  private final CrayonPen penTool = new CrayonPen(getContext());
  private final LinePen lineTool = new LinePen();
  private float contentLeft = 0.0F;
  private float contentRight = 0.0F;
  private float contentTop = 0.0F;
  private float contentBottom = 0.0F;
  private int touchMode = 0;
  private float zoomScale = 1.0F;
  private PointF zoomStart = new PointF();
  private PointF zoomCenter = new PointF();
  private boolean first = true;
  private boolean modified = false;

  public Layer(Context context)
  {
    super(context);
    this.undoStack = new Stack();
    this.redoStack = new Stack();
    this.strokePaint = PaintUtil.getPaint();
    setDrawingCacheEnabled(true);
    // ViewGroups skip onDraw by default. Without this, neither the cached strokes nor the live
    // preview would be painted.
    setWillNotDraw(false);
    this.eraserPaint = PaintUtil.createDefaultPaint();
    // CLEAR makes erase strokes punch transparent pixels into the cache bitmap rather than paint a
    // colour.
    this.eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
  }

  /**
   * With fewer than two pointers, getX(1) throws. The exception is logged and the distance is 0,
   * which is below both pinch thresholds.
   */
  private static float getSpacing(MotionEvent paramMotionEvent)
  {
    float f1 = 0.0F;
    float f2 = 0.0F;
    try {
      f2 = paramMotionEvent.getX(0) - paramMotionEvent.getX(1);
      f1 = paramMotionEvent.getY(0) - paramMotionEvent.getY(1);
    }
    catch (Exception localException) {
      NotepadLogger.logException(null, localException);
    }
    return FloatMath.sqrt(f2 * f2 + f1 * f1);
  }

  /**
   * Applies one transform to the whole layer. Stroke paths in the history are moved, and
   * default-brush segment widths are multiplied by the scale so that line thickness follows the
   * zoom. Element bounds are mapped too, and text sizes for element types 6 and 12 are scaled. The
   * cache is then rebuilt from the transformed history.
   */
  private void transformCurves(Matrix paramMatrix, float paramFloat)
  {
    for (int i = 0; i < this.undoStack.size(); ++i) {
      HashMap localHashMap = (HashMap)this.undoStack.get(i);
      Object localObject;
      RectF localBounds = (RectF)localHashMap.get("curves_bounds");
      if (localBounds != null) {
        paramMatrix.mapRect(localBounds);
      }
      // Erase and tool strokes store a single Path. Default-brush strokes store a list of
      // PathSegment, which needs both its path and its width scaled.
      if (localHashMap.get("curve_path") instanceof Path) {
        ((Path)localHashMap.get("curve_path")).transform(paramMatrix);
      } else {
        localObject = (ArrayList)localHashMap.get("curve_path");
        Iterator localIterator = ((ArrayList)localObject).iterator();
        while (localIterator.hasNext()) {
          PathSegment localPathSegment = (PathSegment)localIterator.next();
          ((PathSegment)localPathSegment).path.transform(paramMatrix);
        }
        localObject = (ArrayList)localHashMap.get("curve_path");
        localIterator = ((ArrayList)localObject).iterator();
        while (localIterator.hasNext()) {
          PathSegment localPathSegment = (PathSegment)localIterator.next();
          ((PathSegment)localPathSegment).width *= paramFloat;
        }
      }
    }
    if ((this.curveLeft != 0.0F) || (this.curveTop != 0.0F) || (this.curveRight != 0.0F) || (this.curveBottom != 0.0F)) {
      RectF localCurveRect = new RectF(this.curveLeft, this.curveTop, this.curveRight, this.curveBottom);
      paramMatrix.mapRect(localCurveRect);
      this.curveLeft = localCurveRect.left;
      this.curveTop = localCurveRect.top;
      this.curveRight = localCurveRect.right;
      this.curveBottom = localCurveRect.bottom;
    }
    RectF localRectF;
    for (Element localElement : (List<Element>)this.items) {
      // Elements with zero width or zero height are left unmoved and unscaled.
      if ((localElement.getLeft() != localElement.getRight()) && (localElement.getTop() != localElement.getBottom())) {
        localRectF = new RectF(localElement.getLeft(), localElement.getTop(), localElement.getRight(), localElement.getBottom());
        paramMatrix.mapRect(localRectF);
        localElement.setBounds(localRectF.left, localRectF.top, localRectF.right, localRectF.bottom);
        if (6 == localElement.getType()) {
          TextElement localTextElement = (TextElement)localElement;
          localTextElement.setTextSize(localTextElement.getTextSize() * paramFloat);
        }

        if (12 != localElement.getType())
          continue;
        TextBackgroundElement localTextBackgroundElement = (TextBackgroundElement)localElement;
        localTextBackgroundElement.setTextSize(localTextBackgroundElement.getTextSize() * paramFloat);
      }
    }

    redrawCurves();
    invalidate();
  }

  public static ContentValues newContentValues() {
    return new ContentValues();
  }

  /**
   * Grows the bounds of the pending freehand drawing to include the point. Erase strokes never
   * enlarge them.
   */
  private void updateBounds(float paramFloat1, float paramFloat2)
  {
    if (PaintUtil.isEraseMode()) {
      return;
    }

    // All-zero bounds mean "nothing drawn yet", so the first point seeds a degenerate rectangle
    // instead of being unioned with the origin. Only that seeding path skips updating the content
    // bounds.
    if ((0.0F == this.curveRight) && (0.0F == this.curveBottom) && (0.0F == this.curveLeft) && (0.0F == this.curveTop))
    {
      this.curveRight = paramFloat1;
      this.curveLeft = paramFloat1;
      this.curveBottom = paramFloat2;
      this.curveTop = paramFloat2;
    }
    else {
      this.curveLeft = Math.min(this.curveLeft, paramFloat1);
      this.curveTop = Math.min(this.curveTop, paramFloat2);
      this.curveRight = Math.max(this.curveRight, paramFloat1);
      this.curveBottom = Math.max(this.curveBottom, paramFloat2);
      // During a pinch the content bounds are driven by the zoom math, so touch points must not
      // extend them.
      if (this.touchMode != 1) {
        this.contentLeft = Math.min(this.contentLeft, paramFloat1);
        this.contentTop = Math.min(this.contentTop, paramFloat2);
        this.contentRight = Math.max(this.contentRight, paramFloat1);
        this.contentBottom = Math.max(this.contentBottom, paramFloat2);
      }
    }
  }

  public static void init()
  {
  }

  private void finishStroke(float paramFloat1, float paramFloat2)
  {
    StyledElement localStyledElement = null;

    // On a tap with no movement, or at the end of a pinch, nothing is recorded. Outside a pinch,
    // the bounds saved on ACTION_DOWN are restored, which undoes the growth that updateBounds
    // applied to the down point.
    if ((!this.curvePending) || (this.touchMode == 1)) {
      if (this.touchMode != 1) {
        this.curveLeft = this.savedLeft;
        this.curveRight = this.savedRight;
        this.curveTop = this.savedTop;
        this.curveBottom = this.savedBottom;
      }
      this.curvePending = false;
      this.strokePath.reset();
      this.strokes.clear();
      this.eraserTool.clear2();
      this.brushTool.clearPath();
      this.markerTool.reset();
      this.penTool.reset();
      this.lineTool.reset();
      return;
    }
    // Order matters here. The finished stroke is first committed to the cache bitmap, then its
    // data is captured into a history entry, and only then are the tools reset. Resetting earlier
    // would lose the path.
    if (7 == this.mode)
    {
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
          this.eraserTool.move(paramFloat1, paramFloat2);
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
          Iterator localIterator = this.strokes.iterator();
          while (localIterator.hasNext()) {
            PathSegment localPathSegment = (PathSegment)localIterator.next();
            this.strokePaint.setStrokeWidth(localPathSegment.width);
            cacheCanvas.drawPath(localPathSegment.path, this.strokePaint);
          }
        }
      }
      HashMap localHashMap = new HashMap();
      Object localObject2;
      Integer localObject1;
      Object localObject3;
      Object localObject4;
      Object localObject5;
      // Erase entries keep the real eraser width as a Float and the eraser's own Xfermode object.
      // redrawCurves recognises them by comparing that reference, not by mask type.
      if (PaintUtil.isEraseMode()) {
        localObject2 = new Path(this.strokePath);
        localObject1 = this.eraserPaint.getColor();
        localObject3 = Float.valueOf(this.eraserPaint.getStrokeWidth());
        localObject4 = this.eraserPaint.getXfermode();
        localObject5 = Integer.valueOf(0);
      }
      else {
        switch (PaintUtil.getMaskType())
        {
        case 4:
          localObject2 = this.penTool.getPath();
          localObject1 = this.strokePaint.getColor();
          localObject3 = Integer.valueOf(4);
          localObject4 = null;
          localObject5 = Integer.valueOf(4);
          break;
        case 5:
          localObject2 = this.eraserTool.buildPath();
          localObject1 = Integer.valueOf(-16777216);
          localObject3 = Integer.valueOf(4);
          localObject4 = null;
          localObject5 = Integer.valueOf(5);
          break;
        case 7:
          localObject2 = this.markerTool.getPath();
          localObject1 = this.strokePaint.getColor();
          localObject3 = Integer.valueOf(4);
          localObject4 = null;
          localObject5 = Integer.valueOf(7);
          break;
        case 6:
          localObject2 = this.lineTool.getPath();
          localObject1 = Integer.valueOf(-16777216);
          localObject3 = Integer.valueOf(4);
          localObject4 = null;
          localObject5 = Integer.valueOf(6);
          break;
        case 8:
          localObject2 = this.brushTool.getPath();
          localObject1 = Integer.valueOf(this.strokePaint.getColor());
          localObject3 = Integer.valueOf(4);
          localObject4 = null;
          localObject5 = Integer.valueOf(8);
          break;
        default:
          // Copied because strokes is cleared at the end of this method, while the history must
          // keep the segments.
          localObject2 = new ArrayList(this.strokes);
          localObject1 = this.strokePaint.getColor();
          localObject3 = Integer.valueOf(4);
          localObject4 = this.strokePaint.getXfermode();
          localObject5 = Integer.valueOf(PaintUtil.getMaskType());
        }
      }
      localHashMap.put("curve_path", localObject2);
      localHashMap.put("curve_color", localObject1);
      localHashMap.put("curves_width", localObject3);
      localHashMap.put("curve_xfermode", localObject4);
      localHashMap.put("curve_maskfilter", localObject5);
      localObject4 = new RectF(this.curveLeft, this.curveTop, this.curveRight, this.curveBottom);
      localHashMap.put("curves_bounds", localObject4);
      // A new stroke invalidates anything that was undone, so the redo history is dropped.
      localObject5 = this.undoStack;
      ((Stack)localObject5).push(localHashMap);
      localObject5 = this.redoStack;
      ((Stack)localObject5).clear();
      this.eraserTool.clear2();
      this.brushTool.clearPath();
      this.markerTool.reset();
      this.penTool.reset();
      this.lineTool.reset();
    } else {
      switch (this.mode)
      {
      case 1:
        localStyledElement = new LineElement();
        break;
      case 2:
        localStyledElement = new OvalElement();
        break;
      case 3:
        localStyledElement = new TriangleElement();
        break;
      case 4:
      case 5:
      case 6:
      case 7:
      default:
        break;
      case 8:
        localStyledElement = new PenElement();
        break;
      case 9:
        localStyledElement = new MarkerElement();
        break;
      }
      if (localStyledElement != null) {
        localStyledElement.setBounds(this.shapeLeft, this.shapeTop, this.shapeRight, this.shapeBottom);
        localStyledElement.setColor(this.strokePaint.getColor());
        // Widths of 1 or less are raised to 1.01F, the same floor the freehand path uses.
        if (this.strokePaint.getStrokeWidth() <= 1.0F) {
          localStyledElement.setStrokeWidth(1.01F);
        }
        else {
          localStyledElement.setStrokeWidth(this.strokePaint.getStrokeWidth());
        }
        localStyledElement.setMaskFilter(PaintUtil.getMaskType());
        localStyledElement.setAlpha(this.strokePaint.getAlpha());
        addItem(localStyledElement);
        AddElementCommand localAddElementCommand = new AddElementCommand(this, localStyledElement);
        CommandManager.addCommand(localAddElementCommand);
      }
      // Shape modes are one-shot. After one shape is placed, the layer stops accepting touches
      // until a mode is set again.
      this.mode = 0;
    }
    invalidate();
    this.curvePending = false;
    this.strokePath.reset();
    this.strokes.clear();
  }

  private void removeItemView(Element paramElement) {
    View localView;
    if (((paramElement instanceof TextElement)) || ((paramElement instanceof TextBackgroundElement))) {
      localView = findViewWithTag(paramElement);
      if (localView != null)
        removeView(localView);
    }
  }

  /**
   * Wipes the shared cache to transparent. It does nothing when no usable bitmap exists.
   */
  private static void clearCacheBitmap()
  {
    if ((cacheBitmap == null) || (cacheBitmap.isRecycled())) {
      return;
    }
    cacheBitmap.eraseColor(0);
  }

  /**
   * Rebuilds the shared cache from scratch by replaying every undo entry in order. undo, redo,
   * resizing and zooming all rely on this, since the bitmap keeps no history of its own.
   */
  private void redrawCurves()
  {
    if ((cacheBitmap == null) || (cacheBitmap.isRecycled())) {
      return;
    }
    cacheBitmap.eraseColor(0);
    int i = this.undoStack.size();
    for (int j = 0; j < i; ++j) {
      Object localObject2 = (HashMap)this.undoStack.get(j);
      Object localObject3;
      Xfermode xfermode = (Xfermode)((HashMap)localObject2).get("curve_xfermode");
      if (xfermode == this.eraserPaint.getXfermode()) {
        float f1 = ((Float)((HashMap)localObject2).get("curves_width")).floatValue();
        localObject3 = new Paint(this.eraserPaint);
        ((Paint)localObject3).setStrokeWidth(f1);
        Path localPath = (Path)((HashMap)localObject2).get("curve_path");
        cacheCanvas.drawPath(localPath, (Paint)localObject3);
      } else {
        int k = ((Integer)((HashMap)localObject2).get("curve_maskfilter")).intValue();
        Paint localPaint;
        PathSegment localPathSegment;
        Object localObject4;
        switch (k)
        {
        case 4:
          localObject3 = (Path)((HashMap)localObject2).get("curve_path");
          localObject2 = (Integer)((HashMap)localObject2).get("curve_color");
          ((Integer)localObject2).intValue();
          this.penTool.drawPath(cacheCanvas, (Path)localObject3);
          break;
        case 5:
          localObject3 = (Path)((HashMap)localObject2).get("curve_path");
          this.eraserTool.drawPath(cacheCanvas, (Path)localObject3);
          break;
        case 6:
          localObject3 = (Path)((HashMap)localObject2).get("curve_path");
          this.lineTool.drawPath(cacheCanvas, (Path)localObject3);
          break;
        case 7:
          localObject4 = (Path)((HashMap)localObject2).get("curve_path");
          localObject2 = (Integer)((HashMap)localObject2).get("curve_color");
          int i1 = ((Integer)localObject2).intValue();
          this.markerTool.drawPath(cacheCanvas, i1, (Path)localObject4);
          break;
        case 8:
          localObject4 = (Path)((HashMap)localObject2).get("curve_path");
          localObject2 = (Integer)((HashMap)localObject2).get("curve_color");
          int m = ((Integer)localObject2).intValue();
          this.brushTool.drawSprayPath(cacheCanvas, m, (Path)localObject4);
          break;
        default:
          localPaint = new Paint(this.strokePaint);
          localPaint.setMaskFilter(PaintUtil.createMaskFilter(k));
          localObject3 = (Integer)((HashMap)localObject2).get("curve_color");
          localPaint.setColor(((Integer)localObject3).intValue());
          localPaint.setXfermode(xfermode);
          localObject2 = (ArrayList)((HashMap)localObject2).get("curve_path");
          localObject2 = ((ArrayList)localObject2).iterator();
          while (((Iterator)localObject2).hasNext()) {
            localPathSegment = (PathSegment)((Iterator)localObject2).next();
            localPaint.setStrokeWidth(localPathSegment.width);
            cacheCanvas.drawPath(localPathSegment.path, localPaint);
          }
        }
      }
    }
  }

  /**
   * Flattens all pending freehand strokes into one PictureElement image, cropped from the cache.
   * Afterwards the stroke history, the bounds and the mode are reset, so those strokes can no
   * longer be undone individually.
   */
  public final void save()
  {
    if (this.undoStack.size() > 0) {
      PictureElement localPictureElement = new PictureElement();

      // A drawing narrower than 80 px is widened to 80 px around its centre. For example, left 100
      // and right 130 become 75 and 155.
      if (this.curveRight - this.curveLeft < 80.0F) {
        float f2 = (this.curveLeft + this.curveRight) / 2.0F;
        this.curveLeft = (f2 - 40.0F);
        this.curveRight = (f2 + 40.0F);
      }
      if (this.curveBottom - this.curveTop < 80.0F) {
        float f2 = (this.curveTop + this.curveBottom) / 2.0F;
        this.curveTop = (f2 - 40.0F);
        this.curveBottom = (f2 + 40.0F);
      }
      // The margin covers stroke thickness beyond the recorded points. It is fixed per tool type,
      // or equals the current stroke width for the default brush.
      float f1 = 32.0F;

      switch (PaintUtil.getMaskType())
      {
      case 4:
        f1 = 6.4F;
        break;
      case 6:
        f1 = 2.0F;
        break;
      case 7:
        f1 = 25.6F;
        break;
      case 5:
      case 8:
        break;
      default:
        f1 = PaintUtil.getStrokeWidth();
      }

      // The crop is clamped to the view. An empty or out-of-bitmap rectangle makes createBitmap
      // throw IllegalArgumentException, which is logged, and then no element is added.
      float leftSave = Math.max(0.0F, this.curveLeft - f1);
      float leftTop = Math.max(0.0F, this.curveTop - f1);
      float leftRight = Math.min(getWidth(), f1 + this.curveRight);
      float leftBottom = Math.min(getHeight(), f1 + this.curveBottom);

      localPictureElement.setBounds(leftSave, leftTop, leftRight, leftBottom);
      try {
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap, (int)leftSave, (int)leftTop, (int)(leftRight - leftSave), (int)(leftBottom - leftTop));
        String linesPath = FileManager.saveLinesImage(FingerpaintActivity.getCurrentNote(), bitmap, getContext());
        bitmap.recycle();
        if (linesPath != null) {
          localPictureElement.setFilePath(linesPath);
          addItem(localPictureElement);
          AddElementCommand localAddElementCommand = new AddElementCommand(this, localPictureElement);
          CommandManager.addCommand(localAddElementCommand);
        }
      } catch (IllegalArgumentException localIllegalArgumentException) {
        NotepadLogger.logException(null, localIllegalArgumentException);
      } finally {
        // The cache is cleared even when saving fails, so the pending strokes disappear from the
        // screen either way.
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

  public final void fitToWidth(float paramFloat1, float paramFloat2)
  {
    float f1 = 1.0F;

    // Runs unless the content already fits in both dimensions.
    if (!(this.contentRight - this.contentLeft < paramFloat1) || !(this.contentBottom - this.contentTop < paramFloat2))
    {
      if (this.contentRight - this.contentLeft > paramFloat1) {
        // Scales about the view centre by the factor that brings the nearer-overflowing side back
        // to the edge. For a width of 1000 and content from -250 to 1100: 500/750 = 0.667 and
        // 500/600 = 0.833, so 0.667 is used.
        if (paramFloat1 / 2.0F / (paramFloat1 / 2.0F - this.contentLeft) < paramFloat1 / 2.0F / (this.contentRight - paramFloat1 / 2.0F))
          f1 = paramFloat1 / 2.0F / (paramFloat1 / 2.0F - this.contentLeft);
        else {
          f1 = paramFloat1 / 2.0F / (this.contentRight - paramFloat1 / 2.0F);
        }
      }

      if (f1 * (this.contentBottom - this.contentTop) > paramFloat2) {
        float f3;
        if (paramFloat2 / 2.0F / (paramFloat2 / 2.0F - this.contentTop) < paramFloat2 / 2.0F / (this.contentBottom - paramFloat2 / 2.0F))
          f3 = paramFloat2 / 2.0F / (paramFloat2 / 2.0F - this.contentTop);
        else {
          f3 = paramFloat2 / 2.0F / (this.contentBottom - paramFloat2 / 2.0F);
        }
        f1 *= f3;
      }

      Matrix localMatrix = new Matrix();
      localMatrix.setScale(f1, f1, paramFloat1 / 2.0F, paramFloat2 / 2.0F);
      RectF localRectF1 = new RectF(this.contentLeft, this.contentTop, this.contentRight, this.contentBottom);
      RectF localRectF2 = new RectF(0.0F, 0.0F, getWidth(), getHeight());
      localMatrix.mapRect(localRectF2, localRectF1);
      this.contentLeft = localRectF2.left;
      this.contentRight = localRectF2.right;
      this.contentTop = localRectF2.top;
      this.contentBottom = localRectF2.bottom;
      transformCurves(localMatrix, f1);
    }
  }

  /**
   * Scales the content so that a width × height of (p3, p4) fits into (p1, p2), anchored at the
   * content's top-left. A zero size would divide by zero, so it is ignored.
   */
  public final void fitInto(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4)
  {
    if ((paramFloat3 == 0.0F) || (paramFloat4 == 0.0F)) {
      return;
    }

    float f1 = 0.0F;
    // Content smaller in both dimensions grows until one side fills. Otherwise it is fitted to the
    // width and then shrunk further if it is still too tall. For example, 1600×1200 into 800×500
    // gives 0.5, then 0.5 × 500/600 ≈ 0.417.
    if ((paramFloat3 < paramFloat1) && (paramFloat4 < paramFloat2))
    {
      f1 = Math.min(paramFloat1 / paramFloat3, paramFloat2 / paramFloat4);
    } else {
      f1 = paramFloat1 / paramFloat3;
      float f2 = paramFloat4 * f1;
      if (f2 > paramFloat2) {
        f1 = f1 * (paramFloat2 / f2);
      }
    }
    Matrix localMatrix = new Matrix();
    localMatrix.setScale(f1, f1, this.contentLeft, this.contentTop);
    transformCurves(localMatrix, f1);
  }

  /**
   * Only mode 7, freehand, prepares the shared cache. Entering it wipes the cache, and this method
   * does not replay the history.
   */
  public final void setMode(int paramInt) {
    this.mode = paramInt;
    int i = getWidth();
    int j = getHeight();
    if (7 != paramInt) return;
    clearCacheBitmap();
    if ((i == 0) || (j == 0)) {
      // not laid out yet, retry once the view has a size
      DelayedRefresh localDelayedRefresh = new DelayedRefresh(this, paramInt);
      post(localDelayedRefresh);
      return;
    }

    // The existing bitmap is reused when its size matches. Otherwise it is recreated together with
    // a new canvas, because the old canvas still points at the recycled bitmap.
    if ((cacheBitmap == null) || (cacheBitmap.isRecycled())) {
      cacheBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
      cacheCanvas = new Canvas(cacheBitmap);
    }
    else if ((i != cacheBitmap.getWidth()) || (j != cacheBitmap.getHeight())) {
      cacheBitmap.recycle();
      cacheBitmap = null;
      cacheBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
      cacheCanvas = new Canvas(cacheBitmap);
    }
  }

  public final void addItemAt(int paramInt, Element paramElement) {
    if (paramElement != null) {
      this.items.add(paramInt, paramElement);
      this.dirty = true;
    }
  }

  public final void addItem(Element paramElement) {
    // The dirty flag is set only when the list actually changed.
    if ((paramElement != null) && (this.items.add(paramElement)))
      this.dirty = true;
  }

  public final void setTitle(String paramString)
  {
    this.title = paramString;
  }

  public final void removeItems(List paramList) {
    if (this.items.removeAll(paramList)) {
      this.dirty = true;
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext()) {
        Element localElement = (Element)localIterator.next();
        removeItemView(localElement);
      }
    }
  }

  public final void setReadOnly(boolean paramBoolean)
  {
    this.readOnly = paramBoolean;
  }

  public final void removeItem(Element paramElement) {
    if (this.items.remove(paramElement)) {
      this.dirty = true;
      removeItemView(paramElement);
    }
  }

  public final void clearDirty() {
    this.dirty = false;
    int i = 0;
    while (i < this.items.size()) {
      Element localElement = (Element)this.items.get(i);
      localElement.setChanged(false);
      ++i;
    }
  }

  /**
   * Returns the live list, so changes made by the caller affect this layer directly.
   */
  public final ArrayList getItems() {
    return (ArrayList)this.items;
  }

  public final int getMode() {
    return this.mode;
  }

  public final void undo() {
    if (this.undoStack.size() > 0) {
      HashMap localHashMap = (HashMap)this.undoStack.pop();
      this.redoStack.push(localHashMap);

      // After undoing the last stroke, the bounds go back to the all-zero "empty" state. Otherwise
      // they take the bounds stored with the stroke now on top.
      if (this.undoStack.isEmpty()) {
        this.curveBottom = 0.0F;
        this.curveRight = 0.0F;
        this.curveTop = 0.0F;
        this.curveLeft = 0.0F;
      } else {
        localHashMap = (HashMap)this.undoStack.peek();
        RectF localRectF = (RectF)localHashMap.get("curves_bounds");
        this.curveLeft = localRectF.left;
        this.curveTop = localRectF.top;
        this.curveRight = localRectF.right;
        this.curveBottom = localRectF.bottom;
      }

      redrawCurves();
      invalidate();
    }
  }

  public final void redo() {
    if (this.redoStack.size() > 0) {
      HashMap localHashMap = (HashMap)this.redoStack.pop();
      this.undoStack.push(localHashMap);
      RectF localRectF = (RectF)localHashMap.get("curves_bounds");
      this.curveLeft = localRectF.left;
      this.curveTop = localRectF.top;
      this.curveRight = localRectF.right;
      this.curveBottom = localRectF.bottom;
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

  protected void onDraw(Canvas paramCanvas) {
    super.onDraw(paramCanvas);

    if (this.thumbnail) {
      ElementListRenderer localRenderer = new ElementListRenderer();
      localRenderer.setLayer(this);
      localRenderer.draw(paramCanvas);
    } else {
      OperatorManager.getInstance().setLayer(this).draw(paramCanvas);

      // The first frame seeds the content bounds with the view rectangle. Later frames only widen
      // them to include visible items, so they never shrink here.
      if (this.first) {
        this.first = false;
        this.contentTop = 0.0F;
        this.contentLeft = 0.0F;
        this.contentRight = getWidth();
        this.contentBottom = getHeight();
      } else {
        for (Element localElement : (List<Element>)this.items) {
          if (!localElement.isVisible())
            continue;
          this.contentLeft = Math.min(this.contentLeft, localElement.getLeft());
          this.contentRight = Math.max(this.contentRight, localElement.getRight());
          this.contentTop = Math.min(this.contentTop, localElement.getTop());
          this.contentBottom = Math.max(this.contentBottom, localElement.getBottom());
        }

      }

    }

    if (this.mode != 0) {
      // Freehand mode shows the committed cache first and then the live stroke on top of it. Shape
      // modes show only the preview path.
      if (7 == this.mode) {
        if ((cacheBitmap != null) && (!cacheBitmap.isRecycled())) {
          paramCanvas.drawBitmap(cacheBitmap, 0.0F, 0.0F, null);
        }
        if (!PaintUtil.isEraseMode())
        {
          Object localObject2;
          switch (PaintUtil.getMaskType())
          {
          case 4:
            this.penTool.draw(paramCanvas);
            break;
          case 5:
            this.eraserTool.draw(paramCanvas);
            break;
          case 7:
            this.markerTool.draw(paramCanvas, this.strokePaint.getColor());
            break;
          case 6:
            this.lineTool.draw(paramCanvas);
            break;
          case 8:
            this.brushTool.drawSpray(paramCanvas, this.strokePaint.getColor());
            break;
          default:
            Object localObject1 = this.strokes.iterator();
            while (((Iterator)localObject1).hasNext()) {
              localObject2 = (PathSegment)((Iterator)localObject1).next();
              this.strokePaint.setStrokeWidth(((PathSegment)localObject2).width);
              paramCanvas.drawPath(((PathSegment)localObject2).path, this.strokePaint);
            }
          }
        }
      } else {
        paramCanvas.drawPath(this.strokePath, this.strokePaint);
      }
    }
  }

  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // The cache is recreated when its width or its height differs from the new size.
    // After recreation, the history is replayed into the new bitmap.
    if ((paramInt1 > 0) && (paramInt2 > 0) && (cacheBitmap != null)
        && ((paramInt1 != cacheBitmap.getWidth()) || (paramInt2 != cacheBitmap.getHeight()))) {
      NotepadLogger.writeLog("Layer", "Layer, recreate mTempBitmap");
      try {
        cacheBitmap.recycle();
        cacheBitmap = Bitmap.createBitmap(paramInt1, paramInt2, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        redrawCurves();
      } catch (Exception localException) {
      }
    }
    // A pinch has already scaled the content itself, so the resize rescale below is skipped once a
    // pinch has moved.
    if (!this.sizeChanging)
    {
      float f1 = paramInt1;
      float f2 = paramInt2;
      float f3 = this.contentRight - this.contentLeft;
      float f4 = this.contentBottom - this.contentTop;

      if ((f3 <= 0.0F) || (f4 <= 0.0F)) {
        super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
        return;
      }

      float f5 = 1.0F;
      // Content smaller than the view grows to fill the tighter dimension. Otherwise it is shrunk
      // to fit the width, then the height. For example, content 2000×1000 in a 1000×800 view gives
      // 0.5, and the height becomes 500, which fits.
      if ((f3 < f1) && (f4 < f2))
      {
        f5 = Math.min(f1 / f3, f2 / f4);
      } else {
        if (f3 > f1) {
          f5 = f1 / f3;
          f4 *= f5;
        }
        if (f4 > f2) {
          f5 *= f2 / f4;
        }

      }

      Matrix localMatrix = new Matrix();
      localMatrix.setScale(f5, f5, 0.0F, 0.0F);
      RectF localRectF = new RectF(this.contentLeft, this.contentTop, this.contentRight, this.contentBottom);
      localMatrix.mapRect(localRectF);
      this.contentLeft = localRectF.left;
      this.contentRight = localRectF.right;
      this.contentTop = localRectF.top;
      this.contentBottom = localRectF.bottom;
      // After scaling about the origin, content pushed above the top edge is shifted back down so
      // that it starts at y = 0.
      if (this.contentTop < 0.0F) {
        localMatrix.postTranslate(0.0F, -this.contentTop);
        this.contentBottom -= this.contentTop;
        this.contentTop = 0.0F;
      }
      transformCurves(localMatrix, f5);
    }

    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent) {
    // Returning false lets touches fall through to other views while no drawing mode is set or the
    // layer is read-only.
    if ((this.mode == 0) || (this.readOnly)) {
      return false;
    }
    float f1 = paramMotionEvent.getX();
    float f2 = paramMotionEvent.getY();
    this.pressure = paramMotionEvent.getPressure();
    // Action codes: 0 is down, 2 is move, 1 is up, 3 is cancel, 4 is outside, and 5 is a second
    // pointer going down.
    switch (paramMotionEvent.getAction() & 0xFF)
    {
    case 0:
      if (7 == this.mode) {
        // These bounds are saved before the down point is added, so finishStroke can restore them
        // if the touch turns out to be a tap.
        this.savedLeft = this.curveLeft;
        this.savedRight = this.curveRight;
        this.savedTop = this.curveTop;
        this.savedBottom = this.curveBottom;

        if (PaintUtil.isEraseMode()) {
          this.strokePath.reset();
          this.strokePath.moveTo(f1, f2);
        } else {
          if (this.touchMode != 1) {
            updateBounds(f1, f2);
          }
          switch (PaintUtil.getMaskType()) {
          case 4:
            this.penTool.moveTo(f1, f2);
            break;
          case 5:
            this.eraserTool.start(f1, f2);
            break;
          case 7:
            this.markerTool.moveTo(f1, f2);
            break;
          case 6:
            this.lineTool.moveTo(f1, f2);
            break;
          case 8:
            this.brushTool.startStroke(f1, f2);
          }
        }

      }

      this.downX = f1;
      this.downY = f2;
      this.lastIntX = ((int)f1);
      this.lastIntY = ((int)f2);
      this.lastStartY = (int)this.downY;
      this.lastStartX = (int)this.downX;
      break;
    case 2:
      if (this.touchMode == 1) {
        // two-finger pinch zoom around the gesture center
        this.sizeChanging = true;
        float f3 = getSpacing(paramMotionEvent);
        // zoomScale holds the previous finger spacing, so f4 is the step ratio since the last
        // applied step. For example, 200 → 220 px gives 1.1. Spacings of 100 px or less change
        // nothing.
        if (f3 > 100.0F) {
          float f4 = f3 / this.zoomScale;
          this.zoomScale = f3;
          this.contentLeft = (this.zoomCenter.x + (this.contentLeft - this.zoomCenter.x) * f4);
          this.contentRight = (this.zoomCenter.x + (this.contentRight - this.zoomCenter.x) * f4);
          this.contentTop = (this.zoomCenter.y + (this.contentTop - this.zoomCenter.y) * f4);
          this.contentBottom = (this.zoomCenter.y + (this.contentBottom - this.zoomCenter.y) * f4);

          // When zooming out, the pending stroke bounds are clamped inside the shrinking content.
          // Once the content is 100 px or smaller in both dimensions, further shrinking stops.
          if (f4 < 1.0F) {
            if ((this.contentRight - this.contentLeft <= 100.0F) && (this.contentBottom - this.contentTop <= 100.0F))
            {
              this.contentLeft = (this.zoomCenter.x + (this.contentLeft - this.zoomCenter.x) / f4);
              this.contentRight = (this.zoomCenter.x + (this.contentRight - this.zoomCenter.x) / f4);
              this.contentTop = (this.zoomCenter.y + (this.contentTop - this.zoomCenter.y) / f4);
              this.contentBottom = (this.zoomCenter.y + (this.contentBottom - this.zoomCenter.y) / f4);
              break;
            }
          }
          Matrix localMatrix = new Matrix();
          localMatrix.postScale(f4, f4, this.zoomCenter.x, this.zoomCenter.y);
          transformCurves(localMatrix, f4);
          if (f4 < 1.0F) {
            this.curveLeft = Math.max(this.contentLeft, this.curveLeft);
            this.curveTop = Math.max(this.contentTop, this.curveTop);
            this.curveRight = Math.min(this.contentRight, this.curveRight);
            this.curveBottom = Math.min(this.contentBottom, this.curveBottom);
          }
        }
        break;
      }

      float f5 = Math.abs(f2 - this.lastIntY);
      float f6 = Math.abs(f1 - this.lastIntX);
      // Moves under 4 px on both axes are ignored, which keeps the segments from getting too
      // short.
      if ((f5 >= 4.0F) || (f6 >= 4.0F)) {
        if ((7 == this.mode) && (this.touchMode != 1))
        {
          if (PaintUtil.isEraseMode())
          {
            // The eraser path is smoothed through midpoints and redrawn in full onto the cache on
            // every move, so erasing shows immediately.
            this.strokePath.quadTo(this.lastIntX, this.lastIntY, (this.lastIntX + f1) / 2.0F, (this.lastIntY + f2) / 2.0F);

            this.eraserPaint.setStrokeWidth(PaintUtil.getStrokeWidth());
            cacheCanvas.drawPath(this.strokePath, this.eraserPaint);
            this.lastIntX = ((int)f1);
            this.lastIntY = ((int)f2);
          } else {
            if (this.touchMode != 1) {
              updateBounds(f1, f2);
            }
            switch (PaintUtil.getMaskType()) {
            case 4:
              this.penTool.quadTo(f1, f2);
              break;
            case 5:
              this.eraserTool.addPoint(f1, f2);
              break;
            case 7:
              this.markerTool.quadTo(f1, f2);
              break;
            case 6:
              this.lineTool.quadTo(f1, f2);
              break;
            case 8:
              this.brushTool.continueStroke(f1, f2);
              break;
            default:
              int i = this.lastIntX;
              int j = this.lastIntY;
              int k = (int)f1;
              int l = (int)f2;

              Path localPath = new Path();
              // Each segment runs from the previous midpoint to the new midpoint, with the last
              // touch point as control, so consecutive segments join smoothly. The integer
              // division rounds the midpoints down to whole pixels.
              localPath.moveTo(this.lastStartX, this.lastStartY);
              localPath.quadTo(i, j, (i + k) / 2, (j + l) / 2);

              float f8;

              if (PaintUtil.isEraseMode()) {
                f8 = PaintUtil.getStrokeWidth();
              } else {
                int i1 = PaintUtil.getStrokeWidth();
                if (this.pressure <= 0.0F) {
                  if (i1 <= 1) {
                    f8 = 1.01F;
                  } else {
                    f8 = i1;
                  }
                } else {
                  // pressure-sensitive width, limited to +/-2 per segment
                  if (this.pressure > 1.0F) {
                    this.pressure = 1.0F;
                  }
                  // Width is the pressure, capped at 1.0, times the pen width times 2.3. For
                  // example, pen 10 at pressure 0.5 gives 11.5. If the previous segment was 8, it
                  // is limited to 10.
                  f8 = this.pressure * (i1 * 2.3F);

                  // A change of pen width drops the previous width so the ±2 limit does not carry
                  // across pens.
                  if (this.lastPenWidth != i1) {
                    this.lastStrokeWidth = -1.0F;
                    this.lastPenWidth = i1;
                  }
                  if (this.lastStrokeWidth >= 1.0F) {
                    if (f8 > this.lastStrokeWidth + 2.0F)
                      f8 = this.lastStrokeWidth + 2.0F;
                    else if (f8 < this.lastStrokeWidth - 2.0F) {
                      f8 = this.lastStrokeWidth - 2.0F;
                    }
                  }
                  if (f8 <= 1.0F) {
                    f8 = 1.01F;
                  }
                  this.lastStrokeWidth = f8;
                }
              }
              PathSegment localPathSegment = new PathSegment(localPath, f8);
              this.strokes.add(localPathSegment);
              this.lastStartX = ((k + i) / 2);
              this.lastStartY = ((l + j) / 2);
              this.lastIntX = ((int)f1);
              this.lastIntY = ((int)f2);
            }
          }
        } else {
          // The shape preview is rebuilt from the down point on every move, so only the latest
          // drag rectangle shows.
          this.strokePath.reset();
          this.shapeLeft = Math.min(this.downX, f1);
          this.shapeTop = Math.min(this.downY, f2);
          this.shapeRight = Math.max(this.downX, f1);
          this.shapeBottom = Math.max(this.downY, f2);
          switch (this.mode) {
          case 1:
            this.strokePath.addRect(this.shapeLeft, this.shapeTop, this.shapeRight, this.shapeBottom, Path.Direction.CW);

            break;
          case 2:
            // The preview is a circle whose diameter is the shorter side of the drag rectangle.
            float f7 = Math.min(this.shapeRight - this.shapeLeft, this.shapeBottom - this.shapeTop);
            this.strokePath.addCircle((this.shapeLeft + this.shapeRight) / 2.0F, (this.shapeTop + this.shapeBottom) / 2.0F, f7 / 2.0F, Path.Direction.CW);

            break;
          case 3:
            this.strokePath.moveTo((this.shapeLeft + this.shapeRight) / 2.0F, this.shapeTop);
            this.strokePath.lineTo(f1, this.shapeBottom);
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

        this.curvePending = true;
        invalidate();
      }
      break;
    case 1:
      // A pinch never ends as a stroke. finishStroke discards its pending state and the up event
      // leaves pinch mode.
      finishStroke(f1, f2);
      this.touchMode = 0;
      break;
    case 3:
      this.curvePending = false;
      finishStroke(f1, f2);
      this.touchMode = 0;
      break;
    case 4:
      break;
    case 5:
      this.zoomScale = getSpacing(paramMotionEvent);
      // Pinch mode starts only if the two fingers are more than 10 px apart. Their midpoint
      // becomes the fixed centre of the zoom.
      if (this.zoomScale > 10.0F) {
        this.touchMode = 1;
        this.zoomCenter.set((paramMotionEvent.getX(0) + paramMotionEvent.getX(1)) / 2.0F, (paramMotionEvent.getY(0) + paramMotionEvent.getY(1)) / 2.0F);

        this.zoomStart.set(paramMotionEvent.getX(0), paramMotionEvent.getY(0));
      }
    }

    return true;
  }
}
