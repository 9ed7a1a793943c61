/*
 * Builds one lyrics page: inflates the lyrics_item layout, fills its title and text views from the
 * "title" and "lyrics" strings in the fragment's arguments, and sometimes starts an interstitial
 * ad load through InterstitialAdLoader before returning the view.
 */
package com.Calritia.Songs.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Pelvenor.Playing.R;
import com.Calritia.Songs.util.InterstitialAdLoader;

import java.util.Random;

/**
 * Fragment class for each lyrics page.
 */
public class LyricsPageFragment extends Fragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.lyrics_item, container, false);
        TextView titleView = rootView.findViewById(R.id.lyrics_title);
        TextView lyricsView = rootView.findViewById(R.id.lyrics_text);
        // Arguments must be set before the view is created; a missing key gives null from
        // getString, which leaves that view without text.
        Bundle args = getArguments();
        titleView.setText(args.getString("title"));
        lyricsView.setText(args.getString("lyrics"));

        Random randomGenerator = new Random();
        // Show ads for roughly 1 out of 6 times.
        if(randomGenerator.nextInt(100) % 6 == 0){
            InterstitialAdLoader loader = new InterstitialAdLoader(getContext());
            loader.loadAd();
        }
        return rootView;
    }
}
