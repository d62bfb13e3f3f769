/*
 * Shows one album's pictures in a grid. onCreate reads the serialized PhotoUpImageBucket, falls
 * back to an empty list, and feeds imageList to the inner ImageAdapter, which loads each file with
 * Glide. A tap opens DisplayItemActivity with that item under request code 123. Only a 123 result
 * on that request is passed back with its data and closes this screen. The menu button simply
 * closes it.
 */
package com.evtenix.ousicanteen.photopicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.photopicker.bean.PhotoUpImageBucket;
import com.evtenix.ousicanteen.photopicker.bean.PhotoUpImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one album (the "imagelist" extra). A tapped picture opens in DisplayItemActivity;
 * when it is chosen there (result 123), the result goes on up to AlbumsActivity.
 */
public class AlbumItemActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Never null after onCreate. The adapter and the click handler both index into it by grid
     * position.
     */
    private List<PhotoUpImageItem> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_item);
        // The caller must pass the bucket under "imagelist"; without it, getImageList() on the
        // next line throws.
        PhotoUpImageBucket bucket = (PhotoUpImageBucket) getIntent().getSerializableExtra("imagelist");
        // A null image list becomes an empty one, so getCount returns 0 and the grid is simply
        // empty.
        imageList = bucket.getImageList() == null ? new ArrayList<PhotoUpImageItem>() : bucket.getImageList();
        tvTitle.setText(bucket.getBucketName());
        // The base title bar's menu view serves as a close button; onClick finishes the screen.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        GridView gridView = findViewById(R.id.album_item_gridv);
        gridView.setAdapter(new ImageAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AlbumItemActivity.this, DisplayItemActivity.class);
                // PhotoUpImageItem is Serializable, which lets it travel as an intent extra.
                intent.putExtra("display_image", imageList.get(position));
                startActivityForResult(intent, 123);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only mainMenu is registered with this listener, so any click here closes the screen
        // without setting a result.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must be 123. Leaving the preview with back
        // gives RESULT_CANCELED, which keeps this screen open.
        if (requestCode == 123 && resultCode == 123) {
            // Forwards the preview's data intent unchanged, so AlbumsActivity receives the same
            // extras.
            setResult(123, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the grid supplies one. The root of item_album_image must be
            // an ImageView for either cast to succeed.
            ImageView imageView = convertView == null
                    ? (ImageView) getLayoutInflater().inflate(R.layout.item_album_image, parent, false)
                    : (ImageView) convertView;
            // Loads from the file path, centre-cropped. On a recycled view, Glide's into()
            // replaces any request still pending for that view.
            Glide.with(AlbumItemActivity.this).load(new File(imageList.get(position).getImagePath())).centerCrop().into(imageView);
            return imageView;
        }
    }
}
