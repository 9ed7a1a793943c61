/*
 * After the first page arrives, the whole adapter is walked, not just the rows on screen: getView
 * with no view to reuse builds every row afresh. If nothing loads within the ten seconds that
 * await allows, the count stays 0 and nothing is printed.
 */
package com.Calritia.Songs;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Calritia.Songs.ui.MainActivity;
import com.Pelvenor.Playing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, under Robolectric as the app's host: serves the playlist file named by -Dplaylist from
 * the stub server, builds the launcher activity, lets the first page load and prints each row's
 * title and date as the screen shows them. Run: mvn -q test -Dtest=Launcher -Dplaylist=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        // A stub already listening on the port is reused, with the file it was started with.
        TestSupport.startStub();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.videoListView);
        TestSupport.await(() -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.titleTextView)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.dateTextView)).getText());
        }
    }
}
