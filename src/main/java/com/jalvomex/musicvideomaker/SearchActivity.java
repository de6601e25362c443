/*
 * Search screen built on three lists. catalogue holds everything loaded once, while filter
 * rebuilds found and titles side by side, so a tapped position in titles also indexes found.
 * filter runs after every edit of the query field and once when the catalogue arrives from
 * CatalogueLoader. A tap passes the matching template to HomeFragment.openTemplate.
 */
package com.jalvomex.musicvideomaker;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.musicvideomaker.config.AppConfig;
import com.jalvomex.musicvideomaker.data.online.CatalogueLoader;
import com.jalvomex.musicvideomaker.data.online.VideoInfo;
import com.jalvomex.musicvideomaker.fragment.HomeFragment;
import com.jalvomex.musicvideomaker.fragment.TitleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search: the catalogue's templates whose title contains the query (ignoring case), with a field
 * to type a new one; no query shows them all. A tap opens PlayActivity as on the home page.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Filled once by the loader callback and never cleared; filter only reads it.
     */
    private final List<VideoInfo> catalogue = new ArrayList<>();
    private final List<VideoInfo> found = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private TitleAdapter adapter;
    private EditText etQuery;
    private View empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        etQuery = findViewById(R.id.search_field);
        empty = findViewById(R.id.search_empty);
        RecyclerView list = findViewById(R.id.search_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TitleAdapter(titles, new TitleAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                // found and titles grow together in filter, so the same position picks the
                // matching template.
                HomeFragment.openTemplate(SearchActivity.this, found.get(position));
            }
        });
        list.setAdapter(adapter);
        String query = getIntent().getStringExtra(AppConfig.SEARCH_QUERY);
        // The text is set before the watcher is added, so this does not trigger filter; the first
        // filtering waits for the catalogue.
        etQuery.setText(query != null ? query : "");
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        findViewById(R.id.search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        CatalogueLoader.load(this, new CatalogueLoader.Callback() {
            @Override
            public void onCatalogueLoaded(List<VideoInfo> templates) {
                catalogue.addAll(templates);
                // This applies whatever query is in the field when the catalogue arrives,
                // including edits made while it was loading.
                filter();
            }
        });
    }

    private void filter() {
        // Both the query and the titles are lower-cased with Locale.ROOT, so matching does not
        // depend on the device language. For example, " Bir " becomes "bir" and matches "Happy
        // Birthday". An empty query matches every title, since every string contains "".
        String query = etQuery.getText().toString().trim().toLowerCase(Locale.ROOT);
        found.clear();
        titles.clear();
        for (VideoInfo videoInfo : catalogue) {
            // Templates with no title are skipped, so they never appear in the results.
            if (videoInfo.title != null && videoInfo.title.toLowerCase(Locale.ROOT).contains(query)) {
                found.add(videoInfo);
                titles.add(videoInfo.title);
            }
        }
        adapter.notifyDataSetChanged();
        // Before the catalogue arrives filter has not run, so the empty view keeps its state from
        // the layout.
        empty.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
