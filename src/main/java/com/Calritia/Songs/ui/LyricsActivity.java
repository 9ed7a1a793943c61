/*
 * onCreate reads both string arrays once, and the anonymous pager adapter captures them. Page n
 * shows titles[n] with lyrics[n], so the two arrays must list the songs in the same order. The
 * titles array sets the page count, so lyrics needs at least as many entries as titles.
 */
package com.Calritia.Songs.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.Pelvenor.Playing.R;

/**
 * Pages through the songs' lyrics, one LyricsPageFragment a song, from the song_titles and
 * song_lyrics arrays.
 */
public class LyricsActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics);
        final String[] titles = getResources().getStringArray(R.array.song_titles);
        final String[] lyrics = getResources().getStringArray(R.array.song_lyrics);
        ViewPager pager = findViewById(R.id.lyricsPager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The texts go in the arguments Bundle because FragmentStatePagerAdapter destroys
                // pages that leave the screen and later restores them from their saved state.
                Bundle args = new Bundle();
                args.putString("title", titles[position]);
                args.putString("lyrics", lyrics[position]);
                Fragment fragment = new LyricsPageFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
    }
}
