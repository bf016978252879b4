/*
 * Downloads an image into Glide's disk cache on a background AsyncTask and ignores the result.
 * Each cacheImage call starts a new task for one url.
 */
package com.talmedex.glide;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * GlideImageCache.class
 *
 */
public class GlideImageCache {
    private static final String TAG = "GlideImageCache";

    public static void cacheImage(final Context context, final String url) {
        new CacheFileTask(context).execute(url);
    }

    /**
     * Holds the caller's context for the task's lifetime so that Glide.with can run in the
     * background.
     */
    private static class CacheFileTask extends AsyncTask<String, Void, File> {
        private final Context context;

        public CacheFileTask(final Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {
            String imgUrl = params[0];

            try {
                // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the source is fetched at full
                // size; get blocks until the download ends, which is why this runs in
                // doInBackground.
                return Glide.with(context).load(imgUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (Exception ex) {
            }

            // Any failure in the download is swallowed and reported as null.
            return null;
        }

        @Override
        protected void onPostExecute(final File result) {
            if (result == null) {
                return;
            }
            result.getPath();
        }
    }
}
