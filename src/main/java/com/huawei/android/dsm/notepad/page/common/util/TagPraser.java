/*
 * Rewrites a note's HTML so a web view can show its attachments. praseText runs image, video,
 * audio, media and expression passes in turn over the shared text field, and each pass replaces
 * matched blocks with img tags that point at PNG thumbnails in a temp folder beside the notepad
 * path. Thumbnails are cached by file name; a missing one is drawn by inflating a layout into a
 * bitmap, or by scaling the image, and then written by saveFile. The constructor must run first
 * because it sets the static thumbnail folders that getThumbnails reads. Static helpers wrap HTML
 * in a page shell and check the tags of raw HTML against fixed lists.
 */
package com.huawei.android.dsm.notepad.page.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.face.ExpressionSpanHelper;
import com.huawei.android.dsm.notepad.util.face.FaceTable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagPraser {
    /**
     * Type codes for getThumbnails: 1 image, 2 audio, 3 video, 4 media. The COMMON_FILE_* values
     * share 1 to 3, so generateView, which switches on those, reads 2 as its video layout and 1 or
     * 3 as its media layout.
     */
    private static final int AUDIOTYPE = 2;
    public static final int COMMON_FILE_ATTACH = 3;
    public static final int COMMON_FILE_RECORD = 1;
    public static final int COMMON_FILE_VIDEO = 2;
    private static final String FILETAG = "file://";
    private static final int IMGTYPE = 1;
    private static final int MEDIATYPE = 4;
    private static final String NOTEPAD = "/notepad/";
    /**
     * Thumbnail width is this fraction of the shorter screen side, and thumbnail height is that
     * width times 100/256.
     */
    private static final double NUM_0_8 = 0.8;
    private static final double NUM_1024_0 = 1024.0;
    private static final String ORIGINALSRC = "mediasrc=";
    private static final String QUO_MARKS = "\"";
    private static final String SHOW_JS_PATH = "file:///android_asset/RichMedia.js";
    private static final String SPACE = " ";
    private static final String SRCTAG = "src=";
    private static final String STYLEWITH = "width=\"60%\"";
    private static final int VIDEOTYPE = 3;

    /**
     * Matches an opening or self-closing tag whose name is lowercase letters with an optional
     * trailing digit, plus optional attributes. Group 1 is the name with its attributes and group
     * 4 is the slash. Uppercase tags never match, so they are never checked.
     */
    static Pattern tag = Pattern.compile("<(([a-z]+?[0-9]??)([\\s]+?[a-z]+?[\\s]*?=[^>]*?)*?[\\s]*?)(/??)>");
    /**
     * Tags written with a separate closing tag that isTagSupportByCommon lets pass without looking
     * further.
     */
    static List supportTag = new ArrayList();
    /**
     * Tags that isTagSupportByCommon examines when they are written self-closing.
     */
    static List closeTag = new ArrayList();

    static {
        closeTag.add("hr");
        closeTag.add("img");
        closeTag.add("param");
        closeTag.add("object");
        closeTag.add("embed");
        closeTag.add("audio");
        closeTag.add("video");
        supportTag.add("i");
        supportTag.add("b");
        supportTag.add("u");
        supportTag.add("strike");
        supportTag.add("img");
        supportTag.add("video");
        supportTag.add("audio");
        supportTag.add("media");
        supportTag.add("font");
    }

    /**
     * Each *_PATTERN_NEW pattern captures a whole block, across line breaks, from its opening tag
     * to the first matching closing tag.
     */
    private static final Pattern IMG_PATTERN_NEW = Pattern.compile("<(img)([\\s\\S]*?)</img>");
    private static final Pattern MEDIA_PATTERN_NEW = Pattern.compile("<(media)([\\s\\S]*?)</media>");
    private static final Pattern AUDIO_PATTERN_NEW = Pattern.compile("<(audio)([\\s\\S]*?)</audio>");
    private static final Pattern VIDEO_PATTERN_NEW = Pattern.compile("<(video)([\\s\\S]*?)</video>");
    private static final Pattern VIDEO_REPLACE_S = Pattern.compile("<video");
    private static final Pattern VIDEO_REPLACE_E = Pattern.compile("</video>");
    private static final Pattern AUDIO_REPLACE_S = Pattern.compile("<audio");
    private static final Pattern AUDIO_REPLACE_E = Pattern.compile("</audio>");
    private static final Pattern MEDIA_REPLACE_S = Pattern.compile("<media");
    private static final Pattern MEDIA_REPLACE_E = Pattern.compile("</media>");
    /**
     * Group 3 is the quoted src value, taken lazily up to the first closing quote.
     */
    private static final Pattern SRC_PATTERN = Pattern.compile("src(\\s)*=(\\s)*\"([\\s\\S]*?)\"");
    /**
     * Applied to a whole src="..." match; greedy groups split at the last slash and the last dot,
     * so src="/res/song.mp3" gives group 2 song.mp3 and group 3 song.
     */
    private static final Pattern SRC_NAME_PATTERN = Pattern.compile("([\\s\\S]*)/(([\\s\\S]*)\\.([\\s\\S]*))\"");
    /**
     * Group 3 is the value of a name attribute, which becomes the thumbnail file name for media
     * blocks.
     */
    private static final Pattern NOPOSTFIX_NAME_PATTERN = Pattern.compile("name(\\s)*=(\\s)*\"([\\s\\S]*?)\"");
    /**
     * The thumbnail folders are static, so every instance uses the ones set by the most recently
     * constructed TagPraser.
     */
    private static String thumbpath = "";
    private static String imgThumbpath = "";
    private static String audioThumbpath = "";
    private static String mediaThumbpath = "";
    private Activity mActivity;
    private String mBookPath;
    /**
     * Private copy of FaceTable.codeToFile that maps bracketed expression codes to keys for
     * ExpressionSpanHelper.
     */
    private Map faceDir;
    /**
     * Shorter screen side in pixels, refreshed by getScreenOrientation on each getThumbnails call.
     */
    private int mScreenWidth;
    /**
     * The HTML being rewritten; each pass reads it and replaces it with its result.
     */
    private String text;

    public TagPraser(String text, String path, Activity activity) {
        this.text = text;
        mBookPath = path;
        mActivity = activity;
        // Keeps the path up to and including the first /notepad/ and appends temp, so
        // /sdcard/notepad/book1/ gives /sdcard/notepad/temp. Without /notepad/, indexOf returns -1
        // and the prefix becomes the first 8 characters.
        String tempFilePath = mBookPath.substring(0, (mBookPath.indexOf(NOTEPAD) + NOTEPAD.length())) +
                "temp";
        NotepadUtils.createDirectory(tempFilePath);
        imgThumbpath = tempFilePath + "/img/";
        thumbpath = tempFilePath + "/video/";
        audioThumbpath = tempFilePath + "/audio/";
        mediaThumbpath = tempFilePath + "/media/";
        this.faceDir = new HashMap(FaceTable.codeToFile);
    }

    /**
     * Wraps body HTML in a page with a scalable viewport and text-wrapping styles, but without the
     * script that standHtmlPrase adds.
     */
    public static String addHead(String text) {
        return "<html><head><meta name=\"viewport\" content=\"initial-scale=1.0,user-scalable=yes\"/>" +
                "<style type=\"text/css\">p,div,nudenode{white-space:normal;word-break:break-word;" +
                "overflow:hidden;}</style></head><body>" + text + "</body></html>";
    }

    /**
     * Regex, audio tag analysis
     * @throws IOException
     */
    private void audioPrase() throws IOException {
        // An audio block becomes an img block only if its src file exists under mBookPath and a
        // thumbnail can be made. A block that fails a check gets no appendReplacement, so the next
        // append or appendTail copies it unchanged.
        Matcher matcher = AUDIO_PATTERN_NEW.matcher(text);
        StringBuffer sb = new StringBuffer();
        String storepath, newpath, filename, src_srcstr, thumbnails;
        while (matcher.find()) {
            storepath = matcher.group();
            Matcher srcMatch = SRC_PATTERN.matcher(storepath);
            if (srcMatch.find()) {
                src_srcstr = srcMatch.group(3);
                newpath = mBookPath + src_srcstr;
                if (!new File(newpath).exists()) {
                    continue;
                }
                Matcher namematcher = SRC_NAME_PATTERN.matcher(srcMatch.group());
                if (!namematcher.find()) {
                    continue;
                }
                String ext_str = namematcher.group(3);

                // The thumbnail is named from the base name, so song.mp3 becomes song.png in the
                // audio folder.
                filename = ext_str + ".png";
                thumbnails = getThumbnails(newpath, filename, AUDIOTYPE);
                if (TextUtils.isEmpty(thumbnails)) {
                    continue;
                }
                // The src becomes the thumbnail URL with width 60%, and mediasrc keeps the
                // original relative path.
                src_srcstr = srcMatch.replaceAll(Matcher.quoteReplacement(SRCTAG + QUO_MARKS + FILETAG + thumbnails +
                        QUO_MARKS + SPACE + STYLEWITH + QUO_MARKS + SPACE + ORIGINALSRC + QUO_MARKS + src_srcstr + QUO_MARKS));
                // The tag names are then swapped across the whole block, turning it into an img
                // element.
                Matcher audiostart = AUDIO_REPLACE_S.matcher(src_srcstr);
                while (audiostart.find()) {
                    String audiostart_str = audiostart.replaceAll("<img");
                    src_srcstr = audiostart_str;
                }
                Matcher audioend = AUDIO_REPLACE_E.matcher(src_srcstr);
                while (audioend.find()) {
                    String audioend_str = audioend.replaceAll("</img>");
                    src_srcstr = audioend_str;
                }
                // Quoted so that a $ or backslash in a path is not read as a group reference.
                matcher.appendReplacement(sb, Matcher.quoteReplacement(src_srcstr));
            }
        }
        matcher.appendTail(sb);
        text = sb.toString();

    }

    private void facePrase() {
        // Matches bracketed runs of CJK ideographs, ASCII letters, digits, underscores and
        // whitespace, such as [abc].
        Pattern p = Pattern.compile("\\[[\\u4e00-\\u9fa5a-zA-Z0-9\\_\\s]*?\\]");
        Matcher m = p.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String key = (String) faceDir.get(m.group());
            // Codes missing from faceDir get no replacement, so the next append or appendTail
            // copies their text through.
            if (key != null) {
                m.appendReplacement(sb, "<img src=" + QUO_MARKS + FILETAG + ExpressionSpanHelper.getImagePath(key)
                        + QUO_MARKS + "/>");
            }
        }
        m.appendTail(sb);
        text = sb.toString();

    }

    /**
     * Flag 1 or 3 inflates the media layout (with a play or open button) and flag 2 inflates the
     * video layout; any other flag returns null. Both cards show the icon, an optional name and
     * the file size.
     */
    private View generateView(String path, Drawable bgimg, String file_name, int flag) {
        Button btn;
        LayoutInflater inflaters;
        View view = null;
        inflaters = LayoutInflater.from(mActivity);
        switch (flag) {
            case IMGTYPE:
            case COMMON_FILE_ATTACH:
                view = inflaters.inflate(R.layout.common_view_media, null);
                ((ImageView) view.findViewById(R.id.media_icon)).setImageDrawable(bgimg);
                TextView mediaNameTv = (TextView) view.findViewById(R.id.media_name);
                TextView mediaSizeTv = (TextView) view.findViewById(R.id.media_size);
                if (!TextUtils.isEmpty(file_name)) {
                    // The name width is floor(mScreenWidth / MAX_IMAGE_SIZE) times 140 pixels, so
                    // mScreenWidth must be set first, as getThumbnails does.
                    mediaNameTv.setMaxWidth((int) Math.floor((float) mScreenWidth / NotepadUtils.MAX_IMAGE_SIZE) * 140);
                    mediaNameTv.setText(file_name);
                } else {
                    mediaNameTv.setVisibility(View.GONE);
                }
                File file = new File(path);
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumFractionDigits(2);
                numberFormat.setMinimumFractionDigits(2);
                // Size in KB with exactly two decimals in the default locale, so 1536 bytes shows
                // as 1.50Kb.
                String fileSize = numberFormat.format(file.length() / NUM_1024_0);
                mediaSizeTv.setText(mActivity.getString(R.string.media_view_size) + fileSize + "Kb");
                btn = (Button) view.findViewById(R.id.play_btn);
                // The button reads play for the image type and open for attachments. getThumbnails
                // passes the image type for its audio and video cards.
                btn.setText(flag == IMGTYPE ?
                        mActivity.getString(R.string.record_btn_play) : mActivity.getString(R.string.attach_open));
                break;
            case COMMON_FILE_VIDEO:
                View videoview = inflaters.inflate(R.layout.common_view_video, null);
                btn = (Button) videoview.findViewById(R.id.play_btn);
                ((ImageView) videoview.findViewById(R.id.video_img)).setImageDrawable(bgimg);
                btn.setText(mActivity.getString(R.string.record_btn_play));
                TextView videoNameTv = (TextView) videoview.findViewById(R.id.video_name);
                TextView videoSizeTv = (TextView) videoview.findViewById(R.id.video_size);
                if (!TextUtils.isEmpty(file_name)) {
                    videoNameTv.setMaxWidth((int) Math.floor((float) mScreenWidth / NotepadUtils.MAX_IMAGE_SIZE) * 140);
                    videoNameTv.setText(file_name);
                } else {
                    videoNameTv.setVisibility(View.GONE);
                }
                File videoFile = new File(path);
                NumberFormat videoSizeFormat = NumberFormat.getNumberInstance();
                videoSizeFormat.setMaximumFractionDigits(2);
                videoSizeFormat.setMinimumFractionDigits(2);
                String vfileSize = videoSizeFormat.format(videoFile.length() / NUM_1024_0);
                videoSizeTv.setText(mActivity.getString(R.string.media_view_size) + vfileSize + "Kb");
                view = videoview;
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Lays the view out at a fixed size and draws it into a new ARGB bitmap. With a zero size it
     * uses 80 percent of the shorter screen side and a 100:256 height, so 720 px gives 576 by 225.
     */
    private Bitmap getBitmapFromView(View view, int mWidth, int mHeight) {
        Bitmap bitmap = null;

        if (mWidth == 0 || mHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            if (width > height) {
                mWidth = (int) (height * NUM_0_8);
                mHeight = (int) ((height * NUM_0_8) * 100.0 / 256.0);
            } else {
                mWidth = (int) (width * NUM_0_8);
                mHeight = (int) ((width * NUM_0_8) * 100.0 / 256.0);
            }
        }

        // AT_MOST lets the view measure smaller, but layout then forces the full size so that the
        // view matches the bitmap.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.AT_MOST);

        // A null view gives a null bitmap, which callers treat as no thumbnail.
        if (view == null) {
            return null;
        }
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, mWidth, mHeight);
        // Any Throwable, including running out of memory, is caught. The result is null if
        // creation failed, or the bitmap as far as it was drawn if drawing failed.
        try {
            // Create bitmap
            bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            // Set canvas
            Canvas canvas = new Canvas(bitmap);

            // Draw canvas(view)
            view.draw(canvas);
            view.destroyDrawingCache();
        } catch (Throwable e) {
        }
        return bitmap;
    }

    /**
     * Reads the display size and keeps the shorter side as mScreenWidth, so thumbnails get the
     * same size in portrait and landscape.
     */
    private void getScreenOrientation() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        AppConfig.setConnectTimeout(width);
        AppConfig.setReadTimeout(height);
        mScreenWidth = (width < height ? width : height);
    }

    /**
     * Returns false at the first tag that fails and true when none fails, including for text with
     * no tags. A self-closing tag fails if it is in closeTag and is hr or has an = sign. Any other
     * tag fails only if it is not in supportTag, is not a bare p or span, and has a matching
     * closing tag later in the text.
     */
    public static boolean isTagSupportByCommon(String html) {
        boolean istagsupport = false;
        Matcher matcher = tag.matcher(html);
        while (matcher.find()) {
            String storepath = matcher.group();
            String strArray = matcher.group(1);
            String[] strAttr = strArray.split(SPACE);
            // The tag name is the first space-separated word of group 1, so a tab or newline
            // before the attributes keeps them joined to the name.
            String str = strAttr[0];
            if (storepath.endsWith("/>")) {
                if (!closeTag.contains(str)) {
                    continue;
                } else if (!str.equals("hr") && !storepath.contains("=")) {
                    continue;
                }
            } else {
                if (supportTag.contains(str)) {
                    continue;
                } else if ((str.equals("p") || str.equals("span")) && !storepath.contains("=")) {
                    continue;
                }
                // indexOf finds the first occurrence of this tag text, so for repeated identical
                // tags the search for a closing tag starts after the first one.
                int first_index = html.indexOf(storepath);
                String match_left = html.substring(storepath.length() + first_index);
                if (!matchLeft(match_left, "</" + str + ">")) {
                    continue;
                }
            }
            return istagsupport;
        }
        istagsupport = true;
        return istagsupport;
    }

    /**
     * Reports whether str occurs in rawtext. Because str is compiled as a regex, it must contain
     * no special characters, and closing tags such as </b> meet this.
     */
    private static boolean matchLeft(String rawtext, String str) {
        boolean isMatch = false;
        Matcher matcher = Pattern.compile(str).matcher(rawtext);
        if (matcher.find()) {
            isMatch = true;
            return isMatch;
        } else {
            return false;
        }
    }

    /**
     * A media block needs a name attribute, used as the thumbnail file name, and a src whose file
     * exists. Blocks that pass become img blocks as in audioPrase, and all others stay as written.
     */
    private void mediaPrase() throws IOException {
        Matcher matcher = MEDIA_PATTERN_NEW.matcher(text);
        StringBuffer sb = new StringBuffer();
        String storepath, newpath, filename, src_srcstr, thumbnails;
        while (matcher.find()) {
            storepath = matcher.group();
            Matcher namematcher = NOPOSTFIX_NAME_PATTERN.matcher(storepath);
            if (namematcher.find()) {
                filename = namematcher.group(3);
                Matcher srcMatch = SRC_PATTERN.matcher(storepath);
                if (srcMatch.find()) {
                    src_srcstr = srcMatch.group(3);
                    newpath = mBookPath + src_srcstr;
                    if (!new File(newpath).exists()) {
                        continue;
                    }
                    // The icon comes from the file's extension, and the card uses the attachment
                    // layout with an open button.
                    thumbnails = getThumbnails(newpath, filename, MEDIATYPE);
                    if (TextUtils.isEmpty(thumbnails)) {
                        continue;
                    }
                    src_srcstr = srcMatch.replaceAll(Matcher.quoteReplacement(SRCTAG + QUO_MARKS + FILETAG + thumbnails +
                            QUO_MARKS + SPACE + STYLEWITH + QUO_MARKS + SPACE + ORIGINALSRC + QUO_MARKS + src_srcstr + QUO_MARKS));
                    Matcher mediaStart = MEDIA_REPLACE_S.matcher(src_srcstr);
                    while (mediaStart.find()) {
                        String mediaStart_str = mediaStart.replaceAll("<img");
                        src_srcstr = mediaStart_str;
                    }
                    Matcher mediaEnd = MEDIA_REPLACE_E.matcher(src_srcstr);
                    while (mediaEnd.find()) {
                        String mediaEnd_str = mediaEnd.replaceAll("</img>");
                        src_srcstr = mediaEnd_str;
                    }
                    matcher.appendReplacement(sb, Matcher.quoteReplacement(src_srcstr));
                }
            }
        }

        matcher.appendTail(sb);
        text = sb.toString();

    }

    /**
     * Replaces every match. replaceStr is a regex replacement, so any $ or backslash in it is read
     * specially.
     */
    public static String rgReplace(String targetStr, Pattern pattern, String replaceStr) {
        Matcher m = pattern.matcher(targetStr);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, replaceStr);
        }
        m.appendTail(sb);
        targetStr = sb.toString();
        return targetStr;
    }

    /**
     * Same page shell as addHead, plus the RichMedia.js asset script and a body onLoad that calls
     * init().
     */
    public static String standHtmlPrase(String text) {

        return "<html><head><meta name=\"viewport\" content=\"initial-scale=1.0,user-scalable=yes\"/>" +
                "<script src=\"" + SHOW_JS_PATH + "\" type=\"text/javascript\" language=\"JavaScript\"" +
                "></script><style type=\"text/css\">p,div,nudenode{white-space:normal;word-break:break-word;" +
                "overflow:hidden;}</style></head><body onLoad=\"init()\">" + text + "</body></html>";
    }

    /**
     * Returns the full path of a PNG thumbnail for the file at path, cached by filename in the
     * folder for flag. An existing thumbnail is returned without redrawing, even if the source has
     * changed. Returns null when no bitmap can be made or flag is not 1 to 4.
     */
    public String getThumbnails(String path, String filename, int flag) throws IOException {
        String newpath = null;
        Bitmap bitmap = null;
        // Refreshes mScreenWidth, which sizes every thumbnail below.
        getScreenOrientation();
        if (flag == VIDEOTYPE) {
            File video_file = new File(thumbpath + filename);
            if (video_file.exists()) {
                newpath = thumbpath + filename;
            } else {
                View videoview;
                videoview = generateView(path,
                            mActivity.getResources().getDrawable(R.drawable.video_icon), filename, IMGTYPE);
                // Cards are drawn at 80 percent of the shorter side with a 100:256 height, so 1080
                // px gives 864 by 337.
                bitmap = getBitmapFromView(videoview, (int) (mScreenWidth * NUM_0_8),
                        (int) (mScreenWidth * NUM_0_8 * 100.0 / 256.0));
                if (bitmap != null) {
                    saveFile(bitmap, thumbpath, filename);
                    newpath = thumbpath + filename;
                }
            }
        } else if (flag == IMGTYPE) {
            File timg_file = new File(imgThumbpath + filename);
            if (timg_file.exists()) {
                newpath = imgThumbpath + filename;
            } else {
                // Images are scaled to a third of the shorter side, which is 360 px on a 1080 px
                // screen.
                bitmap = ImageUtil.loadScaledBitmap(path, mScreenWidth / 3);
                if (bitmap != null) {
                    saveFile(bitmap, imgThumbpath, filename);
                    newpath = imgThumbpath + filename;
                }
            }
        } else if (flag == AUDIOTYPE) {
            File audio_file = new File(audioThumbpath + filename);
            if (audio_file.exists()) {
                newpath = audioThumbpath + filename;
            } else {
                View audioview;
                audioview = generateView(path,
                            mActivity.getResources().getDrawable(R.drawable.record_icon1), filename, IMGTYPE);
                bitmap = getBitmapFromView(audioview, (int) (mScreenWidth * NUM_0_8),
                        (int) (mScreenWidth * NUM_0_8 * 100.0 / 256.0));
                if (bitmap != null) {
                    saveFile(bitmap, audioThumbpath, filename);
                    newpath = audioThumbpath + filename;
                }
            }
        } else if (flag == MEDIATYPE) {
            File audio_file = new File(mediaThumbpath + filename);
            if (audio_file.exists()) {
                newpath = mediaThumbpath + filename;
            } else {
                View mediaview;
                String ext_str = NotepadUtils.getFileExtension(path);
                int idx = NotepadUtils.getAttachIconRes(ext_str);
                mediaview = generateView(path, mActivity.getResources().getDrawable(idx), filename, COMMON_FILE_ATTACH);
                if (mediaview != null) {
                    bitmap = getBitmapFromView(mediaview, (int) (mScreenWidth * NUM_0_8),
                            (int) (mScreenWidth * NUM_0_8 * 100.0 / 256.0));
                }
                if (bitmap != null) {
                    saveFile(bitmap, mediaThumbpath, filename);
                    newpath = mediaThumbpath + filename;
                }
            }
        }
        return newpath;
    }

    /**
     * Points the first src of each img block at a scaled thumbnail and keeps the original relative
     * path in mediasrc; no width is added. A block with no src is copied unchanged through
     * appendTail.
     */
    public void imgPrase() throws IOException {
        Matcher matcher = IMG_PATTERN_NEW.matcher(text);
        StringBuffer sb = new StringBuffer();
        String storepath, newpath, filename, src_srcstr, thumbnails;
        while (matcher.find()) {
            storepath = matcher.group();
            Matcher srcStr = SRC_PATTERN.matcher(storepath);
            StringBuffer srcBuff = new StringBuffer();
            if (srcStr.find()) {
                Matcher namematcher = SRC_NAME_PATTERN.matcher(srcStr.group());
                if (!namematcher.find()) {
                    // Skipping before appendReplacement leaves the whole block to be copied by the
                    // outer matcher's next append.
                    continue;
                }
                // Unlike audio and video, the thumbnail keeps the full source name with its
                // extension, such as photo.jpg.
                filename = namematcher.group(2);
                src_srcstr = srcStr.group(3);
                newpath = mBookPath + src_srcstr;
                if (!new File(newpath).exists()) {
                    continue;
                }
                thumbnails = getThumbnails(newpath, filename, IMGTYPE);
                if (TextUtils.isEmpty(thumbnails)) {
                    continue;
                }
                // Only the first src match is rewritten; appendTail then adds the rest of the
                // block.
                srcStr.appendReplacement(srcBuff, Matcher.quoteReplacement(SRCTAG + QUO_MARKS + FILETAG + thumbnails +
                        QUO_MARKS + SPACE + ORIGINALSRC + QUO_MARKS + src_srcstr + QUO_MARKS));
            }
            srcStr.appendTail(srcBuff);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(srcBuff.toString()));
        }
        matcher.appendTail(sb);
        text = sb.toString();

    }

    /**
     * Images run first so that the img blocks later built from video, audio and media are not
     * matched again as images. Expression codes run last and become self-closing img tags.
     */
    public String praseText() throws IOException {
        imgPrase();
        videoPrase();
        audioPrase();
        mediaPrase();
        facePrase();
        return text;
    }

    // save thumbnails to file
    public void saveFile(Bitmap bm, String path, String filename) throws IOException {
        File dirpath = new File(path);
        if (!dirpath.exists()) {
            if (!dirpath.mkdir()) {
                NotepadLogger.writeLog("TagPraser", "create dir failed");
            }
        }
        File myCaptureFile = new File(path + filename);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        try {
            // PNG is lossless, so the quality value 50 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 50, bos);
            bos.flush();
        } finally {
            // Closing in finally releases the file even when compress or flush throws.
            bos.close();
        }
    }

    /**
     * Follows the audioPrase flow with the video folder and icon: the base name plus .png names
     * the thumbnail, src is rewritten with width and mediasrc, and rgReplace renames the tags to
     * img.
     */
    public void videoPrase() throws IOException {
        Matcher matcher = VIDEO_PATTERN_NEW.matcher(text);
        StringBuffer sb = new StringBuffer();
        String storepath, newpath, filename, src_srcstr, thumbnails;
        while (matcher.find()) {
            storepath = matcher.group();
            Matcher srcStr = SRC_PATTERN.matcher(storepath);
            if (srcStr.find()) {
                src_srcstr = srcStr.group(3);
                newpath = mBookPath + src_srcstr;
                if (!new File(newpath).exists()) {
                    continue;
                }
                Matcher namematcher = SRC_NAME_PATTERN.matcher(srcStr.group());
                if (!namematcher.find()) {
                    continue;
                }
                String ext_str = namematcher.group(3);
                filename = ext_str + ".png";
                thumbnails = getThumbnails(newpath, filename, VIDEOTYPE);
                if (TextUtils.isEmpty(thumbnails)) {
                    continue;
                }
                src_srcstr = srcStr.replaceAll(Matcher.quoteReplacement(SRCTAG + QUO_MARKS + FILETAG + thumbnails +
                        QUO_MARKS + SPACE + STYLEWITH + "mediasrc=" + QUO_MARKS + src_srcstr + QUO_MARKS));
                src_srcstr = rgReplace(src_srcstr, VIDEO_REPLACE_S, "<img");
                src_srcstr = rgReplace(src_srcstr, VIDEO_REPLACE_E, "</img>");
                matcher.appendReplacement(sb, Matcher.quoteReplacement(src_srcstr));
            }
        }
        matcher.appendTail(sb);
        text = sb.toString();

    }
}
