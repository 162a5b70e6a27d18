/*
 * Lets the user pick images from a grid and returns their paths to the caller. onCreate reads
 * parallel lists of paths and media ids from the intent, builds a PictureListAdapter over them,
 * and wires the buttons and a choice popup. Selection state lives in selectedIds, selectedPaths
 * and selectedCount; the select-all, select-none and not-imported actions rebuild all three, then
 * refresh the grid. Confirming appends the chosen paths to the 'importedpics' list in the private
 * 'picpreferences' store and finishes with RESULT_OK and an 'imagePaths' extra. onResume shows how
 * many paths that stored list holds.
 */
package com.huawei.android.dsm.notepad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictruesListActivity extends Activity implements View.OnClickListener {

    /**选中按钮*/
    Button okButton;

    /**取消按钮*/
    private Button cancelButton;

    /**选择按钮*/
    private Button chooseButton;

    /**图片列表*/
    private GridView gridView;

    /**状态栏*/
    private TextView statusBar;

    private TextView selectAllView;

    private TextView selectNoneView;

    private TextView notInputView;

    private PopupWindow popupWindow;

    private View   popupView;

    private SharedPreferences preferences;

    private int totalCount = 0;

    /**
     * Media ids of the selected items, kept alongside selectedPaths and selectedCount. Each select
     * action clears and rebuilds all three together.
     */
    List<Integer> selectedIds = new ArrayList<Integer>();

    ArrayList<String> selectedPaths;

    int selectedCount = 0;

    /**
     * picPaths and picIds are parallel: the id at index i belongs to the path at index i.
     */
    List<String> picPaths;

    List<Integer> picIds;

    PictureListAdapter gridAdapter;

    private final static Map<Integer,SoftReference<Bitmap>> thumbnailCache = new HashMap<Integer,SoftReference<Bitmap>>();

    private final static List<Integer> pendingItems = new ArrayList<Integer>();

    private Handler handler = new PictureListHandler(this);

    /**列表选中事件*/
    private AdapterView.OnItemClickListener itemClickListener = new PictureItemClickListener(this);

    private static final SharedPreferences.Editor putStringList(SharedPreferences.Editor editor, String key, List<String> values){
    	// Joins the values with a '|' after each one, so [a, b] becomes 'a|b|'. A null or empty
    	// list writes nothing, leaving any stored value unchanged. loadStringList reverses this.
    	String joinValuesStr="";
    	if(values!=null && !values.isEmpty()){
   		  for (Object str : values.toArray()) {
   			   joinValuesStr += str.toString() + "|";
   		  }
   		  editor.putString(key, joinValuesStr); 
    	}
    	return editor;
    }

    /**获取图片缩略图*/
    static Bitmap loadThumbnail(PictruesListActivity activity, String path) {
        Bitmap bitmap;
        // GIFs are always decoded from the file. Other images first try the media store's micro
        // thumbnail, looked up by the id at the path's index in picPaths, so the path must be
        // present in that list.
        if (BitmapDecoder.isGif(path)) {
            bitmap = BitmapDecoder.decodeSampled(path, 96, 1);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            bitmap = MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(),
                    activity.picIds.get(activity.picPaths.indexOf(path)).intValue(),
                    MediaStore.Images.Thumbnails.MICRO_KIND, options);
            //媒体库中没有缩略图时直接解码文件
            if (bitmap == null) {
                bitmap = BitmapDecoder.decodeSampled(path, 96, 1);
            }
        }
        return bitmap;
    }
  
    private static List<String> loadStringList(SharedPreferences sprf, String key, List<String> defs){
    	List<String> values = defs;
    	// A missing or empty value returns defs as given, which is null from every caller here.
    	// Otherwise the text is split on a literal '|' and empty pieces are dropped, so 'a|b|'
    	// gives [a, b].
    	String valuesStr = sprf.getString(key, "");
    	if(!TextUtils.isEmpty(valuesStr)){
    		String[] valuseList = valuesStr.split("\\|");
    		values = new ArrayList<String>();
    		for(String value:valuseList){
    			if(!TextUtils.isEmpty(value))
    				values.add(value);
    		}
    	}
    	return values;
    }
    
    private void selectNotImported(){

        //先清空再加入，补全未选中图片
        selectedIds.clear();
        selectedPaths.clear();

        //选中个数初始化为0
        selectedCount = 0;
        
        List<String> importedPics = loadStringList(preferences, "importedpics", null);
        
        // Adapter positions are taken to match picPaths indices. Each path not yet in the stored
        // imported list is selected; with no stored list, every picture is selected.
        for(int position = 0;position<gridAdapter.getCount();position++){
        	if(importedPics != null  && importedPics.contains(picPaths.get(position) )) continue;
        	selectedIds.add((int) gridAdapter.getItemId(position));
            //取路径
            selectedPaths.add(picPaths.get(position));
            //计数加１
            selectedCount ++;
        }

        //更改选中按钮显示内容
        okButton.setText(getApplicationContext().getResources().getString(R.string.import_pic,selectedCount));

        gridAdapter.notifyDataSetChanged();
    }
    
    private void selectAllPics(){

        //全部选中
        selectedCount = picPaths.size();

        okButton.setText(getApplicationContext().getResources().getString(R.string.import_pic,selectedCount));

        //先清空再加入，补全未选中图片
        selectedIds.clear();

        for(int position = 0;position<gridAdapter.getCount();position++){
            selectedIds.add((int) gridAdapter.getItemId(position));
        }
        
        selectedPaths.clear();
        selectedPaths.addAll(picPaths);

        gridAdapter.notifyDataSetChanged();
    }

    /**按钮点击事件监听器*/
    @Override
    public void onClick(View v) {
        
    	if(v==null) return;
    	
        switch (v.getId()) {
          //选中图片
        case R.id.ok_button:

            //如果未选中任何缩略图即点击选中按钮，提示未选中图片
            if(selectedPaths!=null && (selectedPaths==null || !selectedPaths.isEmpty())){
               
            	//用于新增图片
                Intent intent = new Intent();

                intent.putExtra("imagePaths",selectedPaths);
                
                //SharedPreferences Begin
                SharedPreferences.Editor editor = preferences.edit();
                
                List<String> incomeChoisedPics = this.selectedPaths;
                
                List<String> importedPics = loadStringList(preferences, "importedpics", null);
                
                // New paths are appended to the stored ones. A path that is already stored is
                // not added again.
                if(importedPics != null && !importedPics.isEmpty()){
                	for (String path : incomeChoisedPics) {
                		if (!importedPics.contains(path)) importedPics.add(path);
                	}
                	// The merged list replaces the stored value. The key is removed and committed
                	// first, then the joined list is written and committed at the end.
                	editor.remove("importedpics");
                	editor.commit();
                	editor = putStringList(editor, "importedpics", importedPics);
                }
                else
                	editor = putStringList(editor, "importedpics", incomeChoisedPics);
                
                editor.commit();
                
                List<String> importedPics2 = loadStringList(preferences, "importedpics", null);
                //SharedPreferences End
                
                //选中完毕，关闭本Activity
                setResult(RESULT_OK, intent);
                finish();

            } else {
                Toast.makeText(getApplicationContext(), R.string.no_choosed_pic,
                        Toast.LENGTH_SHORT).show();
            }
            break;

          //点击取消
        case R.id.button_cancel:
            finish();
            break;

          //显示弹出选择框，选择全部、全不选或未导入的图片
        case R.id.button_choose:

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // Opening builds a new window around the shared popupView each time. Its width is
                // 120dp converted to pixels and rounded to the nearest whole number: at density
                // 1.33 that is 159.6 + 0.5 = 160.1, giving 160.
                float density = getApplicationContext().getResources().getDisplayMetrics().density;
                popupWindow = new PopupWindow(popupView, (int) (120 * density + (float) 0.5), ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
                popupWindow.setTouchable(true);
                popupWindow.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.category_popupwindow));
                popupWindow.showAsDropDown(v);
            }
            break;

          //选中全部图片
        case R.id.pic_all:
            selectAllPics();
            break;

            //全部不选
        case R.id.pic_none:

            // Clears the selection without touching the stored imported list.
            selectedCount = 0;

            okButton.setText(getApplicationContext().getResources().getString(R.string.import_pic,selectedCount));

            selectedIds.clear();
            selectedPaths.clear();

            gridAdapter.notifyDataSetChanged();

        	break;
        case R.id.pic_notinput:
        	selectNotImported();
        	break;
        }
    }

    /**
     * 重新设置grid中列的个数，横竖屏自适应
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Three columns in portrait and five in any other orientation; onCreate applies the same
        // rule.
        gridView.setNumColumns(config.orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 5); 
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, so this call comes first.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_multi_select_activity1);

        preferences =  getSharedPreferences("picpreferences",Context.MODE_PRIVATE);
        
        //获取相册中的全部图片路径
        picPaths = (ArrayList<String>) this.getIntent().getSerializableExtra("pic_paths");

        //获取相册中所有图片的Id
        picIds = (ArrayList<Integer>) this.getIntent().getSerializableExtra("pic_ids");

        //初始化图片列表的适配器
        gridAdapter = new PictureListAdapter(this);

        //初始化图片列表
        gridView = (GridView) this.findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setAdapter(gridAdapter);

        /* 置状态栏布局 */
        statusBar = (TextView) this.findViewById(R.id.pic_status_bar);

        /* 置左边选项按钮的事件监听 */
        okButton = (Button) this.findViewById(R.id.ok_button);
        okButton.setOnClickListener(this);
        // Starts at 0 selected; each select action rewrites this label with the new count.
        okButton.setText(getResources().getString(R.string.import_pic,0));

        /* 设置右边选按钮的事件监听 */
        chooseButton = (Button) this.findViewById(R.id.button_choose);
        chooseButton.setOnClickListener(this);

        /* 设置选择方式的弹出列表 */
        popupView = View.inflate(this, R.layout.pic_multi_choose, null);

        selectAllView = (TextView) popupView.findViewById(R.id.pic_all);
        selectAllView.setOnClickListener(this);
        selectAllView.setFocusable(true);

        selectNoneView = (TextView) popupView.findViewById(R.id.pic_none);
        selectNoneView.setOnClickListener(this);
        selectNoneView.setFocusable(true);
        
        notInputView = (TextView) popupView.findViewById(R.id.pic_notinput);
        notInputView.setOnClickListener(this);
        notInputView.setFocusable(true);

        selectedCount = 0;
        // picPaths must have been supplied through the 'pic_paths' extra. Its size is the total
        // shown in the status bar, with 0 selected until onResume replaces that number with the
        // stored imported count.
        totalCount = this.picPaths.size();
        statusBar.setText(getResources().getString(R.string.all_choosed, totalCount, selectedCount));

        /* 置取消按钮的事件监听 */
        cancelButton = (Button) this.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(this);

        //初始化所选图片的路径数组
        selectedPaths = new ArrayList<String>();

        gridView.setNumColumns(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 5);
    
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar's second number is the count of stored imported paths, or 0 when none are
        // stored, so it reflects imports confirmed earlier.
        List<String> importedPics = loadStringList(preferences, "importedpics", null);
        int importedNum= importedPics==null?0:importedPics.size();
        statusBar.setText(getApplicationContext().getResources().getString(R.string.all_choosed, totalCount, importedNum));

    }
    
}
