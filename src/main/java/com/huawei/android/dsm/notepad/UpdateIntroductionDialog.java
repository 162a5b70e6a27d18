/*
 * Full-window dialog that pages through introduction images kept in an asset folder chosen by
 * language. The constructor decodes every image at once into a ViewFlipper inside an inflated
 * layout. Touch events go to a GestureDetector whose listener calls the static handleFling to flip
 * pages. Once the last page shows, the next touch dismisses the dialog. show does nothing when the
 * folder listed no files.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.TransparentDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class UpdateIntroductionDialog extends TransparentDialog {
    /**
     * Built before loadImages runs, and fed every touch from onTouchEvent.
     */
    private GestureDetector gestureDetector;
    /**
     * Names as listed from assetFolder; their order sets the page order. The field stays null if
     * listing the folder throws.
     */
    private String[] imageNames;
    private String assetFolder;
    private View contentView;
    /**
     * Package-private so the static handleFling can read and flip it.
     */
    ViewFlipper viewFlipper;

    public UpdateIntroductionDialog(Context context) {
        super(context);
        // loadImages runs inside the constructor, so all bitmaps are decoded on the constructing
        // thread before show is called.
        this.gestureDetector = new GestureDetector(new UpdateGestureListener(this));
        this.loadImages();
    }

    // Flips to the next or previous page on a horizontal swipe, or dismisses a single-page dialog
    static boolean handleFling(UpdateIntroductionDialog dialog, MotionEvent start, MotionEvent end, float velocityX) {
        // When loading never set the flipper, the fling is reported as handled and nothing
        // happens.
        if(dialog.viewFlipper == null) {
            return true;
        }

        // Swipes shorter than 100 px horizontally are not consumed; e.g. a start x of 300 and an
        // end x of 240 give 60, which is below the threshold.
        if(Math.abs(start.getX() - end.getX()) < 100f) {
            return false;
        }

        if(dialog.viewFlipper.getChildCount() > 1) {
            // On the last page a qualifying fling dismisses the dialog instead of flipping, and
            // false is returned even though the dialog has closed.
            if(dialog.dismissOnLastPage()) {
                return false;
            }

            // Negative velocity is a right-to-left swipe. The new page slides in from one parent
            // width to the right while the old page leaves to the left, both over 300 ms with
            // acceleration.
            if(velocityX < 0f) {
                Animation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
                inAnimation.setDuration(300L);
                inAnimation.setInterpolator(new AccelerateInterpolator());
                dialog.viewFlipper.setInAnimation(inAnimation);
                Animation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
                outAnimation.setDuration(300L);
                outAnimation.setInterpolator(new AccelerateInterpolator());
                dialog.viewFlipper.setOutAnimation(outAnimation);
                dialog.viewFlipper.showNext();
            } else if(velocityX > 0f) {
                Animation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
                inAnimation.setDuration(300L);
                inAnimation.setInterpolator(new AccelerateInterpolator());
                dialog.viewFlipper.setInAnimation(inAnimation);
                Animation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
                outAnimation.setDuration(300L);
                outAnimation.setInterpolator(new AccelerateInterpolator());
                dialog.viewFlipper.setOutAnimation(outAnimation);
                dialog.viewFlipper.showPrevious();
            }
        } else {
            dialog.dismiss();
        }

        return true;
    }

    /**
     * Picks the folder from the default locale's language alone, so every zh variant gets the zh
     * folder and every other language gets the default folder.
     */
    public static String getAssetFolder() {
        String folder = null;
        if("zh".equals(Locale.getDefault().getLanguage())) {
            folder = "image/update_introduction_zh";
        } else {
            folder = "image/update_introduction";
        }

        return folder;
    }

    private void loadImages() {
        try {
            this.assetFolder = UpdateIntroductionDialog.getAssetFolder();
            // list returns names relative to the folder, so the loop below joins each name back
            // onto the folder.
            this.imageNames = this.getContext().getAssets().list(this.assetFolder);
            // Inflated with no parent; onCreate and getContentView later reuse this same view
            // instance.
            this.contentView = this.getLayoutInflater().inflate(R.layout.update_introduction, null);
            this.viewFlipper = (ViewFlipper) this.contentView.findViewById(R.id.view_flipper);
            for(String imageName : this.imageNames) {
                // An IOException from open ends the loop. Pages added before it remain, and the
                // later names are skipped.
                InputStream inputStream = this.getContext().getAssets().open(this.assetFolder + File.separator + imageName);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // Each stream is closed right after decoding, before the next file is opened.
                inputStream.close();
                // Files that fail to decode come back null and are skipped, so the page count can
                // be less than imageNames.length.
                if(bitmap != null) {
                    ImageView view = new ImageView(this.getContext());
                    view.setImageBitmap(bitmap);
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    // -1 is MATCH_PARENT for both width and height, so each image fills the
                    // flipper, stretched by FIT_XY.
                    view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                    this.viewFlipper.addView(view);
                }
            }

            return;
        } catch(IOException e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * Dismisses when the displayed index equals childCount minus 1; e.g. with 3 pages, showing
     * index 2 dismisses and returns true. A single page is already the last, so the first check
     * closes it.
     */
    final boolean dismissOnLastPage() {
        boolean dismissed = false;
        if(this.viewFlipper.getDisplayedChild() == this.viewFlipper.getChildCount() - 1) {
            this.dismiss();
            dismissed = true;
        }

        return dismissed;
    }

    public final View getContentView() {
        // A view that still has a parent cannot be added elsewhere, so it is detached first; that
        // parent is assumed to be a ViewGroup.
        ViewParent parent = this.contentView.getParent();
        if(parent != null) {
            ((ViewGroup)parent).removeView(this.contentView);
        }

        return this.contentView;
    }

    public final boolean hasImages() {
        // True whenever at least one name was listed, even if none of them decoded into a page.
        return this.imageNames.length > 0 ? true : false;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the view built in the constructor rather than inflating again.
        this.setContentView(this.contentView);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // This check runs before the detector sees the event. Once the last page shows, any touch
        // event, even the down of a swipe, closes the dialog.
        this.dismissOnLastPage();
        return this.gestureDetector.onTouchEvent(event);
    }

    @Override
    public final void show() {
        // Like hasImages, this counts listed names, not decoded pages.
        if(this.imageNames.length > 0) {
            super.show();
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            // Width and height are set to -1, MATCH_PARENT, after super.show, so the window fills
            // its parent.
            attributes.width = -1;
            attributes.height = -1;
            this.getWindow().setAttributes(attributes);
        }
    }
}
