/*
 * Lists albums, one row per Album, showing its name, its image count and a cover loaded by Glide.
 * A tapped row is reported to the OnAlbumClickListener by index. The caller's list replaces the
 * empty default in the constructor and is read live, and the listener decides what a tap does.
 */
package com.jalvomex.musicvideomaker.whatsappadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.jalvomex.musicvideomaker.R;
import com.jalvomex.musicvideomaker.model.Album;
import com.jalvomex.musicvideomaker.listener.OnAlbumClickListener;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {

    private Context context;
    /**
     * This empty ArrayList is replaced as soon as the constructor runs, since the constructor
     * always assigns the given list.
     */
    private List<Album> items = new ArrayList<>();
    private OnAlbumClickListener listener;

    public FolderAdapter(Context context, List<Album> items, OnAlbumClickListener onAlbumClickListener) {
        this.context = context;
        this.items = items;
        this.listener = onAlbumClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(FolderAdapter.Holder holder, int position) {
        Album album = items.get(position);

        holder.txtDir.setText(album.getName());
        // The count is the size of the album's image list, so an album with 12 images shows "12".
        // It is passed as a String so that setText does not treat the number as a resource id.
        holder.txtCount.setText(String.valueOf(album.getImages().size()));
        Glide.with(context).load(album.getCoverPath()).into(holder.imgDir);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time. The listener must be non-null, since
                // it is called without a check.
                listener.onAlbumClick(position);
            }
        });

    }

    @Override
    public FolderAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows are inflated from sbgsnshjsn without attaching to the parent; RecyclerView attaches
        // them.
        View view = LayoutInflater.from(context).inflate(R.layout.sbgsnshjsn, viewGroup, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_dir)
        ImageView imgDir;

        @BindView(R.id.txt_dir)
        TextView txtDir;

        @BindView(R.id.txt_count)
        TextView txtCount;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
