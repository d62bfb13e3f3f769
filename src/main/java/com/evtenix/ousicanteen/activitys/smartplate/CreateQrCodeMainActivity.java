/*
 * Shows a one-dimensional barcode, and on request a QR code, for a code string loaded from
 * SharePreUtil, and writes the encoded text back there after each successful tap. Each encoding
 * runs on a new single-thread executor and returns through ICallBack, with the Bitmap in extraData
 * and the encoded text in data. The latest bitmaps sit in fields that are saved to and restored
 * from the instance-state Bundle. A wake lock is acquired in onResume and released in onPause. An
 * orientation listener switches the requested orientation and shows or hides the guide panel.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.BitmapUtils;

import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 生成条形码主界面
 */
public class CreateQrCodeMainActivity extends BaseActivityNew {


    private EditText mEtQrCodeContent;
    private TextView mTvSubmit;
    private ImageView mIvQrCode;
    private ImageView mIvGuide1, mIvGuide2;//指南
    private ImageView mIvBarCode;
    private TextView mTvCreateBarCode;
    /**
     * Created in onCreate only when PowerManager is available, so it can stay null; onResume and
     * onPause check for that.
     */
    private PowerManager.WakeLock mWakeLock;//屏幕唤醒
    private TextView mTvFoodName;
    /**
     * Together with qrCodeBitmap, these are the images onSaveInstanceState writes to the Bundle
     * and onCreate reads back.
     */
    private Bitmap barCodeBitmap;
    private Bitmap qrCodeBitmap;
    private LinearLayout mLlGuide;
    /**
     * Enabled in initOrientationListener and disabled in onDestroy.
     */
    public OrientationEventListener mOrientationListener; // 方向改变的监听器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_qrcode_main);
        // Keys match the ones written in onSaveInstanceState; the restored images are put into the
        // views at the end of setup.
        if (null != savedInstanceState) {
            barCodeBitmap = BitmapUtils.byteToBitmap(savedInstanceState.getByteArray("barCodeBitmap"));
            qrCodeBitmap = BitmapUtils.byteToBitmap(savedInstanceState.getByteArray("qrCodeBitmap"));
        }
        String foodName = getIntent().getStringExtra("foodName");
        mEtQrCodeContent = findViewById(R.id.et_qr_code_content);
        mTvSubmit = findViewById(R.id.tv_submit);
        mIvGuide1 = findViewById(R.id.iv_guide_1);
        mIvGuide2 = findViewById(R.id.iv_guide_2);
        // Prefilled with the stored default and then disabled, so both buttons encode that stored
        // value rather than typed input.
        mEtQrCodeContent.setText(SharePreUtil.getInstance().getDefaultQrCode());
        mTvFoodName = findViewById(R.id.tv_food_name);
        mLlGuide = findViewById(R.id.ll_guide);
        mEtQrCodeContent.setEnabled(false);
        mIvBarCode = findViewById(R.id.iv_bar_code);
        mTvCreateBarCode = findViewById(R.id.tv_create_bar_code);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        //后面的参数|表示同时传入两个值，最后的是调试用的Tag
        if (null != pm) {
            // FULL_WAKE_LOCK keeps the screen bright and ACQUIRE_CAUSES_WAKEUP turns it on when
            // acquired; the lock is only taken in onResume.
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "WakeLock");
        }
        tvTitle.setText(foodName + "条形码");
        // Replaces the title set on the line above, so the food name appears only in mTvFoodName.
        tvTitle.setText("菜品条形码绑定");
        mTvFoodName.setText(foodName + "");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(view -> {
            finish();
        });
        mIvQrCode = findViewById(R.id.iv_qr_code);
        mIvQrCode.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mTvCreateBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = mEtQrCodeContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Tools.showToast("请输入条形码内容");
                    return;
                }
                makeBarBitmap(content, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // Only a Bitmap result updates the view; the encoded text is then stored
                        // as the default, so the next launch starts from it.
                        if (null != result.getExtraData() && result.getExtraData() instanceof Bitmap) {
                            barCodeBitmap = (Bitmap) result.getExtraData();
                            mIvBarCode.setImageBitmap(barCodeBitmap);
                            Tools.showToast("生成条形码成功!");
                            SharePreUtil.getInstance().setDefaultQrCode(result.getData());
                            Tools.hideSoftKeyboard(mEtQrCodeContent);
                        }
                    }
                });
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = mEtQrCodeContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Tools.showToast("请输入二维码内容");
                    return;
                }
                makeQrBitmap(content, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // This path also checks result itself for null before reading extraData.
                        if (null != result && null != result.getExtraData() && result.getExtraData() instanceof Bitmap) {
                            qrCodeBitmap = (Bitmap) result.getExtraData();
                            mIvQrCode.setImageBitmap(qrCodeBitmap);
                            Tools.showToast("生成二维码成功!");
                            SharePreUtil.getInstance().setDefaultQrCode(result.getData());
                            Tools.hideSoftKeyboard(mEtQrCodeContent);
                        }
                    }
                });
            }
        });
        initOrientationListener();
        // Restored images appear right away; the barcode is then regenerated asynchronously below
        // and replaces this one.
        if (null != barCodeBitmap && null != mIvBarCode) {
            mIvBarCode.setImageBitmap(barCodeBitmap);
        }
        if (null != qrCodeBitmap && null != mIvQrCode) {
            mIvQrCode.setImageBitmap(qrCodeBitmap);
        }
        // Re-encodes the stored default on every creation, without a toast, so a barcode shows
        // even when there is no saved state.
        makeBarBitmap(SharePreUtil.getInstance().getDefaultQrCode(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (null != result.getExtraData() && result.getExtraData() instanceof Bitmap) {
                    barCodeBitmap = (Bitmap) result.getExtraData();
                    mIvBarCode.setImageBitmap(barCodeBitmap);
                    Tools.hideSoftKeyboard(mEtQrCodeContent);
                }
            }
        });
        // Two square guide images sit side by side with three 16dp gaps; if dip2pxInt(16) returns
        // 48 on a 1080-pixel-wide screen, each side is (1080 - 144) / 2 = 468 pixels.
        int width = (Tools.getScreenWidth(this) - Tools.dip2pxInt(16)*3) / 2;
        mIvGuide1.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        mIvGuide2.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        // Both guides open the same two-image list; only the start index differs, 0 here and 1
        // below, so the viewer can swipe between them.
        mIvGuide1.setOnClickListener(view -> {
            List<Object> objectList = new ArrayList<>();
            objectList.add(R.mipmap.img_shu);
            objectList.add(R.mipmap.img_heng);
            Tools.startViewPicActivity(mActivity, objectList, 0);
        });
        mIvGuide2.setOnClickListener(view -> {
            List<Object> objectList = new ArrayList<>();
            objectList.add(R.mipmap.img_shu);
            objectList.add(R.mipmap.img_heng);
            Tools.startViewPicActivity(mActivity, objectList, 1);
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-null bitmaps are written, as byte arrays, under the keys onCreate reads.
        if (null != barCodeBitmap) {
            outState.putByteArray("barCodeBitmap", BitmapUtils.bitmapToByte(barCodeBitmap));
        }
        if (null != qrCodeBitmap) {
            outState.putByteArray("qrCodeBitmap", BitmapUtils.bitmapToByte(qrCodeBitmap));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWakeLock != null) {
            // The 600000 ms timeout lets the lock release itself after ten minutes.
            mWakeLock.acquire(10 * 60 * 1000l /*10 minutes*/);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isHeld is checked because a lock whose timeout has expired is no longer held, and
        // releasing a reference-counted lock that is not held throws a RuntimeException.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops sensor callbacks before the activity is torn down.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroy();
    }

    private void makeQrBitmap(final String content, final ICallBack callBack) {
        // A new executor is created per call, and doResponse is called directly on its worker
        // thread, not on the UI thread.
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    SimpleDataResult result = new SimpleDataResult();
                    // The size argument is 400 converted by dip2pxInt.
                    result.setExtraData(EncodingHandler.createQRCode(content, Tools.dip2pxInt(400)));
                    result.setData(content);
                    if (callBack != null) {
                        callBack.doResponse(result);
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void makeBarBitmap(final String content, final ICallBack callBack) {
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    SimpleDataResult result = new SimpleDataResult();
                    // No size is passed; the barcode's dimensions come from EncodingHandler.
                    result.setExtraData(EncodingHandler.createOneDCode(content));
                    result.setData(content);
                    if (callBack != null) {
                        callBack.doResponse(result);
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加方向改变的监听器
     */
    private void initOrientationListener() {
        // Readings arrive as device angles in degrees at the SENSOR_DELAY_NORMAL rate.
        mOrientationListener = new OrientationEventListener(mActivity, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Does nothing unless the system auto-rotate setting is 1, treating a missing
                // setting as 0.
                if (Settings.System.getInt(getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
                    return;
                }
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN.
                if (rotation == -1) {
                    return;// 手机平放时，检测不到有效的角度。
                }
                // 只检测是否有四个角度的改变
                if (rotation > 350 || rotation < 10) { // 设置竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    mLlGuide.setVisibility(View.VISIBLE);
                } else if (rotation > 80 && rotation < 100) { // 设置反向横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    mLlGuide.setVisibility(View.GONE);
                } else if (rotation > 170 && rotation < 190) { // 设置竖屏
                    // A reading of 180 also requests SENSOR_PORTRAIT, which lets the system pick
                    // normal or upside-down portrait.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    mLlGuide.setVisibility(View.VISIBLE);
                } else if (rotation > 260 && rotation < 280) { // 设置横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    mLlGuide.setVisibility(View.GONE);
                }
            }
        };
        // Without a usable sensor the listener stays off and the requested orientation is never
        // changed here.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }
}
