/*
 * Invisible activity behind notebook shortcuts. onCreate checks the storage card and the extras.
 * If a password is required and the user has not logged in, it sends the original extras to
 * MainActivity. Otherwise it creates a new notebook row through createNotebookValues and starts
 * the editor that fillLaunchIntent picks for the notebook type. It finishes itself on every path.
 */
package com.huawei.android.dsm.notepad;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.album.MusicAlbumWelcomeActivity;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistActivity;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.NoteEditActivity;
import com.huawei.android.dsm.notepad.page.common.VoiceImageActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.DownLoadFinigerResourcesActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

/**
 * <pre>
 *   Description:  从快捷方式启动笔记本
 * </pre>
 */
public class ShortCutActivity extends Activity {
	//快捷方式启动后，创建笔记本并返回对应的ContentValue
	//@param context: 调用者所在的Activity上下文,type: 笔记本类型
    public static ContentValues createNotebookValues(Context context, int type) {
		//创建笔记本存放目录
    	String storePath =FileManager.createBookDir();	
    	//使用ContentValues记录创建笔记本信息
    	ContentValues values = new ContentValues();
        // build_time and modify_time share one timestamp. The returned values also carry the '_id'
        // from insertBookWithSync, which fillLaunchIntent reads.
        long now =System.currentTimeMillis();
        values.put("build_time", now);
        values.put("modify_time", now);
        values.put("description", "");
        values.put("subject", "");
        values.put("store_path", storePath);
        values.put("type", type);
        //completeFlag值设置为5
        values.put("completeFlag", 5);
    	//通过BookDbHelper操作数据库并获取新建笔记本的Id
    	int noteBookId=BookDbHelper.insertBookWithSync(values, null, context.getContentResolver());
        values.put("_id", noteBookId);
        return values;
    }
    
    //笔记类型到intent组装
	public static void fillLaunchIntent(Intent intent, Context context,ContentValues values, int type,int status) { 
    	//设置要调转的Activity
    	//启动各个页面前把用于传递的notebookId,storePath,coverPath,buildTime,status均放入Bundle并通过intent传递到目的Activity
    	switch (type) {
		// A target class is set only when status is 2 and the type is 0, 1, 4, 5, 6 or 9; any
		// other type leaves the intent without one.
		case 0:
			//速记资料
			if(2 == status)
				intent.setClass(context,CommonActivity.class);
			break;
		case 1:
			//备忘事项
			if(2 == status)
			{	
			    intent.setClass(context,NoteEditActivity.class);
			    intent.putExtra("noteType", 1);
			}

			break;
		case 6:
			//语音图像
			if(2 == status)
			{
				intent.setClass(context,VoiceImageActivity.class);
				intent.setAction("com.huawei.android.dsm.notepad.voiceimagebegin");
			}
			break;
		case 9:
			//音乐相册
			if(2 == status)
				intent.setClass(context,MusicAlbumWelcomeActivity.class);
			break;
		case 5:
			//核对清单
			if(2 == status)
				intent.setClass(context,ChecklistActivity.class);
			break;
		case 4:			
			//手绘卡片
			if(2 == status)
				intent.setClass(context,DownLoadFinigerResourcesActivity.class);
			break;	
		default:
			break;
		}
    	if (intent != null) {
			Bundle extras = new Bundle();
			// values must hold '_id' and 'build_time', since both are unboxed.
			// createNotebookValues never puts 'cover_path', so that extra is null. 'status' is
			// always 2, whatever status was passed in.
			extras.putInt("notebook_id", values.getAsInteger("_id"));
			extras.putString("store_path", values.getAsString("store_path"));
			extras.putString("cover_path", values.getAsString("cover_path"));
			extras.putLong("build_time", values.getAsLong("build_time"));
			extras.putInt("status", 2);

			intent.putExtras(extras);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 此Activity不显示，只负责跳转到其他指定的activity
		if (!NotepadUtils.checkSdCard(this))
		{
			//不存在存储卡，直接关闭此Activity
			finish();
			return;
		}
		//存在存储卡则继续执行下边操作
		Intent newIntent = new Intent();	
		// 获取启动时传递过来的参数
		Bundle extras = getIntent().getExtras();
		// Missing or empty extras finish the activity without starting anything.
		if (extras == null || extras.isEmpty()) {
			//extras为空，执行结束
			finish();
			return;
		} else {
			// 获得notebook的status
			int noteBookStatus = extras.getInt("status");
			switch (noteBookStatus) {
			case 2:
				// When a password is required and the user is not logged in, MainActivity receives
				// the shortcut extras with CLEAR_TOP, and no notebook is created.
				if (NotepadUtils.getPwdRequire(this)	&& !NotepadUtils.getHasLogin(this)) {
					// 密码保护没有通过的情况
					newIntent = new Intent(this, MainActivity.class);
					newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);				
					newIntent.putExtras(extras);
					//extras中存好了notebook的相关信息
					startActivity(newIntent);
					break;
				} else {
					// 密码保护通过，直接进入到编辑模式
					// 获得快捷方式启动的笔记本类型
					int type = extras.getInt("type", -1);	
					if(4 == type && FingerpaintActivity.isRunning())
					{
						break;
					}
					else
					{
					// 创建笔记本
					ContentValues values = createNotebookValues(this, type);
					fillLaunchIntent(newIntent, this, values, type,2);
					startActivity(newIntent);
					break;
					}
				}
			// Only statuses other than 2 arrive here. newIntent is still empty, so its component
			// is null and nothing starts.
			default:
				// 此Activity不显示，只负责跳转到其他指定的activity
				if (newIntent.getComponent() != null)
					startActivity(newIntent);
				break;
			}
		}
		finish();
	}
}
