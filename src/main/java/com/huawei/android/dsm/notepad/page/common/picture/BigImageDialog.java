/*
 * Shows a full-screen dialog over a Gallery of images. Its buttons step between images, zoom or
 * rotate the selected one, and pass crop, save, share and back requests to the caller's Handler as
 * messages. The dialog keeps its own position index next to the gallery selection, and refreshes
 * the "n/total" counter and the title whenever that index moves. onCreate must run before any
 * touch, click or updatePosition call, because it binds the views those paths read. Touches above
 * the bottom bar or edit panel go to the gallery, so swipes over the picture still page through
 * images.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.util.HighLightUtil;

import java.util.List;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 大图浏览自定义对话框。
 * 
 */
public final class BigImageDialog extends Dialog implements View.OnClickListener {

    /**
     * 拍摄地内容的正则
     */
    private String rgex = "\\(#(.+)#\\)";

    /**
     * 上下文
     */
    private Context context;

    /**
     * bitmap对象
     */
    private Bitmap bitmap;

    /**
     * 位置
     */
    private int position;

    /**
     * 保存是否可裁剪
     */
    private boolean isCrop = true;

    /**
     * Crop button, looked up and given this dialog as click listener in onCreate.
     */
    private ImageView crop;

    /**
     * 相册
     */
    private Gallery gallery;

    /**
     * 上面的标题
     */
    private TextView locationPiont;

    /**
     * 拍摄地View
     */
    private TextView location;

    /**
     * 位置的View
     */
    private TextView positonText;

    /**
     * 图片列表数据
     */
    private List imageList;

    /**
     * hander对象
     */
    private Handler handler;

    /**
     * 底部布局
     */
    private RelativeLayout bottomRel;

    /**
     * 编辑框布局
     */
    private TableLayout editLay;

    /**
     * 构造函数
     * 
     * @param context
     *        上下文
     * @param gallery
     *        控件
     * @param position
     *        位置
     * @param imageList
     *        图片列表
     * @param handler
     *        Handler对象
     */
    public BigImageDialog(Context context, Gallery gallery, int position, List imageList,
                    Handler handler) {
        super(context, R.style.bigpic_dialog);
        // Views are not looked up here. Fields such as positonText, bottomRel and editLay stay
        // null until onCreate runs when the dialog is first shown.
        this.context = context;
        this.gallery = gallery;
        this.position = position;
        this.imageList = imageList;
        this.handler = handler;
    }

    /**
     * 旋转图片。
     * 
     * @param degree
     *        度数
     */
    private void rotateBitmap(float degree) {
        // The source bitmap is read from the adapter's cache under the gallery's selected index,
        // and the rotated copy is written back under this dialog's position field.
        // notifyDataSetChanged makes ImageAdapter.getView fetch the cached bitmap again and
        // redraw.
        ImageAdapter adapter = (ImageAdapter) gallery.getAdapter();
        WeakHashMap map = adapter.getBitmapCache();
        bitmap =
                        ImageUtils.rotateBitmap(
                                        (Bitmap) map.get(Integer.valueOf(gallery.getSelectedItemPosition())),
                                        degree);
        // Autoboxes position to an Integer key, the same key type ImageAdapter.getView uses to
        // read the cache.
        map.put(position, bitmap);
        adapter.notifyDataSetChanged();
    }

    /**
     * 重新允许裁剪
     */
    final void setNotMemory() {
        // Re-enables the crop button, which the first crop click disables so that only one crop
        // message is sent until this is called.
        isCrop = true;
    }

    /**
     * 更新位置
     * 
     * @param position
     *        位置
     */
    public void updatePosition(int position) {
        this.position = position;
        // The counter is 1-based: position 0 in a list of 5 shows "1/5". This needs positonText,
        // which onCreate assigns only when imageList is non-null.
        positonText.setText((position + 1) + "/" + imageList.size());
    }

    /**
     * 设置Bitmap
     * 
     * @param bitmap
     *        bitmap图片
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * 触摸点位于底部控制栏（或编辑栏）之上时，事件交给Gallery处理，否则按默认方式分发。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The split line is the top of the edit panel while it is visible, otherwise the top of
        // the bottom bar. Both fields are set at the end of onCreate.
        int y = (int) ev.getY();
        int bottomTop = bottomRel.getTop();
        int heightScreen = 0;
        if (this.editLay.getVisibility() == View.VISIBLE) {
            heightScreen = editLay.getTop();
        } else {
            heightScreen = bottomTop;
        }
        // Points at or below the split line reach the dialog's own buttons; points above it are
        // handed to the gallery.
        if (y >= heightScreen) {
            return super.dispatchTouchEvent(ev);
        } else if (gallery != null) {
            return gallery.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }
        ImageAdapter adapter = null;
        switch (v.getId()) {
        case R.id.bigpic_next:// 下一张
                // Moves only if a next item exists. For example, at position 2 of 5 items,
                // position becomes 3 and the counter reads "4/5". The title changes only when the
                // new bean's url is non-null, so otherwise it keeps the previous text.
                if (position < gallery.getCount() - 1) {
                    gallery.setSelection(position + 1);
                    position += 1;
                    positonText.setText((position + 1) + "/" + imageList.size());
                    if (null != ((CommonActivity.ImageBean) imageList.get(position)).getUrl()) {
                        locationPiont.setText(((CommonActivity.ImageBean) imageList.get(position))
                                        .getUrl());
                    }
                }
                break;
        case R.id.bigpic_previous:// 前一张
                // Mirror of the next case: position 0 is the lower bound, and the counter and
                // title are updated in the same way.
                if (position > 0) {
                    gallery.setSelection(position - 1);
                    position -= 1;
                    positonText.setText((position + 1) + "/" + imageList.size());
                    if (null != ((CommonActivity.ImageBean) imageList.get(position)).getUrl()) {
                        locationPiont.setText(((CommonActivity.ImageBean) imageList.get(position))
                                        .getUrl());
                    }
                }
                break;
        case R.id.bigpic_zoom_in:// 放大
                // ImageAdapter.getView builds every gallery item as a LinearLayout whose first
                // child is the NewTouchView, which is why this cast and getChildAt(0) hold.
                NewTouchView touch =
                                (NewTouchView) ((LinearLayout) gallery.getSelectedView()).getChildAt(0);
                if (null != touch) {
                    touch.zoom(20.0F);
                }
                break;
        case R.id.bigpic_zoom_out:// 缩小
                NewTouchView mtouch =
                                (NewTouchView) ((LinearLayout) gallery.getSelectedView()).getChildAt(0);
                if (null != mtouch) {
                    mtouch.zoom(-20.0F);
                }
                break;
        case R.id.bigpic_left:// 方法：左旋转
                rotateBitmap(-90.0F);
                break;
        case R.id.bigpic_right:// 右旋转
                rotateBitmap(90.0F);
                break;
        case R.id.bigpic_crop:// 裁剪
                // The Handler receives what=4 with the selected ImageBean as obj. The adapter's
                // selected position is set first, so a later ImageAdapter.setBitmap call replaces
                // the bitmap at this index.
                if (isCrop) {
                    Message message = new Message();
                    message.what = 4;
                    adapter = (ImageAdapter) gallery.getAdapter();
                    int idx = gallery.getSelectedItemPosition();
                    Object object = adapter.getItem(idx);
                    message.obj = (CommonActivity.ImageBean) object;
                    adapter.setSelectedPosition(position);
                    handler.sendMessage(message);
                    // Blocks further crop clicks until setNotMemory resets the flag.
                    isCrop = false;
                }
                break;
        case R.id.bigpic_save:// 保存
                handler.sendEmptyMessage(6);
                break;
        case R.id.bigpic_share:// 分享
                handler.sendEmptyMessage(10);
                break;
        case R.id.bigpic_edit:// 编辑
                // Toggles the edit panel. While it is visible, dispatchTouchEvent uses its top as
                // the split line.
                if (View.GONE == editLay.getVisibility()) {
                    editLay.setVisibility(View.VISIBLE);
                } else {
                    editLay.setVisibility(View.GONE);
                }
                break;
        case R.id.bigpic_back:
                // The back case has no break of its own and falls into default, which only breaks.
                handler.sendEmptyMessage(2);
        default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be inflated before any findViewById call below.
        this.setContentView(R.layout.bigpicture_dialog);

        locationPiont = (TextView) findViewById(R.id.bigpic_title);
        location = (TextView) findViewById(R.id.bigpic_location);
        if (null != imageList) {
            CommonActivity.ImageBean bean = (CommonActivity.ImageBean) imageList.get(position);
            String value = bean.getUrl();

            // 绑定标题
            if (null != value) {
                // Anything up to and including the first full-width colon is dropped from the url
                // text; the ASCII colon is tried only if no full-width one is found.
                int startpos = value.indexOf("：");

                if (-1 != startpos) {
                    startpos += 1;
                    value = value.substring(startpos);
                } else {
                    startpos = value.indexOf(":");
                    if (-1 != startpos) {
                        startpos += 1;
                        value = value.substring(startpos);
                    }
                }
                // 判断是否包含拍摄地
                Pattern pattern = Pattern.compile(rgex);
                Matcher matcher = pattern.matcher(value);

                // The text before the "(#...#)" match becomes the title, and the captured group
                // becomes the location. Example: "Note：Trip(#Park#)" gives title "Trip" and
                // location "Park". The greedy ".+" means that "(#a#)(#b#)" captures "a#)(#b".
                if (matcher.find()) {
                    String sub = matcher.group();
                    int start = value.indexOf(sub);
                    String title = value.substring(0, start);
                    // An empty title, as when the text starts with the "(#" marker, leaves the
                    // title view untouched.
                    if (!TextUtils.isEmpty(title)) {
                        HighLightUtil.setHiighLightText(locationPiont, title, context);
                    }
                    HighLightUtil.setHiighLightText(location, matcher.group(1), context);
                } else {
                    HighLightUtil.setHiighLightText(locationPiont, value, context);
                }
            }

            // 绑定位置
            positonText = (TextView) findViewById(R.id.bigpic_position);
            positonText.setText((position + 1) + "/" + imageList.size());

            Button previous = (Button) findViewById(R.id.bigpic_previous);
            previous.setOnClickListener(this);
            Button next = (Button) findViewById(R.id.bigpic_next);
            next.setOnClickListener(this);
        }

        // 绑定按钮
        Button back = (Button) findViewById(R.id.bigpic_back);
        back.setOnClickListener(this);
        Button share = (Button) findViewById(R.id.bigpic_share);
        share.setOnClickListener(this);
        Button save = (Button) findViewById(R.id.bigpic_save);
        save.setOnClickListener(this);
        Button edit = (Button) findViewById(R.id.bigpic_edit);
        edit.setOnClickListener(this);
        ImageView left = (ImageView) findViewById(R.id.bigpic_left);
        left.setOnClickListener(this);
        ImageView right = (ImageView) findViewById(R.id.bigpic_right);
        right.setOnClickListener(this);
        ImageView zoomIn = (ImageView) findViewById(R.id.bigpic_zoom_in);
        zoomIn.setOnClickListener(this);
        ImageView zoomOut = (ImageView) findViewById(R.id.bigpic_zoom_out);
        zoomOut.setOnClickListener(this);
        crop = (ImageView) findViewById(R.id.bigpic_crop);
        crop.setOnClickListener(this);

        // 绑定Bitmap
        if (null == bitmap) {
            // A bitmap passed in through setBitmap before show wins; otherwise the bitmap is taken
            // from the adapter's cache for the starting position.
            WeakHashMap map = ((ImageAdapter) gallery.getAdapter()).getBitmapCache();
            bitmap = (Bitmap) map.get(position);
        }

        bottomRel = (RelativeLayout) findViewById(R.id.bigpic_bottom);
        editLay = (TableLayout) findViewById(R.id.bigpic_edit_layout);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On back, the message is sent and the default key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handler.sendEmptyMessage(2);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only the finger-up event is forwarded to the gallery, and it is always reported as
            // consumed.
            gallery.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

}
