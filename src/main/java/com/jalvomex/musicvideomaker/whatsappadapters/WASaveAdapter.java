/*
 * Shows each path in the given list as a Glide-loaded thumbnail and opens SavedPreviewActivity
 * when a row is tapped. The intent carries only the row's index under imgposition, not the path.
 * The list is stored by reference, so counts and binds follow the caller's current contents.
 */
package com.jalvomex.musicvideomaker.whatsappadapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.jalvomex.musicvideomaker.SavedPreviewActivity;
import com.jalvomex.musicvideomaker.R;
import com.jalvomex.musicvideomaker.common.AdapterCallback;

import java.util.List;

public class WASaveAdapter extends RecyclerView.Adapter<WASaveAdapter.MyViewHolder> {


    /**
     * Holds file paths or URIs that Glide can load; each entry fills one row.
     */
    private List<String> paths;
    private Context context;

    public WASaveAdapter(List<String> paths, Context context, AdapterCallback callback) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final String path = paths.get(position);

        // Glide ties this load to context's lifecycle and uses its default caching.
        Glide.with(context).load(path).into(holder.ivThumbnail);

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SavedPreviewActivity.class);
                // position is the index into paths at bind time, so the third thumbnail sends 2.
                intent.putExtra("imgposition", position);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent; RecyclerView adds the row.
        View view = LayoutInflater.from(context).inflate(R.layout.eeeellkkhjh, parent, false);
        return new MyViewHolder(view);
    }

  /**
   * Package-private holder. ButterKnife's binding class in the same package assigns its fields
   * directly.
   */
  class MyViewHolder extends RecyclerView.ViewHolder {

       @BindView(R.id.iv_thumbnail)
       ImageView ivThumbnail;
      @BindView(R.id.ll_main)
      CardView llMain;


        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
