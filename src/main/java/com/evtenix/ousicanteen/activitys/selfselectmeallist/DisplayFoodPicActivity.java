/*
 * Shows a dish photo from the file path passed as "photoFilePath" in a PhotoView and offers to
 * replace it. Choosing a replacement goes through PhotoUpLoadPresenter; the returned path is
 * loaded, sent back to the caller with RESULT_OK, and the screen closes. Back and tapping the
 * photo close it without a result.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bm.library.PhotoView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.ImageUtils;

public class DisplayFoodPicActivity extends BaseActivityNew implements View.OnClickListener {

    private String    imagePath;
    private PhotoView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_item);
        init();
        doDisplay();
    }

    private void init() {
        tvTitle.setText("菜品图片");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("更换图片");
        tvRefTime.setOnClickListener(this);
    }

    private void doDisplay() {
        image = findViewById(R.id.image);
        // Turns on the PhotoView's gesture handling before the picture is loaded.
        image.enable();
        image.setOnClickListener(this);
        imagePath = getIntent().getStringExtra("photoFilePath");
        ImageUtils.loadFilePic(imagePath, image);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                // The button label acts as a state flag: the chooser opens only while the label is
                // not the upload text, which is set just before the screen finishes.
                if (!"上传".equals(tvRefTime.getText().toString())) {
                    // A new presenter is created on each click, and its dialog reports back
                    // through the listener.
                    PhotoUpLoadPresenter photoUpLoadPresenter = new PhotoUpLoadPresenter(DisplayFoodPicActivity.this);
                    photoUpLoadPresenter.showDialog(new PhotoUpLoadPresenter.OnPhotoResultListener() {
                        @Override
                        public void onReturnPhotoPath(String filePath) {
                            ImageUtils.loadFilePic(filePath, image);
                            tvRefTime.setText("上传");
                            imagePath = filePath;
                            Intent data = new Intent();
                            data.putExtra("imagePath", imagePath);
                            // The caller receives the new file path under "imagePath".
                            setResult(RESULT_OK, data);
                            finish();
                        }

                        // Cancelling keeps the current picture and leaves the screen open.
                        @Override
                        public void onCancel() {
                        }
                    });
                }
                break;
            // Tapping the photo itself closes the screen and sets no result.
            case R.id.image:
                finish();
                break;
        }
    }
}
