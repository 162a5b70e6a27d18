/*
 * Stacks two full-size FrameLayouts, a menu and a content pane, and slides the content with an
 * ActionsScroller. That scroller is also the gesture listener and animator. The constructor reads
 * mode, width and two layout ids from styled attributes, with resource defaults, and inflates the
 * optional layouts into the containers. dispatchTouchEvent decides whether a touch feeds the drag,
 * reaches the children, or snaps the content back. onMeasure sizes the menu from menuMode and
 * menuWidth, and onLayout lets the scroller settle after every layout pass.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class ActionsContentView extends ViewGroup {
    private static final String TAG = ActionsContentView.class.getSimpleName();
    /**
     * Set by disableTouch; it swallows the events of the current gesture until that gesture ends
     * or a new one starts.
     */
    private boolean blockGesture = false;
    final FrameLayout contentContainer;
    private final GestureDetector gestureDetector;
    private final FrameLayout menuContainer;
    int menuMode = 0;
    int menuWidth;
    private boolean passThrough = false;
    private final ActionsScroller scrollHelper;

    public ActionsContentView(Context context) {
        this(context, null);
    }

    public ActionsContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionsContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With clipping off, children may draw beyond their own bounds.
        setClipChildren(false);
        setClipToPadding(false);
        // Attribute indices 0 to 3 are menu mode, menu width, menu layout id and content layout
        // id. A missing layout id yields 0, so nothing is inflated.
        TypedArray b = getContext().obtainStyledAttributes(attrs, StyleableIds.styleableGroupA);
        this.menuMode = b.getInteger(0, context.getResources().getInteger(R.integer.spacing_offset));
        this.menuWidth = b.getDimensionPixelSize(1, context.getResources().getDimensionPixelSize(R.dimen.detault_actionscontentview_spacing));
        int menuId = b.getResourceId(2, 0);
        int contentId = b.getResourceId(3, 0);
        b.recycle();
        this.scrollHelper = new ActionsScroller(this, new Scroller(context));
        this.gestureDetector = new GestureDetector(context, this.scrollHelper);
        // With long press disabled, a finger held still is not claimed by the detector as a long
        // press.
        this.gestureDetector.setIsLongpressEnabled(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        this.menuContainer = new FrameLayout(context);
        if (menuId != 0) {
            inflater.inflate(menuId, this.menuContainer, true);
        }
        // The menu is added first, so the content, added after it, is drawn on top of it.
        addView(this.menuContainer, new LayoutParams(-1, -1));
        this.contentContainer = new FrameLayout(context);
        if (contentId != 0) {
            inflater.inflate(contentId, this.contentContainer, true);
        }
        addView(this.contentContainer, new LayoutParams(-1, -1));
    }

    public final FrameLayout getContentContainer() {
        return this.contentContainer;
    }

    public final void setMenuView(View menuView) {
        this.menuContainer.removeAllViews();
        if (menuView != null) {
            this.menuContainer.addView(menuView, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    /**
     * Any existing content is dropped before the fixed notepad layout is inflated into the
     * container.
     */
    public final void inflateContentLayout() {
        this.contentContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.notepade, this.contentContainer, true);
    }

    public final boolean isContentOpen() {
        return this.scrollHelper.isAtStart();
    }

    public final void showMenu() {
        this.scrollHelper.snapToCurrent();
    }

    // Clears the pressed state of the group or of the first pressed view found below it
    private static boolean clearPressed(ViewGroup v) {
        if (!v.isPressed()) {
            int size = v.getChildCount();
            for (int i = 0; i < size; i++) {
                View child = v.getChildAt(i);
                if (child.isPressed()) {
                    child.setPressed(false);
                    return true;
                } else if ((child instanceof ViewGroup) && clearPressed((ViewGroup) child)) {
                    return true;
                }
            }
            return false;
        } else {
            v.setPressed(false);
            return true;
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a scroll animation runs, every event is consumed and children see none of it.
        if (!this.scrollHelper.isScrollFinished()) {
            return true;
        }
        if (this.passThrough) {
            return super.dispatchTouchEvent(ev);
        }
        boolean result = true;
        int action = ev.getAction();
        if (this.blockGesture) {
            // Action 1 ends the blocked gesture: the flag is cleared and the event is consumed.
            if (action == 1) {
                this.blockGesture = false;
                return true;
            } else if (action != 0) {
                return true;
            } else {
                // Action 0 starts a new gesture, so the block is lifted and this event is
                // processed normally below.
                this.blockGesture = false;
            }
        }
        // Once the drag direction is locked, the action-1 event releases the drag instead of going
        // to the detector.
        if (this.scrollHelper.isDirectionLocked() && action == 1) {
            this.scrollHelper.releaseDrag();
        } else if (this.gestureDetector.onTouchEvent(ev) || this.scrollHelper.isDirectionLocked()) {
            // The gesture belongs to the drag, so the call returns false and clears any pressed
            // state left on a child.
            result = false;
            clearPressed(this);
        } else if (this.scrollHelper.isAtStart() || ((float) this.contentContainer.getScrollX()) + ev.getX() <= 0.0f) {
            return super.dispatchTouchEvent(ev);
        } else {
            this.scrollHelper.snapToCurrent();
        }
        return result;
    }

    public final void disableTouch() {
        this.blockGesture = true;
    }

    public final void resetPassThrough() {
        this.passThrough = false;
    }

    public final boolean isScrolling() {
        return this.scrollHelper.isScrollStarted();
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Every child sits at the origin with its measured size; the visible slide comes from
            // scrolling, not from layout positions.
            child.layout(0, 0, 0 + child.getMeasuredWidth(), 0 + child.getMeasuredHeight());
        }
        // Settling after each layout keeps the scroll position valid for the new sizes.
        this.scrollHelper.settle();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == this.menuContainer) {
                // Mode 1 gives the menu exactly menuWidth. Any other mode gives it the rest of the
                // width: with a width of 720 and a menuWidth of 100, that is 100 or 620.
                if (this.menuMode == 1) {
                    this.menuContainer.measure(MeasureSpec.makeMeasureSpec(this.menuWidth, 1073741824), heightMeasureSpec);
                } else {
                    this.menuContainer.measure(MeasureSpec.makeMeasureSpec(width - this.menuWidth, 1073741824), heightMeasureSpec);
                }
            } else {
                // The content container gets the parent's own specs, so it spans the full width.
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
