/*
 * Serializable album record that photo-picker screens pass as an intent extra. count is a separate
 * field, not computed from imageList, so whoever fills the list must set it, as PhotoUpAlbumHelper
 * does after each added picture.
 */
package com.evtenix.ousicanteen.photopicker.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An album of the gallery: its name, number of pictures and the pictures.
 */
public class PhotoUpImageBucket implements Serializable {

    private int count;
    private String bucketName;
    /**
     * May be null; AlbumItemActivity and AlbumsAdapter both check for that.
     */
    private List<PhotoUpImageItem> imageList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public List<PhotoUpImageItem> getImageList() {
        return imageList;
    }

    public void setImageList(List<PhotoUpImageItem> imageList) {
        this.imageList = imageList;
    }
}
