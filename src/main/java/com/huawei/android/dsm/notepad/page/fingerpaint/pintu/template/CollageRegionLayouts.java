/*
 * Computes the panel areas of a collage as android.graphics.Region objects inside a w-by-h box,
 * chosen by panel count and layout index through getRegions, the only public method. Each
 * rectangular layout fills RelativeLayout.LayoutParams objects as scratch records of width,
 * height, leftMargin and topMargin. It then turns each record into a Region spanning left, top,
 * left + width, top + height, with 4-pixel gutters between cells. Slanted layouts instead trace
 * closed Path polygons whose shared edges sit 2 pixels to either side of a divider, and rasterise
 * each one with Region.setPath. Nothing is kept between calls, and list order is panel order.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.widget.RelativeLayout.LayoutParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, and every method is static and builds new lists, so nothing is shared between
 * calls. Regions use the box's own pixel coordinates with the origin at its top-left corner, so a
 * caller drawing elsewhere has to offset them. Sizes come from integer division, so the right and
 * bottom edges of a layout can stop a few pixels short of w and h. For example, three thirds of w
 * = 400 give 130 + 4 + 130 + 4 + 130 = 398.
 */
public final class CollageRegionLayouts {
    /**
     * Builds eight rectangles in three rows holding three, two and three cells. Thirds come from
     * (w - 2*margin) / 3 so that two gutters fit. With w = h = 404 each third is 132 wide and the
     * top row starts at x = 0, 136 and 272. The middle row holds two halves of (404 - 4) / 2 = 200
     * at x = 0 and 204, and the bottom row repeats the thirds at y = 272. Cells are listed row by
     * row, left to right.
     */
    private static List<Region> eightPanelsGridA(int w, int h) {
        // Gap in pixels between neighbouring cells; each offset below adds it once for every cell
        // it passes, so changing it reshapes all eight cells consistently.
        int margin = 4;
        LayoutParams[] l = new LayoutParams[8];
        // The WRAP_CONTENT sizes passed to the constructor are overwritten at once. The object
        // only holds numbers, and its leftMargin and topMargin start at 0, which is why a cell
        // with no margin set sits against the left or top edge.
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - (margin * 2)) / 3;
        l[0].height = (h - (margin * 2)) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[0].height;
        // Chained from the right edge of the cell before it rather than from l[0] alone: 136 + 132
        // + 4 = 272.
        l[2].leftMargin = l[1].leftMargin + l[1].width + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The middle row uses halves, not thirds, so its width is recomputed from w with a single
        // gutter.
        l[3].width = (w - margin) / 2;
        l[3].height = l[0].height;
        l[3].topMargin = l[0].height + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[3].width;
        l[4].height = l[3].height;
        l[4].leftMargin = l[3].width + margin;
        l[4].topMargin = l[3].topMargin;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[0].width;
        l[5].height = l[0].height;
        // The third row starts below the middle row, 136 + 132 + 4 = 272, and reuses the height of
        // the top row.
        l[5].topMargin = l[3].topMargin + l[3].height + margin;
        l[6] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[6].width = l[0].width;
        l[6].height = l[0].height;
        l[6].leftMargin = l[5].width + margin;
        l[6].topMargin = l[5].topMargin;
        l[7] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[7].width = l[0].width;
        l[7].height = l[0].height;
        l[7].leftMargin = l[6].leftMargin + l[6].width + margin;
        l[7].topMargin = l[5].topMargin;
        List<Region> ret = new ArrayList();
        // Converts each holder to an integer rectangle (left, top, right, bottom); array order
        // becomes list order, so list index i is panel i.
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds eight equal cells in two columns and four rows. The height is (h - 3*margin) / 4 to
     * leave three gutters. With w = h = 404 each cell is 200 by 98, columns start at x = 0 and
     * 204, and rows start at y = 0, 102, 204 and 306. Cells are listed as row pairs, left then
     * right.
     */
    private static List<Region> eightPanelsGridB(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[8];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        // Four rows need three gutters: (404 - 12) / 4 = 98.
        l[0].height = (h - (margin * 3)) / 4;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[0].height;
        l[2].topMargin = l[0].height + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        l[3].height = l[0].height;
        l[3].topMargin = l[2].topMargin;
        l[3].leftMargin = l[1].leftMargin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[0].width;
        l[4].height = l[0].height;
        // Row tops multiply the second row's top (height + margin) instead of chaining: 102 * 2 =
        // 204 and 102 * 3 = 306. This stays exact because every row has the same height.
        l[4].topMargin = l[2].topMargin * 2;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[0].width;
        l[5].height = l[0].height;
        l[5].topMargin = l[4].topMargin;
        l[5].leftMargin = l[1].leftMargin;
        l[6] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[6].width = l[0].width;
        l[6].height = l[0].height;
        l[6].topMargin = l[2].topMargin * 3;
        l[7] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[7].width = l[0].width;
        l[7].height = l[0].height;
        l[7].leftMargin = l[1].leftMargin;
        l[7].topMargin = l[6].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds eight cells in three columns: three stacked thirds on the left, two halves in the
     * middle and three thirds on the right. With w = h = 404 the side cells are 132 by 132 at y =
     * 0, 136 and 272. The middle column is 132 wide and (404 - 4) / 2 = 200 tall, at x = 136 and y
     * = 0 and 204. The right column starts at x = 272. Cells are listed by column: left, middle,
     * right.
     */
    private static List<Region> eightPanelsGridC(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[8];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - (margin * 2)) / 3;
        l[0].height = (h - (margin * 2)) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[0].height;
        l[2].topMargin = l[1].topMargin * 2;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        // The middle column is split in two vertically, so its height uses one gutter while its
        // width keeps the third computed above.
        l[3].height = (h - margin) / 2;
        l[3].leftMargin = l[0].width + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[3].width;
        l[4].height = l[3].height;
        l[4].leftMargin = l[3].leftMargin;
        // The second middle cell starts one gutter below the first: 200 + 4 = 204.
        l[4].topMargin = l[3].height + margin;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[0].width;
        l[5].height = l[0].height;
        // Doubling the middle column's left edge gives the right column's start, because each
        // column step is width + margin: 136 * 2 = 272.
        l[5].leftMargin = l[3].leftMargin * 2;
        l[6] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[6].width = l[0].width;
        l[6].height = l[0].height;
        l[6].leftMargin = l[5].leftMargin;
        l[6].topMargin = l[1].topMargin;
        l[7] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[7].width = l[0].width;
        l[7].height = l[0].height;
        l[7].leftMargin = l[5].leftMargin;
        l[7].topMargin = l[2].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds eight cells in rows of three, three and two. With w = h = 404 the first two rows hold
     * 132-pixel thirds at x = 0, 136 and 272, with tops 0 and 136. The last row, at y = (132 + 4)
     * * 2 = 272, holds two 200-pixel halves at x = 0 and 204. Cells are listed row by row, left to
     * right.
     */
    private static List<Region> eightPanelsGridD(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[8];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - (margin * 2)) / 3;
        l[0].height = (h - (margin * 2)) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[0].height;
        l[2].leftMargin = (l[0].width + margin) * 2;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        l[3].height = l[0].height;
        l[3].topMargin = l[0].height + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[3].width;
        l[4].height = l[3].height;
        l[4].leftMargin = l[3].width + margin;
        l[4].topMargin = l[3].topMargin;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[0].width;
        l[5].height = l[0].height;
        l[5].topMargin = l[3].topMargin;
        // Written as 2*width + 2*margin, which equals the (width + margin) * 2 used for l[2]; both
        // give 272 for w = 404.
        l[5].leftMargin = (l[3].width * 2) + (margin * 2);
        l[6] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The bottom row switches to halves, so its width comes from w with one gutter.
        l[6].width = (w - margin) / 2;
        l[6].height = l[0].height;
        l[6].topMargin = (l[0].height + margin) * 2;
        l[7] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[7].width = l[6].width;
        l[7].height = l[6].height;
        l[7].leftMargin = l[6].width + margin;
        l[7].topMargin = l[6].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a large cell at the top left, a column of three on its right and a row of four below.
     * With w = h = 404 the side column is 100 wide, with cells (404 - 12) / 4 = 98 tall at x = 304
     * and y = 0, 102 and 204. The bottom row has cells 98 wide and 100 tall at y = 304 and x = 0,
     * 102, 204 and 306, so both strips end at the box edge.
     */
    private static List<Region> eightPanelsGridE(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[8];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Three quarters of the box less one gutter leaves room for a one-quarter strip plus that
        // gutter: ((404 - 4) * 3) / 4 = 300, and 300 + 4 + 100 = 404.
        l[0].width = ((w - margin) * 3) / 4;
        l[0].height = ((h - margin) * 3) / 4;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Side cells take their width from the big cell (a third of three quarters) but their
        // height from a four-way split of h, so the two sizes come from different formulas.
        l[1].width = l[0].width / 3;
        l[1].height = (h - (margin * 3)) / 4;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[1].width;
        l[2].height = l[1].height;
        l[2].leftMargin = l[1].leftMargin;
        l[2].topMargin = l[1].height + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[1].width;
        l[3].height = l[1].height;
        l[3].leftMargin = l[1].leftMargin;
        l[3].topMargin = (l[1].height + margin) * 2;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The bottom row mirrors the side column with the axes swapped: its width comes from a
        // four-way split of w and its height from a third of the big cell.
        l[4].width = (w - (margin * 3)) / 4;
        l[4].height = l[0].height / 3;
        // The bottom row starts one gutter below the big cell: 300 + 4 = 304.
        l[4].topMargin = l[0].height + margin;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[4].width;
        l[5].height = l[4].height;
        l[5].topMargin = l[4].topMargin;
        l[5].leftMargin = l[4].width + margin;
        l[6] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[6].width = l[4].width;
        l[6].height = l[4].height;
        l[6].leftMargin = (l[4].width + margin) * 2;
        l[6].topMargin = l[4].topMargin;
        l[7] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[7].width = l[4].width;
        l[7].height = l[4].height;
        l[7].leftMargin = (l[4].width + margin) * 3;
        l[7].topMargin = l[4].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a top row of four, a left column of three beneath it, and one large cell filling the
     * rest. With w = h = 404 the top cells are 98 by 98 at x = 0, 102, 204 and 306. The column
     * cells are (404 - 4) / 4 = 100 wide at y = 102, 204 and 306. The large cell starts at (102,
     * 102) and is 300 wide by 294 tall. Cells are listed top row, left column, then the large
     * cell.
     */
    private static List<Region> eightPanelsGridF(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[8];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - (margin * 3)) / 4;
        l[0].height = (h - (margin * 3)) / 4;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[0].height;
        // Multiplies the second cell's offset (width + margin) to reach the third and fourth
        // starts: 102 * 2 = 204 and 102 * 3 = 306.
        l[2].leftMargin = l[1].leftMargin * 2;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        l[3].height = l[0].height;
        l[3].leftMargin = l[1].leftMargin * 3;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The left column's width splits w with one gutter instead of three, so it is 100 wide
        // while the top cells are 98.
        l[4].width = (w - margin) / 4;
        l[4].height = l[0].height;
        l[4].topMargin = l[0].height + margin;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[4].width;
        l[5].height = l[4].height;
        l[5].topMargin = l[4].topMargin * 2;
        l[6] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[6].width = l[4].width;
        l[6].height = l[4].height;
        l[6].topMargin = l[4].topMargin * 3;
        l[7] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Three times the column width by three times the top-row height: 100 * 3 = 300 and 98 * 3
        // = 294 for w = h = 404.
        l[7].width = l[4].width * 3;
        l[7].height = l[1].height * 3;
        l[7].leftMargin = l[1].leftMargin;
        l[7].topMargin = l[4].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds seven cells in three rows of equal height, holding two, two and three cells. The row
     * height is (h - 2*margin) / 3. With w = h = 404 rows start at y = 0, 136 and 272. The upper
     * two rows hold 200-pixel halves at x = 0 and 204, and the bottom row holds 132-pixel thirds
     * at x = 0, 136 and 272.
     */
    private static List<Region> sevenPanelsTopTwoThreeBottom(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[7];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        l[0].height = (h - (margin * 2)) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[0].height;
        l[2].topMargin = l[0].height + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        l[3].height = l[0].height;
        l[3].leftMargin = l[1].leftMargin;
        l[3].topMargin = l[2].topMargin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = (w - (margin * 2)) / 3;
        l[4].height = l[0].height;
        // Doubling the second row's top works because that top equals height + margin: 136 * 2 =
        // 272.
        l[4].topMargin = l[2].topMargin * 2;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[4].width;
        l[5].height = l[0].height;
        l[5].leftMargin = l[4].width + margin;
        l[5].topMargin = l[4].topMargin;
        l[6] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[6].width = l[4].width;
        l[6].height = l[0].height;
        // Chains from l[5]'s right edge plus a gutter: 136 + 132 + 4 = 272.
        l[6].leftMargin = (l[5].leftMargin + l[5].width) + margin;
        l[6].topMargin = l[4].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds seven cells: a row of three thirds, one full-width band, and another row of three.
     * Every row is (h - 2*margin) / 3 tall. With w = h = 404 rows start at y = 0, 136 and 272, and
     * the thirds are 132 wide at x = 0, 136 and 272. Cells are listed top row, band, bottom row.
     */
    private static List<Region> sevenPanelsThreeByTwo(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[7];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - (margin * 2)) / 3;
        l[0].height = (h - (margin * 2)) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[0].height;
        l[2].leftMargin = (l[0].width * 2) + (margin * 2);
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The band spans the full width w with no left margin, so it has no gutters at its sides.
        l[3].width = w;
        l[3].height = l[0].height;
        l[3].topMargin = l[0].height + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = (w - (margin * 2)) / 3;
        l[4].height = l[0].height;
        // Two row steps down: (132 + 4) * 2 = 272.
        l[4].topMargin = (l[0].height + margin) * 2;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[0].width;
        l[5].height = l[0].height;
        l[5].leftMargin = l[4].width + margin;
        l[5].topMargin = l[4].topMargin;
        l[6] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[6].width = l[0].width;
        l[6].height = l[0].height;
        l[6].leftMargin = (l[5].leftMargin + l[5].width) + margin;
        l[6].topMargin = l[4].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds seven cells in three columns: two halves on the left, three thirds in the middle and
     * two halves on the right. With w = h = 404 the columns are 132 wide at x = 0, 136 and 272.
     * The halves are (404 - 4) / 2 = 200 tall at y = 0 and 204, and the middle thirds are 132 tall
     * at y = 0, 136 and 272. Cells are listed left column, middle column, right column.
     */
    private static List<Region> sevenPanelsMixedA(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[7];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - (margin * 2)) / 3;
        // The outer columns split h into halves with one gutter; the middle column below splits it
        // into thirds with two.
        l[0].height = (h - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = (h - (margin * 2)) / 3;
        l[2].leftMargin = l[0].width + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        l[3].height = l[2].height;
        l[3].leftMargin = l[2].leftMargin;
        l[3].topMargin = l[2].height + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[0].width;
        l[4].height = l[2].height;
        l[4].leftMargin = l[2].leftMargin;
        l[4].topMargin = (l[2].height + margin) * 2;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[0].width;
        l[5].height = l[0].height;
        // 2 * 132 + 2 * 4 = 272 for w = 404, the same start as (width + margin) * 2.
        l[5].leftMargin = (l[0].width * 2) + (margin * 2);
        l[6] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[6].width = l[0].width;
        l[6].height = l[0].height;
        l[6].leftMargin = l[5].leftMargin;
        // Uses l[1].height, which equals l[0].height, so the right column splits at the same y =
        // 204 as the left one.
        l[6].topMargin = l[1].height + margin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds one full-height column on the left and two columns of three thirds beside it. With w
     * = h = 404 the first column is 132 wide and 404 tall. The middle column starts at x = 136 and
     * the right one at x = 272, each with cells 132 tall at y = 0, 136 and 272. Cells are listed
     * left column, middle column top to bottom, then right column top to bottom.
     */
    private static List<Region> sevenPanelsMixedB(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[7];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - (margin * 2)) / 3;
        // Full height h with no vertical gutters, so this cell touches both the top and the bottom
        // edge.
        l[0].height = h;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = (h - (margin * 2)) / 3;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[1].width;
        l[2].height = l[1].height;
        l[2].leftMargin = l[1].leftMargin;
        l[2].topMargin = l[1].height + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[1].width;
        l[3].height = l[1].height;
        l[3].leftMargin = l[1].leftMargin;
        l[3].topMargin = (l[1].height + margin) * 2;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[1].width;
        l[4].height = l[1].height;
        // (132 + 4) * 2 = 272, the start of the third column.
        l[4].leftMargin = (l[0].width + margin) * 2;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[1].width;
        l[5].height = l[1].height;
        l[5].leftMargin = l[4].leftMargin;
        l[5].topMargin = l[2].topMargin;
        l[6] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[6].width = l[1].width;
        l[6].height = l[1].height;
        l[6].leftMargin = l[4].leftMargin;
        l[6].topMargin = l[3].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Mirror image of sevenPanelsMixedB: two columns of three thirds on the left and one
     * full-height column on the right. With w = h = 404 the cells are 132 square at x = 0 and 136
     * and at y = 0, 136 and 272. The tall column sits at x = 272 with height 404.
     */
    private static List<Region> sevenPanelsMixedC(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[7];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - (margin * 2)) / 3;
        l[0].height = (h - (margin * 2)) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[0].height;
        l[2].topMargin = (l[0].height + margin) * 2;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        l[3].height = l[0].height;
        l[3].leftMargin = l[0].width + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[0].width;
        l[4].height = l[0].height;
        l[4].leftMargin = l[3].leftMargin;
        l[4].topMargin = l[1].topMargin;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[0].width;
        l[5].height = l[0].height;
        l[5].leftMargin = l[4].leftMargin;
        l[5].topMargin = l[2].topMargin;
        l[6] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[6].width = l[0].width;
        // Full height h, so this column has none of the row gutters used in the other two.
        l[6].height = h;
        l[6].leftMargin = (l[0].width + margin) * 2;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Puts the full-height column in the middle, between a left and a right column of three thirds
     * each. With w = h = 404 the side cells are 132 square at y = 0, 136 and 272. The left column
     * is at x = 0, the tall one at x = 136, and the right column at (132 + 4) * 2 = 272. Cells are
     * listed left column, tall column, right column.
     */
    private static List<Region> sevenPanelsMixedD(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[7];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - (margin * 2)) / 3;
        l[0].height = (h - (margin * 2)) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[0].height;
        l[2].topMargin = (l[0].height + margin) * 2;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        // The middle column stays whole at height h while the columns on either side split into
        // three.
        l[3].height = h;
        l[3].leftMargin = l[0].width + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[0].width;
        l[4].height = l[0].height;
        l[4].leftMargin = (l[0].width + margin) * 2;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[0].width;
        l[5].height = l[0].height;
        l[5].leftMargin = l[4].leftMargin;
        l[5].topMargin = l[0].height + margin;
        l[6] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[6].width = l[0].width;
        l[6].height = l[0].height;
        l[6].leftMargin = l[5].leftMargin;
        l[6].topMargin = (l[0].height + margin) * 2;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds three rows of equal height: three thirds on top, then two rows of two halves. With w
     * = h = 404 the rows are 132 tall and start at y = 0, 136 and 272. The top cells are 132 wide
     * at x = 0, 136 and 272, and the lower cells are 200 wide at x = 0 and 204.
     */
    private static List<Region> sevenPanelsMixedE(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[7];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - (margin * 2)) / 3;
        l[0].height = (h - (margin * 2)) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[0].height;
        l[2].leftMargin = (l[0].width + margin) * 2;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = (w - margin) / 2;
        l[3].height = l[0].height;
        l[3].topMargin = l[0].height + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[3].width;
        l[4].height = l[3].height;
        l[4].leftMargin = l[3].width + margin;
        l[4].topMargin = l[3].topMargin;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[3].width;
        l[5].height = l[3].height;
        l[5].topMargin = (l[0].height + margin) * 2;
        l[6] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[6].width = l[3].width;
        l[6].height = l[3].height;
        l[6].leftMargin = l[5].width + margin;
        l[6].topMargin = l[5].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds two columns whose splits are staggered. The left column holds two quarter-height
     * cells above a half-height cell, and the right column holds a half-height cell above two
     * quarter-height cells. Columns are (w - margin) / 2 wide, so with w = h = 404 they start at x
     * = 0 and 204. Cells are listed as the two left quarters, the right half, the left half, then
     * the two right quarters.
     */
    private static List<Region> sixPanelsStaggered(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[6];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        // A quarter cell is half of the half-height less a gutter, so two quarters plus their
        // gutter fill one half: half = (404 - 4) / 2 = 200, quarter = (200 - 4) / 2 = 98, and 98 +
        // 4 + 98 = 200.
        l[0].height = (((h - margin) / 2) - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = (h - margin) / 2;
        l[2].leftMargin = l[0].width + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        l[3].height = l[2].height;
        // The left half-height cell starts below the two quarters at y = 200 + 4 = 204, which
        // matches the right column's split line.
        l[3].topMargin = l[2].height + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[2].width;
        l[4].height = l[1].height;
        l[4].leftMargin = l[2].leftMargin;
        l[4].topMargin = l[3].topMargin;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[4].width;
        l[5].height = l[4].height;
        l[5].leftMargin = l[4].leftMargin;
        // Chained from the cell above: 204 + 98 + 4 = 306, so the last cell ends at 404 for h =
        // 404.
        l[5].topMargin = (l[4].topMargin + l[4].height) + margin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a grid of two columns by three rows. With w = h = 404 the cells are 200 by 132, with
     * columns at x = 0 and 204 and rows at y = 0, 136 and 272. Cells are listed down the left
     * column first, then down the right column.
     */
    private static List<Region> sixPanelsTwoColumnsGrid(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[6];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        l[0].height = (h - (margin * 2)) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[0].height;
        l[2].topMargin = (l[0].height + margin) * 2;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        l[3].height = l[0].height;
        l[3].leftMargin = l[0].width + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[0].width;
        l[4].height = l[0].height;
        l[4].leftMargin = l[3].leftMargin;
        l[4].topMargin = l[1].topMargin;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[0].width;
        l[5].height = l[0].height;
        l[5].leftMargin = l[3].leftMargin;
        l[5].topMargin = l[2].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a left column of two halves and a right column of four cells. With w = h = 404 the
     * halves are 200 by 200 at y = 0 and 204, and the right cells are 200 wide at x = 204.
     */
    private static List<Region> sixPanelsUnevenRows(int w, int h) {
        LayoutParams[] l = new LayoutParams[6];
        int margin = 4;
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        l[0].height = (h - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        // Right-hand cells are h / 4 - 3 tall, with the integer division done first. For h = 404
        // that is 101 - 3 = 98, which gives tops of 0, 102, 204 and 306 and a bottom edge of 404
        // for the last cell.
        l[2].height = (h / 4) - 3;
        l[2].leftMargin = l[0].width + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        l[3].height = l[2].height;
        l[3].topMargin = l[2].height + margin;
        l[3].leftMargin = l[2].leftMargin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[0].width;
        l[4].height = l[2].height;
        l[4].leftMargin = l[2].leftMargin;
        // The nth cell below the first gets n * height + n * margin instead of being chained from
        // the previous cell; both give the same values while all heights are equal.
        l[4].topMargin = (l[2].height * 2) + (margin * 2);
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[0].width;
        l[5].height = l[2].height;
        l[5].leftMargin = l[2].leftMargin;
        l[5].topMargin = (l[2].height * 3) + (margin * 3);
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a grid of three columns by two rows, listed row by row. With w = h = 404 the cells
     * are 132 wide and 200 tall; columns start at x = 0, 136 and 272, and rows at y = 0 and 204.
     */
    private static List<Region> sixPanelsThreeColumns(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[6];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - (margin * 2)) / 3;
        l[0].height = (h - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[0].height;
        l[2].leftMargin = (l[0].width * 2) + (margin * 2);
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        l[3].height = l[0].height;
        l[3].topMargin = l[0].height + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[0].width;
        l[4].height = l[0].height;
        l[4].leftMargin = l[3].width + margin;
        l[4].topMargin = l[3].topMargin;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[0].width;
        l[5].height = l[0].height;
        l[5].leftMargin = l[2].leftMargin;
        l[5].topMargin = l[3].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a large top-left cell, a tall cell to its right, and a row of four beneath them. With
     * w = h = 404 the big cell is 266 square and the tall cell is 133 wide by 266 high at x = 270.
     * The four bottom cells are (404 - 12) / 4 = 98 wide and 266 / 2 = 133 tall, at y = 270 and x
     * = 0, 102, 204 and 306.
     */
    private static List<Region> sixPanelsBigTopFourBottom(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[6];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = ((w - margin) * 2) / 3;
        // Two thirds of the box less one gutter leaves one third for the neighbouring strips,
        // whose size is then half of this value: ((404 - 4) * 2) / 3 = 266, then 266 / 2 = 133.
        l[0].height = ((h - margin) * 2) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width / 2;
        l[1].height = l[0].height;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = (w - (margin * 3)) / 4;
        l[2].height = l[0].height / 2;
        l[2].topMargin = l[0].height + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[2].width;
        l[3].height = l[2].height;
        l[3].topMargin = l[2].topMargin;
        l[3].leftMargin = l[2].width + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[2].width;
        l[4].height = l[2].height;
        l[4].leftMargin = (l[2].width * 2) + (margin * 2);
        l[4].topMargin = l[2].topMargin;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[2].width;
        l[5].height = l[2].height;
        // (98 + 4) * 3 = 306, the start of the fourth bottom cell.
        l[5].leftMargin = (l[2].width + margin) * 3;
        l[5].topMargin = l[2].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a full-height left cell two thirds of the width wide, with five stacked cells on the
     * right. With w = h = 404 the big cell is 266 wide. The right cells are 266 / 2 = 133 wide at
     * x = 270 and (404 - 16) / 5 = 77 tall, at y = 0, 81, 162, 243 and 324.
     */
    private static List<Region> sixPanelsBigLeftFiveStacked(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[6];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = ((w - margin) * 2) / 3;
        l[0].height = h;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width / 2;
        // Four gutters separate five cells, so 4 * margin is removed before dividing by 5.
        l[1].height = (h - (margin * 4)) / 5;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[1].width;
        l[2].height = l[1].height;
        l[2].leftMargin = l[1].leftMargin;
        l[2].topMargin = l[1].height + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[1].width;
        l[3].height = l[1].height;
        l[3].leftMargin = l[1].leftMargin;
        l[3].topMargin = (l[1].height + margin) * 2;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[1].width;
        l[4].height = l[1].height;
        l[4].leftMargin = l[1].leftMargin;
        l[4].topMargin = (l[1].height + margin) * 3;
        l[5] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[5].width = l[1].width;
        l[5].height = l[1].height;
        l[5].leftMargin = l[1].leftMargin;
        // (77 + 4) * 4 = 324, the top of the fifth cell.
        l[5].topMargin = (l[1].height + margin) * 4;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds two cells on top, a full-width band in the middle and two cells at the bottom. With w
     * = h = 404 the corner cells are 200 wide and (404 - 4) / 4 = 100 tall, at x = 0 and 204.
     * Cells are listed top pair, band, bottom pair.
     */
    private static List<Region> fivePanelsA(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[5];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        l[0].height = (h - margin) / 4;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = w;
        // The band uses (h - 2*margin) / 2 while the outer rows use (h - margin) / 4: 198 and 100
        // for h = 404, with the band starting at y = 104.
        l[2].height = (h - (margin * 2)) / 2;
        l[2].topMargin = l[0].height + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        l[3].height = l[0].height;
        // Adds both heights above it and both gutters, rather than multiplying one offset, because
        // the band and the top cells differ in height: 100 + 198 + 8 = 306.
        l[3].topMargin = (l[0].height + l[2].height) + (margin * 2);
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[1].width;
        l[4].height = l[1].height;
        l[4].leftMargin = l[3].width + margin;
        l[4].topMargin = l[3].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a left column of two halves and a right column of three thirds. With w = h = 404 the
     * columns are 200 wide at x = 0 and 204. The halves are 200 tall at y = 0 and 204, and the
     * thirds are 132 tall at y = 0, 136 and 272. The left column is listed first, then the right
     * column top to bottom.
     */
    private static List<Region> fivePanelsB(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[5];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        l[0].height = (h - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        // The right column holds three thirds with two gutters, against two halves with one gutter
        // on the left.
        l[2].height = (h - (margin * 2)) / 3;
        l[2].leftMargin = l[0].width + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        l[3].height = l[2].height;
        l[3].leftMargin = l[2].leftMargin;
        l[3].topMargin = l[2].height + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[0].width;
        l[4].height = l[2].height;
        l[4].leftMargin = l[2].leftMargin;
        l[4].topMargin = (l[2].height * 2) + (margin * 2);
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a full-width top half with a two-by-two grid below it. With w = h = 404 the top cell
     * is 404 by 200. The grid cells are 200 wide at x = 0 and 204, and y = 204 and 306. The top
     * cell is listed first, then the grid row by row.
     */
    private static List<Region> fivePanelsC(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[5];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = w;
        l[0].height = (h - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = (w - margin) / 2;
        // Same h / 4 - 3 height as in sixPanelsUnevenRows: 98 for h = 404, so two rows plus
        // gutters fill from y = 204 to 404.
        l[1].height = (h / 4) - 3;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[1].width;
        l[2].height = l[1].height;
        l[2].topMargin = l[1].topMargin;
        l[2].leftMargin = l[1].width + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[1].width;
        l[3].height = l[1].height;
        // Chained from the first grid row: 204 + 98 + 4 = 306.
        l[3].topMargin = (l[1].topMargin + l[1].height) + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[1].width;
        l[4].height = l[1].height;
        l[4].leftMargin = l[2].leftMargin;
        l[4].topMargin = l[3].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds two tall cells side by side over a row of three. With w = h = 404 the top cells are
     * 200 wide and 266 tall, at x = 0 and 204. The bottom cells are 132 wide and 266 / 2 = 133
     * tall, at y = 270 and x = 0, 136 and 272.
     */
    private static List<Region> fivePanelsD(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[5];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        // Two thirds of the height less one gutter, leaving the remaining third for the bottom
        // row: (400 * 2) / 3 = 266.
        l[0].height = ((h - margin) * 2) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = (w - (margin * 2)) / 3;
        l[2].height = l[0].height / 2;
        // Uses l[1].height, equal to l[0].height, so the bottom row starts one gutter below both
        // top cells at y = 270.
        l[2].topMargin = l[1].height + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[2].width;
        l[3].height = l[2].height;
        l[3].topMargin = l[2].topMargin;
        l[3].leftMargin = l[2].width + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[2].width;
        l[4].height = l[2].height;
        // (132 + 4) * 2 = 272, the third bottom cell's start.
        l[4].leftMargin = (l[2].width + margin) * 2;
        l[4].topMargin = l[2].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds four cells wound around a small centre cell. With w = h = 404 a 266-by-133 cell sits
     * at the top left and a 133-by-266 cell at the top right (x = 270). Another 133-by-266 cell is
     * at the bottom left (y = 137), and a 266-by-130 cell is at the bottom right (x = 137, y =
     * 270). The centre cell is 130 square at (137, 137). List order is top, right, left, centre,
     * bottom.
     */
    private static List<Region> fivePanelsE(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[5];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = ((w - margin) * 2) / 3;
        l[0].height = (h - margin) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width / 2;
        // The side cells are twice the top cell's height: 133 * 2 = 266.
        l[1].height = l[0].height * 2;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[1].width;
        l[2].height = l[1].height;
        l[2].topMargin = l[0].height + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The centre size is the plain one-third split less 2 on each axis: (404 - 8) / 3 - 2 =
        // 130.
        l[3].width = ((w - (margin * 2)) / 3) - 2;
        l[3].height = ((h - (margin * 2)) / 3) - 2;
        l[3].topMargin = l[0].height + margin;
        l[3].leftMargin = l[2].width + margin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[0].width;
        l[4].height = l[3].height;
        l[4].leftMargin = l[2].width + margin;
        l[4].topMargin = l[1].height + margin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a full-height left cell two thirds of the width wide, with four stacked cells on the
     * right. With w = h = 404 the big cell is 266 wide. The right cells are 133 wide at x = 270
     * and (404 - 12) / 4 = 98 tall, at y = 0, 102, 204 and 306. getRegions returns it for five
     * panels with layout index 4.
     */
    private static List<Region> fivePanelsF(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[5];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = ((w - margin) * 2) / 3;
        l[0].height = h;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width / 2;
        l[1].height = (h - (margin * 3)) / 4;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[1].width;
        l[2].height = l[1].height;
        l[2].topMargin = l[1].height + margin;
        l[2].leftMargin = l[1].leftMargin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[1].width;
        l[3].height = l[1].height;
        l[3].topMargin = (l[1].height * 2) + (margin * 2);
        l[3].leftMargin = l[1].leftMargin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[1].width;
        l[4].height = l[1].height;
        l[4].leftMargin = l[1].leftMargin;
        l[4].topMargin = (l[1].height * 3) + (margin * 3);
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds the same five rectangles as fivePanelsF for any w and h, with the same arithmetic
     * step for step; getRegions returns it for layout index 7.
     */
    private static List<Region> fivePanelsG(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[5];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = ((w - margin) * 2) / 3;
        l[0].height = h;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width / 2;
        l[1].height = (h - (margin * 3)) / 4;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[1].width;
        l[2].height = l[1].height;
        l[2].topMargin = l[1].height + margin;
        l[2].leftMargin = l[1].leftMargin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[1].width;
        l[3].height = l[1].height;
        l[3].topMargin = (l[1].height * 2) + (margin * 2);
        l[3].leftMargin = l[1].leftMargin;
        l[4] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[4].width = l[1].width;
        l[4].height = l[1].height;
        l[4].leftMargin = l[1].leftMargin;
        l[4].topMargin = (l[1].height * 3) + (margin * 3);
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a two-by-two grid listed row by row. With w = h = 404 each cell is (404 - 4) / 2 =
     * 200 square, at x = 0 and 204 and y = 0 and 204.
     */
    private static List<Region> fourPanelsGrid(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[4];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        l[0].height = (h - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[0].height;
        l[2].topMargin = l[0].height + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[0].width;
        l[3].height = l[0].height;
        // Uses l[2].width and l[1].height, both equal to the first cell's size, so the fourth cell
        // sits diagonally opposite the first at (204, 204).
        l[3].leftMargin = l[2].width + margin;
        l[3].topMargin = l[1].height + margin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a full-width top half over three equal cells. With w = h = 404 the top cell is 404 by
     * 200, and the bottom cells are 132 wide and 200 tall at y = 204 and x = 0, 136 and 272.
     */
    private static List<Region> fourPanelsTopWideBottomThree(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[4];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Spans exactly w, while the three cells below reach the right edge only when w - 8
        // divides by 3, as 3 * 132 + 8 = 404 does.
        l[0].width = w;
        l[0].height = (h - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = (w - (margin * 2)) / 3;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[1].width;
        l[2].height = l[0].height;
        l[2].leftMargin = l[1].width + margin;
        l[2].topMargin = l[1].topMargin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[1].width;
        l[3].height = l[0].height;
        l[3].leftMargin = (l[1].width * 2) + (margin * 2);
        l[3].topMargin = l[1].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a top-left cell, two stacked cells to its right, and a full-width bottom half. With w
     * = h = 404 the first cell is 200 square. The right pair is 200 wide at x = 204 and (200 - 4)
     * / 2 = 98 tall at y = 0 and 102, so with their gutter they match the first cell's height. The
     * bottom cell is 404 by 200 at y = 204.
     */
    private static List<Region> fourPanelsLeftSplit(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[4];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        l[0].height = (h - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = (l[0].height - margin) / 2;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[1].height;
        l[2].leftMargin = l[1].leftMargin;
        l[2].topMargin = l[1].height + margin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = w;
        l[3].height = (h - margin) / 2;
        // The bottom cell is as tall as the first and starts one gutter below it.
        l[3].topMargin = l[0].height + margin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds two columns split at different heights: a two-thirds cell over a one-third cell on
     * the left, and the reverse on the right. With w = h = 404 the columns are 200 wide at x = 0
     * and 204. Tall cells are 266 high and short ones 133, with the left split at y = 270 and the
     * right at y = 137. Order is left tall, right short, left short, right tall.
     */
    private static List<Region> fourPanelsLeftTallRightSplit(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[4];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        l[0].height = ((h - margin) * 2) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height / 2;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[0].height / 2;
        l[2].topMargin = l[0].height + margin;
        // l[0].leftMargin is still 0 here, so this keeps the cell at the left edge.
        l[2].leftMargin = l[0].leftMargin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[3].width = l[2].width;
        // Twice the short height: (266 / 2) * 2 = 266 here. With an odd l[0].height the integer
        // halving makes this one pixel shorter than l[0].
        l[3].height = l[2].height * 2;
        l[3].topMargin = l[1].height + margin;
        l[3].leftMargin = l[1].leftMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a narrow and a wide cell on top and a wide and a narrow cell below, so the two rows
     * split one third to two thirds in opposite directions. With w = h = 404 the narrow width is
     * (404 - 4) / 3 = 133 and the wide width is 266. The top row is 266 tall; the bottom row is
     * 133 tall at y = 270.
     */
    private static List<Region> fourPanelsTallLeft(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[4];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 3;
        l[0].height = ((h - margin) * 2) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Twice the narrow width: 133 * 2 = 266, placed at x = 137.
        l[1].width = l[0].width * 2;
        l[1].height = l[0].height;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[1].width;
        l[2].height = l[1].height / 2;
        l[2].topMargin = l[0].height + margin;
        // l[0].leftMargin is 0, so the wide bottom cell starts at the left edge.
        l[2].leftMargin = l[0].leftMargin;
        l[3] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Half of the wide width: 266 / 2 = 133, matching the narrow top cell.
        l[3].width = l[2].width / 2;
        l[3].height = l[2].height;
        l[3].topMargin = l[1].height + margin;
        // After the wide bottom cell and one gutter: 266 + 4 = 270.
        l[3].leftMargin = l[2].width + margin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds three full-width rows of equal height. With h = 404 each row is (404 - 8) / 3 = 132
     * tall, at y = 0, 136 and 272. getRegions returns it for three panels with layout index 2 when
     * layoutMode is not 2.
     */
    private static List<Region> threePanelsStacked(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[3];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = w;
        l[0].height = (h - (margin * 2)) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = w;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = w;
        l[2].height = l[0].height;
        l[2].topMargin = (l[0].height * 2) + (margin * 2);
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a full-height left half and two stacked cells on the right. With w = h = 404 the left
     * cell is 200 by 404, and the right cells are 200 by 200 at x = 204 and y = 0 and 204.
     */
    private static List<Region> threePanelsLeftStacked(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[3];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        l[0].height = h;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = (h - margin) / 2;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = l[1].height;
        l[2].leftMargin = l[1].leftMargin;
        l[2].topMargin = l[1].height + margin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds two stacked cells in the left half and a full-height cell in the right half, the
     * mirror of threePanelsLeftStacked. With w = h = 404 the left cells are 200 square at y = 0
     * and 204, and the right cell is 200 by 404.
     */
    private static List<Region> threePanelsTopSplit(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[3];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        l[0].height = (h - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[0].width;
        l[2].height = h;
        // Placed after the left column's width and one gutter: 200 + 4 = 204.
        l[2].leftMargin = l[1].width + margin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a full-width top half over two bottom halves side by side. With w = h = 404 the top
     * cell is 404 by 200, and the bottom cells are 200 square at y = 204 and x = 0 and 204.
     * threePanelsTopWideBottomSplit and threePanelsTopWideRightSplit yield the same rectangles;
     * getRegions uses the three methods for layout indices 4, 1 and 7.
     */
    private static List<Region> threePanelsTopWideBottomSplitB(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[3];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = w;
        l[0].height = (h - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = (w - margin) / 2;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[1].width;
        l[2].height = l[1].height;
        l[2].leftMargin = l[1].width + margin;
        l[2].topMargin = l[1].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Serves three panels with layout index 1, using the same formulas and geometry as
     * threePanelsTopWideBottomSplitB.
     */
    private static List<Region> threePanelsTopWideBottomSplit(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[3];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = w;
        l[0].height = (h - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = (w - margin) / 2;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[1].width;
        l[2].height = l[1].height;
        l[2].leftMargin = l[1].width + margin;
        l[2].topMargin = l[1].topMargin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds two top halves side by side over a full-width bottom half. With w = h = 404 the top
     * cells are 200 square at x = 0 and 204, and the bottom cell is 404 by 200 at y = 204.
     */
    private static List<Region> threePanelsBottomWide(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[3];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        l[0].height = (h - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = l[0].height;
        l[1].leftMargin = l[0].width + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = w;
        l[2].height = (h - margin) / 2;
        // Uses l[1].height, which equals the top cells' height, to start the bottom cell at y =
        // 204.
        l[2].topMargin = l[1].height + margin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Sets the same fields as threePanelsTopWideBottomSplit; the last cell gets topMargin before
     * leftMargin, which does not change the result. It serves layout index 7.
     */
    private static List<Region> threePanelsTopWideRightSplit(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[3];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = w;
        l[0].height = (h - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = (w - margin) / 2;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        l[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[2].width = l[1].width;
        l[2].height = l[1].height;
        l[2].topMargin = l[1].topMargin;
        l[2].leftMargin = l[1].width + margin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds two full-width halves, one above the other: with h = 404 each is 200 tall, at y = 0
     * and 204.
     */
    private static List<Region> twoPanelsStacked(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[2];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = w;
        l[0].height = (h - margin) / 2;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = w;
        l[1].height = l[0].height;
        l[1].topMargin = l[0].height + margin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds two full-height halves side by side: with w = 404 each is 200 wide, at x = 0 and 204.
     */
    private static List<Region> twoPanelsSideBySide(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[2];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = (w - margin) / 2;
        l[0].height = h;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = l[0].width;
        l[1].height = h;
        l[1].leftMargin = l[0].width + margin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Builds a one-third band over a two-thirds band, both full width. With h = 404 the top band
     * is (404 - 4) / 3 = 133 tall, and the bottom band is 133 * 2 = 266 tall at y = 137.
     */
    private static List<Region> twoPanelsStackedUneven(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[2];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].width = w;
        l[0].height = (h - margin) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].width = w;
        l[1].height = l[0].height * 2;
        l[1].topMargin = l[0].height + margin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Splits the box along its anti-diagonal into two triangles. The first has corners (0, 0), (w
     * - 2, 0) and (0, h - 2), the second (w, 2), (2, h) and (w, h). When w = h the two long edges
     * lie on x + y = w - 2 and x + y = w + 2, leaving a strip 4 pixels wide measured along either
     * axis.
     */
    private static List<Region> twoDiagonalPanelsA(int w, int h) {
        List<Region> ret = new ArrayList();
        Region left = new Region();
        Path leftPath = new Path();
        leftPath.moveTo(0.0f, 0.0f);
        leftPath.lineTo((float) (w - 2), 0.0f);
        leftPath.lineTo(0.0f, (float) (h - 2));
        leftPath.close();
        RectF leftRect = new RectF();
        // The polygon's bounding rectangle, cast to int, becomes the clip for setPath. A Region
        // built from a path keeps only the part inside its clip, so using the path's own bounds
        // keeps the whole polygon apart from truncated fractional edges.
        leftPath.computeBounds(leftRect, true);
        // Region.setPath rasterises the closed path into pixel spans. The caller receives that
        // region, not the Path, so Region.contains can test points on these shapes just as on the
        // rectangles.
        left.setPath(leftPath, new Region((int) leftRect.left, (int) leftRect.top, (int) leftRect.right, (int) leftRect.bottom));
        ret.add(left);
        Region right = new Region();
        Path rightPath = new Path();
        rightPath.moveTo((float) w, 2.0f);
        rightPath.lineTo(2.0f, (float) h);
        rightPath.lineTo((float) w, (float) h);
        rightPath.close();
        RectF rightRect = new RectF();
        rightPath.computeBounds(rightRect, true);
        right.setPath(rightPath, new Region((int) rightRect.left, (int) rightRect.top, (int) rightRect.right, (int) rightRect.bottom));
        ret.add(right);
        return ret;
    }

    /**
     * Splits the box with a slanted divider running from two thirds of the width at the top to one
     * third at the bottom. The left quadrilateral stops 2 pixels before the divider and the right
     * one starts 2 pixels after it. With w = 404 the top edges stop at 267 and resume at 271, and
     * the bottom edges at 132 and 136.
     */
    private static List<Region> twoDiagonalPanelsB(int w, int h) {
        List<Region> ret = new ArrayList();
        Region left = new Region();
        Path leftPath = new Path();
        leftPath.moveTo(0.0f, 0.0f);
        leftPath.lineTo(0.0f, (float) h);
        // w / 3 and (w * 2) / 3 are integer divisions done before the float cast, so fractional
        // thirds are dropped: 404 / 3 = 134, not 134.67.
        leftPath.lineTo(((float) (w / 3)) - 2.0f, (float) h);
        leftPath.lineTo(((float) ((w * 2) / 3)) - 2.0f, 0.0f);
        leftPath.close();
        RectF leftRect = new RectF();
        leftPath.computeBounds(leftRect, true);
        left.setPath(leftPath, new Region((int) leftRect.left, (int) leftRect.top, (int) leftRect.right, (int) leftRect.bottom));
        ret.add(left);
        Region right = new Region();
        Path rightPath = new Path();
        rightPath.moveTo(((float) ((w * 2) / 3)) + 2.0f, 0.0f);
        rightPath.lineTo((float) w, 0.0f);
        rightPath.lineTo((float) w, (float) h);
        rightPath.lineTo(((float) (w / 3)) + 2.0f, (float) h);
        rightPath.close();
        RectF rightRect = new RectF();
        rightPath.computeBounds(rightRect, true);
        right.setPath(rightPath, new Region((int) rightRect.left, (int) rightRect.top, (int) rightRect.right, (int) rightRect.bottom));
        ret.add(right);
        return ret;
    }

    /**
     * Same kind of split with a slanted horizontal divider, running from two thirds of the height
     * on the left edge to one third on the right. With h = 404 the top piece reaches y = 267 on
     * the left and 132 on the right. The bottom piece starts at y = 271 on the left and 136 on the
     * right.
     */
    private static List<Region> twoDiagonalPanelsC(int w, int h) {
        List<Region> ret = new ArrayList();
        Region left = new Region();
        Path leftPath = new Path();
        leftPath.moveTo(0.0f, 0.0f);
        leftPath.lineTo((float) w, 0.0f);
        leftPath.lineTo((float) w, ((float) (h / 3)) - 2.0f);
        leftPath.lineTo(0.0f, ((float) ((h * 2) / 3)) - 2.0f);
        leftPath.close();
        RectF leftRect = new RectF();
        leftPath.computeBounds(leftRect, true);
        left.setPath(leftPath, new Region((int) leftRect.left, (int) leftRect.top, (int) leftRect.right, (int) leftRect.bottom));
        ret.add(left);
        Region right = new Region();
        Path rightPath = new Path();
        rightPath.moveTo(0.0f, ((float) ((h * 2) / 3)) + 2.0f);
        rightPath.lineTo(0.0f, (float) h);
        rightPath.lineTo((float) w, (float) h);
        rightPath.lineTo((float) w, ((float) (h / 3)) + 2.0f);
        rightPath.close();
        RectF rightRect = new RectF();
        rightPath.computeBounds(rightRect, true);
        right.setPath(rightPath, new Region((int) rightRect.left, (int) rightRect.top, (int) rightRect.right, (int) rightRect.bottom));
        ret.add(right);
        return ret;
    }

    /**
     * Builds a one-third column and a two-thirds column, both full height. With w = 404 the left
     * column is (404 - 4) / 3 = 133 wide, and the right one is 266 wide at x = 137.
     */
    private static List<Region> twoPanelsColumnsUneven(int w, int h) {
        int margin = 4;
        LayoutParams[] l = new LayoutParams[2];
        l[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[0].height = h;
        l[0].width = (w - margin) / 3;
        l[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l[1].height = l[0].height;
        l[1].width = l[0].width * 2;
        l[1].leftMargin = l[0].width + margin;
        List<Region> ret = new ArrayList();
        for (LayoutParams lp : l) {
            ret.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
        }
        return ret;
    }

    /**
     * Returns the regions for pCount panels in layout layoutIdx (1 to 7) inside a w-by-h box. It
     * returns null when the count, after remapping, is outside 2 to 8 or the index is outside 1 to
     * 7. layoutMode matters only for two or three panels; for example getRegions(3, 5, 404, 404,
     * 1) gives threePanelsTopSplit, while getRegions(3, 5, 404, 404, 5) gives fourPanelsTallLeft.
     * Each call builds a new list of new Region objects.
     */
    public static List<Region> getRegions(int pCount, int layoutIdx, int w, int h, int layoutMode) {
        // A local copy, so the remap below can change the panel count without touching the
        // parameter; after a remap any non-null result has four regions, even though pCount was 2
        // or 3.
        int count = pCount;
        // two and three panels with a mode other than 0, 1 or 2 use the four-panel layouts
        if ((count == 2 || count == 3) && (layoutMode < 0 || layoutMode > 2)) {
            // With count forced to 4, layoutIdx picks among the four-panel layouts, including the
            // slanted ones at 6 and 7.
            count = 4;
        }
        // Counts with no case, such as 1 or 9, skip the switch and reach the final return null.
        switch (count) {
            case 2:
                switch (layoutIdx) {
                    case 1:
                        return twoPanelsStacked(w, h);
                    case 2:
                        return twoPanelsSideBySide(w, h);
                    case 3:
                        return twoPanelsStackedUneven(w, h);
                    case 4:
                        return twoDiagonalPanelsA(w, h);
                    case 5:
                        return twoPanelsColumnsUneven(w, h);
                    case 6:
                        return twoDiagonalPanelsB(w, h);
                    case 7:
                        return twoDiagonalPanelsC(w, h);
                    default:
                        // Unknown layout indices give null rather than a fallback layout, so a
                        // caller that indexes the result needs a null check.
                        return null;
                }
            case 3:
                switch (layoutIdx) {
                    case 1:
                        return threePanelsTopWideBottomSplit(w, h);
                    case 2:
                        // Layout 2 is the only three-panel entry that depends on layoutMode; modes
                        // 0 and 1 keep the stacked rows.
                        if (layoutMode == 2) {
                            // three full-height columns
                            int margin = 4;
                            LayoutParams[] columns = new LayoutParams[3];
                            columns[0] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            // Each column is (w - 2*margin) / 3 wide and full height: with w = 404
                            // they are 132 wide, at x = 0, 136 and 272.
                            columns[0].width = (w - (margin * 2)) / 3;
                            columns[0].height = h;
                            columns[1] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            columns[1].width = columns[0].width;
                            columns[1].height = h;
                            columns[1].leftMargin = columns[0].width + margin;
                            columns[2] = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            columns[2].width = columns[0].width;
                            columns[2].height = h;
                            columns[2].leftMargin = (columns[0].width * 2) + (margin * 2);
                            List<Region> columnRegions = new ArrayList();
                            // Same rectangle conversion as the private builders, done inline for
                            // the three-column case.
                            for (LayoutParams lp : columns) {
                                columnRegions.add(new Region(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));
                            }
                            return columnRegions;
                        }
                        // Reached for layoutMode 0 or 1; other modes never get here, because the
                        // remap above sends them to the four-panel cases.
                        return threePanelsStacked(w, h);
                    case 3:
                        return threePanelsLeftStacked(w, h);
                    case 4:
                        return threePanelsTopWideBottomSplitB(w, h);
                    case 5:
                        return threePanelsTopSplit(w, h);
                    case 6:
                        return threePanelsBottomWide(w, h);
                    case 7:
                        return threePanelsTopWideRightSplit(w, h);
                    default:
                        return null;
                }
            case 4:
                switch (layoutIdx) {
                    case 1:
                        return fourPanelsGrid(w, h);
                    case 2:
                        return fourPanelsTopWideBottomThree(w, h);
                    case 3:
                        return fourPanelsLeftSplit(w, h);
                    case 4:
                        return fourPanelsLeftTallRightSplit(w, h);
                    case 5:
                        return fourPanelsTallLeft(w, h);
                    case 6:
                        // Four quadrilaterals meet near the centre (w / 2, h / 2) in a pinwheel.
                        // The dividers run from the centre to the top edge at w / 3, the left edge
                        // at 2h / 3, the bottom edge at 2w / 3 and the right edge at h / 3. Each
                        // piece sits 2 pixels off every divider it touches. List order is
                        // top-left, top-right, bottom-left, bottom-right.
                        List<Region> ret = new ArrayList();
                        // The Region, bounds, Path and RectF arrays are local scratch with one
                        // slot per piece; only the Regions leave the method, through the list.
                        Region[] r = new Region[4];
                        Region[] bounds = new Region[4];
                        Path[] p = new Path[4];
                        RectF[] boundsRectF = new RectF[4];
                        r[0] = new Region();
                        p[0] = new Path();
                        p[0].moveTo(0.0f, 0.0f);
                        p[0].lineTo(((float) (w / 3)) - 2.0f, 0.0f);
                        // The centre vertex moves 2 pixels up and left, so the pieces leave a gap
                        // around the junction. With w = h = 404 this piece's inner corner is (200,
                        // 200), and the bottom-right piece's is (204, 204).
                        p[0].lineTo(((float) (w / 2)) - 2.0f, ((float) (h / 2)) - 2.0f);
                        p[0].lineTo(0.0f, ((float) ((h * 2) / 3)) - 2.0f);
                        p[0].close();
                        boundsRectF[0] = new RectF();
                        p[0].computeBounds(boundsRectF[0], true);
                        bounds[0] = new Region((int) boundsRectF[0].left, (int) boundsRectF[0].top, (int) boundsRectF[0].right, (int) boundsRectF[0].bottom);
                        r[0].setPath(p[0], bounds[0]);
                        ret.add(r[0]);
                        r[1] = new Region();
                        p[1] = new Path();
                        p[1].moveTo(((float) (w / 3)) + 2.0f, 0.0f);
                        p[1].lineTo(((float) (w / 2)) + 2.0f, ((float) (h / 2)) - 2.0f);
                        p[1].lineTo((float) w, ((float) (h / 3)) - 2.0f);
                        p[1].lineTo((float) w, 0.0f);
                        p[1].close();
                        boundsRectF[1] = new RectF();
                        p[1].computeBounds(boundsRectF[1], true);
                        bounds[1] = new Region((int) boundsRectF[1].left, (int) boundsRectF[1].top, (int) boundsRectF[1].right, (int) boundsRectF[1].bottom);
                        r[1].setPath(p[1], bounds[1]);
                        ret.add(r[1]);
                        r[2] = new Region();
                        p[2] = new Path();
                        p[2].moveTo(((float) (w / 2)) - 2.0f, ((float) (h / 2)) + 2.0f);
                        p[2].lineTo(0.0f, ((float) ((h * 2) / 3)) + 2.0f);
                        p[2].lineTo(0.0f, (float) h);
                        p[2].lineTo(((float) ((w * 2) / 3)) - 2.0f, (float) h);
                        p[2].close();
                        boundsRectF[2] = new RectF();
                        p[2].computeBounds(boundsRectF[2], true);
                        bounds[2] = new Region((int) boundsRectF[2].left, (int) boundsRectF[2].top, (int) boundsRectF[2].right, (int) boundsRectF[2].bottom);
                        r[2].setPath(p[2], bounds[2]);
                        ret.add(r[2]);
                        r[3] = new Region();
                        p[3] = new Path();
                        p[3].moveTo(((float) ((w * 2) / 3)) + 2.0f, (float) h);
                        p[3].lineTo(((float) (w / 2)) + 2.0f, ((float) (h / 2)) + 2.0f);
                        p[3].lineTo((float) w, ((float) (h / 3)) + 2.0f);
                        p[3].lineTo((float) w, (float) h);
                        p[3].close();
                        boundsRectF[3] = new RectF();
                        p[3].computeBounds(boundsRectF[3], true);
                        bounds[3] = new Region((int) boundsRectF[3].left, (int) boundsRectF[3].top, (int) boundsRectF[3].right, (int) boundsRectF[3].bottom);
                        r[3].setPath(p[3], bounds[3]);
                        ret.add(r[3]);
                        return ret;
                    case 7:
                        // Four triangles cut by the two diagonals, listed left, top, right,
                        // bottom. Each apex stops 2 pixels short of the centre along its own axis,
                        // and the base corners sit 2 pixels in from the box corners. With w = h =
                        // 404 the left triangle's apex is (200, 202) and the top one's is (202,
                        // 200).
                        List<Region> ret2 = new ArrayList();
                        Region[] r2 = new Region[4];
                        Region[] bounds2 = new Region[4];
                        Path[] p2 = new Path[4];
                        RectF[] boundsRectF2 = new RectF[4];
                        r2[0] = new Region();
                        p2[0] = new Path();
                        p2[0].moveTo(0.0f, 2.0f);
                        p2[0].lineTo(0.0f, (float) (h - 2));
                        p2[0].lineTo(((float) (w / 2)) - 2.0f, (float) (h / 2));
                        p2[0].close();
                        boundsRectF2[0] = new RectF();
                        p2[0].computeBounds(boundsRectF2[0], true);
                        bounds2[0] = new Region((int) boundsRectF2[0].left, (int) boundsRectF2[0].top, (int) boundsRectF2[0].right, (int) boundsRectF2[0].bottom);
                        r2[0].setPath(p2[0], bounds2[0]);
                        ret2.add(r2[0]);
                        r2[1] = new Region();
                        p2[1] = new Path();
                        p2[1].moveTo((float) (w / 2), ((float) (h / 2)) - 2.0f);
                        p2[1].lineTo(2.0f, 0.0f);
                        p2[1].lineTo((float) (w - 2), 0.0f);
                        p2[1].close();
                        boundsRectF2[1] = new RectF();
                        p2[1].computeBounds(boundsRectF2[1], true);
                        bounds2[1] = new Region((int) boundsRectF2[1].left, (int) boundsRectF2[1].top, (int) boundsRectF2[1].right, (int) boundsRectF2[1].bottom);
                        r2[1].setPath(p2[1], bounds2[1]);
                        ret2.add(r2[1]);
                        r2[2] = new Region();
                        p2[2] = new Path();
                        p2[2].moveTo(((float) (w / 2)) + 2.0f, (float) (h / 2));
                        p2[2].lineTo((float) w, (float) (h - 2));
                        p2[2].lineTo((float) w, 2.0f);
                        p2[2].close();
                        boundsRectF2[2] = new RectF();
                        p2[2].computeBounds(boundsRectF2[2], true);
                        bounds2[2] = new Region((int) boundsRectF2[2].left, (int) boundsRectF2[2].top, (int) boundsRectF2[2].right, (int) boundsRectF2[2].bottom);
                        r2[2].setPath(p2[2], bounds2[2]);
                        ret2.add(r2[2]);
                        r2[3] = new Region();
                        p2[3] = new Path();
                        p2[3].moveTo((float) (w / 2), ((float) (h / 2)) + 2.0f);
                        p2[3].lineTo((float) (w - 2), (float) h);
                        p2[3].lineTo(2.0f, (float) h);
                        p2[3].close();
                        boundsRectF2[3] = new RectF();
                        p2[3].computeBounds(boundsRectF2[3], true);
                        bounds2[3] = new Region((int) boundsRectF2[3].left, (int) boundsRectF2[3].top, (int) boundsRectF2[3].right, (int) boundsRectF2[3].bottom);
                        r2[3].setPath(p2[3], bounds2[3]);
                        ret2.add(r2[3]);
                        return ret2;
                    default:
                        return null;
                }
            case 5:
                switch (layoutIdx) {
                    case 1:
                        return fivePanelsA(w, h);
                    case 2:
                        return fivePanelsB(w, h);
                    case 3:
                        return fivePanelsC(w, h);
                    case 4:
                        // Index 4 maps to fivePanelsF and index 5 to fivePanelsD, so the letters
                        // in these method names do not follow index order.
                        return fivePanelsF(w, h);
                    case 5:
                        return fivePanelsD(w, h);
                    case 6:
                        return fivePanelsE(w, h);
                    case 7:
                        return fivePanelsG(w, h);
                    default:
                        return null;
                }
            case 6:
                switch (layoutIdx) {
                    case 1:
                        return sixPanelsStaggered(w, h);
                    case 2:
                        return sixPanelsTwoColumnsGrid(w, h);
                    case 3:
                        return sixPanelsUnevenRows(w, h);
                    case 4:
                        return sixPanelsThreeColumns(w, h);
                    case 5:
                        return sixPanelsBigTopFourBottom(w, h);
                    case 6:
                        return sixPanelsBigLeftFiveStacked(w, h);
                    case 7:
                        // Six quadrilaterals in two rows of three, with slanted dividers. The top
                        // and bottom edges are cut at w / 4 and 3w / 4, the left edge at h / 2 and
                        // the right edge at 3h / 4. Two inner junctions, at (w / 3, 2h / 3) and
                        // (2w / 3, h / 2), are joined by the middle part of the row divider. List
                        // order is top-left, top-middle, top-right, bottom-left, bottom-middle,
                        // bottom-right.
                        List<Region> ret3 = new ArrayList();
                        Region[] r3 = new Region[6];
                        Region[] bounds3 = new Region[6];
                        Path[] p3 = new Path[6];
                        RectF[] boundsRectF3 = new RectF[6];
                        r3[0] = new Region();
                        p3[0] = new Path();
                        p3[0].moveTo(0.0f, 0.0f);
                        p3[0].lineTo(((float) (w / 4)) - 2.0f, 0.0f);
                        p3[0].lineTo(((float) (w / 3)) - 2.0f, ((float) ((h * 2) / 3)) - 2.0f);
                        // The left edge splits at h / 2: y = 200 above the divider and 204 below
                        // it for h = 404.
                        p3[0].lineTo(0.0f, ((float) (h / 2)) - 2.0f);
                        p3[0].close();
                        boundsRectF3[0] = new RectF();
                        p3[0].computeBounds(boundsRectF3[0], true);
                        bounds3[0] = new Region((int) boundsRectF3[0].left, (int) boundsRectF3[0].top, (int) boundsRectF3[0].right, (int) boundsRectF3[0].bottom);
                        r3[0].setPath(p3[0], bounds3[0]);
                        ret3.add(r3[0]);
                        r3[1] = new Region();
                        p3[1] = new Path();
                        p3[1].moveTo(((float) (w / 4)) + 2.0f, 0.0f);
                        p3[1].lineTo((float) (w / 3), ((float) ((h * 2) / 3)) - 2.0f);
                        p3[1].lineTo(((float) ((w * 2) / 3)) - 2.0f, ((float) (h / 2)) - 2.0f);
                        p3[1].lineTo(((float) ((w * 3) / 4)) - 2.0f, 0.0f);
                        p3[1].close();
                        boundsRectF3[1] = new RectF();
                        p3[1].computeBounds(boundsRectF3[1], true);
                        bounds3[1] = new Region((int) boundsRectF3[1].left, (int) boundsRectF3[1].top, (int) boundsRectF3[1].right, (int) boundsRectF3[1].bottom);
                        r3[1].setPath(p3[1], bounds3[1]);
                        ret3.add(r3[1]);
                        r3[2] = new Region();
                        p3[2] = new Path();
                        p3[2].moveTo((float) w, 0.0f);
                        // The right edge splits at 3h / 4 rather than h / 2, so the right-hand
                        // pair is divided lower than the left-hand pair: y = 301 and 305 for h =
                        // 404.
                        p3[2].lineTo((float) w, ((float) ((h * 3) / 4)) - 2.0f);
                        p3[2].lineTo(((float) ((w * 2) / 3)) + 2.0f, ((float) (h / 2)) - 2.0f);
                        p3[2].lineTo(((float) ((w * 3) / 4)) + 2.0f, 0.0f);
                        p3[2].close();
                        boundsRectF3[2] = new RectF();
                        p3[2].computeBounds(boundsRectF3[2], true);
                        bounds3[2] = new Region((int) boundsRectF3[2].left, (int) boundsRectF3[2].top, (int) boundsRectF3[2].right, (int) boundsRectF3[2].bottom);
                        r3[2].setPath(p3[2], bounds3[2]);
                        ret3.add(r3[2]);
                        r3[3] = new Region();
                        p3[3] = new Path();
                        p3[3].moveTo(0.0f, ((float) (h / 2)) + 2.0f);
                        p3[3].lineTo(0.0f, (float) h);
                        p3[3].lineTo(((float) (w / 4)) - 2.0f, (float) h);
                        p3[3].lineTo(((float) (w / 3)) - 2.0f, (float) ((h * 2) / 3));
                        p3[3].close();
                        boundsRectF3[3] = new RectF();
                        p3[3].computeBounds(boundsRectF3[3], true);
                        bounds3[3] = new Region((int) boundsRectF3[3].left, (int) boundsRectF3[3].top, (int) boundsRectF3[3].right, (int) boundsRectF3[3].bottom);
                        r3[3].setPath(p3[3], bounds3[3]);
                        ret3.add(r3[3]);
                        r3[4] = new Region();
                        p3[4] = new Path();
                        p3[4].moveTo((float) (w / 3), ((float) ((h * 2) / 3)) + 2.0f);
                        p3[4].lineTo(((float) ((w * 2) / 3)) - 2.0f, ((float) (h / 2)) + 2.0f);
                        p3[4].lineTo(((float) ((w * 3) / 4)) - 2.0f, (float) h);
                        // With w = 404 this piece's bottom edge runs from 404 / 4 + 2 = 103 to
                        // (404 * 3) / 4 - 2 = 301.
                        p3[4].lineTo(((float) (w / 4)) + 2.0f, (float) h);
                        p3[4].close();
                        boundsRectF3[4] = new RectF();
                        p3[4].computeBounds(boundsRectF3[4], true);
                        bounds3[4] = new Region((int) boundsRectF3[4].left, (int) boundsRectF3[4].top, (int) boundsRectF3[4].right, (int) boundsRectF3[4].bottom);
                        r3[4].setPath(p3[4], bounds3[4]);
                        ret3.add(r3[4]);
                        r3[5] = new Region();
                        p3[5] = new Path();
                        p3[5].moveTo(((float) ((w * 3) / 4)) + 2.0f, (float) h);
                        p3[5].lineTo(((float) ((w * 2) / 3)) + 2.0f, ((float) (h / 2)) + 2.0f);
                        p3[5].lineTo((float) w, ((float) ((h * 3) / 4)) + 2.0f);
                        p3[5].lineTo((float) w, (float) h);
                        p3[5].close();
                        boundsRectF3[5] = new RectF();
                        p3[5].computeBounds(boundsRectF3[5], true);
                        bounds3[5] = new Region((int) boundsRectF3[5].left, (int) boundsRectF3[5].top, (int) boundsRectF3[5].right, (int) boundsRectF3[5].bottom);
                        r3[5].setPath(p3[5], bounds3[5]);
                        ret3.add(r3[5]);
                        return ret3;
                    default:
                        return null;
                }
            case 7:
                switch (layoutIdx) {
                    case 1:
                        return sevenPanelsTopTwoThreeBottom(w, h);
                    case 2:
                        return sevenPanelsThreeByTwo(w, h);
                    case 3:
                        return sevenPanelsMixedA(w, h);
                    case 4:
                        return sevenPanelsMixedB(w, h);
                    case 5:
                        return sevenPanelsMixedC(w, h);
                    case 6:
                        return sevenPanelsMixedD(w, h);
                    case 7:
                        return sevenPanelsMixedE(w, h);
                    default:
                        return null;
                }
            case 8:
                switch (layoutIdx) {
                    case 1:
                        return eightPanelsGridA(w, h);
                    case 2:
                        return eightPanelsGridB(w, h);
                    case 3:
                        return eightPanelsGridC(w, h);
                    case 4:
                        return eightPanelsGridD(w, h);
                    case 5:
                        return eightPanelsGridE(w, h);
                    case 6:
                        return eightPanelsGridF(w, h);
                    case 7:
                        // Eight quadrilaterals in two columns of four bands. The bands split at h
                        // / 4, h / 2 and 3h / 4, and the columns are separated by a zigzag through
                        // (2w / 3, 0), (w / 3, h / 4), (2w / 3, h / 2), (w / 3, 3h / 4) and (2w /
                        // 3, h). The first four entries are the left pieces from top to bottom,
                        // and the last four are the right pieces from bottom to top. Each vertex
                        // on a divider sits 2 pixels off it.
                        List<Region> ret4 = new ArrayList();
                        Region[] r4 = new Region[8];
                        Region[] bounds4 = new Region[8];
                        Path[] p4 = new Path[8];
                        RectF[] boundsRectF4 = new RectF[8];
                        r4[0] = new Region();
                        p4[0] = new Path();
                        p4[0].moveTo(0.0f, 0.0f);
                        p4[0].lineTo(0.0f, ((float) (h / 4)) - 2.0f);
                        // With w = h = 404 this corner is (132, 99): integer thirds and quarters
                        // come first (404 / 3 = 134, 404 / 4 = 101), then the 2-pixel offset.
                        p4[0].lineTo(((float) (w / 3)) - 2.0f, ((float) (h / 4)) - 2.0f);
                        p4[0].lineTo(((float) ((w * 2) / 3)) - 2.0f, 0.0f);
                        p4[0].close();
                        boundsRectF4[0] = new RectF();
                        p4[0].computeBounds(boundsRectF4[0], true);
                        bounds4[0] = new Region((int) boundsRectF4[0].left, (int) boundsRectF4[0].top, (int) boundsRectF4[0].right, (int) boundsRectF4[0].bottom);
                        r4[0].setPath(p4[0], bounds4[0]);
                        ret4.add(r4[0]);
                        r4[1] = new Region();
                        p4[1] = new Path();
                        p4[1].moveTo(0.0f, ((float) (h / 4)) + 2.0f);
                        p4[1].lineTo(((float) (w / 3)) - 2.0f, ((float) (h / 4)) + 2.0f);
                        p4[1].lineTo(((float) ((w * 2) / 3)) - 2.0f, ((float) (h / 2)) - 2.0f);
                        p4[1].lineTo(0.0f, ((float) (h / 2)) - 2.0f);
                        p4[1].close();
                        boundsRectF4[1] = new RectF();
                        p4[1].computeBounds(boundsRectF4[1], true);
                        bounds4[1] = new Region((int) boundsRectF4[1].left, (int) boundsRectF4[1].top, (int) boundsRectF4[1].right, (int) boundsRectF4[1].bottom);
                        r4[1].setPath(p4[1], bounds4[1]);
                        ret4.add(r4[1]);
                        r4[2] = new Region();
                        p4[2] = new Path();
                        p4[2].moveTo(0.0f, ((float) (h / 2)) + 2.0f);
                        // The band boundaries at h / 2 and 3h / 4 give this piece a left edge from
                        // y = 204 to 301 for h = 404.
                        p4[2].lineTo(0.0f, ((float) ((h * 3) / 4)) - 2.0f);
                        p4[2].lineTo(((float) (w / 3)) - 2.0f, ((float) ((h * 3) / 4)) - 2.0f);
                        p4[2].lineTo(((float) ((w * 2) / 3)) - 2.0f, ((float) (h / 2)) + 2.0f);
                        p4[2].close();
                        boundsRectF4[2] = new RectF();
                        p4[2].computeBounds(boundsRectF4[2], true);
                        bounds4[2] = new Region((int) boundsRectF4[2].left, (int) boundsRectF4[2].top, (int) boundsRectF4[2].right, (int) boundsRectF4[2].bottom);
                        r4[2].setPath(p4[2], bounds4[2]);
                        ret4.add(r4[2]);
                        r4[3] = new Region();
                        p4[3] = new Path();
                        p4[3].moveTo(0.0f, (float) h);
                        p4[3].lineTo(0.0f, ((float) ((h * 3) / 4)) + 2.0f);
                        p4[3].lineTo(((float) (w / 3)) - 2.0f, ((float) ((h * 3) / 4)) + 2.0f);
                        p4[3].lineTo(((float) ((w * 2) / 3)) - 2.0f, (float) h);
                        p4[3].close();
                        boundsRectF4[3] = new RectF();
                        p4[3].computeBounds(boundsRectF4[3], true);
                        bounds4[3] = new Region((int) boundsRectF4[3].left, (int) boundsRectF4[3].top, (int) boundsRectF4[3].right, (int) boundsRectF4[3].bottom);
                        r4[3].setPath(p4[3], bounds4[3]);
                        ret4.add(r4[3]);
                        r4[4] = new Region();
                        p4[4] = new Path();
                        // The right-hand pieces start here, mirroring the left ones across the
                        // zigzag. This piece faces p4[3] across the divider from (w / 3, 3h / 4)
                        // to (2w / 3, h).
                        p4[4].moveTo(((float) (w / 3)) + 2.0f, ((float) ((h * 3) / 4)) + 2.0f);
                        p4[4].lineTo(((float) ((w * 2) / 3)) + 2.0f, (float) h);
                        p4[4].lineTo((float) w, (float) h);
                        p4[4].lineTo((float) w, ((float) ((h * 3) / 4)) + 2.0f);
                        p4[4].close();
                        boundsRectF4[4] = new RectF();
                        p4[4].computeBounds(boundsRectF4[4], true);
                        bounds4[4] = new Region((int) boundsRectF4[4].left, (int) boundsRectF4[4].top, (int) boundsRectF4[4].right, (int) boundsRectF4[4].bottom);
                        r4[4].setPath(p4[4], bounds4[4]);
                        ret4.add(r4[4]);
                        r4[5] = new Region();
                        p4[5] = new Path();
                        p4[5].moveTo(((float) (w / 3)) + 2.0f, ((float) ((h * 3) / 4)) - 2.0f);
                        p4[5].lineTo(((float) ((w * 2) / 3)) + 2.0f, ((float) (h / 2)) + 2.0f);
                        p4[5].lineTo((float) w, ((float) (h / 2)) + 2.0f);
                        p4[5].lineTo((float) w, ((float) ((h * 3) / 4)) - 2.0f);
                        p4[5].close();
                        boundsRectF4[5] = new RectF();
                        p4[5].computeBounds(boundsRectF4[5], true);
                        bounds4[5] = new Region((int) boundsRectF4[5].left, (int) boundsRectF4[5].top, (int) boundsRectF4[5].right, (int) boundsRectF4[5].bottom);
                        r4[5].setPath(p4[5], bounds4[5]);
                        ret4.add(r4[5]);
                        r4[6] = new Region();
                        p4[6] = new Path();
                        // Its inner edge runs from (136, 103) to (271, 200) for w = h = 404,
                        // parallel to p4[1]'s edge from (132, 103) to (267, 200) across the
                        // divider.
                        p4[6].moveTo(((float) (w / 3)) + 2.0f, ((float) (h / 4)) + 2.0f);
                        p4[6].lineTo(((float) ((w * 2) / 3)) + 2.0f, ((float) (h / 2)) - 2.0f);
                        p4[6].lineTo((float) w, ((float) (h / 2)) - 2.0f);
                        p4[6].lineTo((float) w, ((float) (h / 4)) + 2.0f);
                        p4[6].close();
                        boundsRectF4[6] = new RectF();
                        p4[6].computeBounds(boundsRectF4[6], true);
                        bounds4[6] = new Region((int) boundsRectF4[6].left, (int) boundsRectF4[6].top, (int) boundsRectF4[6].right, (int) boundsRectF4[6].bottom);
                        r4[6].setPath(p4[6], bounds4[6]);
                        ret4.add(r4[6]);
                        r4[7] = new Region();
                        p4[7] = new Path();
                        p4[7].moveTo(((float) (w / 3)) + 2.0f, ((float) (h / 4)) - 2.0f);
                        p4[7].lineTo(((float) ((w * 2) / 3)) + 2.0f, 0.0f);
                        p4[7].lineTo((float) w, 0.0f);
                        p4[7].lineTo((float) w, ((float) (h / 4)) - 2.0f);
                        p4[7].close();
                        boundsRectF4[7] = new RectF();
                        p4[7].computeBounds(boundsRectF4[7], true);
                        bounds4[7] = new Region((int) boundsRectF4[7].left, (int) boundsRectF4[7].top, (int) boundsRectF4[7].right, (int) boundsRectF4[7].bottom);
                        r4[7].setPath(p4[7], bounds4[7]);
                        ret4.add(r4[7]);
                        return ret4;
                    default:
                        return null;
                }
        }
        // Reached only when count is not 2 to 8 after the remap; each inner switch returns on
        // every path.
        return null;
    }
}
