/*
 * Shows one picked picture or thumbnail full size. The only result it sends back is a delete
 * request naming the cell's position and media type. Back finishes without setting a result, so
 * the caller gets RESULT_CANCELED.
 */
package com.galvovex.jingmen.util.multiplechoicealbun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.jingmen.R;

/**
 * Shows one picked picture (or a video's thumbnail) full size. Delete ends the screen with
 * RESULT_OK and the cell's "position" and "mediaType", for the form to drop it; back keeps it.
 */
public class ImageDelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_del);
        // Defaults to -1 when the caller sends no position, and -1 is passed back as is.
        final int position = getIntent().getIntExtra("position", -1);
        final String mediaType = getIntent().getStringExtra("mediaType");
        String path = getIntent().getStringExtra("path");

        ImageView picture = (ImageView) findViewById(R.id.image_del_picture);
        // With no path the view stays blank, but delete still works.
        if (path != null) {
            Glide.with(this).load(path).fitCenter().into(picture);
        }
        findViewById(R.id.image_del_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.image_del_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                // Position and type go back unchanged, so the caller can tell which list and which
                // cell to drop.
                result.putExtra("position", position);
                result.putExtra("mediaType", mediaType);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
