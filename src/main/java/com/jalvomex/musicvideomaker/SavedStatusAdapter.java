/*
 * RecyclerView adapter over a list of file paths held by reference. Each bind loads the path into
 * the thumbnail with Glide and sets a click listener that starts VideoPreviewActivity with the
 * path under url. Holder looks up its two views once per inflated item.
 */
package com.jalvomex.musicvideomaker;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalvomex.musicvideomaker.common.AdapterCallback;

import java.util.List;

/**
 * Grid of saved video thumbnails. A tap opens VideoPreviewActivity with that file's path.
 */
public class SavedStatusAdapter extends RecyclerView.Adapter<SavedStatusAdapter.Holder> {
    /**
     * This is the caller's own list, and changes to it show only after the caller notifies the
     * adapter.
     */
    private List<String> paths;
    private Context context;

    public SavedStatusAdapter(List<String> paths, Context context, AdapterCallback callback) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String path = paths.get(position);
        // Glide decodes a frame of the local video file and uses it as the thumbnail.
        Glide.with(context).load(path).into(holder.ivThumbnail);
        // The listener is set again on every bind, so a recycled holder opens its current path and
        // not the one it showed first.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoPreviewActivity.class);
                intent.putExtra("url", path);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.eeeellkkhjh, parent, false));
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it holds the two views looked up once
     * per inflated item.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivThumbnail;
        CardView llMain;

        Holder(View itemView) {
            super(itemView);
            ivThumbnail = itemView.findViewById(R.id.iv_thumbnail);
            llMain = itemView.findViewById(R.id.ll_main);
        }
    }
}
