/*
 * Adapts a form's list of picked paths to grid cells. The adapter shares the caller's list, so the
 * caller edits it and then asks for a refresh. Each cell shows the add icon, the picture, or in
 * video mode the thumbnail at the same index of videoThumbnails.
 */
package com.galvovex.jingmen.util.multiplechoicealbun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.jingmen.R;

import java.util.List;

/**
 * The picked pictures of a form, one cell each. An entry holding "default" is the add cell; in
 * video mode a cell shows the video's thumbnail (videoThumbnails at the same position).
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> paths;
    /**
     * Null with the two-argument constructor, so every cell loads its own path.
     */
    private final List<String> videoThumbnails;

    public ImageGridAdapter(Context context, List<String> paths) {
        this(context, paths, null);
    }

    public ImageGridAdapter(Context context, List<String> paths, List<String> videoThumbnails) {
        this.context = context;
        this.paths = paths;
        this.videoThumbnails = videoThumbnails;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.album_grid_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.album_item_image);
        // The layout is shared with the picker, so its tick is always hidden here.
        convertView.findViewById(R.id.album_item_check).setVisibility(View.GONE);
        String path = paths.get(position);
        // Any path containing "default" anywhere counts as the add cell.
        if (path.contains("default")) {
            // Cancels a load pending on a recycled view, so a late picture cannot cover the add
            // icon.
            Glide.clear(image);
            image.setImageResource(R.drawable.album_add);
        } else {
            // The thumbnail is used only when one exists at that index; otherwise the path itself
            // is loaded.
            if (videoThumbnails != null && position < videoThumbnails.size()) {
                path = videoThumbnails.get(position);
            }
            Glide.with(context).load(path).centerCrop().into(image);
        }
        return convertView;
    }
}
