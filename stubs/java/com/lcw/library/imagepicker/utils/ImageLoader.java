/*
 * Replacement for the ImageLoader interface of the ImagePicker library (com.lcw.library.imagepicker),
 * which is not served: the image loader the app hands to ImagePicker.setImageLoader (the app's
 * GlideLoader implements it). The stand-in picker hands picking to the system's own picker UI, so
 * it keeps the loader without drawing thumbnails itself.
 */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {

    /** Loads a thumbnail of the image at imagePath. */
    void loadImage(ImageView imageView, String imagePath);

    /** Loads the full image at imagePath for preview. */
    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
