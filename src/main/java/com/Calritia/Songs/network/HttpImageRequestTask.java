/*
 * The worker thread fetches, decodes and caches the image, and onPostExecute then sets that same
 * Bitmap on the view on the main thread.
 */
package com.Calritia.Songs.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image at the given URL off the main thread, keeps it in the cache under that URL
 * and sets it on the view. A failed download leaves both as they are.
 */
public class HttpImageRequestTask extends AsyncTask<String, Void, Bitmap> {
    private LruCache<String, Bitmap> lruCache;
    private ImageView imageView;

    public HttpImageRequestTask(LruCache<String, Bitmap> lruCache, ImageView imageView) {
        this.lruCache = lruCache;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first URL is fetched, and it is also the cache key.
        try (InputStream in = new URL(urls[0]).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data it can't decode, and LruCache refuses null values,
            // so nothing is cached in that case.
            if (bitmap != null) lruCache.put(urls[0], bitmap);
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) imageView.setImageBitmap(bitmap);
    }
}
