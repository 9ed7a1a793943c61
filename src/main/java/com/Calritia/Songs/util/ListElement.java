/*
 * Parses one playlistItems response item into a value holding the video id, title, playlist
 * position, publish day and two thumbnail URLs, and formats that day for display.
 */
package com.Calritia.Songs.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ListElement {
    private String videoId;
    private String title;
    private int position;
    private Date publishedAt;
    private String thumbnailDefault;
    private String thumbnailHigh;

    @SuppressLint("NewApi")
    public ListElement(JSONObject itemObject) throws JSONException, ParseException {
        // Any missing key throws JSONException, so one malformed item fails the whole
        // construction.
        JSONObject snippet = itemObject.getJSONObject("snippet");
        this.videoId = snippet.getJSONObject("resourceId").getString("videoId");
        this.title = snippet.getString("title");
        this.position = snippet.getInt("position");
        String publishedAtString = snippet.getString("publishedAt");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Keeps only the text before the 'T', so a value of the form yyyy-MM-ddTHH:mm:ss becomes
        // that day at midnight in the default time zone; with no 'T', indexOf returns -1 and
        // substring throws.
        this.publishedAt = sdf.parse(publishedAtString.substring(0, publishedAtString.indexOf('T')));
        this.thumbnailDefault = snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url");
        this.thumbnailHigh = snippet.getJSONObject("thumbnails").getJSONObject("high").getString("url");
    }
    public String getVideoId(){ return  videoId;}
    public String getTitle(){ return  title;}
    public int getPosition(){ return  position;}
    public Date getPublishedAt(){ return  publishedAt;}
    public String getThumbnailDefault(){ return  thumbnailDefault;}
    public String getThumbnailHigh(){ return  thumbnailHigh;}
    public String getFormattedPublishedAt(){
        // Gives a three-letter month, two-digit day and four-digit year in the default locale; a
        // new formatter is built on each call.
        DateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
        return sdf.format(publishedAt);
    }
}
