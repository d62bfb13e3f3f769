package com.evtenix.ousicanteen.photopicker.bean;

import java.io.Serializable;

/**
 * One picture of the device's gallery: its media id and file path.
 */
public class PhotoUpImageItem implements Serializable {

    /**
     * This is the media store _ID as text. getOriginalImagePath looks it up.
     */
    private String imageId;
    /**
     * This comes from the DATA column and may be null.
     */
    private String imagePath;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
