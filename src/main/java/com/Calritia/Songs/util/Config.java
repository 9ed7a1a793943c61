/*
 * Holds constants for the YouTube Data API playlistItems request; the playlist id, key, page size
 * and field filter are combined once, at class load, into YOUTUBE_QUERY.
 */
package com.Calritia.Songs.util;

public class Config {
    public static final String CHANNEL_ID = "YOUR_CHANNEL_ID";
    public static final String UPLOAD_PLAYLIST_ID = "YOUR_UPLOAD_PLAYLIST_ID";
    /**
     * The playlistItems endpoint; the system property youtube.url points it elsewhere, such as the
     * stand-in server in stubs/.
     */
    public static final String YOUTUBE_URL = System.getProperty("youtube.url", "https://www.googleapis.com/youtube/v3/playlistItems");
    /**
     * Limits each response to the snippet fields ListElement reads, plus the paging tokens and
     * pageInfo.
     */
    public static final String FIELDS = "items(snippet(channelTitle,position,publishedAt,resourceId/videoId,thumbnails(default,high),title))," +
            "nextPageToken,pageInfo,prevPageToken";
    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
    public static final String YOUTUBE_QUERY_FORMAT = YOUTUBE_URL + "?" +
            "playlistId=%s&key=%s&part=snippet&maxResults=%d&fields=%s";
    public static int PAGE_SIZE = 10;
    /**
     * Built when the class loads, so later changes to the non-final PAGE_SIZE do not alter this
     * query.
     */
    public static final String YOUTUBE_QUERY = String.format(YOUTUBE_QUERY_FORMAT, UPLOAD_PLAYLIST_ID, API_KEY, PAGE_SIZE, FIELDS);
}
