/*
 * A FragmentPagerAdapter that builds one StoryArtFragment for each path, passing both the index
 * and the path, and counts pages from the same list.
 */
package com.jalvomex.musicvideomaker.viewer;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvomex.musicvideomaker.whatsappadapters.StoryArtFragment;

import java.util.List;

/**
 * Pages over status files, one StoryArtFragment a path. The context is the activity that holds
 * the pager.
 */
public class StatusSliderAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, so getCount follows later changes to the caller's list.
     */
    private List<String> paths;

    public StatusSliderAdapter(List<String> paths, Context context) {
        // The cast throws ClassCastException when the context is not a FragmentActivity.
        super(((FragmentActivity) context).getSupportFragmentManager());
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are built on demand, e.g. page 2 gets index 2 and the path at index 2.
        return StoryArtFragment.newInstance(position, paths.get(position));
    }
}
