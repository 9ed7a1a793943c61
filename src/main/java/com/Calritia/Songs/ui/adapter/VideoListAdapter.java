/*
 * Backs a list of videos: ListElement items are appended page by page through addListElements, and
 * each row shows the title, formatted publish date and default thumbnail. Thumbnails come from an
 * in-memory LruCache that is handed, with the row's ImageView, to HttpImageRequestTask whenever a
 * URL is not yet cached. The next page token and total count are only stored here for whoever
 * fetches further pages.
 */
package com.Calritia.Songs.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Pelvenor.Playing.R;
import com.Calritia.Songs.network.HttpImageRequestTask;
import com.Calritia.Songs.util.ListElement;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    private Context context;
    private List<ListElement> videoListElements;
    private String nextPageToken;
    private int totalVideos;
    private LruCache<String, Bitmap> lruCache;

    public VideoListAdapter(Context context) {
        this.context = context;
        videoListElements = new ArrayList<>();
        // Sizes are in kilobytes: with a 256 MB heap, maxMemory is 262144 KB and the cache may
        // hold up to 32768 KB, one eighth of the heap.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory()/1024);
        final int cacheSize = maxMemory/8;

        lruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Counts each bitmap in KB so it matches the cache limit; a 120x90 ARGB_8888
                // thumbnail is 43200 bytes, counted as 42 after integer division.
                return bitmap.getByteCount()/1024;
            }
        };
    }

    @Override
    public int getCount() {
        return videoListElements.size();
    }

    @Override
    public ListElement getItem(int position) {
        return videoListElements.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled row is reused as is; the layout is inflated only when the list supplies none.
        if(v == null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.list_entry_layout, null);
        }
        TextView titleText = v.findViewById(R.id.titleTextView);
        TextView dateText = v.findViewById(R.id.dateTextView);
        ImageView thumbnailImage = v.findViewById(R.id.videoThumbnail);
        titleText.setText(getItem(position).getTitle());
        dateText.setText(getItem(position).getFormattedPublishedAt());
        String url = getItem(position).getThumbnailDefault();
        // On a cache miss a new task is started with the shared cache and this row's ImageView; on
        // a hit the cached bitmap is set directly.
        if(lruCache.get(url) == null)
            new HttpImageRequestTask(lruCache, thumbnailImage).execute(url);
        else
            thumbnailImage.setImageBitmap(lruCache.get(url));

        return v;
    }

    public void addListElements(List<ListElement> elements){
        // Null or empty pages return early without a refresh; otherwise items are appended in
        // order and the list is told to redraw.
        if(elements == null || elements.isEmpty()) return;
        videoListElements.addAll(elements);
        notifyDataSetChanged();
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setTotalVideos(int totalVideos) {
        this.totalVideos = totalVideos;
    }

    public int getTotalVideos() {
        return totalVideos;
    }
}
