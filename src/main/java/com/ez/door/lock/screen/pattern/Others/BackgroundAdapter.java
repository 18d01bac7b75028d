/*
 * Feeds a GridView from a list of MyTheme entries, one cell per entry, with each item id equal to
 * its position. getView builds and styles an ImageView only when no recycled view is passed in. It
 * then sets the picture and background on every call, so a reused cell never keeps another entry's
 * frame.
 */
package com.ez.door.lock.screen.pattern.Others;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows each theme's thumbnail; the selected one is framed in yellow.
 */
public class BackgroundAdapter extends BaseAdapter {
    private final Context context;
    private final List<MyTheme> themes;

    public BackgroundAdapter(Context context, List<MyTheme> themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            image.setLayoutParams(new GridView.LayoutParams(270, 480));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The 12-pixel padding leaves a band of background colour around the picture, and that
            // band forms the frame.
            image.setPadding(12, 12, 12, 12);
        }
        MyTheme theme = themes.get(position);
        image.setImageResource(theme.getImageResId());
        image.setBackgroundColor(theme.isSelected() ? Color.YELLOW : Color.TRANSPARENT);
        return image;
    }
}
