/*
 * Loads one cover key in the background for BaseBookAdapter.loadCover. doInBackground decodes the
 * file at the key, scaled to the adapter's coverWidth, and stores a soft-referenced drawable in
 * the shared cache. onPostExecute runs on the UI thread and refreshes the waiting adapters only
 * after a successful load.
 */
package com.huawei.android.dsm.notepad;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.lang.ref.SoftReference;
import java.util.Set;

final class BookCoverLoaderTask extends AsyncTask {
    final BaseBookAdapter adapter;

    BookCoverLoaderTask(BaseBookAdapter adapter) {
        this.adapter = adapter;
    }

    private Boolean loadBitmap(String... keys) {
        try {
            Bitmap bitmap = BaseBookAdapter.decodeSampledBitmap(keys[0], this.adapter.coverWidth);
            if (bitmap == null) {
                return false;
            }
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            BaseBookAdapter.imageCache.put(keys[0], new SoftReference(drawable));
            return true;
        } catch (Exception e) {
            NotepadLogger.logException("BaseBookAdapter", e);
            return false;
        } finally {
            // The key is released in finally, so a load that failed or threw can be retried on the
            // next bind.
            synchronized (BaseBookAdapter.loadingKeys) {
                BaseBookAdapter.loadingKeys.remove(keys[0]);
            }
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadBitmap((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean loaded = (Boolean) result;
        // After a failure the waiting adapters stay registered until some later load succeeds,
        // which then refreshes and clears them all at once.
        if ((loaded != null) && (loaded.booleanValue()))
            synchronized (BaseBookAdapter.pendingAdapters) {
                for (BaseBookAdapter pending : (Set<BaseBookAdapter>) BaseBookAdapter.pendingAdapters) {
                    pending.notifyDataSetChanged();
                }
                BaseBookAdapter.pendingAdapters.clear();
            }
    }
}
