/*
 * onCreate fills an empty list and requests the first page. PageRequestTask parses that page on a
 * worker thread, then on the main thread gives the adapter the next page token, the total count
 * and the rows. onScroll asks for the following page once the last row is visible, and stops when
 * the list holds as many rows as the total. The loading flag is set by loadPage and cleared by
 * onPostExecute, which keeps one request running at a time.
 */
package com.Calritia.Songs.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.Pelvenor.Playing.R;
import com.Calritia.Songs.ui.adapter.VideoListAdapter;
import com.Calritia.Songs.util.Config;
import com.Calritia.Songs.util.ListElement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The launcher: the channel's videos, a page at a time, with the next page fetched when the list is
 * scrolled to its end, and a button to the lyrics.
 */
public class MainActivity extends FragmentActivity implements AbsListView.OnScrollListener {
    private VideoListAdapter videoListAdapter;
    /**
     * onScroll fires over and over while the end of the list is in view, so this flag stops a
     * second request for the same page.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        videoListAdapter = new VideoListAdapter(this);
        ListView videoListView = findViewById(R.id.videoListView);
        videoListView.setAdapter(videoListAdapter);
        videoListView.setOnScrollListener(this);
        findViewById(R.id.lyricsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, LyricsActivity.class));
            }
        });
        loadPage(Config.YOUTUBE_QUERY);
    }

    private void loadPage(String url) {
        loading = true;
        new PageRequestTask().execute(url);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with 10 rows, first visible 4 and 6 visible, 4 + 6 >= 10 and 10 < 25 in
        // total, so the next page is asked for. An empty list would give 0 + 0 >= 0, hence the
        // totalItemCount > 0 check.
        if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount < videoListAdapter.getTotalVideos())
            loadPage(Config.YOUTUBE_QUERY + "&pageToken=" + videoListAdapter.getNextPageToken());
    }

    /**
     * Fetches one page of playlist items; a network or JSON error leaves the list as it is.
     */
    private class PageRequestTask extends AsyncTask<String, Void, JSONObject> {
        /**
         * Rows are gathered here on the worker thread and reach the adapter only in onPostExecute,
         * on the main thread.
         */
        private List<ListElement> elements = new ArrayList<>();

        @Override
        protected JSONObject doInBackground(String... urls) {
            try (InputStream in = new URL(urls[0]).openStream()) {
                // The \\A delimiter makes the whole response a single token.
                JSONObject page = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                JSONArray items = page.getJSONArray("items");
                for (int i = 0; i < items.length(); i++)
                    elements.add(new ListElement(items.getJSONObject(i)));
                return page;
            } catch (IOException | JSONException | ParseException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject page) {
            // The flag is cleared on failure too, so a later scroll tries again.
            loading = false;
            if (page == null) return;
            videoListAdapter.setNextPageToken(page.optString("nextPageToken", null));
            videoListAdapter.setTotalVideos(page.optJSONObject("pageInfo").optInt("totalResults"));
            videoListAdapter.addListElements(elements);
        }
    }
}
