/*
 * Lists the template zips saved in the app folder's theme folder and shows their names, without
 * ".zip", in a list. Two lists stay in step: zipNames holds the file names and titles the shown
 * names, and the TitleAdapter holds the titles list itself. readTemplates rebuilds both, first
 * when the view is created and then on every TemplatesTabEvent received while the fragment is
 * started. A tap looks up the zip at the tapped position and opens PhotoListActivity with the
 * folder path and that zip's name. An empty-state view shows when no zip is found.
 */
package com.jalvomex.musicvideomaker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.musicvideomaker.PhotoListActivity;
import com.jalvomex.musicvideomaker.R;
import com.jalvomex.musicvideomaker.config.AppConfig;
import com.jalvomex.musicvideomaker.engine.util.StorageHelper;
import com.jalvomex.musicvideomaker.util.TemplatesTabEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The templates page: the templates downloaded on this device (the zips PlayActivity saved in the
 * templates folder), re-read each time the templates tab is picked. A tap opens PhotoListActivity
 * as PlayActivity's "use now" does.
 */
public class TemplatesFragment extends Fragment {
    /**
     * Index i here and in titles is always the same file, because readTemplates clears and fills
     * both in one loop.
     */
    private final List<String> zipNames = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Built with the titles list itself, so readTemplates changes what it shows by refilling that
     * list and calling notifyDataSetChanged.
     */
    private TitleAdapter adapter;
    private View empty;

    private static File templatesFolder() {
        return new File(StorageHelper.getAppDir() + "/" + AppConfig.themeFolder + "/");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_templates, container, false);
        empty = root.findViewById(R.id.templates_empty);
        RecyclerView list = root.findViewById(R.id.templates_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The tapped position indexes zipNames directly; this works only because titles and
        // zipNames are filled in the same order.
        adapter = new TitleAdapter(titles, new TitleAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                Intent intent = new Intent(getActivity(), PhotoListActivity.class);
                intent.putExtra("fileLocation", templatesFolder().getAbsolutePath());
                // The name goes with a leading slash, so a file "beach.zip" is sent as
                // "/beach.zip", apart from the folder path.
                intent.putExtra("name", "/" + zipNames.get(position));
                startActivity(intent);
            }
        });
        list.setAdapter(adapter);
        // Runs after adapter and empty are set, because readTemplates uses both.
        readTemplates();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment receives tab events only between onStart and onStop; an event posted while
        // it is stopped is not delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the main thread, where the adapter and the empty view may be
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplatesTab(TemplatesTabEvent event) {
        readTemplates();
    }

    private void readTemplates() {
        zipNames.clear();
        titles.clear();
        // listFiles gives null when the folder is missing or can't be read; the lists then stay
        // empty and the empty view shows.
        File[] files = templatesFolder().listFiles();
        if (files != null) {
            // File sorts by path, so rows come in name order, e.g. "a.zip" before "b.zip".
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                // Folders are skipped, and the match is case-sensitive, so "X.ZIP" is not listed.
                if (file.isFile() && name.endsWith(".zip")) {
                    zipNames.add(name);
                    // The suffix's length is cut from the end, so "beach.zip" becomes the title
                    // "beach".
                    titles.add(name.substring(0, name.length() - ".zip".length()));
                }
            }
        }
        // Notifies only after both lists are rebuilt, so no row is bound while the lists are half
        // filled.
        adapter.notifyDataSetChanged();
        empty.setVisibility(zipNames.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
