/*
 * The thumbnail path is served by the same stub as the playlist, so the download is real HTTP
 * against the stub. The test waits for onPostExecute to set the view and then checks the cache.
 */
package com.Calritia.Songs.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;
import android.widget.ImageView;

import com.Calritia.Songs.TestSupport;
import com.Calritia.Songs.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpImageRequestTaskTest {
    @Test
    public void downloadsIntoCacheAndView() throws Exception {
        TestSupport.startStub();
        // Swaps the API path for an image path on the stub, so YOUTUBE_URL must contain
        // youtube/v3/playlistItems.
        String url = Config.YOUTUBE_URL.replace("youtube/v3/playlistItems", "vi/vid01/default.png");
        LruCache<String, Bitmap> cache = new LruCache<>(1024);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        new HttpImageRequestTask(cache, view).execute(url);
        TestSupport.await(() -> view.getDrawable() != null);
        assertEquals(120, cache.get(url).getWidth());
        // This checks for the same object, not just an equal one: the view gets the Bitmap the
        // task cached.
        assertSame(cache.get(url), ((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
