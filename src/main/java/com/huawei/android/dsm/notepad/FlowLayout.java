/*
 * Places visible children left to right and wraps to a new row when the next child would cross the
 * right edge, with gaps between items and between rows. onMeasure measures each child, groups them
 * into FlowRowMeasure rows, sizes the view from the widest row and the summed row heights, and
 * stores the rows. onLayout walks the children again and uses each stored row's height to step
 * downward, so it relies on a measure pass having run first.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FlowLayout extends ViewGroup
{
  /**
   * Rows from the latest onMeasure, stored read-only; empty until the first measure.
   */
  private List lines = Collections.emptyList();
  final int horizontalSpacing;
  private final int verticalSpacing;

  public FlowLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Index 0 of the styled attributes is the horizontal gap and index 1 the vertical gap; each
    // defaults to 5 px.
    TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.androidAttrIds);
    this.horizontalSpacing = a.getDimensionPixelSize(0, 5);
    this.verticalSpacing = a.getDimensionPixelSize(1, 5);
    a.recycle();
  }

  /**
   * Builds a child spec from its layout size. MATCH_PARENT (-1) becomes EXACTLY the available
   * space. WRAP_CONTENT (-2) becomes AT_MOST the available space, or UNSPECIFIED when the parent
   * mode is UNSPECIFIED. Any explicit size becomes EXACTLY that size. For example, width 80 gives
   * EXACTLY 80.
   */
  private static int makeChildMeasureSpec(int size, int access, int specification)
  {
    if (size == -1)
      return View.MeasureSpec.makeMeasureSpec(access, 1073741824);
    if (size == -2)
      return View.MeasureSpec.makeMeasureSpec(access, specification == 0 ? 0 : -2147483648);
    return View.MeasureSpec.makeMeasureSpec(size, 1073741824);
  }

  private List getVisibleChildren()
  {
    ArrayList result = new ArrayList();
    for (int i = 0; i < getChildCount(); ++i)
    {
      View view = getChildAt(i);
      if (view.getVisibility() != View.GONE)
        result.add(view);
    }
    return result;
  }

  private int getVerticalPadding()
  {
    return getPaddingTop() + getPaddingBottom();
  }

  private int getHorizontalPadding()
  {
    return getPaddingLeft() + getPaddingRight();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    int controlWidth = getMeasuredWidth();
    int maxWidth = controlWidth - getPaddingRight();
    int childLeft = getPaddingLeft();
    int childTop = getPaddingTop();
    
    Iterator it = this.lines.iterator();
    
    FlowRowMeasure line = (FlowRowMeasure) it.next();

    List children = getVisibleChildren();
    for (View child : (List<View>)children)
    {
      int width = child.getMeasuredWidth();
      int height = child.getMeasuredHeight();
      // Wrapping is decided again from measured widths. With measured width 200 and right padding
      // 10, maxWidth is 190; after a 100 px child at left 10 and a 5 px gap, childLeft is 115, so
      // a second 100 px child (215 > 190) moves to the next row.
      if (childLeft + width > maxWidth)
      {
        childLeft = getPaddingLeft();
        // Moves down by the finished row's tallest child plus the vertical gap, then switches to
        // the next stored row's height.
        childTop += line.maxHeight + this.verticalSpacing;
        if (it.hasNext())
        {
        line = (FlowRowMeasure)it.next();
        
        }
      }
        
      child.layout(childLeft, childTop, width + childLeft, childTop + height);
      childLeft += width + this.horizontalSpacing;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int maxWidth = 0;
    int maxHeight = 0;

    int specWidth = View.MeasureSpec.getMode(widthMeasureSpec);
    int specHeight = View.MeasureSpec.getMode(heightMeasureSpec);

    int controlMaxWidth = View.MeasureSpec.getSize(widthMeasureSpec) - getHorizontalPadding();
    int controlMaxHeight = View.MeasureSpec.getSize(heightMeasureSpec) - getVerticalPadding();

    List lines = new ArrayList();
    
    FlowRowMeasure line = new FlowRowMeasure(this, controlMaxWidth, specWidth);
    lines.add(line);

    List children = getVisibleChildren();
    for (View child : (List<View>)children)
    {
      ViewGroup.LayoutParams lp = child.getLayoutParams();

      int childWidthMeasureSpec =makeChildMeasureSpec(lp.width, controlMaxWidth, specWidth);
      int childHeightMeasureSpec = makeChildMeasureSpec(lp.height, controlMaxHeight, specHeight);
      child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
      
      int childWidth =child.getMeasuredWidth();
      int childHeight =child.getMeasuredHeight();
      
    // A child that does not fit starts a new row; it is then added to that row, so a row is never
    // left empty by the overflow.
    if (line.overflows(childWidth)) {

      line = new FlowRowMeasure(this, controlMaxWidth, specWidth);
      lines.add(line);
    }
    
    line.advance(childWidth, childHeight);
     }

    // Height is the sum of row heights plus one gap between each pair of rows. For rows of 40, 30
    // and 50 with a 5 px gap, that is 40+5+30+5+50 = 130. Width is the largest row cursor.
    for (int i = 0; i < lines.size(); ++i)
    {
      FlowRowMeasure row = (FlowRowMeasure)lines.get(i);
      maxHeight += row.getMaxHeight();
      if (i < lines.size() - 1)
        maxHeight += this.verticalSpacing;
      maxWidth = Math.max(maxWidth, row.getCursor());
    }

    // In EXACTLY mode the spec size is used as given; otherwise the content size plus padding is
    // used.
    int actualWidth = specWidth == 1073741824 ? View.MeasureSpec.getSize(widthMeasureSpec) : maxWidth + getHorizontalPadding();
    int actualHeight = specHeight == 1073741824 ? View.MeasureSpec.getSize(heightMeasureSpec) : maxHeight + getVerticalPadding();

    setMeasuredDimension(actualWidth, actualHeight);

    this.lines = Collections.unmodifiableList(lines);
  }
}
