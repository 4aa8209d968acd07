/*
 * Lists each typeface as an "Abc" sample. Tapping one stores it in the activity's typeface field
 * and applies it to activity.txtName together with the activity's current fontStyle, so an earlier
 * style choice is kept.
 */
package com.sellalin.winterjacket.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellalin.winterjacket.AddTextActivity;

import java.util.ArrayList;

public class TextStyleAdapter extends RecyclerView.Adapter<TextStyleAdapter.StyleHolder> {

    private AddTextActivity activity;
    private ArrayList<Typeface> textStyles;

    public TextStyleAdapter(AddTextActivity activity, ArrayList<Typeface> textStyles) {
        this.activity = activity;
        this.textStyles = textStyles;
    }

    @Override
    public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView sample = new TextView(parent.getContext());
        sample.setText("Abc");
        // setTextSize(float) reads the size as sp, while setPadding takes raw pixels, so the
        // padding does not scale with screen density.
        sample.setTextSize(20);
        sample.setPadding(16, 16, 16, 16);
        return new StyleHolder(sample);
    }

    @Override
    public void onBindViewHolder(StyleHolder holder, int position) {
        final Typeface typeface = textStyles.get(position);
        holder.sample.setTypeface(typeface);
        holder.sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter writes straight into the activity's fields, so typeface, txtName and
                // fontStyle must stay reachable from this package.
                activity.typeface = typeface;
                activity.txtName.setTypeface(typeface, activity.fontStyle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return textStyles.size();
    }

    static class StyleHolder extends RecyclerView.ViewHolder {
        TextView sample;

        StyleHolder(TextView sample) {
            super(sample);
            this.sample = sample;
        }
    }
}
