/*
 * Inflates the fragment_favorites layout and nothing else. No data is loaded or bound, so the page
 * only ever shows what that layout shows.
 */
package com.jalvomex.musicvideomaker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvomex.musicvideomaker.R;

/**
 * The favourites page: nothing marks a template as a favourite, so it shows its empty state.
 */
public class FavoritesFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorites, container, false);
    }
}
