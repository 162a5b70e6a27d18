/*
 * Shows a popup list of ten place categories on top of FriendsListDialog. The constructor sets the
 * title and bottom backgrounds and sizes the dialog to the title image's intrinsic width.
 * createItems supplies the entries in display order. A selection is posted to the handler given
 * through setHandler, and then the dialog closes; without a handler it only closes.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Gps排序方式
 * 
 */
public final class GpsSortDialog extends FriendsListDialog {
	
    /**
     * 通知排序的方式发生改变
     */
    private Handler handler;

    /**
     * 通知消息的类型
     */
    private int messageWhat;

    /**
     * 构造器。
     * 
     * @param context
     *            上下文
     * @see FriendsListDialog#FriendsListDialog(Context)
     */
    public GpsSortDialog(Context context) {
        super(context);

        // 设置弹出框的背景资源
        super.setBackgrounds(R.drawable.imagehandle_dialog_title_bg,
                R.drawable.imagehandle_dialog_bottom_bg);
        // The dialog width is the title drawable's intrinsic pixel width, so the list matches that
        // artwork.
        int width = context.getResources().getDrawable(R.drawable.imagehandle_dialog_title_bg)
                .getIntrinsicWidth();
        super.setWidth(width);
    }

    /**
     * 创建列表数据源。
     * 
     * @return 列表数据源
     */
    @Override
    final List createItems() {
        // Operation ids 0 to 9 match the list positions and arrive as arg1. "All" and "service"
        // share the same icon, so only arg1 tells them apart.
        List items = new ArrayList();

        // 参数分别为：图标，显示标题，识别ID
        DialogItem all = new DialogItem(R.drawable.gps_sort_service, R.string.imagehandle_sort_all, 0);
        DialogItem food = new DialogItem(R.drawable.gps_sort_food, R.string.imagehandle_sort_food, 1);
        DialogItem shop = new DialogItem(R.drawable.gps_sort_shop, R.string.imagehandle_sort_shop, 2);
        DialogItem hotel = new DialogItem(R.drawable.gps_sort_hotel, R.string.imagehandle_sort_hotel, 3);
        DialogItem outing = new DialogItem(R.drawable.gps_sort_outing, R.string.imagehandle_sort_outing, 4);
        DialogItem celebration = new DialogItem(R.drawable.gps_sort_entertainment, R.string.imagehandle_sort_entertainment, 5);
        DialogItem service = new DialogItem(R.drawable.gps_sort_service, R.string.imagehandle_sort_service, 6);
        DialogItem schoolAndEducation = new DialogItem(R.drawable.gps_sort_education, R.string.imagehandle_sort_education, 7);
        DialogItem hospital = new DialogItem(R.drawable.gps_sort_health, R.string.imagehandle_sort_health, 8);
        DialogItem business = new DialogItem(R.drawable.gps_sort_business, R.string.imagehandle_sort_business, 9);
        items.add(all);
        items.add(food);
        items.add(shop);
        items.add(hotel);
        items.add(outing);
        items.add(celebration);
        items.add(service);
        items.add(schoolAndEducation);
        items.add(hospital);
        items.add(business);
        
        return items;
    }

    /**
     * 设置处理结果通知接口。
     * 
     * @param handler
     *            通知接口
     */
    public final void setHandler(Handler handler) {
        // what is set to 4 whenever a handler is installed, and receivers match on that value.
        this.handler = handler;
        
        // 排序方式改变的消息类型
        this.messageWhat = 4;
    }

    /**
     * 响应列表项的选择，将事件通知出去，并关闭弹框。
     * 
     * @param item
     *            列表内容
     */
    @Override
    final void onItemSelected(DialogItem item) {
        // For example, choosing food sends what=4, arg1=1 and arg2=the gps_sort_food drawable id.
        if (handler != null) {
            Message message = new Message();
            
            message.what = messageWhat;
            message.arg1 = item.getOperateId();
            message.arg2 = item.getImageId();
            handler.sendMessage(message);
        }
        // The dialog closes whether or not a handler was notified.
        dismiss();
    }
}
