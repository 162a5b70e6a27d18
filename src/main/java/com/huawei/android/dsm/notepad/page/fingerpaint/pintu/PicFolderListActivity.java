/*
 * Lists the picture folders found in the media store. On each resume, LoadFoldersTask goes to a
 * cancelable progress dialog helper. The task calls loadFolders, which groups existing image files
 * by parent directory and sorts the directories, then posts the result to FolderMessageHandler.
 * That handler fills the static folders list and refreshes the adapter. Tapping a folder opens
 * PicMultiSelectActivity with its paths and ids, and the back button finishes this activity.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.ThumbnailCache;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 图片文件夹列表管理
 * 
 */
public class PicFolderListActivity extends Activity {

    /**
     * Message Handle
     */
    Handler handler = new FolderMessageHandler(this);

    static final String SEPARATOR = File.separator;
    // 用于保存查找到每个文件夹（本例仅限从媒体库中，因此这样获得的文件夹和真实情况会存在差别）
    static List folders = new ArrayList();
    /**
     * Created in onCreate, before any load can finish; FolderMessageHandler calls
     * notifyDataSetChanged on it after each load.
     */
    PicFolderAdapter adapter;
    /**
     * Replaced by FolderMessageHandler after each load with a cache built from the first image
     * path and id of every folder.
     */
    ThumbnailCache pathAdapter;

    /**
     * 图片文件夹列表点击事件处理
     */
    private AdapterView.OnItemClickListener itemClickListener = new FolderItemClickListener(this);

    /**
     * 后撤按钮点击事件监听器
     */
    private View.OnClickListener backClickListener = new FolderBackClickListener(this);

    /**
     * 创建图片文件夹列表并显示
     */
    private Runnable loadTask = new LoadFoldersTask(this);

    /**
     * 从媒体库中查找图片，并将其按文件夹分类
     * 
     * @return 文件夹列表
     */
    final List loadFolders() {
        // foldersMap and pathsMap share the parent directory as key. foldersMap holds image paths
        // and pathsMap holds image ids, both appended in cursor order, so index i refers to the
        // same image in both lists.
        HashMap foldersMap = new HashMap();
        HashMap pathsMap = new HashMap();
        // Folders are added to this list only in the final loop, after the cursor scan and the
        // sort have completed.
        List list = new ArrayList();

        try {
            String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
            // 实例化一个查询游标
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            // 遍历查找图片，并分类
            if (null != cursor && cursor.moveToFirst()) {
                File file;
                int id;
                String path;
                String parentpath;

                // The _ID index comes from getColumnIndex and the DATA index from
                // getColumnIndexOrThrow; both columns are in the projection, so both are found.
                int indexid = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int indexpath = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                do {
                    id = cursor.getInt(indexid);
                    path = cursor.getString(indexpath);

                    // Rows whose file is missing on disk are skipped, so a folder key is only ever
                    // created for an existing image.
                    file = new File(path);
                    // 判断当前图片是否存在
                    if (file.exists()) {
                        // 当前图片父文件夹路径
                        parentpath = path.substring(0, path.lastIndexOf(SEPARATOR));
                        // 根据文件父路径查找是否存在相应文件夹
                        List pids = (List) pathsMap.get(parentpath);
                        // Files in one directory share one key; for example, /sdcard/DCIM/a.jpg
                        // and /sdcard/DCIM/b.jpg both map to /sdcard/DCIM and append to the same
                        // pair of lists.
                        List paths = (List) foldersMap.get(parentpath);
                        // 第一次使用此路径时，创建存放该路径下图片信息的列表
                        if (null == pids) {
                            // The id list and the path list are always created together when a key
                            // is first seen, so checking pids alone also covers paths.
                            pids = new ArrayList();
                            pathsMap.put(parentpath, pids);
                            paths = new ArrayList();
                            foldersMap.put(parentpath, paths);
                        }
                        // 分别将图片信息添加到pathsMap和foldersMap中
                        pids.add(id);
                        paths.add(path);
                    }
                } while (cursor.moveToNext()); // 遍历游标
            }

            // 按照文件夹路径名对文件夹进行排序
            Set folderSet = foldersMap.keySet();
            // Only directories with at least one existing image became keys, so every PicFolder
            // built below gets non-empty path and id lists.
            List folderlist = new ArrayList(folderSet);
            Collections.sort(folderlist, new PicPathComparator(this));

            // 将文件信息存放到文件夹
            for (Iterator iter = folderlist.iterator(); iter.hasNext();) {
                String key = (String) iter.next();
                List value = (List) foldersMap.get(key);
                List ids = (List) pathsMap.get(key);
                // Each folder gets its directory key, its image paths and the matching ids, in
                // cursor order.
                PicFolder folder = new PicFolder(this, key, value, ids);
                list.add(folder);
            }

        } catch (Throwable t) {
            // Errors are ignored; the folders found so far are returned.
        }
        return list;
    }

    /**
     * 重载onCreate方法，创建接收list表头标题布局及内容，初始化保存图片列表
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.pic_folder_list_activity);

        // 获取图片文件夹列表控件
        ListView folderList = (ListView) findViewById(R.id.folderlist);
        // 获得返回按钮
        Button pintuBack = (Button) findViewById(R.id.back_list_activity);
        pintuBack.setOnClickListener(backClickListener);

        // The adapter is attached here, before onResume starts a load, so the handler always has
        // an adapter to notify.
        adapter = new PicFolderAdapter(this);
        folderList.setAdapter(adapter);
        folderList.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen rescans the media store. The load
        // task and the handler go to the progress dialog helper together.
        NotepadUtils.showProgressDialogCancelable(this, getString(R.string.backgroud_job_title),
                getString(R.string.pintu_searching_pics), loadTask, null, handler, false);
    }
}
