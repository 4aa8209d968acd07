/*
 * Shows each thumbnail bitmap in a bare ImageView and, on a tap, hands that item's filter to the
 * callback. The adapter keeps a reference to the list it was given, so changes to that list appear
 * after a notify call.
 */
package com.sellalin.winterjacket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sellalin.winterjacket.ImageProcessor.ThumbnailCallback;
import com.sellalin.winterjacket.ImageProcessor.ThumbnailItem;

import java.util.List;

public class ImageEffectAdapter extends RecyclerView.Adapter<ImageEffectAdapter.ThumbnailHolder> {

    private List<ThumbnailItem> thumbnailItems;
    private ThumbnailCallback thumbnailCallback;

    public ImageEffectAdapter(List<ThumbnailItem> thumbnailItems, ThumbnailCallback thumbnailCallback) {
        this.thumbnailItems = thumbnailItems;
        this.thumbnailCallback = thumbnailCallback;
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailHolder(new ImageView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        final ThumbnailItem thumbnailItem = thumbnailItems.get(position);
        holder.thumbnail.setImageBitmap(thumbnailItem.image);
        // A new listener on each bind replaces the old one, so a recycled holder reports the
        // filter of the item it now shows; thumbnailItem is final so the listener can capture it.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thumbnailCallback.onThumbnailClick(thumbnailItem.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnailItems.size();
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        ThumbnailHolder(ImageView thumbnail) {
            super(thumbnail);
            this.thumbnail = thumbnail;
        }
    }
}
