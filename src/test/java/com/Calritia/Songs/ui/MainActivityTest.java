/*
 * Each test starts from the first page loaded from the stub, so counts and texts come from its
 * playlist file. The scroll test relies on MainActivity's onScroll: selecting the last row makes
 * it visible, which requests the next page, and each await waits for the rows to grow.
 */
package com.Calritia.Songs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Calritia.Songs.TestSupport;
import com.Calritia.Songs.util.Config;
import com.Calritia.Songs.util.ListElement;
import com.Pelvenor.Playing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView list;

    @Before
    public void loadFirstPage() throws Exception {
        TestSupport.startStub();
        activity = Robolectric.setupActivity(MainActivity.class);
        list = activity.findViewById(R.id.videoListView);
        TestSupport.await(() -> list.getCount() > 0);
    }

    @Test
    public void showsFirstPageWithTitlesDatesAndThumbnails() throws Exception {
        assertEquals(Config.PAGE_SIZE, list.getCount());
        // getChildAt gives the row actually laid out on screen, not a fresh one.
        View row = list.getChildAt(0);
        assertEquals("Morning Light", text(row, R.id.titleTextView));
        assertEquals("Dec 28, 2016", text(row, R.id.dateTextView));
        ImageView thumbnail = row.findViewById(R.id.videoThumbnail);
        TestSupport.await(() -> thumbnail.getDrawable() != null);
        // A cached thumbnail is set at once.
        View again = list.getAdapter().getView(0, null, list);
        assertNotNull(((ImageView) again.findViewById(R.id.videoThumbnail)).getDrawable());
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilAllAreShown() throws Exception {
        // The stub's playlist yields 20 rows after the second page, and 25, its total, after the
        // third.
        for (int shown : new int[] {20, 25}) {
            list.setSelection(list.getCount() - 1);
            TestSupport.await(() -> list.getCount() == shown);
            assertEquals(shown, list.getCount());
        }
        // Every video is shown: scrolling to the end again fetches nothing.
        list.setSelection(list.getCount() - 1);
        // Sleeping and then idling gives any request that was started time to finish and land, so
        // an unchanged count means none was sent.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, list.getCount());
        assertEquals("Last Dance", ((ListElement) list.getItemAtPosition(24)).getTitle());
    }

    @Test
    public void lyricsButtonOpensPagesOfSongs() throws Exception {
        activity.findViewById(R.id.lyricsButton).performClick();
        // Under Robolectric the click only records the Intent, so the activity is built from it by
        // hand.
        LyricsActivity lyrics = Robolectric.buildActivity(LyricsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewPager pager = lyrics.findViewById(R.id.lyricsPager);
        pager.setCurrentItem(1);
        // ViewPager also creates the pages beside the current one, so with page 1 current, both
        // pages 0 and 1 exist.
        List<Fragment> pages = lyrics.getSupportFragmentManager().getFragments();
        // The expected texts are the placeholder entries in the song_titles and song_lyrics
        // arrays.
        assertEquals("YOUR_SONG_TITLE_1", text(pages.get(0).getView(), R.id.lyrics_title));
        assertEquals("YOUR_SONG_LYRICS_1", text(pages.get(0).getView(), R.id.lyrics_text));
        assertEquals("YOUR_SONG_TITLE_2", text(pages.get(1).getView(), R.id.lyrics_title));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
