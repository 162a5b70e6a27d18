/*
 * Builds a drop-down PopupWindow, shown below an anchor view, with radio icons for the list, cover
 * and map display modes. The constructor inflates the layout, marks the initial mode and
 * configures the window. It then attaches one ViewModeClickListener to the content root and to
 * each mode row. The map row is wired only when NotepadUtils.isGoogleMapsAvailable() is true;
 * otherwise it is hidden together with its divider. toggle and dismiss show and hide the window,
 * and setPopupDisplayMode gives static access to setDisplayMode.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

/**进入到某个笔记本后，切换不同显示方式的弹出列表页
 *
 */
public final class DisplayModePopup {

    /**上下文*/
    private Context context;

    /**显示方式切换监听*/
    ViewModeListener listener;

    /**锚*/
    private View anchorView;

    //显示方式 1:列表模式   2:封面模式
    int displayMode;

    private PopupWindow popupWindow;
    
    //列表模式Icon
    private ImageView listViewIcon;
    //封面模式Icon
    private ImageView coverViewIcon;
    //地图模式Icon
    private ImageView mapViewIcon;

    public DisplayModePopup(Context context, View anchorView, int displayMode) {
        this.context = context;
        this.anchorView = anchorView;
        this.displayMode = displayMode;

        View contentView = View.inflate(this.context, R.layout.display_mode_dialog, null);

        listViewIcon = (ImageView) contentView.findViewById(R.id.list_view_select);
        coverViewIcon = (ImageView) contentView.findViewById(R.id.cover_view_select);
        mapViewIcon = (ImageView) contentView.findViewById(R.id.map_view_select);

        // Must follow the three findViewById calls, since setDisplayMode sets images on those
        // icons.
        setDisplayMode(this.displayMode);
        
        // The width comes from the display_mode_dialog_width dimension, and the height wraps the
        // content.
        popupWindow = new PopupWindow(contentView, this.context.getResources()
                .getDimensionPixelSize(R.dimen.display_mode_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.display_mode_window_back));
        ViewModeClickListener l = new ViewModeClickListener(this);
        contentView.setOnClickListener(l);
        contentView.findViewById(R.id.list_mode_layout).setOnClickListener(l);
        contentView.findViewById(R.id.grid_mode_layout).setOnClickListener(l);
        
        View mapLayout = contentView.findViewById(R.id.map_mode_layout);
        View dividerLine = contentView.findViewById(R.id.action_line_2);
        if (NotepadUtils.isGoogleMapsAvailable()) {
            mapLayout.setOnClickListener(l);
        } else {
            dividerLine.setVisibility(View.GONE);
            mapLayout.setVisibility(View.GONE);
        }
    }

    void setDisplayMode(int displayMode) {
        // 显示方式3不保存
        if (displayMode != 3) {
            this.displayMode = displayMode;
        }

        // Only modes 1 and 2 repaint the icons, and the map icon is only ever set to unselected
        // here. Any other value, 3 included, leaves the icons as they are.
        switch(displayMode) {
        case 1:
            listViewIcon.setImageResource(R.drawable.radiobox_selected);
            coverViewIcon.setImageResource(R.drawable.radiobox_unselected);
            mapViewIcon.setImageResource(R.drawable.radiobox_unselected);
        break;

        case 2:
            listViewIcon.setImageResource(R.drawable.radiobox_unselected);
            coverViewIcon.setImageResource(R.drawable.radiobox_selected);
            mapViewIcon.setImageResource(R.drawable.radiobox_unselected);
        break;

        default:
        break;
        }
    }

    static void setPopupDisplayMode(DisplayModePopup popup, int displayMode) {
        popup.setDisplayMode(displayMode);
    }

    /**
     * 切换弹窗的显示状态
     */
    public final void toggle() {
        if (popupWindow.isShowing()) {
            dismiss();
        } else if (!popupWindow.isShowing()) {
            // showAsDropDown opens the window under the anchor, and update() then applies the
            // window's current settings.
            popupWindow.showAsDropDown(anchorView);
            popupWindow.update();
        }
    }

    /**
     * 设置显示方式切换监听
     */
    public final void setListener(ViewModeListener listener) {
        this.listener = listener;
    }

    /**
     * 隐藏弹出框
     */
    public final void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
