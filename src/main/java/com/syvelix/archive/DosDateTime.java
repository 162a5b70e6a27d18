package com.syvelix.archive;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.Date;

/**
 * The last modification date and time of an entry, in MS-DOS format (two seconds precision).
 */
public final class DosDateTime extends ZipElement {

    private final short dosTime;
    private final short dosDate;

    public DosDateTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = Math.max(calendar.get(Calendar.YEAR), 1980);
        dosTime = (short) ((calendar.get(Calendar.HOUR_OF_DAY) << 11) | (calendar.get(Calendar.MINUTE) << 5)
                | (calendar.get(Calendar.SECOND) / 2));
        dosDate = (short) (((year - 1980) << 9) | ((calendar.get(Calendar.MONTH) + 1) << 5)
                | calendar.get(Calendar.DAY_OF_MONTH));
    }

    public final int getDosTime() {
        return dosTime & 0xffff;
    }

    protected final byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(dosTime);
        buffer.putShort(dosDate);
        return buffer.array();
    }
}
