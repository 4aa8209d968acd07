/*
 * Adapter for the frame list: each entry is a map whose "template_image" value is a file name
 * under the asset frames folder, loaded by Picasso into a full-width ImageView of fixed height.
 */
package com.sellalin.winterjacket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sellalin.winterjacket.R;
import com.sellalin.winterjacket.utility.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class FrameListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> data;

    public FrameListAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only because this adapter creates nothing but ImageViews; a recycled view
        // keeps its layout params, so only a new view has them set.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.frame_height)));
        }
        Picasso.with(context)
                .load(Constant.app_template_image_url + data.get(position).get("template_image"))
                .placeholder(R.drawable.progress_animation_big)
                .into(imageView);
        return imageView;
    }
}
