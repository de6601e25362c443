/*
 * A RecyclerView adapter that puts one string a row into the txt_template_title view of
 * item_template. It reads the caller's list as it is at bind time, and on a tap it passes the
 * row's current position to the listener. The caller maps that position back to its own data.
 */
package com.jalvomex.musicvideomaker.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.musicvideomaker.R;

import java.util.List;

/**
 * The template lists' adapter (home page, templates page, search): one title a row; a tap hands
 * the row's position to the listener.
 */
public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.Holder> {
    /**
     * Gets only a position; the caller keeps the list that the position indexes.
     */
    public interface OnTitleClickListener {
        void onTitleClick(int position);
    }

    /**
     * Kept by reference, not copied; the owner must call a notify method after changing it.
     */
    private final List<String> titles;
    private final OnTitleClickListener listener;

    public TitleAdapter(List<String> titles, OnTitleClickListener listener) {
        this.titles = titles;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.txtTitle.setText(titles.get(position));
        // A new click listener is set on every bind, so a recycled row never keeps the previous
        // row's listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not taken from the bind, so a row
                // that has moved since binding reports its current index.
                listener.onTitleClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView txtTitle;

        Holder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_template_title);
        }
    }
}
