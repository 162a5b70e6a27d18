package com.huawei.android.dsm.notepad.page.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.gps.AddressDBHelper;
import com.huawei.android.dsm.notepad.page.common.gps.GPSAddressHttpHelper;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;
import com.huawei.android.dsm.notepad.util.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import jjil.algorithm.Gray82Gray32;
import jjil.algorithm.Gray8HorizSimpleEdge;
import jjil.algorithm.Gray8Rgb;
import jjil.algorithm.Rgb3x3Average;
import jjil.algorithm.RgbAvgGray;
import jjil.algorithm.RgbMaxContrast2Gray;
import jjil.core.Gray32Image;
import jjil.core.RgbImage;
import jjil.core.Sequence;

/**
 * a class to handle some image common used functions
 */
public class ImageHandle
{

    /**
     * Placeholders are filled in order: latitude, longitude, then the locale language.
     */
    private static final String ADDRESS_URL = "http://maps.google.com/maps/api/geocode/json?latlng=%s,%s&sensor=true&language=%s";

    private static final String ACTION_CROP = "com.android.camera.action.CROP";

    private static final String TAG = "ImageHandle";

    /**
     * the flag of get current location address
     */
    public static final int FLAG_CURRENT_ADDRESS = 21;

    /**
     * the flag of get round address
     */
    public static final int FLAG_ROUND_ADDRESS = 22;

    /**
     * the image width in gallery
     */
    public static final int GALLERY_IMAGE_WIDTH = 66;

    /**
     * left 90 rotate
     */
    public static final float LEFT_ROTATE = -90f;

    /**
     * the context
     */
    private Context mContext;

    /**
     * right 90 rotate
     */
    public static final float RIGHT_ROTATE = 90f;

    /**
     * constructor
     * 
     * @param context
     *            the context
     */
    public ImageHandle(Context context)
    {
        this.mContext = context;
    }

    /**
     * provide to set the gallery with data
     * 
     * @param bitmaps
     * @param stringIds
     * @return BaseAdapter
     */
    public BaseAdapter getGalleryAdapter(final Bitmap[] bitmaps,
            final int[] stringIds)
    {
        BaseAdapter adapter = null;
        // Mismatched array lengths give a null adapter, which the caller must handle.
        if (bitmaps.length != stringIds.length)
        {
            Log.e(TAG, "[getGalleryAdapter]length is not equal.");
        }
        else
        {
            adapter = new BaseAdapter()
            {

                public int getCount()
                {
                    return bitmaps.length;
                }

                public Object getItem(int position)
                {
                    return bitmaps[position];
                }

                public long getItemId(int position)
                {
                    return position;
                }

                public View getView(int position, View convertView, ViewGroup parent)
                {
                    if (convertView == null)
                    {
                        convertView = LayoutInflater.from(mContext)
                                .inflate(R.layout.imagehandle_gallery_item, null);
                    }
                    ImageView iv = (ImageView) convertView.findViewById(R.id.imagehandle_iv);
                    TextView tv = (TextView) convertView.findViewById(R.id.imagehandle_tv);
                    iv.setImageBitmap(bitmaps[position]);
                    // stringIds are string resource ids; setText(int) looks them up.
                    tv.setText(stringIds[position]);
                    return convertView;
                }
            };

        }

        return adapter;
    }

    /**
     * cut images operation in mobile images, portrait photos
     * 
     * @param activity
     *            activity
     * @param requestCode
     *            intent request value
     * @param bitmap
     *            change the image
     * @param bookPath
     *            cut image storage path
     * @return the uri of the image saved to the media store
     * @throws IOException
     *             exception
     */
    public static Uri cropImage(Activity activity, int requestCode, Bitmap bitmap, String bookPath)
            throws IOException
    {
        Uri output = null;
        // An empty bookPath returns null and launches nothing.
        if (!TextUtils.isEmpty(bookPath))
        {
            Log.i(TAG, "Begin crop image: " + bookPath);
            // The bitmap is first inserted into the media store; the returned uri is both the crop
            // input and the return value, so the caller can later pass it to handleCrop to delete
            // it.
            String url = saveBitmap(activity, bitmap, "");
            Intent intent = new Intent();
            if (url != null)
            {
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                output = uri;
                File file = new File(bookPath);
                if (!file.exists())
                {
                    file.mkdirs();
                }
                // Needs mounted external storage with more than 1 * 1024 * 1024 = 1,048,576 bytes
                // free; otherwise IOException is thrown and the inserted media store image is not
                // removed here.
                if (android.os.Environment.MEDIA_MOUNTED
                        .equals(android.os.Environment.getExternalStorageState())
                        && MemoryStatus.getAvailableExternalMemorySize() > 1 * 1024 * 1024)
                {
                    // The crop result goes to a temp file under bookPath; deleteOnExit only
                    // deletes it when the VM exits.
                    File file1 = File.createTempFile("crop", ".png", file);
                    file1.deleteOnExit();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file1));
                    intent.putExtra("outputFormat", "PNG");
                }
                else
                {
                    throw new IOException("no sdcard");
                }
            }
            else
            {
                // When the insert failed, the bitmap travels inside the intent and the cropper is
                // asked to return the result in the "data" extra read by handleCrop.
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("data", bitmap);
                intent.setType("image/*");
                intent.putExtra("return-data", true);
            }

            // Action and categories are set after either branch so both paths launch the same crop
            // activity.
            intent.setAction(ACTION_CROP);
            intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
            intent.addCategory(Intent.CATEGORY_SELECTED_ALTERNATIVE);
            // A failed launch is only logged; the uri is still returned.
            try
            {
                activity.startActivityForResult(intent, requestCode);
            }
            catch (ActivityNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return output;
    }

    /**
     * insert the bitmap into the media store
     * 
     * @param context
     *            context
     * @param bitmap
     *            change the image
     * @param bookPath
     *            title of the inserted image
     * @return uri string of the inserted image
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String bookPath)
    {
        // insertImage returns null when the insert fails, which cropImage uses to choose its
        // fallback.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                bookPath, "");
        return path;
    }

    /**
     * save images to path
     * 
     * @param bitmap
     *            bitmap
     * @param context
     *            current context
     * @param bookPath
     *            bookPath
     * @return path
     * @throws Exception
     *             exception
     */
    public static String saveBitmap(Bitmap bitmap, Context context, String bookPath) throws Exception
    {
        String path = null;
        // A null bitmap or null path returns null without writing anything.
        if (null != bitmap && null != bookPath)
        {
            File file = null;
            // Check sdcard
            if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment
                    .getExternalStorageState())
                    && MemoryStatus.getAvailableExternalMemorySize() > 1 * 1024 * 1024)
            {
                file = new File(bookPath);
                if (!file.exists())
                {
                    file.mkdirs();
                }
                file = File.createTempFile("crop", ".png", file);
                file.deleteOnExit();
            }
            else
            {
                // save into the app's private directory
                StringBuffer temp = new StringBuffer();
                // Fallback directory inside the app's private storage, "/data/data/" + package
                // name + "/files/temp/".
                temp.append("/data/data/");
                temp.append(context.getPackageName());
                temp.append("/files/temp/");
                file = new File(temp.toString());
                file.mkdirs();
                file = File.createTempFile("crop", ".png", file);
                file.deleteOnExit();
            }
            FileOutputStream out = new FileOutputStream(file);
            try
            {
                // PNG is lossless, so the quality value 75 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 75, out);
            }
            finally
            {
                out.close();
            }
            path = file.getAbsolutePath();
        }
        return path;
    }

    /**
     * handle crop intent, get Bitmap from intent
     * 
     * @param data
     *            data in intent returned
     * @return bitmap bitmap
     */
    public static Bitmap handleCrop(Intent data)
    {
        if (data == null)
        {
            return null;
        }
        // The "data" extra is present only when the cropper was asked for return-data.
        Bitmap bitmap = data.getParcelableExtra("data");
        return bitmap;
    }

    /**
     * handle crop intent, get Bitmap from intent
     * 
     * @param context
     *            activity contet
     * @param data
     *            data in intent returned
     * @param uri
     *            uri
     * @return bitmap bitmap
     */
    public static Bitmap handleCrop(Context context, Intent data, Uri uri)
    {
        if (data == null)
        {
            return null;
        }
        Bitmap bitmap = null;
        if (uri != null)
        {
            ContentResolver resolver = context.getContentResolver();
            // Removes the temporary media store image that cropImage created, then the file behind
            // it if a path is still found.
            resolver.delete(uri, null, null);
            String path = ImageUtil.getPathFromUri(context, uri);
            if (path != null)
            {
                File file = new File(path);
                if (file.exists())
                {
                    file.delete();
                }
            }
        }
        bitmap = data.getParcelableExtra("data");
        
        if (bitmap == null && data.getAction() != null)
        {
            // some croppers return the output file path as the intent action
        	 String path = data.getAction();
             // Fallback decode uses purgeable pixels and a 64 * 1024 = 65,536 byte temp buffer.
             BitmapFactory.Options options = new BitmapFactory.Options();
             options.inPurgeable = true;
             options.inInputShareable = true;
             options.inTempStorage = new byte[64 * 1024];
             bitmap = BitmapFactory.decodeFile(Uri.parse(path).getPath(), options);
        }
        return bitmap;
    }

    /**
     * rotate the bitmap by its angle parameter
     * 
     * @param origin
     *            the bitmap to be rotate
     * @param alpha
     *            the angle to rotate
     * @return return the bitmap that rotate
     */
    public static Bitmap rotateBitmap(Bitmap origin, float alpha)
    {
        Bitmap retBitmap = null;

        // A null origin returns null.
        if (origin == null)
        {
            Log.e(TAG, "[rotateBitmap]originl bitmap is not null.");
        }
        else
        {
            Matrix m = new Matrix();
            m.postRotate(alpha); // rotate
            // A 90 degree turn swaps the dimensions, e.g. 200x100 becomes 100x200.
            retBitmap = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), m,
                    false);
        }

        return retBitmap;
    }

    /**
     * primitiveImage rgbImage
     * 
     * @param bmp
     *            bmp
     * @return rgbImage
     */
    public static RgbImage toRgbImage(Bitmap bmp)
    {
        int nWidth = bmp.getWidth();
        int nHeight = bmp.getHeight();
        RgbImage rgb = new RgbImage(nWidth, nHeight);

        // Copies ARGB pixels into the RgbImage's own int array with stride equal to the width, so
        // that array must hold at least width * height ints.
        bmp.getPixels(rgb.getData(), 0, nWidth, 0, 0, nWidth, nHeight);

        return rgb;
    }

    /**
     * rgbImage primitiveImage
     * 
     * @param rgb
     *            rgb
     * @return Bitmap
     */
    public static Bitmap toBitmap(RgbImage rgb)
    {
        Bitmap b = null;
        if (rgb != null)
        {
            // RGB_565 drops alpha and keeps 16 bits per pixel.
            b = Bitmap.createBitmap(rgb.getData(), rgb.getWidth(), rgb.getHeight(),
            Bitmap.Config.RGB_565);
        }

        return b;
    }

    /**
     * toBitmap
     * 
     * @param data
     *            data
     * @param width
     *            width
     * @param height
     *            height
     * @return Bitmap
     */
    public static Bitmap toBitmap(final int[] data, int width, int height)
    {
        Bitmap b = Bitmap.createBitmap(data, width, height,
					                    Bitmap.Config.RGB_565);

        return b;
    }

    /**
     * set image to blur style
     * 
     * @param originBitmap
     *            get the current image into the parameters
     * @return this image handle status type can change to blur
     */
    public static Bitmap getBlurBitmap(Bitmap originBitmap)
    {
        Rgb3x3Average r = new Rgb3x3Average();
        Bitmap b1 = null;
        RgbImage ri = toRgbImage(originBitmap);
        try
        {
            r.push(ri);
            // On a jjil error ri still holds the unfiltered image, so the original pixels come
            // back.
            ri = (RgbImage) r.getFront();
        }
        catch (jjil.core.Error e)
        {
            e.printStackTrace();
        }

        b1 = toBitmap(ri);
        return b1;
    }

    /**
     * set image to Relief style
     * 
     * @param originBitmap
     *            get the current image into the parameters
     * @return this image handle status type can change to relief
     */
    public static Bitmap getReliefBitmap(Bitmap originBitmap)
    {
        Sequence s = new Sequence();
        Bitmap b1 = null;
        RgbImage r = toRgbImage(originBitmap);
        RgbImage r1 = null;
        // Grey average, then horizontal edges, then back to RGB so toBitmap(RgbImage) can take the
        // result.
        s.add(new RgbAvgGray());
        s.add(new Gray8HorizSimpleEdge());
        s.add(new Gray8Rgb());

        try
        {
            s.push(r);
            // On a jjil error r1 stays null and toBitmap returns null.
            r1 = (RgbImage) s.getFront();
        }
        catch (jjil.core.Error e)
        {
            e.printStackTrace();
        }

        b1 = toBitmap(r1);
        return b1;
    }

    /**
     * set image to BW style
     * 
     * @param originBitmap
     *            get the current image into the parameters
     * @return this image handle status type can change to bw
     */
    public static Bitmap getBWBitmap(Bitmap originBitmap)
    {
        Sequence s = new Sequence();
        Bitmap b1 = null;
        RgbImage r = toRgbImage(originBitmap);
        RgbImage r1 = null;
        // Grey by maximum contrast, then back to RGB so toBitmap(RgbImage) can take the result.
        s.add(new RgbMaxContrast2Gray());
        s.add(new Gray8Rgb());
        try
        {
            s.push(r);
            r1 = (RgbImage) s.getFront();
        }
        catch (jjil.core.Error e)
        {
            e.printStackTrace();
        }
        b1 = toBitmap(r1);
        return b1;
    }

    /**
     * when scaling according to the width of Bitmap
     * 
     * @param data
     *            data
     * @param width
     *            width
     * @param imageUrl
     *            imageUrl
     * @return Bitmap
     */
    public static Bitmap getBitmapByWidth(byte[] data, int width, String imageUrl)
    {
        Bitmap destBm = null;
        // Both null returns null; when both are given, imageUrl is used.
        if (data == null && imageUrl == null)
        {
            return destBm;
        }
        try
        {
            final BitmapFactory.Options opts = new BitmapFactory.Options();

            // Bounds-only pass fills outWidth and outHeight without allocating pixels.
            opts.inJustDecodeBounds = true;
            opts.inPurgeable = true;

            if (imageUrl == null)
            {
                BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            }
            else
            {
                BitmapFactory.decodeFile(imageUrl, opts);
            }

            final int srcWidth = opts.outWidth;
            final int srcHeight = opts.outHeight;

            final int desiredWidth = width;

            // Wider than 1 to scale decisions
            double nScale = srcWidth / (double) desiredWidth;

            // Right adjustment
            final int desiredHeight = (int) (srcHeight / nScale);

            final BitmapFactory.Options newOpts = new BitmapFactory.Options();

            // Below is the output of a criterion image scaling
            if (nScale > 1.0)
            {
                // E.g. a 1000x800 source at width 400 gives nScale 2.5, desiredHeight 320 and
                // inSampleSize 2, so roughly 500x400 is decoded and then scaled to 400x320.
                newOpts.inSampleSize = (int) nScale;
            }
            newOpts.inJustDecodeBounds = false;
            // The decoder overwrites outWidth and outHeight; the size comes from inSampleSize and
            // the rescale below.
            newOpts.outHeight = desiredHeight;
            newOpts.outWidth = desiredWidth;
            newOpts.inPurgeable = true;

            Bitmap destBm1 = null;
            if (imageUrl == null)
            {
                destBm1 = BitmapFactory.decodeByteArray(data, 0, data.length, newOpts);

            }
            else
            {
                destBm1 = BitmapFactory.decodeFile(imageUrl, newOpts);
            }
            
            // Sources no wider than width come back at their own size, e.g. 300 wide stays 300
            // rather than growing to 400.
            if (nScale <= 1.0)
            {
                return destBm1;
            }
            if (destBm1.getWidth() != desiredWidth)
            {
                destBm = Bitmap.createScaledBitmap(destBm1, desiredWidth, desiredHeight, true);
                destBm1.recycle();
                return destBm;
            }
            else
            {
                return destBm1;
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();

            Log.e(TAG, "[getBitmapByWidth]:outofMemoryError.");
        }

        return null;
    }

    /**
     * will Bitmap into byte arrays
     * 
     * @param bm
     *            bitmap
     * @return byte[]
     */
    public static byte[] getBitmap2Byte(Bitmap bm)
    {
        byte[] byteArray = null;
        if (bm != null)
        {
            // JPEG quality, 0 to 100
            final int quality = 80;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 80 on a 0 to 100 scale.
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byteArray = baos.toByteArray();
        }
        
        return byteArray;
    }

    /**
     * 根据经纬度获取当前地址
     * 
     * @param handler
     *            handler
     * @param context
     *            context
     * @param latitude
     *            latitude
     * @param longitude
     *            longitude
     * @param what
     *            Message type
     */
    public static void getCurrentAddress(final Handler handler, final Context context,
            String latitude, String longitude, int what)
    {
        // Language code of the current locale, e.g. "en", sets the reply language.
        String lan = context.getResources().getConfiguration().locale.getLanguage();
        String url = String.format(ADDRESS_URL, latitude, longitude, lan);
        GPSAddressHttpHelper helper = new GPSAddressHttpHelper(url, 3);
        ArrayList<AddressDBHelper.AddressBean> beans = helper.sendRequest();
        // Only the first address is posted as a String in msg.obj; nothing is sent for an empty or
        // null result.
        if (beans != null && beans.size() > 0 && handler != null)
        {
            Message msg = new Message();
            msg.obj = beans.get(0).getmAdr();
            msg.what = what;
            handler.sendMessage(msg);
        }
    }

    /**
     * 获取当前位置
     * 
     * @param handler
     *            Handler
     * @param context
     *            context
     * @param what
     *            Message type
     */
    public static void getLocation(final Handler handler, final Context context, final int what)
    {
        LocationFetcher.getLocation(context, new LocationFetcher.ILocationCallback()
        {
            @Override
            public void onGetLocation(Location location)
            {
                // A null location is only logged and no message is posted.
                if (location == null)
                {
                    Log.e(TAG, "[onGetLocation]location is null.");
                }
                else
                {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    Log.i(TAG, "latitude:" + latitude + "longitude:" + longitude);
                    // Coordinates go into the URL as plain string concatenation, e.g. 39.9 becomes
                    // "39.9".
                    getCurrentAddress(handler, context, latitude + "", longitude + "", what);
                }

            }
        });
    }

    /**
     * 根据url获取周围地址列表
     * 
     * @param handler
     *            Handler
     * @param url
     *            url
     * @param what
     *            Message type
     */
    public static void getRoundAddress(final Handler handler, String url, int what)
    {
        GPSAddressHttpHelper helper = new GPSAddressHttpHelper(url, 1);
        ArrayList<AddressDBHelper.AddressBean> beans = helper.sendRequest();
        // Unlike getCurrentAddress, the whole list is posted, even when empty.
        if (beans != null && handler != null)
        {
            Message msg = new Message();
            msg.obj = beans;
            msg.what = what;
            handler.sendMessage(msg);
        }

    }
}
