/*
 * Loads images into ImageViews with Glide and turns stored image paths into full URLs. Most
 * loaders treat a null, empty or literal "null" URL as missing and show a bundled default, and
 * otherwise resolve the path through getImageUrl using a numeric type. getImageUrl reads the
 * upload settings kept by SharePreUtil, picking the entry at type minus one for its download
 * hosts. All requests use the application context, so they follow the application's lifecycle
 * rather than the activity's, and a null ImageView makes every loader return without doing
 * anything.
 */
package com.evtenix.ousicanteen.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.UpLoadParamJs;

public class ImageUtils {
    //缓存路径
    public static String mSavePath = "";


    /**
     * 显示图片，自适应
     */
    public static void loadPic(final String picUrl, final int type, ImageView imageView) {
        // Missing URLs load the default image uncropped; real URLs are centre-cropped, and load
        // failures show the same default.
        if (imageView == null) return;
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.ic_default_bg);
        if (picUrl == null || TextUtils.isEmpty(picUrl) || "null".equals(picUrl) || TextUtils.isEmpty(picUrl)) {//显示默认图片
            Glide.with(OusiApplication.getContext()).load(R.mipmap.ic_default_bg).apply(options).into(imageView);
        } else {
            options.centerCrop();
            Glide.with(OusiApplication.getContext()).load(getImageUrl(picUrl, type)).apply(options).into(imageView);
        }
    }

    /**
     * 显示图片，固定自适应大小
     */
    public static void loadPicFit(final String picUrl, final int type, ImageView imageView) {
        if (imageView == null) return;
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.ic_default_bg);
        // Like loadPic, but a real image is fitted inside the view instead of cropped.
        if (picUrl == null || TextUtils.isEmpty(picUrl) || "null".equals(picUrl)) {//显示默认图片
            Glide.with(OusiApplication.getContext()).load(R.mipmap.ic_default_bg).apply(options).into(imageView);
        } else {
            options.fitCenter();
            Glide.with(OusiApplication.getContext()).load(getImageUrl(picUrl, type)).apply(options).into(imageView);
        }
    }

    /**
     * 显示图片，支持带请求头和请求监听
     */
    public static void loadPic(final String picUrl, ImageView imageView, final RequestListener<Drawable> listener) {
        if (imageView == null) return;
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.ic_default_bg);
        // Disk caching is off, and the URL goes to Glide as given, without getImageUrl; the
        // session cookie from SharePreUtil is sent as "SESSION=" plus its value, and the listener
        // is attached only for real URLs.
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        if (picUrl == null || TextUtils.isEmpty(picUrl) || "null".equals(picUrl)) {//显示默认图片
            Glide.with(OusiApplication.getContext()).load(R.mipmap.ic_default_bg).apply(options).into(imageView);
        } else {
            GlideUrl glideUrl = new GlideUrl(picUrl, new LazyHeaders.Builder()
                    .addHeader("Cookie", "SESSION=" + SharePreUtil.getInstance().getSession())
                    .build());
            options.centerCrop();
            Glide.with(OusiApplication.getContext()).load(glideUrl).apply(options).listener(listener).into(imageView);
        }
    }


    /**
     * 显示图片，自适应
     */
    public static void loadPic(final String picUrl, final int type, ImageView imageView, int default_mip) {
        if (imageView == null) return;
        Glide.with(OusiApplication.getContext()).load(default_mip).into(imageView);
        RequestOptions options = new RequestOptions();
        options.error(default_mip);
        options.centerCrop();
        if (picUrl == null || TextUtils.isEmpty(picUrl) || "null".equals(picUrl) || TextUtils.isEmpty(picUrl)) {//显示默认图片
            Glide.with(OusiApplication.getContext()).load(default_mip).apply(options).into(imageView);
        } else {

            Glide.with(OusiApplication.getContext()).load(getImageUrl(picUrl, type)).apply(options).into(imageView);
        }
    }

    /**
     * 显示图片，自适应,圆角8
     */
    public static void loadPicMinRound(final String picUrl, final int type, ImageView imageView) {
        if (imageView == null) return;
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.logo_base);
        options.centerCrop();
        // Corners are rounded to 8 dp converted to pixels; failures show logo_base, while missing
        // URLs show ic_default_bg.
        options.transform(new RoundedCorners((int) Tools.dip2px(8)));
        if (picUrl == null || TextUtils.isEmpty(picUrl) || "null".equals(picUrl)) {//显示默认图片
            Glide.with(OusiApplication.getContext()).load(R.mipmap.ic_default_bg).apply(options).into(imageView);
        } else {
            Glide.with(OusiApplication.getContext()).load(getImageUrl(picUrl, type)).apply(options).into(imageView);
        }
    }

    /**
     * 显示图片，自适应,圆角8
     */
    public static void loadPicMinUserRound(final String picUrl, final int type, ImageView imageView) {
        if (imageView == null) return;
        RequestOptions options = new RequestOptions();
        // Same as loadPicMinRound except that a failed load shows the user icon.
        options.error(R.mipmap.icon_user);
        options.centerCrop();

        options.transform(new RoundedCorners((int) Tools.dip2px(8)));
        if (picUrl == null || TextUtils.isEmpty(picUrl) || "null".equals(picUrl)) {//显示默认图片
            Glide.with(OusiApplication.getContext()).load(R.mipmap.ic_default_bg).apply(options).into(imageView);
        } else {
            Glide.with(OusiApplication.getContext()).load(getImageUrl(picUrl, type)).apply(options).into(imageView);
        }
    }


    /**
     * 显示图片，圆角8，默认图默认图
     */
    public static void loadPicMinRound(final String picUrl, final int type, RoundedImageView imageView, int default_mip) {
        if (imageView == null) return;
        RequestOptions options = new RequestOptions();
        options.error(default_mip);
        if (picUrl == null || TextUtils.isEmpty(picUrl) || "null".equals(picUrl)) {//显示默认图片
            // Without a URL the default fills the view with square corners; with one, the view and
            // the Glide transform both round to 8 dp.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setCornerRadius(0);
            Glide.with(OusiApplication.getContext()).load(default_mip).apply(options).into(imageView);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCornerRadius((float) Tools.dip2px(8));
            options.centerCrop();
            options.transform(new RoundedCorners((int) Tools.dip2px(8)));
            Glide.with(OusiApplication.getContext()).load(getImageUrl(picUrl, type)).apply(options).into(imageView);
        }
    }


    /**
     * 根据类型，获取存储路径
     */
    public static String getImageUrl(String postUrl, int type) {
        String ImageUrl = "";
        // Null or empty input yields "".
        if (TextUtils.isEmpty(postUrl)) {//为空
            postUrl = "";
        } else {
            if (postUrl.startsWith("file://")||type==0) {//本地路径
                return postUrl;
            } else {//云端路径
                // Type 1 selects the first upload entry, type 2 the second, and so on.
                UpLoadParamJs upLoadParamJs = SharePreUtil.getInstance().getUploadParamsList().get(type - 1);
                if (postUrl.startsWith("/")) {
                    // Only one leading slash is removed; "/img/a.jpg" becomes "img/a.jpg".
                    postUrl = postUrl.substring(1);
                }
                if (!postUrl.startsWith("http")) {
                    // Paths with a folder join the download host, as in host + "/img/a.jpg", and
                    // bare names such as "a.jpg" join the absolute download host; URLs already
                    // starting with "http" are kept as they are.
                    if (postUrl.contains("/")) {
                        ImageUrl = upLoadParamJs.getDownload_host() + "/" + postUrl;
                    } else {
                        ImageUrl = upLoadParamJs.getAbsolute_download_host() + "/" + postUrl;
                    }

                } else {
                    ImageUrl = postUrl;
                }
            }
        }
        Tools.printLog("pic_url:::" + ImageUrl);
        return ImageUrl;
    }


    /**
     * 加载sd卡图片
     */
    public static void loadFilePic(String photoPath, ImageView imageView) {
        // The path is passed to Glide as is, with no missing-URL check and no host resolution, and
        // is fitted inside the view.
        if (imageView == null) return;
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.ic_default_bg);
        options.fitCenter();
        Glide.with(OusiApplication.getContext()).load(photoPath).apply(options).into(imageView);
    }


    /**
     * 加载资源图片
     */
    public static void loadResourcePic(int res_id, ImageView imageView) {
        // Loads a bundled drawable or mipmap by id, fitted inside the view.
        if (imageView == null) return;
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.ic_default_bg);
        options.fitCenter();
        Glide.with(OusiApplication.getContext()).load(res_id).apply(options).into(imageView);
    }


    public static void loadModelPic(final String picUrl, ImageView imageView, boolean isData) {
        if (imageView == null) return;
        RequestOptions options = new RequestOptions();
        // isData picks the image used both when the URL is missing and when loading fails.
        if (isData) {
            options.error(R.mipmap.shuju_light);
        } else {
            options.error(R.mipmap.guanli_light);
        }
        if (picUrl == null || TextUtils.isEmpty(picUrl) || "null".equals(picUrl)) {//显示默认图片
            if (isData) {
                Glide.with(OusiApplication.getContext()).load(R.mipmap.shuju_light).apply(options).into(imageView);
            } else {
                Glide.with(OusiApplication.getContext()).load(R.mipmap.guanli_light).apply(options).into(imageView);
            }
        } else {
            options.centerCrop();
            // The URL is loaded as given, without getImageUrl.
            Glide.with(OusiApplication.getContext()).load(picUrl).apply(options).into(imageView);
        }
    }

}
