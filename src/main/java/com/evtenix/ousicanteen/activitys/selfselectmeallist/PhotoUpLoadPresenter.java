package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.UpLoadParamJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one photo and uploads it to the object storage set for the login. The upload type is the
 * 1-based index into the upload settings kept at login (1 product, 2 workshop, 3 stock in,
 * 4 stock out, 5 appeal, 6 buyer); ImageUtils.getImageUrl turns the returned key back into a URL
 * with the same type. Callbacks come back on the main thread.
 */
public class PhotoUpLoadPresenter {

    private Activity mActivity;
    private OnUpLoadCallBack onUpLoadCallBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PhotoUpLoadPresenter(Activity activity) {
        this.mActivity = activity;
    }

    public void setOnUpLoadCallBack(OnUpLoadCallBack onUpLoadCallBack) {
        this.onUpLoadCallBack = onUpLoadCallBack;
    }

    /**
     * Opens the image picker (with its camera entry) for a single photo; the chosen file's path
     * goes to the listener, and closing the picker without a photo calls onCancel.
     */
    public void showDialog(final OnPhotoResultListener listener) {
        // Only a BaseActivityNew can open the picker; from any other activity this returns at once
        // and the listener is never called.
        if (!(mActivity instanceof BaseActivityNew)) return;
        ((BaseActivityNew) mActivity).pickPhoto(new ArrayList<String>(), new SmartCallBack<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> images) {
                if (listener == null) return;
                // Only the first path is used, since the picker is asked for one image (the
                // trailing 1). An empty result or an empty first path counts as a cancel.
                if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0))) {
                    listener.onReturnPhotoPath(images.get(0));
                } else {
                    listener.onCancel();
                }
            }
        }, 1);
    }

    /**
     * Uploads the file under the settings' dir with a time-stamped name; onSuccess gets the stored
     * key (dir/name). Every callback, onStart too, is posted to the main thread, so a callback set
     * right after this call still gets them all.
     */
    public void uploadPic(final File file, int type) {
        List<UpLoadParamJs> params = SharePreUtil.getInstance().getUploadParamsList();
        // No file, no stored settings, a type outside 1..size or a null entry for it all end in
        // the failure toast and onError, posted like the upload callbacks. No upload is started.
        if (file == null || !file.exists() || params == null || type < 1 || params.size() < type || params.get(type - 1) == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    Tools.showToast("图片上传失败");
                    if (onUpLoadCallBack != null) onUpLoadCallBack.onError();
                }
            });
            return;
        }
        UpLoadParamJs param = params.get(type - 1);
        String name = file.getName();
        // Keeps the file's own extension with its dot, so "a.png" gives ".png"; a name with no dot
        // is sent as ".jpg".
        String suffix = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String dir = param.getDir();
        // Drops one leading slash and ensures one trailing slash, so "/img/food" becomes
        // "img/food/"; an empty dir leaves the key as just the time and suffix.
        if (dir.startsWith("/")) dir = dir.substring(1);
        if (!TextUtils.isEmpty(dir) && !dir.endsWith("/")) dir = dir + "/";
        final String objectKey = dir + System.currentTimeMillis() + suffix;

        post(new Runnable() {
            @Override
            public void run() {
                if (onUpLoadCallBack != null) onUpLoadCallBack.onStart();
            }
        });
        // A new client is built for each upload from the endpoint and access keys stored for this
        // type.
        OSS oss = new OSSClient(mActivity.getApplicationContext(), param.getEndpoint(),
                new OSSPlainTextAKSKCredentialProvider(param.getAccessid(), param.getAccesskey()));
        PutObjectRequest request = new PutObjectRequest(param.getBucket(), objectKey, file.getAbsolutePath());
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress with no known total is dropped rather than divided by zero. Otherwise
                // 512 of 2048 bytes gives 25.
                if (totalSize <= 0) return;
                final int percent = (int) (currentSize * 100 / totalSize);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (onUpLoadCallBack != null) onUpLoadCallBack.onProcess(percent);
                    }
                });
            }
        });
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Results are posted to the main thread so listeners can update views directly.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (onUpLoadCallBack != null) onUpLoadCallBack.onSuccess(objectKey);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        Tools.showToast("图片上传失败");
                        if (onUpLoadCallBack != null) onUpLoadCallBack.onError();
                    }
                });
            }
        });
    }

    /**
     * All callbacks go through the main looper in the order they were posted, so onStart always
     * reaches the listener before onProcess, onSuccess or onError of the same upload.
     */
    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public interface OnPhotoResultListener {
        void onReturnPhotoPath(String photoPath);

        void onCancel();
    }

    public interface OnUpLoadCallBack {
        void onStart();

        void onProcess(int percent);

        /**
         * Receives the object key (dir/name), not a full URL.
         */
        void onSuccess(String url);

        void onError();
    }
}
