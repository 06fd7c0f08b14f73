/*
 * Binds related-article titles to list rows. One click listener per row reports the bound position
 * and entity to an optional OnItemClickListener, which is read at tap time.
 */
package com.galvovex.jingmen.videoPlayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.videoPlayer.bean.VideoDetailResponse;

import java.util.List;

/**
 * The related articles under a video, one title a row; a tap hands the row to the OnItemClickListener.
 */
public class RelatedAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position, VideoDetailResponse.RelatedEntity item);
    }

    private final Context context;
    private final List<VideoDetailResponse.RelatedEntity> related;
    /**
     * Optional. Because the field is read when a row is tapped, it may be set after the rows are
     * built.
     */
    private OnItemClickListener onItemClickListener;

    public RelatedAdapter(Context context, List<VideoDetailResponse.RelatedEntity> related) {
        this.context = context;
        this.related = related;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return related == null ? 0 : related.size();
    }

    @Override
    public Object getItem(int position) {
        return related.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.related_list_item, parent, false);
        }
        final VideoDetailResponse.RelatedEntity item = related.get(position);
        ((TextView) convertView.findViewById(R.id.related_item_title)).setText(item.getTitle());
        // The listener is replaced on every bind, so a recycled row reports its current item, not
        // an old one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }
            }
        });
        return convertView;
    }
}
