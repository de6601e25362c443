/*
 * Home page list. onCreateView sets up a title list over an empty adapter and asks CatalogueLoader
 * for the catalogue. When the catalogue arrives on the main thread, both lists are refilled
 * together, the adapter is notified and the empty view is set. openTemplate is the shared way to
 * open a template, used here and by SearchActivity.
 */
package com.jalvomex.musicvideomaker.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvomex.musicvideomaker.PlayActivity;
import com.jalvomex.musicvideomaker.R;
import com.jalvomex.musicvideomaker.data.online.CatalogueLoader;
import com.jalvomex.musicvideomaker.data.online.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: the online template catalogue as a list of titles; a tap opens PlayActivity with
 * that template. An empty state shows while the catalogue can't be had.
 */
public class HomeFragment extends Fragment {
    /**
     * Kept index-aligned with titles: row n of the list is templates[n], and the click handler
     * relies on that.
     */
    private final List<VideoInfo> templates = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /** Opens PlayActivity with the template as JSON under "videoInfo". */
    public static void openTemplate(Context context, VideoInfo videoInfo) {
        Intent intent = new Intent(context, PlayActivity.class);
        // The template is serialised with Gson, so PlayActivity gets a JSON string under
        // videoInfo, not the object.
        intent.putExtra("videoInfo", new Gson().toJson(videoInfo));
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        final View empty = root.findViewById(R.id.home_empty);
        RecyclerView list = root.findViewById(R.id.home_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        final TitleAdapter adapter = new TitleAdapter(titles, new TitleAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                // getActivity is read at tap time, when the fragment is attached.
                openTemplate(getActivity(), templates.get(position));
            }
        });
        list.setAdapter(adapter);
        CatalogueLoader.load(getContext(), new CatalogueLoader.Callback() {
            @Override
            public void onCatalogueLoaded(List<VideoInfo> loaded) {
                // onCreateView can run again for the same fragment while these fields still hold
                // the previous load, so they are cleared before refilling.
                templates.clear();
                templates.addAll(loaded);
                titles.clear();
                for (VideoInfo videoInfo : loaded) {
                    // A null title is added as it is, which keeps the two lists the same length.
                    titles.add(videoInfo.title);
                }
                adapter.notifyDataSetChanged();
                // Set only after a load; until then the empty view keeps its visibility from the
                // layout.
                empty.setVisibility(templates.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        return root;
    }
}
