package com.huawei.android.dsm.notepad.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.NoteListAdapter;
import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistActivity;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistViewActivity;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.DownLoadFinigerResourcesActivity;
import com.huawei.android.dsm.notepad.page.gif.GifViewActivity;
import com.huawei.android.dsm.notepad.page.passwordabout.PasswordDialog;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果: 按关键字、标签、附近、待办、便签类型列出便签; 点击打开 (加密便签先输密码), 长按菜单
 * (打开、编辑、分享为图片、删除、提醒、复制文字、添加快捷方式、置顶、移动到分类; 提醒、复制、快捷方式、移动调用便签列表的同名项), 多选删除和分享.
 * 
 * 菜单顺序与 R.array.book_long_click_menu (及 _gif) 一致.
 */
public class SearchResultActivity extends Activity {

    static final int MENU_OPEN = 0;

    static final int MENU_EDIT = 1;

    static final int MENU_SHARE_IMAGE = 2;

    static final int MENU_DELETE = 3;

    static final int MENU_REMIND = 4;

    static final int MENU_COPY = 5;

    static final int MENU_SHORTCUT = 6;

    static final int MENU_MOVE = 8;

    /** Not in book_long_click_menu (open, edit, share, delete, reminder, copy, shortcut, top, move): no entry reaches it. */
    static final int MENU_SHARE_SWF = 9;

    static final int MENU_TOP = 7;

    /** Not in book_long_click_menu either. */
    static final int MENU_MORE = 10;

    /** gif 便签的菜单: 打开、分享、删除、复制、快捷方式、置顶、移动 */
    static final int[] GIF_MENU = { MENU_OPEN, MENU_SHARE_IMAGE, MENU_DELETE, MENU_COPY, MENU_SHORTCUT, MENU_TOP, MENU_MOVE };

    static int deletedCount = 0;

    Context context;

    List<ContentValues> resultList = new ArrayList<ContentValues>();

    ContentValues currentValues;

    ContentValues currentBook;

    /** 多选中勾选的便签 (列表适配器的选中行) */
    List<ContentValues> checkedItems = new ArrayList<ContentValues>();

    /** 多选删除中等待输入密码的加密便签 */
    List<ContentValues> selectedItems = new ArrayList<ContentValues>();

    int selectedCount;

    int totalCount;

    NoteListAdapter multiSelect;

    View selectBar;

    Dialog optionsDialog;

    Dialog confirmDialog;

    PasswordDialog passwordDialog;

    PasswordDialog passwordInput;

    PasswordDialog[] passwordInputs = new PasswordDialog[1];

    File imageFile;

    File swfFile;

    String swfPath;

    boolean isActive;

    int searchType;

    int sortType;

    private String keyword;

    private TextView titleView;

    private Handler handler = new SearchResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_list);
        context = this;
        titleView = (TextView) findViewById(R.id.search_title);
        selectBar = findViewById(R.id.search_select_bar);
        multiSelect = new NoteListAdapter(this, resultList, checkedItems, null);
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(multiSelect);
        listView.setOnItemClickListener(new ResultItemClickListener(this));
        listView.setOnItemLongClickListener(new ResultItemLongClickListener(this));
        findViewById(R.id.search_select_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkedItems.clear();
                selectBar.setVisibility(selectBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                multiSelect.notifyDataSetChanged();
            }
        });
        findViewById(R.id.search_batch_delete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArrayList<ContentValues> locked = new ArrayList<ContentValues>();
                ArrayList<ContentValues> open = new ArrayList<ContentValues>();
                for (ContentValues values : checkedItems) {
                    (TextUtils.isEmpty(values.getAsString("password")) ? open : locked).add(values);
                }
                totalCount = checkedItems.size();
                selectedItems.clear();
                selectedItems.addAll(locked);
                new BatchDeleteListener(SearchResultActivity.this, locked, open).onClick(v);
                selectBar.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.search_batch_share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isActive = true;
                StringBuilder text = new StringBuilder(getString(R.string.share_text));
                ArrayList<String> paths = new ArrayList<String>();
                NotepadUtils.showProgressDialog(context, null, getString(R.string.search_process_wait),
                        new BatchDeleteTask(SearchResultActivity.this, new ArrayList<ContentValues>(checkedItems), text, paths),
                        new SearchResultCallback(SearchResultActivity.this, text, paths), handler,
                        new SearchResultCancelListener(SearchResultActivity.this));
                selectBar.setVisibility(View.GONE);
            }
        });
        Bundle extras = getIntent().getExtras();
        searchType = extras == null ? 0 : extras.getInt("searchresultInt", 0);
        keyword = extras == null ? null : extras.getString("searchresultString");
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        refreshList();
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    /**
     * 按启动时的搜索条件重新查询
     */
    private List queryResults() {
        ContentResolver resolver = getContentResolver();
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String text = keyword == null ? "" : keyword.trim();
        boolean typed = extras.getBoolean("searchKeyVisible", false) || extras.getBoolean("searchHistory", false);
        switch (searchType) {
        case 1:
            return extras.getBoolean("fromItemOrSearch", false) ? BookDbHelper.queryBooksByLabelName(text, resolver, false)
                    : BookDbHelper.searchBooks(text, resolver, false);
        case 2:
            if (!typed) {
                List<ContentValues> books = new ArrayList<ContentValues>();
                ArrayList<Integer> ids = extras.getIntegerArrayList("searchNearHear");
                for (int i = 0; ids != null && i < ids.size(); i++) {
                    ContentValues book = BookDbHelper.queryBookById(ids.get(i).intValue(), resolver);
                    if (book != null) {
                        books.add(book);
                    }
                }
                return books;
            }
            return BookDbHelper.searchAllBooks(text, resolver);
        case 4:
            return typed ? BookDbHelper.searchTypeFiveBooks(text, resolver) : BookDbHelper.queryBooksByType(5, resolver);
        case 5:
            int type = extras.getInt("searchNotetype", -1);
            if (type < 0) {
                return BookDbHelper.searchAllBooks(text, resolver);
            }
            return typed ? BookDbHelper.searchBooksByType(text, type, resolver) : BookDbHelper.queryBooksByType(type, resolver);
        default:
            return BookDbHelper.searchAllBooks(text, resolver);
        }
    }

    /**
     * 重新查询并刷新列表; 多选删除还有加密便签等待时, 为下一条弹出密码框
     */
    final void refreshList() {
        List found = queryResults();
        resultList.clear();
        if (found != null) {
            resultList.addAll(found);
        }
        multiSelect.notifyDataSetChanged();
        titleView.setText(getString(R.string.search_result) + "(" + resultList.size() + ")");
        if (!selectedItems.isEmpty()) {
            ContentValues next = selectedItems.get(0);
            showPasswordDialog(this, next, decryptPassword(next.getAsString("password")));
        }
    }

    static String decryptPassword(String password) {
        if (!TextUtils.isEmpty(password) && password.length() != 4) {
            return com.huawei.termcloud.uniaccount.crypt.CryptUtil.decryptForAESStr(password, "AES_KEY_PLACEHOLDER");
        }
        return password;
    }

    final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    static void showToast(SearchResultActivity activity, String message) {
        activity.showMessage(message);
    }

    /**
     * 打开便签: status 0 查看, 1 编辑
     */
    private void startNote(ContentValues book, int status) {
        Intent intent = null;
        switch (book.getAsInteger("type").intValue()) {
        case 0:
        case 1:
        case 2:
        case 3:
            intent = new Intent(this, status == 0 ? CommonViewActivity.class : CommonActivity.class);
            break;
        case 5:
            intent = new Intent(this, status == 0 ? ChecklistViewActivity.class : ChecklistActivity.class);
            break;
        case 7:
            intent = new Intent(this, CommonViewActivity.class);
            intent.setAction("com.huawei.android.dsm.notepad.calendar.view");
            break;
        case 8:
            intent = new Intent(this, GifViewActivity.class);
            intent.putExtra("subject", book.getAsString("subject"));
            break;
        default:
            intent = new Intent(this, DownLoadFinigerResourcesActivity.class);
            break;
        }
        intent.putExtra("notebook_id", book.getAsInteger("_id"));
        intent.putExtra("store_path", book.getAsString("store_path"));
        intent.putExtra("cover_path", book.getAsString("cover_path"));
        intent.putExtra("has_cover_path", book.getAsInteger("has_cover_path"));
        intent.putExtra("build_time", book.getAsLong("build_time"));
        intent.putExtra("status", status);
        startActivity(intent);
    }

    final void openBook(ContentValues book) {
        startNote(book, 0);
    }

    final void playBook(ContentValues book) {
        startNote(book, 1);
    }

    static void openItem(SearchResultActivity activity, ContentValues values) {
        activity.openBook(values);
    }

    /**
     * 删除便签: 移入回收站 (同步记录置为无效), 从结果中去掉
     */
    final boolean deleteNote(ContentValues values) {
        boolean deleted = SyncInfoDao.deactivateByRefId(values.getAsInteger("_id").longValue(), getContentResolver());
        if (deleted) {
            resultList.remove(values);
            multiSelect.notifyDataSetChanged();
            NotepadUtils.refreshDetailWidget(this);
        }
        return deleted;
    }

    static void deleteItem(SearchResultActivity activity, ContentValues values) {
        if (activity.deleteNote(values)) {
            NotepadUtils.syncDeletedBooks();
        }
        activity.refreshList();
    }

    /**
     * 多选删除中未加密的便签, 直接删除并计数
     */
    final void deleteBooks(List books) {
        for (Object values : books) {
            if (deleteNote((ContentValues) values)) {
                deletedCount++;
            }
        }
        checkedItems.clear();
        refreshList();
    }

    /**
     * 多选删除中的加密便签: 逐条输入密码
     */
    final void deletePendingBooks(List books) {
        if (!books.isEmpty()) {
            ContentValues first = (ContentValues) books.get(0);
            showPasswordDialog(this, first, decryptPassword(first.getAsString("password")));
        }
    }

    static void showPasswordDialog(SearchResultActivity activity, ContentValues values, String keyword) {
        activity.passwordInputs[0] = new PasswordDialog(activity, activity.getLayoutInflater(),
                new PasswordDeleteClickListener(activity, keyword, values), new ConfirmDeleteClickListener(activity, values));
        activity.passwordInputs[0].setInputHint(R.string.cryptoguard_inputpwd);
    }

    static void showPasswordInput(SearchResultActivity activity, String password) {
        activity.currentBook = activity.currentValues;
        activity.passwordDialog = new PasswordDialog(activity, activity.getLayoutInflater(),
                new PasswordCheckListener(activity, password), null);
        activity.passwordDialog.setInputHint(R.string.cryptoguard_inputpwd);
    }

    /**
     * 多选分享: 收集每条便签的文字和页面图片
     */
    final void batchDelete(ArrayList books, StringBuilder text, ArrayList paths) {
        for (Object o : books) {
            ContentValues values = (ContentValues) o;
            text.append('\n').append(values.getAsString("subject"));
            String image = FileManager.mergePagesToPng(context, values.getAsString("store_path"));
            if (image != null) {
                paths.add(image);
            }
        }
    }

    static void shareSelected(SearchResultActivity activity, String text, ArrayList paths) {
        activity.share(0, text, paths, null);
    }

    static void cancelShare(SearchResultActivity activity) {
        activity.isActive = false;
    }

    /**
     * 交给分享页面: kind 0 图片, 1 Flash
     */
    final void share(int kind, String text, ArrayList<String> paths, String id) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("type", kind);
        intent.putExtra("bookContent", text);
        intent.putStringArrayListExtra("imagePaths", paths);
        intent.putExtra("bookId", id);
        startActivity(intent);
    }

    /**
     * 导出: 便签页面合成一张图片存到 SD 卡
     */
    final void exportBook(ContentValues values) {
        String path = FileManager.mergePagesToJpg(context, values.getAsString("store_path"));
        showMessage(path == null ? getString(R.string.pintu_generate_image_failed) : getString(R.string.export_done, path));
    }

    /**
     * 从本次搜索结果中移出 (便签不变)
     */
    final void removeBook(ContentValues values) {
        resultList.remove(values);
        multiSelect.notifyDataSetChanged();
        titleView.setText(getString(R.string.search_result) + "(" + resultList.size() + ")");
    }

    final void mSubjectTextChange(CharSequence text) {
        titleView.setText(text);
    }

    static void showItemMenu(SearchResultActivity activity, ContentValues values, int id, String password,
            String[] menu, Integer type) {
        new AlertDialog.Builder(activity).setItems(menu, new MenuItemClickListener(activity, type, values, id, password))
                .show();
    }

    static void handleGifMenuClick(SearchResultActivity activity, int which, ContentValues values, int position) {
        handleMenuClick(activity, GIF_MENU[which], values, position);
    }

    static void handlePasswordMenuClick(SearchResultActivity activity, String password, int which,
            ContentValues values, int position) {
        activity.passwordInput = new PasswordDialog(activity, activity.getLayoutInflater(),
                new PasswordVerifyClickListener(activity, password, which, values, position), null);
        activity.passwordInput.setInputHint(R.string.cryptoguard_inputpwd);
    }

    static void handleMenuClick(SearchResultActivity activity, int which, ContentValues values, int position) {
        if (activity.passwordInput != null && activity.passwordInput.isDialogShowing()) {
            activity.passwordInput.dismiss();
        }
        switch (which) {
        case MENU_OPEN:
            activity.openBook(values);
            break;
        case MENU_EDIT:
            activity.playBook(values);
            break;
        case MENU_DELETE:
            activity.confirmDialog = new DialogBuilder(activity).setTitle(R.string.publishblog_dialog_title)
                    .setMessage(R.string.waste_basket_confirm_clear)
                    .setPositiveButton(R.string.confirm, new DeleteAfterDismissClickListener(activity, values))
                    .setNegativeButton(R.string.cancel, null).show();
            break;
        case MENU_SHARE_IMAGE:
            NotepadUtils.showProgressDialog(activity, null, activity.getString(R.string.search_process_wait),
                    new ImageFileTask(activity, values), new ImageShareCallback(activity, values), activity.handler, null);
            break;
        case MENU_SHARE_SWF:
            NotepadUtils.showProgressDialog(activity, null, activity.getString(R.string.search_process_wait),
                    new SwfConvertTask(activity, values), new SwfShareCallback(activity, values), activity.handler, null);
            break;
        case MENU_TOP:
            ContentValues top = new ContentValues();
            top.put("top", com.huawei.android.dsm.notepad.SortOrderDialog.isTop(values) ? 0 : 1);
            BookDbHelper.updateBook(position, top, activity.getContentResolver());
            activity.refreshList();
            break;
        case MENU_REMIND:
            NotepadActivity.setReminder(activity, position);
            break;
        case MENU_COPY:
            NotepadActivity.copyText(activity, values);
            break;
        case MENU_SHORTCUT:
            NotepadActivity.addShortcut(activity, values);
            break;
        case MENU_MOVE:
            NotepadActivity.moveToCategory(activity, values);
            break;
        case MENU_MORE:
            activity.optionsDialog = new DialogBuilder(activity).setTitle(values.getAsString("subject"))
                    .setPositiveButton(R.string.export, new ExportClickListener(activity, values))
                    .setNegativeButton(R.string.remove_from_results, new RemoveClickListener(activity, values)).show();
            break;
        default:
            break;
        }
    }
}
