/*
 * Renders a notebook page off screen into a PNG thumbnail under the page_thumbnail folder of a
 * target directory, and can also create a blank thumbnail or delete one. renderPageThumbnail loads
 * a page and passes it to renderThumbnail. renderThumbnail scales the size to fit the screen, sets
 * the background, prepares each layer, then lays out, draws and saves the page. Each file is named
 * by a page id that getPageIdFromPath cuts from the page's xml path, or a timestamp when none is
 * found, and findThumbnailFile lets an existing name for that id be reused.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.RemoteAssetManager;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.storage.PageStorageHelper;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PageThumbnailUtil {


    /**
     * Matches a path segment ending in .xml, such as /abc.xml in /sdcard/book/abc.xml; earlier
     * segments without .xml fail to match, so find() lands on the file name.
     */
    private final static Pattern PATTERN = Pattern.compile("/[\\s\\S][^/]*?\\.xml");

    /**
     * Returns an empty string for a negative id or index or an empty path; otherwise the page is
     * loaded from the notebook directory and its thumbnail is written into that same directory.
     */
    public static String renderPageThumbnail(long notebooId, int pageIndex, String notebookPath) {
        if (notebooId < 0 || pageIndex < 0 || TextUtils.isEmpty(notebookPath)) {
            return "";
        }

        Page page = new Page(DsmApp.getAppContext());
        PageStorageHelper.loadPageWithPath(page, (int) notebooId, pageIndex, notebookPath, DsmApp.getGlobalContext().getContentResolver());
        return renderThumbnail(page, notebookPath);
    }

    /**
     * Returns the saved thumbnail path, or an empty string for null or empty input or when drawing
     * or saving throws, including on OutOfMemoryError.
     */
    public static String renderThumbnail(Page page, String targetDir){
        if(null == page || TextUtils.isEmpty(targetDir)){
            return "";
        }

        String pagePath = "";
        int pageWidth = DsmApp.getScreenWidth();
        int pageHeight = DsmApp.getScreenHeight();

        // A stored size of zero means unknown, so the screen size is kept for that dimension.
        if(0 != page.getPageWidth()){
            pageWidth = page.getPageWidth();
        }

        if(0 != page.getPageHeight()){
            pageHeight = page.getPageHeight();
        }

        // 页面超出屏幕时按比例缩小
        int size = 1;
        // The divisor is one more than the integer ratio on the larger overflowing side: a
        // 2000x1200 page on a 1080x1920 screen gives max(2000/1080+1, 1200/1920+1) = 2, so the
        // page becomes 1001x601.
        if(pageWidth > DsmApp.getScreenWidth() || pageHeight > DsmApp.getScreenHeight()){
            size = Math.max(pageWidth / DsmApp.getScreenWidth() + 1, pageHeight / DsmApp.getScreenHeight() + 1);
        }

        if(size > 1){
            pageWidth = pageWidth / size + 1;
            pageHeight = pageHeight / size + 1;
        }

        String bgPath = page.getBgPath();
        NotepadUtils.logInfo("setPageBg: " + bgPath);
        if (TextUtils.isEmpty(bgPath)) {
            page.setBackgroundColor(Color.WHITE);
        } else {
            // 页面背景图转成bitmap
            try {
                // The background is looked up first relative to the target directory, then in the
                // shared assets folder on external storage.
                File bgFile = new File(targetDir + File.separator + bgPath);
                if (!bgFile.exists()) {
                    bgFile = new File(Environment.getExternalStorageDirectory() + "/notepad/.assets/" + bgPath);
                }
                // When neither file exists, the remote background assets are reset and checked for
                // update, but this call still decodes the missing path; decodeFile then returns
                // null and the background is white.
                if (!bgFile.exists()) {
                    RemoteAssetManager.getInstance(DsmApp.getCurrentContext()).resetVersion(DsmApp.getCurrentContext(), "resbg");
                    RemoteAssetManager.getInstance(DsmApp.getCurrentContext()).checkForUpdate(DsmApp.getCurrentContext(), "resbg");
                }
                bgPath = bgFile.getAbsolutePath();
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPurgeable = true;
                Bitmap bgbitmap = BitmapFactory.decodeFile(bgPath, opts);
                if (bgbitmap == null) {
                    page.setBackgroundColor(Color.WHITE);
                } else {
                    Drawable bdb = new BitmapDrawable(bgbitmap);
                    page.setBackgroundDrawable(bdb);
                }
            } catch (Exception e){ 
                NotepadLogger.logException("PageThumbnailUtil", e);
                page.setBackgroundColor(Color.WHITE);
            }
        }

        Bitmap bitmap = null;
        try {
            // ARGB_8888 takes four bytes per pixel, so a 1001x601 thumbnail needs about 2.4 MB;
            // this allocation is what the OutOfMemoryError catch covers.
            bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);

            // Each layer is marked for thumbnail use, given the target directory, has a renderer
            // created for each element, and is fitted from the stored page size to the scaled size
            // before drawing.
            Iterator<Layer> layersIt = page.getLayers().iterator();
            while (layersIt.hasNext()) {
                Layer item = layersIt.next();
                item.setThumbnail();
                item.setTitle(targetDir);
                Iterator<Element> elemIt = item.getItems().iterator();
                while (elemIt.hasNext()) {
                    Element e = elemIt.next();
                    RendererFactory.create(e, item);
                }
                item.fitInto(pageWidth, pageHeight, page.getPageWidth(), page.getPageHeight());
            }

            // The page is never attached to a window, so it is measured and laid out with exact
            // specs to give it the thumbnail size before draw.
            page.measure(View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, pageWidth, pageHeight);
            page.draw(c);
            String pageId = getPageIdFromPath(page.getXmlPath());
            // An existing file for this id is overwritten under its current name; otherwise the
            // new name is the id plus .png.
            String fileName = findThumbnailFile(targetDir, pageId);
            if (TextUtils.isEmpty(fileName)) {
                fileName = pageId + ".png";
            }
            File dir = new File(targetDir + "/page_thumbnail" + File.separatorChar);
            if (!dir.exists()) {
                boolean createSuccess = dir.mkdirs();
                if (createSuccess) {
                    NotepadLogger.writeLog("", "create dirs");
                }
            }
            String thumbPath = targetDir + "/page_thumbnail" + File.separatorChar + fileName;
            // pagePath is set only after the save returns, so a throwing save leaves the result
            // empty.
            ImageUtil.saveBitmap(bitmap, thumbPath);
            pagePath = thumbPath;
        } catch (Exception e) {
            NotepadLogger.logException("PageThumbnailUtil", e);
        } catch (OutOfMemoryError e) {
            NotepadLogger.writeLog("PageThumbnailUtil", "生成page缩略图时-----OutOfMemoryError ");
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        return pagePath;
    }

    /**
     * Returns the text between the slash and .xml of the first match, e.g. abc for
     * /sdcard/book/abc.xml; an empty path or no match gets a new timestamp, so repeated calls may
     * give different ids.
     */
    public static String getPageIdFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return FileManager.createTimeStamp();
        }
        Matcher matcher = PATTERN.matcher(path);
        String pageId = "";
        boolean isFound = matcher.find();
        if (isFound) {
            String group = matcher.group();
            pageId = group.substring(1, group.length() - 4);
            return pageId;
        } else {
            pageId = FileManager.createTimeStamp();
            return pageId;
        }
    }

    /**
     * 找到pageId匹配的缩略图文件名
     */
    public static String findThumbnailFile(String targetDir, String pageId) {
        // Matching is by substring, so id 12 also matches 123.png; the first hit in the order
        // File.list returns is used.
        if (TextUtils.isEmpty(targetDir) || TextUtils.isEmpty(pageId)) {
            return "";
        }
        String fileName = "";
        //页面缩略图文件夹
        File pageThumbSetDir = new File(targetDir + "/page_thumbnail" + File.separatorChar);
        if (pageThumbSetDir.exists()) {
            String[] thumbnailArr = pageThumbSetDir.list();
            // 遍历查找pageId匹配的缩略图文件
            int thumbnailCount = thumbnailArr.length;
            for (int i = 0; i < thumbnailCount; i++) {
                // 若文件名包含了页面id
                if (thumbnailArr[i].contains(pageId)) {
                    fileName = thumbnailArr[i];
                    return fileName;
                }
            }
            fileName = "";
            return fileName;
        } else {
            fileName = "";
            return fileName;
        }
    }


    /**
     * 删除页面缩略图
     */
    public static void deleteThumbnail(String targetDir, String pagePath) {
        // Removes only the file named id plus .png; a thumbnail saved under another name
        // containing the id is left in place.
        if (TextUtils.isEmpty(targetDir) || TextUtils.isEmpty(pagePath)) {
            return;
        }
        String pageId = getPageIdFromPath(pagePath);
        String oldpath = targetDir + "/page_thumbnail" + File.separatorChar + pageId + ".png";
        File oldfile = new File(oldpath);
        if (oldfile.exists()) {
            oldfile.delete();
        }
    }

    /**
     * 创建空白页缩略图
     */
    public static void createBlankThumbnail(String targetDir, String pagePath){
        // A fixed 320x480 white bitmap in RGB_565, two bytes per pixel, is saved as id plus .png,
        // replacing any file of that name.
        Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);

        String pageId = getPageIdFromPath(pagePath);
        String path = targetDir + "/page_thumbnail" + File.separatorChar + pageId + ".png";

        File dir = new File(targetDir + "/page_thumbnail" + File.separatorChar);
        if (!dir.exists()) {
            boolean createSuccess = dir.mkdirs();
            if (createSuccess) {
                NotepadLogger.writeLog("", "create dirs");
            }
        }

        try {
            ImageUtil.saveBitmapAsPng(bitmap, path);
        }catch(Exception e){
            NotepadLogger.logException("PageThumbnailUtil", e);
        }finally {
            bitmap.recycle();
        }
    }
}
