/*
 * A GridView that paints a tiled decorative frame and a white page behind its rows, and moves both
 * with the scroll. GridLayoutUpdater and FrameItemClickListener set the frame path, page size and
 * row heights, then call clearCache so the next draw reloads the pieces. dispatchDraw turns the
 * first visible row into a vertical offset and calls drawFrame before the children are drawn. The
 * activity also calls drawFrame with offset 0 to render the frame into the saved image. Frame
 * pieces are decoded from files next to the frame image and held only through weak references, so
 * they are decoded again whenever those references have been cleared.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.joint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.lang.ref.WeakReference;

public class GridViewUtil extends GridView{
	private Context context;
	private String imagePath;
	/**
	 * Weak caches for the eight frame pieces and the four trimmed edge pieces. drawFrame decodes
	 * or cuts a piece again whenever its cache is empty, so losing a piece to memory pressure only
	 * costs another decode.
	 */
	private WeakReference mPathLeftTop;
	private WeakReference mPathRightTop;
	private WeakReference mPathTopBorder;
	private WeakReference mPathLeftBorder;
	private WeakReference mPathRigthBorder;
	private WeakReference mPathLeftBottom;
	private WeakReference mPathRigthBottom;
	private WeakReference mPathBottomBorder;
	private WeakReference mPathBottomPartialBorder;
	private WeakReference mPathTopPartialBorder;
	private WeakReference mPathLeftPartialBorder;
	private WeakReference mPathRightPartialBorder;
	/**
	 * Height of each picture row, as set by GridLayoutUpdater. dispatchDraw reads it to turn the
	 * first visible position into a pixel offset.
	 */
	private int[] rowHeights;
	/**
	 * Size of the framed page in pixels. dispatchDraw skips the frame while either value is 0.
	 */
	private int picHeight;
	private int picWidth;

	public GridViewUtil(Context context) {
		super(context);
		// Kept for the out-of-memory toast in loadFrameBitmap.
		this.context = context;
	}

	public GridViewUtil(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public GridViewUtil(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	/**
	 * Builds the file name of one frame piece from the frame image path and decodes it. Every
	 * "pintu_frame" in the path becomes "pintu_frame_border", and the piece number is put before
	 * ".png": for the default path and type 1 this gives
	 * .../pintu_frame_border/pintu_frame_border01_1.png. drawFrame uses 1, 2 and 3 for the top
	 * left corner, top edge and top right corner; 4 and 6 for the left and right edges; and 7, 8
	 * and 9 for the bottom left corner, bottom edge and bottom right corner.
	 */
	private Bitmap loadFrameBitmap(String path, int type)
	{
        // A null path falls back to the first frame under external storage.
        if (path == null) 
            path = Environment.getExternalStorageDirectory() 
            + "/notepad/.assets/image/pintu_frame/pintu_frame01.png";
        String result = null;
        
        path = path.replace("pintu_frame", "pintu_frame_border");
        switch (type) {
        case 8:
            result = path.replace(".png", "_8.png");
            break;
            
        case 7:
            result = path.replace(".png", "_7.png");
            break;
            
        case 9:
            result = path.replace(".png", "_9.png");
            break;
            
        case 6:
            result = path.replace(".png", "_6.png");
            break;
            
        case 4:
            result = path.replace(".png", "_4.png");
            break;
            
        case 1:
            result = path.replace(".png", "_1.png");
            break;
            
        case 2:
            result = path.replace(".png", "_2.png");
            break;
            
        case 3:
            result = path.replace(".png", "_3.png");
            break;
        }
		Bitmap bitmap = null;
		// A missing or undecodable file gives null. A thrown error, such as running out of memory,
		// shows a toast and also returns null.
		try {
			bitmap = BitmapFactory.decodeFile(result);
		} catch (Throwable e) {
			Toast.makeText(context, R.string.pintu_oom_error, Toast.LENGTH_LONG).show();
		}
		return bitmap;
	}
	

	public final void setPicHeight(int picHeight) {
		this.picHeight = picHeight;
	}

    /**
     * Paints the frame and white page area for a page of the given width and height, shifted down
     * by scroll_y. With a frame path the border is 25 px: the corners go at the page corners, the
     * edges are tiled with whole pieces, and the last gap is filled with a piece cut from the edge
     * image. A white rectangle then fills the inside. With a null path there is no border, and the
     * white rectangle covers the whole page.
     */
    public final void drawFrame(Canvas canvas, String picUrl,
            int wight, int height, int scroll_y) {
        int decorationBorderWith = 0;
        if (null != picUrl) {
            decorationBorderWith = 25;
            Bitmap mBorderBitmapLeftTop = null, mBorderBitmapRightTop = null, 
            mBorderBitmapTopBorder = null, mBorderBitmapLeftBorder = null,
            mBorderBitmapRigthBorder = null, mBorderBitmapLeftBottom = null, 
            mBorderBitmapRigthBottom = null, mBorderBitmapBottomBorder = null, 
            mBorderBitmapLeftPartialBorder = null, mBorderBitmapRigthPartialBorder = null, 
            mBorderBitmapTopPartialBorder = null, mBorderBitmapBottomPartialBorder = null;
            
            // Each piece is taken from its weak cache while it is still held; otherwise it is
            // decoded again and re-cached.
            if ((mPathLeftTop == null) || (mPathLeftTop.get() == null)) {
                mBorderBitmapLeftTop = loadFrameBitmap(picUrl,1);
                mPathLeftTop = new WeakReference(mBorderBitmapLeftTop);
            } else {
                mBorderBitmapLeftTop = (Bitmap) mPathLeftTop.get();
            }
            
            if ((mPathTopBorder == null) || (mPathTopBorder.get() == null)) {
                mBorderBitmapTopBorder = loadFrameBitmap(picUrl,2);
                mPathTopBorder = new WeakReference(mBorderBitmapTopBorder);
            } else {
                mBorderBitmapTopBorder = (Bitmap) mPathTopBorder.get();
            }
            
            if ((mPathRightTop == null) || (mPathRightTop.get() == null)) {
                mBorderBitmapRightTop = loadFrameBitmap(picUrl,3);
                mPathRightTop = new WeakReference(mBorderBitmapRightTop);
            } else {
                mBorderBitmapRightTop = (Bitmap) mPathRightTop.get();
            }
            
            if ((mPathLeftBorder == null) || (mPathLeftBorder.get() == null)) {
                mBorderBitmapLeftBorder = loadFrameBitmap(picUrl,4);
                mPathLeftBorder = new WeakReference(mBorderBitmapLeftBorder);
            } else {
                mBorderBitmapLeftBorder = (Bitmap) mPathLeftBorder.get();
            }
            
            if ((mPathRigthBorder == null) || (mPathRigthBorder.get() == null)) {
                mBorderBitmapRigthBorder = loadFrameBitmap(picUrl,6);
                mPathRigthBorder = new WeakReference(mBorderBitmapRigthBorder);
            } else {
                mBorderBitmapRigthBorder = (Bitmap) mPathRigthBorder.get();
            }
            
            if ((mPathLeftBottom == null) || (mPathLeftBottom.get() == null)) {
                mBorderBitmapLeftBottom = loadFrameBitmap(picUrl,7);
                mPathLeftBottom = new WeakReference(mBorderBitmapLeftBottom);
            } else {
                mBorderBitmapLeftBottom = (Bitmap) mPathLeftBottom.get();
            }
            
            if ((mPathBottomBorder == null) || (mPathBottomBorder.get() == null)) {
                mBorderBitmapBottomBorder = loadFrameBitmap(picUrl,8);
                mPathBottomBorder = new WeakReference(mBorderBitmapBottomBorder);
            } else {
                mBorderBitmapBottomBorder = (Bitmap) mPathBottomBorder.get();
            }
            
            if ((mPathRigthBottom == null) || (mPathRigthBottom.get() == null)) {
                mBorderBitmapRigthBottom = loadFrameBitmap(picUrl,9);
                mPathRigthBottom = new WeakReference(mBorderBitmapRigthBottom);
            } else {
                mBorderBitmapRigthBottom = (Bitmap) mPathRigthBottom.get();
            }
            
            // Tile counts: for width 768 and a 100 px top edge piece, the span between the corners
            // is 718, which gives 7 whole tiles and a remainder of 18.
            int topBorderBitmapWidth = mBorderBitmapTopBorder.getWidth();
            int leftBorderBitmapHeight = mBorderBitmapLeftBorder.getHeight();

            int widthCount = (wight - 2 * decorationBorderWith) / topBorderBitmapWidth;
            int heightCount = (height - 2 * decorationBorderWith) / leftBorderBitmapHeight;
            int widthRemain = (wight - 2 * decorationBorderWith) % topBorderBitmapWidth;
            int heightRemain = (height - 2 * decorationBorderWith) % leftBorderBitmapHeight;
            // The trimmed piece keeps the left remainder width (18 px in the example) of the edge
            // image and is reused while cached. It is cut again only after the cache is emptied,
            // so a new page size needs clearCache before the next draw.
            if (widthRemain > 0 && ((mPathTopPartialBorder == null) || (mPathTopPartialBorder.get() == null))) {
                mBorderBitmapTopPartialBorder = Bitmap.createBitmap(
                        mBorderBitmapTopBorder, 0, 0, widthRemain, decorationBorderWith);
                mPathTopPartialBorder = new WeakReference(mBorderBitmapTopPartialBorder);
            } else if (widthRemain > 0) {
                mBorderBitmapTopPartialBorder = (Bitmap) mPathTopPartialBorder.get();
            }
            
            if (widthRemain > 0 && ((mPathBottomPartialBorder == null) || (mPathBottomPartialBorder.get() == null))) {
                mBorderBitmapBottomPartialBorder = Bitmap.createBitmap(
                        mBorderBitmapBottomBorder, 0, 0, widthRemain, decorationBorderWith);
                mPathBottomPartialBorder = new WeakReference(mBorderBitmapBottomPartialBorder);
            } else if (widthRemain > 0) {
                mBorderBitmapBottomPartialBorder = (Bitmap) mPathBottomPartialBorder.get();
            }

            // The left and right edges work the same way, using the height left over after whole
            // tiles of the left edge image.
            if (heightRemain > 0 && ((mPathLeftPartialBorder == null) || (mPathLeftPartialBorder.get() == null))) {
                mBorderBitmapLeftPartialBorder = Bitmap.createBitmap(
                        mBorderBitmapLeftBorder, 0, 0, decorationBorderWith, heightRemain);
                mPathLeftPartialBorder = new WeakReference(mBorderBitmapLeftPartialBorder);
            } else if (heightRemain > 0) {
                mBorderBitmapLeftPartialBorder = (Bitmap) mPathLeftPartialBorder.get();
            }
            
            if (heightRemain > 0 && ((mPathRightPartialBorder == null) || (mPathRightPartialBorder.get() == null))) {
                mBorderBitmapRigthPartialBorder = Bitmap.createBitmap(
                        mBorderBitmapRigthBorder, 0, 0, decorationBorderWith, heightRemain);
                mPathRightPartialBorder = new WeakReference(mBorderBitmapRigthPartialBorder);
            } else if (heightRemain > 0) {
                mBorderBitmapRigthPartialBorder = (Bitmap) mPathRightPartialBorder.get();
            }
            
            Paint paint = new Paint();
            // Corners sit flush with the page edges; the right and bottom ones start at width - 25
            // and height - 25.
            canvas.drawBitmap(mBorderBitmapLeftTop, 
                    0,0 + scroll_y, paint);
            canvas.drawBitmap(mBorderBitmapRightTop, 
                    wight - decorationBorderWith, 0 + scroll_y, paint);
            canvas.drawBitmap(mBorderBitmapLeftBottom,
                    0, height - decorationBorderWith + scroll_y, paint);
            canvas.drawBitmap(mBorderBitmapRigthBottom, wight - decorationBorderWith, 
                    height - decorationBorderWith + scroll_y, paint);
            
            // The loop runs one step past the whole tiles. Steps below widthCount draw whole edge
            // pieces at 25 + i times the tile width, and the final step places the trimmed piece
            // right after them. In the example it covers 725 to 743, ending exactly 25 px before
            // the right edge.
            for (int i = 0; i <= widthCount; i++) {
                if (i < widthCount) {
                    canvas.drawBitmap(mBorderBitmapTopBorder,
                            decorationBorderWith + i * topBorderBitmapWidth, 0 + scroll_y, paint);
                    canvas.drawBitmap(mBorderBitmapBottomBorder,
                            decorationBorderWith + i * topBorderBitmapWidth, 
                            height - decorationBorderWith + scroll_y, paint);
                }

                if (i == widthCount && widthRemain > 0) {
                    canvas.drawBitmap(mBorderBitmapTopPartialBorder,
                            i * topBorderBitmapWidth + decorationBorderWith, 0 + scroll_y, paint);
                    canvas.drawBitmap(mBorderBitmapBottomPartialBorder,
                            i * topBorderBitmapWidth + decorationBorderWith, 
                            height - decorationBorderWith + scroll_y, paint);
                }
            }

            // The left and right edges follow the same scheme down the page, between the top and
            // bottom corners.
            for (int i = 0; i <= heightCount; i++) {
                if (i < heightCount) {
                    canvas.drawBitmap(mBorderBitmapLeftBorder, 0,
                            decorationBorderWith + i * leftBorderBitmapHeight + scroll_y, paint);
                    canvas.drawBitmap(mBorderBitmapRigthBorder, wight - decorationBorderWith,
                            decorationBorderWith + i * leftBorderBitmapHeight + scroll_y, paint);
                }

                if (i == heightCount && heightRemain > 0) {
                    canvas.drawBitmap(mBorderBitmapLeftPartialBorder, 0,
                            decorationBorderWith + i * leftBorderBitmapHeight + scroll_y, paint);
                    canvas.drawBitmap(mBorderBitmapRigthPartialBorder, wight 
                            - decorationBorderWith, decorationBorderWith + i 
                            * leftBorderBitmapHeight + scroll_y, paint);
                }
            }
            
        }
        // The white page covers the inside of the border. Without a frame its top stays at 0
        // instead of moving with scroll_y, while the bottom still follows scroll_y.
        Rect rect = new Rect(decorationBorderWith, decorationBorderWith + (null != picUrl ? scroll_y : 0), wight 
                - decorationBorderWith, height - decorationBorderWith + scroll_y);
        Paint whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, whitePaint);
    }	

	public final void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * Stored as given, not copied. It must hold one entry per row before dispatchDraw looks back
	 * past the first visible row.
	 */
	public final void setRowHeights(int[] rowHeights) {
		this.rowHeights = rowHeights;
	}

	/**
	 * Empties every weak cache, so the next drawFrame decodes the pieces and cuts the trimmed
	 * edges again for the current frame and size.
	 */
	public final void clearCache() {
		if (mPathLeftTop != null) {
			mPathLeftTop.clear();
		}
		if (mPathTopBorder != null) {
			mPathTopBorder.clear();
		}
		if (mPathRightTop != null) {
			mPathRightTop.clear();
		}
		if (mPathLeftBorder != null) {
			mPathLeftBorder.clear();
		}
		if (mPathRigthBorder != null) {
			mPathRigthBorder.clear();
		}
		if (mPathLeftBottom != null) {
			mPathLeftBottom.clear();
		}
		if (mPathBottomBorder != null) {
			mPathBottomBorder.clear();
		}
		if (mPathRigthBottom != null) {
			mPathRigthBottom.clear();
		}
		if (mPathTopPartialBorder != null) {
			mPathTopPartialBorder.clear();
		}
		if (mPathBottomPartialBorder != null) {
			mPathBottomPartialBorder.clear();
		}
		if (mPathLeftPartialBorder != null) {
			mPathLeftPartialBorder.clear();
		}
		if (mPathRightPartialBorder != null) {
			mPathRightPartialBorder.clear();
		}
	}

	public final void setPicWidth(int picWidth) {
		this.picWidth = picWidth;
	}

	public final int[] getRowHeights() {
		return this.rowHeights;
	}

	/**
	 * Draws the frame under the rows on every draw. scroll_y is the top of the first child, minus
	 * the top padding, minus the height plus the 8 dp gap of every row above the first visible
	 * one. Example: rows of 525 and 400, a 16 px gap, first visible position 2, first child top 10
	 * and no padding give scroll_y = 10 - 541 - 416 = -947.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		int first = getFirstVisiblePosition();
		int cur = 0;
		// With no children the offset starts from 0, so it is just minus the top padding.
		if (getChildCount() > 0) {
			cur = getChildAt(0).getTop();
		}
		int scroll_y = cur - getPaddingTop();
		
		int padding = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
		for(int i = 0; i < first; i++){
		    scroll_y -= (rowHeights[i] + padding);
		}

		if (picWidth != 0 && picHeight != 0) {
			// Drawing errors, such as a piece that failed to load, are logged, and the rows are
			// still drawn.
			try {
				drawFrame(canvas, imagePath, picWidth, picHeight, scroll_y);
			} catch (Exception e) {
				NotepadLogger.logException(null, e);
			}
		}
		super.dispatchDraw(canvas);
	}
}
