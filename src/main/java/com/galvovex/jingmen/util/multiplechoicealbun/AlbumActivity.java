/*
 * Runs the media picker screen. onCreate reads the extras, restores the earlier picks that still
 * exist on disk and queries MediaStore once into mediaPaths, which backs the grid. Taps go through
 * toggle, which edits the picked list, refreshes the ticks and rewrites the "done" label. Done
 * packs the picks and, for a video, thumbnails saved through FileUtil into the result.
 */
package com.galvovex.jingmen.util.multiplechoicealbun;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.util.multiplechoicealbun.tools.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures, or one video, from the device's media. Extras: "whoCalled" "picture" or
 * "video", "dataList" the paths already picked (shown ticked), "selectedImgNum" the most pictures
 * (9 when absent). Done ends with RESULT_OK and "mediaType" (= whoCalled), "dataList" the picked
 * paths and, for a video, "videoThumbnails" (a thumbnail file per picked video).
 */
public class AlbumActivity extends Activity {

    /**
     * Grid positions index this list directly. It is filled once and never changes while the
     * screen is open.
     */
    private final List<String> mediaPaths = new ArrayList<String>();
    /**
     * Kept in tap order. This order is the order of "dataList" in the result.
     */
    private ArrayList<String> picked = new ArrayList<String>();
    private boolean video;
    /**
     * Always 1 for video, whatever "selectedImgNum" holds.
     */
    private int maxCount;
    private TextView doneView;
    private MediaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // Missing extras are read as an empty bundle, so every default applies: picture mode and
        // at most 9 picks.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        video = "video".equals(extras.getString("whoCalled"));
        maxCount = video ? 1 : extras.getInt("selectedImgNum", 9);
        ArrayList<String> given = extras.getStringArrayList("dataList");
        // Earlier picks are restored only in picture mode. Paths whose file has since been deleted
        // are dropped.
        if (given != null && !video) {
            for (String path : given) {
                if (new File(path).isFile()) {
                    picked.add(path);
                }
            }
        }
        loadMedia();

        doneView = (TextView) findViewById(R.id.album_done);
        GridView grid = (GridView) findViewById(R.id.album_grid);
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position maps to mediaPaths, which is loaded before the grid gets its
                // adapter.
                toggle(mediaPaths.get(position));
            }
        });
        findViewById(R.id.album_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        // Labels the done button with the restored count before any tap.
        showCount();
    }

    /** The device's pictures (or videos), newest first. */
    private void loadMedia() {
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only the file path column is asked for, so it is read at index 0 below.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // With a null cursor the grid simply stays empty.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path or no file behind them are left out.
                if (path != null && new File(path).isFile()) {
                    mediaPaths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /** Ticks or unticks a picture; a pick past maxCount is refused (a video replaces the last pick). */
    void toggle(String path) {
        // remove returns true when the path was already picked, so that tap unticks it.
        if (!picked.remove(path)) {
            if (video) {
                // In video mode the old pick is dropped first, so with maxCount 1 the new video
                // always fits.
                picked.clear();
            }
            // With maxCount 9 and 9 picked, a tenth new tap changes nothing.
            if (picked.size() < maxCount) {
                picked.add(path);
            }
        }
        // Redraws every cell so the tick marks follow the picked list.
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        doneView.setText(getString(R.string.album_done, picked.size(), maxCount));
    }

    private void done() {
        Bundle result = new Bundle();
        result.putString("mediaType", video ? "video" : "picture");
        // A copy is sent, so later taps cannot change the result.
        result.putSerializable("dataList", new ArrayList<String>(picked));
        if (video) {
            ArrayList<String> thumbnails = new ArrayList<String>();
            for (String path : picked) {
                // The thumbnail can be null; saveBitmap then gives "". The two lists still line up
                // by position.
                Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                thumbnails.add(FileUtil.saveBitmap(thumbnail, "thumb_" + new File(path).getName() + ".jpg"));
            }
            result.putSerializable("videoThumbnails", thumbnails);
        }
        setResult(RESULT_OK, new Intent().putExtras(result));
        finish();
    }

    private class MediaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mediaPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return mediaPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(AlbumActivity.this).inflate(R.layout.album_grid_item, parent, false);
            }
            String path = mediaPaths.get(position);
            Glide.with(AlbumActivity.this).load(path).centerCrop()
                    .into((ImageView) convertView.findViewById(R.id.album_item_image));
            // A recycled cell has its tick reset on each bind, so stale ticks never linger.
            convertView.findViewById(R.id.album_item_check)
                    .setVisibility(picked.contains(path) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
