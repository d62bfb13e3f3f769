/*
 * Shows one picked image full-screen in a zoomable PhotoView and lets the user send its file path
 * back. The image arrives as a PhotoUpImageItem extra, and its file path is looked up from the
 * image id. The reused header view becomes an upload button that returns the path with result code
 * 123.
 */
package com.evtenix.ousicanteen.photopicker.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.bm.library.PhotoView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.photopicker.bean.PhotoUpImageItem;
import com.evtenix.ousicanteen.photopicker.utils.PhotoUpAlbumHelper;

public class DisplayItemActivity extends BaseActivityNew implements View.OnClickListener {

    private PhotoUpImageItem display_image;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_item);
        init();
        doDisplay();
    }

    private void init() {
        display_image = (PhotoUpImageItem) getIntent().getSerializableExtra("display_image");
        tvTitle.setText("");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("上传");
        tvRefTime.setOnClickListener(this);
    }


    private void doDisplay() {
        PhotoView photoView = (PhotoView) findViewById(R.id.image);
        // The path is resolved from the image id; BitmapFactory.decodeFile returns null for an
        // unreadable file, leaving the view blank.
        imagePath = PhotoUpAlbumHelper.getOriginalImagePath(this, display_image.getImageId());
        photoView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes without calling setResult, so the caller sees a cancelled result.
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                Intent intent = new Intent();
                intent.putExtra("imagePath",imagePath);
                setResult(123,intent);
                finish();
                break;
        }
    }
}
