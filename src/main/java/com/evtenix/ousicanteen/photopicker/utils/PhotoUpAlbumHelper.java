/*
 * Groups the media store's images into albums keyed by bucket id. A caller takes a fresh task from
 * getHelper, calls init with a Context, sets the callback, then executes it. doInBackground
 * queries the resolver off the main thread, and onPostExecute passes the album list to the
 * callback on the main thread. The static getOriginalImagePath looks up a single path by media id
 * and needs no task.
 */
package com.evtenix.ousicanteen.photopicker.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.evtenix.ousicanteen.photopicker.bean.PhotoUpImageBucket;
import com.evtenix.ousicanteen.photopicker.bean.PhotoUpImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the media store in the background and hands them, grouped into
 * albums, to the GetAlbumList callback. Each getHelper gives a new task, since a task runs once.
 */
public class PhotoUpAlbumHelper extends AsyncTask<Boolean, Void, List<PhotoUpImageBucket>> {

    /**
     * Set only by init. doInBackground uses it directly, so init must come before execute.
     */
    private ContentResolver contentResolver;
    /**
     * LinkedHashMap keeps albums in first-seen order. Because rows arrive newest first, the album
     * holding the newest picture comes first.
     */
    private final Map<String, PhotoUpImageBucket> bucketList = new LinkedHashMap<>();
    private GetAlbumList getAlbumList;

    private PhotoUpAlbumHelper() {
    }

    public static PhotoUpAlbumHelper getHelper() {
        return new PhotoUpAlbumHelper();
    }

    public void init(Context context) {
        contentResolver = context.getContentResolver();
    }

    public void setGetAlbumList(GetAlbumList getAlbumList) {
        this.getAlbumList = getAlbumList;
    }

    /**
     * Only empties the map. The list already handed to the callback is a separate ArrayList and
     * keeps its albums.
     */
    public void destoryList() {
        bucketList.clear();
    }

    /**
     * Path of the picture with the given media id, or null when there is none.
     */
    public static String getOriginalImagePath(Context context, String imageId) {
        String path = null;
        // The id is bound through "?" instead of being spliced into the selection. The projection
        // has one column, which is read at index 0.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media._ID + "=?",
                new String[]{imageId}, null);
        if (cursor != null) {
            // If no row matches the id, path stays null. The cursor is closed either way.
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    @Override
    protected List<PhotoUpImageBucket> doInBackground(Boolean... params) {
        // Starts every run from an empty map, so albums never carry over.
        bucketList.clear();
        // The projection order fixes the indexes read below: 0 id, 1 path, 2 bucket id, 3 bucket
        // name. Rows come newest modification first.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields an empty list, not an error, and the callback still runs.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String bucketId = cursor.getString(2);
                // Example: rows A/img1, B/img2, A/img3 give album A with img1 and img3 (count 2),
                // then album B with img2 (count 1).
                PhotoUpImageBucket bucket = bucketList.get(bucketId);
                if (bucket == null) {
                    bucket = new PhotoUpImageBucket();
                    // The album name is taken from the album's first row, which is its newest
                    // picture.
                    bucket.setBucketName(cursor.getString(3));
                    bucket.setImageList(new ArrayList<PhotoUpImageItem>());
                    bucketList.put(bucketId, bucket);
                }
                PhotoUpImageItem item = new PhotoUpImageItem();
                item.setImageId(cursor.getString(0));
                item.setImagePath(cursor.getString(1));
                bucket.getImageList().add(item);
                // Updated after every add, so count always equals the list size.
                bucket.setCount(bucket.getImageList().size());
            }
            cursor.close();
        }
        // The values are copied into a new list so the map can be cleared without touching the
        // result.
        return new ArrayList<>(bucketList.values());
    }

    @Override
    protected void onPostExecute(List<PhotoUpImageBucket> list) {
        // With no callback set, the result is dropped.
        if (getAlbumList != null) {
            getAlbumList.getAlbumList(list);
        }
    }

    public interface GetAlbumList {
        void getAlbumList(List<PhotoUpImageBucket> list);
    }
}
