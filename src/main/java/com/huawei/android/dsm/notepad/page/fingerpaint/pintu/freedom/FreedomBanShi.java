/*
 * Places 2 to 8 pictures into a FreedomImageGroup using fixed layouts. Each count has a list of
 * slot rectangles, given as fractions of the group's width and height, and an array of tilt angles
 * with one entry per slot. addFreedomImages loads a bitmap for every path, picks the matching
 * slots and angles, wraps each path and bitmap in a FreedomImage fitted into its slot, and adds
 * them to the group in path order. Any other count yields no slots, and nothing is added.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.PicSelectionManager;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;

import java.util.ArrayList;
import java.util.List;

public final class FreedomBanShi {
    /**
     * Tilt angles in degrees for each count. Index i goes with slot i of the matching banShi list,
     * and each array's length equals its count.
     */
    private static float[] sRotateDegrees2 = { -5, 5 };

    private static float[] sRotateDegrees3 = { 8, -5, -5 };

    private static float[] sRotateDegrees4 = { -10, 5, -5, 8 };

    private static float[] sRotateDegrees5 = { -5, -10, 0, -8, -3 };

    private static float[] sRotateDegrees6 = { 0, 10, -5, -8, -10, 0 };

    private static float[] sRotateDegrees7 = { -8, -5, 8, 0, -6, 5, -3 };

    /**
     * All zero, so the pictures of an eight-picture layout are not tilted.
     */
    private static float[] sRotateDegrees8 = { 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Fraction constants, named by their value, used to scale slot edges.
     */
    private static final float NUM_0_95F = 0.95f;

    private static final float NUM_0_8F = 0.8f;

    private static final float NUM_0_7F = 0.7f;

    private static final float NUM_0_65F = 0.65f;

    private static final float NUM_0_6F = 0.6f;

    private static final float NUM_0_57F = 0.57f;

    private static final float NUM_0_55F = 0.55f;

    private static final float NUM_0_53F = 0.53f;

    private static final float NUM_0_5F = 0.5f;

    private static final float NUM_0_35F = 0.35f;

    private static final float NUM_0_3F = 0.3f;

    private static final float NUM_0_25F = 0.25f;

    private static final float NUM_0_2F = 0.2f;

    private static final float NUM_0_15F = 0.15f;

    private static final float NUM_0_12F = 0.12f;

    private static final float NUM_0_1F = 0.1f;

    private static final float NUM_0_85F = 0.85f;

    private static final float NUM_0_75F = 0.75f;

    private static final float NUM_0_08F = 0.08f;

    private static final float NUM_0_06F = 0.06f;

    private static final float NUM_0_05F = 0.05f;

    private static final float NUM_0_4F = 0.4f;

    private FreedomBanShi() {
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void addFreedomImages(FreedomImageGroup vg, List paths, int weight) {
        if (vg == null || paths == null) {
            return;
        }

        final int $width = vg.getWidth();
        final int $height = vg.getHeight();

        final int size = paths.size();

        // Decoded at the group's width with one entry per path in the same order, so each index
        // lines up with banshis and rotatedegrees.
        final List bitmaps = loadBitmaps(paths, $width);

        List banshis = getBanShis(size, weight, $width, $height);
        // Null when paths holds fewer than 2 or more than 8 entries.
        if (banshis == null) {
            return;
        }

        float[] rotatedegrees = getRotatedegrees(size, weight);
        if (rotatedegrees == null) {
            return;
        }

        // The order of paths decides which slot and angle each picture gets.
        for (int index = 0; index < size; index++) {
            FreedomImage fi = new FreedomImage();
            fi.setPath((String)paths.get(index));
            fi.setBitmap((Bitmap)bitmaps.get(index));
            fi.fitInside((RectF) banshis.get(index), rotatedegrees[index]);
            vg.addImage(fi);
        }
    }

    /**
     * 定义每个位置范围,每个pintu单独按两个图片的长宽算
     */
    private static List banShi2(int width, int height) {
        final List list = new ArrayList();

        list.add(new RectF(width * NUM_0_2F, (width * NUM_0_2F), width, height * NUM_0_7F));
        list.add(new RectF(width * NUM_0_3F, height * NUM_0_6F, width, height));

        return list;
    }

    /**
     * Three slots staggered down the group. They overlap in height (the first ends at 0.5, the
     * second starts at 0.3), so the pictures stack rather than tile.
     */
    private static List banShi3(int width, int height) {
        final List list = new ArrayList();

        list.add(new RectF(width * NUM_0_1F, width * NUM_0_1F, width * NUM_0_75F, height * NUM_0_5F));
        list.add(new RectF(width * NUM_0_5F, height * NUM_0_3F, width, height * NUM_0_7F));
        list.add(new RectF(width * NUM_0_3F, height * NUM_0_6F, width * NUM_0_7F, height));

        return list;
    }

    /**
     * Four slots: one near the top centre, two side by side across the middle and one near the
     * bottom.
     */
    private static List banShi4(int width, int height) {
        final List list = new ArrayList();

        list.add(new RectF(width * NUM_0_25F, width * NUM_0_05F, width * NUM_0_75F, height * NUM_0_35F));
        list.add(new RectF(width * NUM_0_1F, height * NUM_0_3F, width * NUM_0_55F, height * NUM_0_65F));
        list.add(new RectF(width * NUM_0_5F, height * NUM_0_35F, width, height * NUM_0_7F));
        list.add(new RectF(width * NUM_0_2F, height * NUM_0_6F, width * NUM_0_75F, height));

        return list;
    }

    /**
     * Five slots in overlapping rows: two near the top, one across the middle and two side by side
     * at the bottom edge.
     */
    private static List banShi5(int width, int height) {
        final List list = new ArrayList();

        list.add(new RectF(width * NUM_0_1F, width * NUM_0_1F, width * NUM_0_6F, height * NUM_0_35F));
        list.add(new RectF(width * NUM_0_5F, height * NUM_0_1F, width * NUM_0_8F, height * NUM_0_5F));
        list.add(new RectF(width * NUM_0_3F, height * NUM_0_25F, width * NUM_0_8F, height * NUM_0_65F));
        list.add(new RectF(width * NUM_0_2F, height * NUM_0_7F, width * NUM_0_6F, height));
        list.add(new RectF(width * NUM_0_55F, height * NUM_0_6F, width, height));

        return list;
    }

    /**
     * Two large slots stacked in the left 10–65% of the width and four short slots stacked down
     * the right 60–100%. On a 480 × 640 group the first slot is left 48, top 32, right 312, bottom
     * 320.
     */
    private static List banShi6(int width, int height) {
        final List list = new ArrayList();

        list.add(new RectF(width * NUM_0_1F, height * NUM_0_05F, width * NUM_0_65F, height * NUM_0_5F));
        list.add(new RectF(width * NUM_0_1F, height * NUM_0_5F, width * NUM_0_65F, height));
        list.add(new RectF(width * NUM_0_6F, height * NUM_0_05F, width, height * NUM_0_25F));
        list.add(new RectF(width * NUM_0_6F, height * NUM_0_3F, width, height * NUM_0_5F));
        list.add(new RectF(width * NUM_0_6F, height * NUM_0_55F, width, height * NUM_0_75F));
        list.add(new RectF(width * NUM_0_6F, height * NUM_0_8F, width, height));

        return list;
    }

    /**
     * One large central slot comes first, then three across the top and three across the bottom,
     * each overlapping its neighbour by 5% of the width.
     */
    private static List banShi7(int width, int height) {
        final List list = new ArrayList();

        list.add(new RectF(width * NUM_0_15F, height * NUM_0_3F, width * NUM_0_85F, height * NUM_0_75F));
        list.add(new RectF(width * NUM_0_05F, height * NUM_0_05F, width * NUM_0_4F, height * NUM_0_35F));
        list.add(new RectF(width * NUM_0_35F, height * NUM_0_05F, width * NUM_0_7F, height * NUM_0_35F));
        list.add(new RectF(width * NUM_0_65F, height * NUM_0_05F, width, height * NUM_0_35F));
        list.add(new RectF(width * NUM_0_05F, height * NUM_0_7F, width * NUM_0_4F, height));
        list.add(new RectF(width * NUM_0_35F, height * NUM_0_7F, width * NUM_0_7F, height));
        list.add(new RectF(width * NUM_0_65F, height * NUM_0_7F, width, height));

        return list;
    }

    /**
     * Two columns of four slots, left column first. The rows touch or overlap by up to 5% of the
     * height.
     */
    private static List banShi8(int width, int height) {
        final List list = new ArrayList();

        list.add(new RectF(width * NUM_0_1F, height * NUM_0_05F, width * NUM_0_5F, height * NUM_0_3F));
        list.add(new RectF(width * NUM_0_08F, height * NUM_0_3F, width * NUM_0_5F, height * NUM_0_55F));
        list.add(new RectF(width * NUM_0_12F, height * NUM_0_5F, width * NUM_0_5F, height * NUM_0_75F));
        list.add(new RectF(width * NUM_0_06F, height * NUM_0_7F, width * NUM_0_5F, height * NUM_0_95F));
        list.add(new RectF(width * NUM_0_55F, height * NUM_0_05F, width, height * NUM_0_3F));
        list.add(new RectF(width * NUM_0_5F, height * NUM_0_3F, width, height * NUM_0_55F));
        list.add(new RectF(width * NUM_0_53F, height * NUM_0_5F, width, height * NUM_0_75F));
        list.add(new RectF(width * NUM_0_57F, height * NUM_0_7F, width, height * NUM_0_95F));

        return list;
    }

    /**
     * Builds a new list on each call, so callers may change it; counts outside 2–8 return null.
     */
    public static List getBanShis(int size, int weight, int width, int height) {
        List list = null;
        switch (size) {
        case 2:
            list = banShi2(width, height);
            break;
        case 3:
            list = banShi3(width, height);
            break;
        case 4:
            list = banShi4(width, height);
            break;
        case 5:
            list = banShi5(width, height);
            break;
        case 6:
            list = banShi6(width, height);
            break;
        case 7:
            list = banShi7(width, height);
            break;
        case 8:
            list = banShi8(width, height);
            break;
        default:
        }
        return list;
    }

    /**
     * Returns the shared static array itself rather than a copy, so writing to it would change
     * later layouts; null outside 2–8.
     */
    public static float[] getRotatedegrees(int size, int max) {
        float[] rotate = null;

        switch (size) {
        case 2:
            rotate = sRotateDegrees2;
            break;
        case 3:
            rotate = sRotateDegrees3;
            break;
        case 4:
            rotate = sRotateDegrees4;
            break;
        case 5:
            rotate = sRotateDegrees5;
            break;
        case 6:
            rotate = sRotateDegrees6;
            break;
        case 7:
            rotate = sRotateDegrees7;
            break;
        case 8:
            rotate = sRotateDegrees8;
            break;
        default:
        }
        return rotate;
    }

    /**
     * Checks PicSelectionManager's cache for each path and decodes only on a miss, storing the new
     * bitmap for later calls. A failed decode adds null, so the list stays aligned with paths.
     */
    private static List loadBitmaps(List paths, int dstWidth) {
        final List bitmaps = new ArrayList();
        for (int index = 0, size = paths.size(); index < size; index++) {
            final String path = (String) paths.get(index);
            Bitmap bitmap = PicSelectionManager.getBitmap(path);
            if (bitmap == null) {
                bitmap = BitmapDecoder.decodeSampled(path, dstWidth, 0);
                if (bitmap != null) {
                    PicSelectionManager.putBitmap(path, bitmap);
                }
            }
            bitmaps.add(bitmap);
        }

        return bitmaps;
    }

}
