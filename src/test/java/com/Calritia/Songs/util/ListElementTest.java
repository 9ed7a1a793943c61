/*
 * ITEM is a single playlist item in the shape the API returns, written with unquoted keys and
 * single quotes, which org.json accepts. One test reads every field from it, and the other drops a
 * required key.
 */
package com.Calritia.Songs.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListElementTest {
    private static final String ITEM = "{snippet: {title: 'Blue Hour', position: 6, publishedAt: '2016-03-04T18:00:00.000Z',"
            + " resourceId: {videoId: 'vid07'}, thumbnails: {default: {url: 'd.png'}, high: {url: 'h.png'}}}}";

    @Test
    public void readsPlaylistItem() throws Exception {
        ListElement element = new ListElement(new JSONObject(ITEM));
        assertEquals("vid07", element.getVideoId());
        assertEquals("Blue Hour", element.getTitle());
        assertEquals(6, element.getPosition());
        assertEquals("d.png", element.getThumbnailDefault());
        assertEquals("h.png", element.getThumbnailHigh());
        // publishedAt is shown as a short month name, a two-digit day and the year.
        assertEquals("Mar 04, 2016", element.getFormattedPublishedAt());
    }

    @Test(expected = JSONException.class)
    public void missingKeyThrows() throws Exception {
        // Renames the only title key, so the constructor finds no title.
        new ListElement(new JSONObject(ITEM.replace("title", "name")));
    }
}
