/*
 * Loading indicator that draws its image rotated by angle about its centre. pause and resume
 * toggle the stopped flag, and the first resume hands message 0 to a RotateHandler. Window
 * visibility changes call the same pair.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.R;

public class RotateImageView extends ImageView {
	boolean stopped;
	int started;
	int angle;
	private Handler rotateHandler;

	public RotateImageView(Context context) {
		super(context);
		initView();
	}

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		Drawable loading = getDrawable();
		// Falls back to the loading drawable only when the layout supplied no image.
		if (loading == null) {
			setImageDrawable(getResources().getDrawable(R.drawable.loading));
		}
		this.rotateHandler = new RotateHandler(this);
	}

	public final void pause() {
		stopped = true;
	}

	public final void resume() {
		stopped = false;
		// The counter makes only the first resume send a message; later calls just clear stopped.
		if (started == 0) {
			this.rotateHandler.sendEmptyMessage(0);
			started++;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Rect bounds = canvas.getClipBounds();
		int width = bounds.width();
		int height = bounds.height();
		// The pivot is half the clip bounds, so the image turns about the centre of the drawn
		// area.
		canvas.rotate((float) angle, (float) (width / 2), (float) (height / 2));
		super.onDraw(canvas);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.VISIBLE) {
			this.resume();
		} else {
			this.stopped = true;
		}
	}

}
