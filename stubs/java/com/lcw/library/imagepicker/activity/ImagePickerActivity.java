/*
 * Stand-in for ImagePickerActivity of the ImagePicker library (com.lcw.library.imagepicker),
 * which is not served. Picking pictures is a device UI: this activity hands it to the system's
 * picker (ACTION_GET_CONTENT), copies the files chosen into the app's cache and returns their
 * paths under "selectItems" (new picks first, then the earlier ones, at most the max count). With
 * no system picker it returns RESULT_CANCELED.
 */
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's activity, which lists media in its own grid drawn through the ImageLoader,
 * this one reads no camera setting, uses the title only as the chooser's title, and returns copies
 * in the cache rather than the media files' own paths.
 */
public class ImagePickerActivity extends Activity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_IMAGE = "showImage";
    public static final String EXTRA_SHOW_VIDEO = "showVideo";
    public static final String EXTRA_MAX_COUNT = "maxCount";
    public static final String EXTRA_IMAGE_PATHS = "imagePaths";
    private static final int REQUEST_SYSTEM_PICKER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        boolean image = getIntent().getBooleanExtra(EXTRA_SHOW_IMAGE, true);
        boolean video = getIntent().getBooleanExtra(EXTRA_SHOW_VIDEO, false);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(image && !video ? "image/*" : !image ? "video/*" : "*/*");
        if (image && video) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
        if (pick.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(Intent.createChooser(pick, getIntent().getStringExtra(EXTRA_TITLE)), REQUEST_SYSTEM_PICKER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICKER) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        ArrayList<String> selected = new ArrayList<>();
        for (Uri uri : uris(data)) {
            String path = copyToCache(uri, selected.size());
            if (path != null && selected.size() < max) {
                selected.add(path);
            }
        }
        ArrayList<String> earlier = getIntent().getStringArrayListExtra(EXTRA_IMAGE_PATHS);
        if (earlier != null) {
            for (String path : earlier) {
                if (selected.size() < max && !selected.contains(path)) {
                    selected.add(path);
                }
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, selected));
        finish();
    }

    private static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The picked file copied into the cache, as a path the app can read and upload. */
    private String copyToCache(Uri uri, int index) {
        File dir = new File(getCacheDir(), "imagepicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String name = uri.getLastPathSegment() == null ? "pick" : new File(uri.getLastPathSegment()).getName();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "_" + name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
