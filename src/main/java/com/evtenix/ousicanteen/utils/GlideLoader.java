/*
 * Adapts Glide to the image picker's ImageLoader. List thumbnails are centre-cropped with the
 * default image as both placeholder and error image. Previews are fitted whole, show no
 * placeholder, and use the default image only on error.
 */
package com.evtenix.ousicanteen.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * 选图器的图片加载器：列表缩略图居中裁剪，预览图完整显示。
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_bg).error(R.mipmap.ic_default_bg))
                .into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath)
                .apply(new RequestOptions().fitCenter().error(R.mipmap.ic_default_bg))
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application context, since no view is available here, and clears only Glide's
        // memory cache.
        Glide.get(OusiApplication.getContext()).clearMemory();
    }
}
