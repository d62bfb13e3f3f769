/*
 * Base screen for the app's activities. onCreate applies the light or dark theme saved in
 * preferences, keeps the screen in portrait, and registers the activity for app-wide tracking and
 * network callbacks. setContentView wraps each subclass layout in a shared title-bar frame and
 * binds its views. onActivityResult and onRequestPermissionsResult route results to fragments and
 * to listener interfaces that subclasses or fragments install through the setters. The static
 * isOut and restart flags, together with finish(), decide which slide animation onPause plays.
 */
package com.evtenix.ousicanteen.newmenuui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lcw.library.imagepicker.ImagePicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.utils.GlideLoader;
import com.evtenix.ousicanteen.utils.NewLoadingDialog;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ShareImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements ICallBack.NetWorkListener, LazyLoadFragment.OnFragmentDataBackListener {
    static {
        // Runs once when the class loads, so every SmartRefreshLayout created afterwards gets the
        // classic header and footer by default, with the header's primary colours set to
        // transparent and black_98.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.transparent, R.color.black_98);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    /**
     * Request code that pickPhoto passes to the image picker and that onActivityResult matches to
     * hand the selected paths to smartCallBack.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x88;
    public BaseActivity mActivity;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.main_menu)
    public ImageView mainMenu;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_title_bottom)
    public TextView tvTitleBottom;
    @BindView(R.id.ll_right_tip)
    public LinearLayout llRightTip;
    @BindView(R.id.rl_title_bar)
    public RelativeLayout rlTitleBar;
    @BindView(R.id.ll_title_bar_container)
    public LinearLayout llTitleBarContainer;
    @BindView(R.id.rl_tip_left)
    public RelativeLayout rlTipLeft;
    @BindView(R.id.tv_tip_left)
    public TextView tvTipLeft;
    @BindView(R.id.tv_left_title)
    public TextView tvLeftTitle;
    @BindView(R.id.tv_tip_left_line)
    public TextView tvTipLeftLine;
    /**
     * Assigned here only; nothing in this class reads it.
     */
    public boolean noShowNetWorkBg = false;
    FrameLayout flContainer;
    public View contentView;
    public NewLoadingDialog loadingDialog;
    /**
     * Free-form label for subclasses; onCreate resets it to "" on every creation.
     */
    private String tag = "";

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @BindView(R.id.share_image)
    public ShareImageView share_image;
    public LinearLayout baselayout;

    /**
     * 0 selects the light theme and any other value selects the dark theme; it is read from the
     * "theme" preferences at the start of onCreate.
     */
    protected int themeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and before any view is inflated,
        // otherwise the layout is built with the manifest theme.
        SharedPreferences settings = getSharedPreferences("theme", MODE_PRIVATE);
        themeType = settings.getInt("themeType", 0);
        if (themeType == 0) {
            setTheme(R.style.AppCustomLightStyle);
        } else {
            setTheme(R.style.AppCustomDarkStyle);
        }
        // Copies the theme into a static field on Tools so that code without an activity can read
        // the current style.
        Tools.style = themeType;
        // Android 8.0 rejects a fixed orientation request from a translucent or floating activity,
        // so in that case the stored orientation is cleared first. The override of
        // setRequestedOrientation also turns the portrait call below into a no-op.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O &&  // 只针对Android 8.0
                isTranslucentOrFloating()) {                   //透明主题
            fixOrientation();                                 //首先要把 屏幕方向 修复
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestFeature has to run before any content is set, which is why it comes before
        // super.onCreate and before the subclass calls setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        tag = "";
        super.onCreate(savedInstanceState);
        mActivity = this;
        // 默认软件不去适应键盘，固定屏幕
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Registered here and removed in onDestroy, so the application-wide list only holds live
        // activities.
        OusiApplication.addActivity(this);
        loadingDialog = new NewLoadingDialog(this);

        // 监听屏幕翻转方向
        this.mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                // orientationeanble is static, so turning it off stops this handling in every
                // BaseActivity instance, not just this one.
                if (!orientationeanble) {
                    return;
                }
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported for example when
                // the device lies flat.
                if (rotation == -1) {
                    return;
                }
                // Angles within 10 degrees of 0, 90, 180 or 270 all request portrait. For example,
                // 95 falls in the 80–100 window and re-requests portrait, while 45 matches no
                // window and changes nothing.
                boolean flag = true;
                if ((rotation > 350 || rotation < 10) && flag) {
                    // 旋转角度为0，默认是竖屏
                    flag = false;
                    BaseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (rotation > 80 && rotation < 100 && flag) {
                    // 旋转角度为90度，是横屏 反向横屏转为竖屏
                    flag = false;
                    BaseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (rotation > 170 && rotation < 190 && flag) {
                    // 旋转角度为180度，是竖屏
                    flag = false;
                    BaseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (rotation > 260 && rotation < 280 && flag) {
                    // 旋转角度为270度，是横屏 反向横屏转为竖屏
                    flag = false;
                    BaseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };

        if (mOrientationListener.canDetectOrientation()) {
            // 屏幕翻转监听开启
            mOrientationListener.enable();
        } else {
            // 屏幕翻转监听关闭
            mOrientationListener.disable();
        }
        // Reset on each creation, so reLoad only recreates the activity while this flag is true.
        canReload = false;
        // From here on, network callbacks reach this activity's onResponse, which hides the
        // loading dialog.
        ICallBack.setOnNetWorkListener(this);
        // Clears the "finishing" mark, so onPause plays the forward transition until finish() is
        // called.
        isOut = 0;
    }


    //主题切换
    public void changeTheme() {
        // Flips between 0 and 1. commit() writes synchronously, so the onCreate that runs after
        // recreate() reads the new value.
        themeType = themeType == 0 ? 1 : 0;
        SharedPreferences preferences = getSharedPreferences("theme", MODE_PRIVATE);
        preferences.edit().putInt("themeType", themeType).commit();
        recreate();
    }

    @Override
    public void recreate() {
        try {
            // Commits an otherwise empty transaction with state loss allowed, after calling clear
            // on the fragment list. Any exception is swallowed so the recreate still goes ahead.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            getSupportFragmentManager().getFragments().clear();
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
        super.recreate();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);

    }

    @Override
    public void setContentView(int layoutResID) {
        // The subclass layout is inflated with baselayout as its parent only to get layout params.
        // It is then added into fl_container, so every screen shares the title bar from
        // base_layout_new.
        baselayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.base_layout_new, null);
        flContainer = (FrameLayout) baselayout.findViewById(R.id.fl_container);
        contentView = getLayoutInflater().inflate(layoutResID, baselayout, false);
        flContainer.addView(contentView);
        super.setContentView(baselayout);
        // Binding has to follow super.setContentView, because the @BindView ids only exist once
        // the wrapped layout is attached to the window.
        ButterKnife.bind(this);
        //修改bar
        View statusBarView = findViewById(R.id.view);
        // With the light theme (0), the status bar uses dark icons and the navigation bar is
        // white. With the dark theme, the icons are light and the navigation bar is black.
        int navigationColorRes = themeType == 0 ? R.color.white : R.color.black;
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(themeType == 0 ? true : false)
                .transparentStatusBar()
                .navigationBarColor(navigationColorRes)
                .init();
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        int result = 0;
        // 获得状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public boolean isStraightGoBack = true;
    long lastdate = 0;

    // 双击退出函数
    @Override
    public void onBackPressed() {
        // When true, back behaves normally with a slide-out-right animation. When false, it needs
        // a second press within 1500 ms to exit the whole app.
        if (isStraightGoBack) {
            super.onBackPressed();
            overridePendingTransition(0, R.anim.slide_out_right);
        } else {
            //判断时间间隔
            long currentTime = System.currentTimeMillis();
            // lastdate starts at 0, so the first press always shows the toast. A second press 1000
            // ms later gives 1000 < 1500 and exits. A press 2000 ms later only re-arms the timer.
            if (currentTime - lastdate < 1500) {
                //退出程序
                OusiApplication.exitApp();
            } else {
                //更新时间
                lastdate = currentTime;
                Tools.showToast("再按一次退出程序");
            }
        }
    }


    public void initData() {

    }

    private void showShareImage() {
        // Slides the share image back to its resting position over 600 ms. If the hide animation
        // has not finished, the slide waits 1200 ms before starting.
        float translationX = share_image.getTranslationX();
        ObjectAnimator oa = ObjectAnimator.ofFloat(share_image, "translationX", 0);
        oa.setDuration(600);
        if (!isAnimatorEnd) {
            oa.setStartDelay(1200);
        }
        oa.start();
    }

    public void hideShareImage() {
        // Cleared before the slide starts and set again only in onAnimationEnd, so showShareImage
        // can tell whether a hide is still running.
        isAnimatorEnd = false;
        float translationX = share_image.getTranslationX();
        // Moves the image 70 dp to the right of its resting position, converted to pixels for this
        // activity.
        ObjectAnimator oa = ObjectAnimator.ofFloat(share_image, "translationX", ShareImageView.dp2px(mActivity, 70));
        oa.setDuration(600);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimatorEnd = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        oa.start();
    }

    private boolean isAnimatorEnd;

    @Override
    protected void onResume() {
        super.onResume();
        Tools.printLog("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The static restart flag suppresses both custom transitions. Otherwise, isOut == 1 (set
        // by finish()) slides this screen out to the right, and any other pause uses the forward
        // slide-in and slide-out pair.
        if (!restart) {
            if (isOut == 1) {
                overridePendingTransition(0, R.anim.slide_out_right);
            } else {
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops sensor callbacks and closes the loading dialog before the window goes away, then
        // removes the activity from the application's list.
        mOrientationListener.disable();
        disMissLoading();
        OusiApplication.removeActivity(this);
        super.onDestroy();

    }

    /**
     * 0 while the activity is live and 1 once finish() has run; onPause reads it to pick the exit
     * animation.
     */
    private int isOut = 0;

    /**
     * Finishes without setting isOut, so onPause uses the forward transition instead of the
     * slide-out-right one.
     */
    public void finishDelay() {
        super.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish(), which is still before onPause runs, so the exit animation is
        // chosen correctly.
        isOut = 1;
    }

    /**
     * 上一步
     */
    @OnClick(R.id.main_menu)
    public void onViewClicked() {
        finish();
    }

    /**
     * A tap anywhere on the content frame goes to reLoad, which does nothing unless canReload is
     * true.
     */
    @OnClick(R.id.fl_container)
    public void onContainerClick() {
        reLoad();
    }

    public static boolean orientationeanble = true;

    @Override
    public void onResponse() {
        disMissLoading();
    }

    public OrientationEventListener mOrientationListener;
    private OnTabChangeListener mTabChangeListener;
    /**
     * Static, so setting it affects the transition choice in onPause for every BaseActivity.
     */
    public static boolean restart;
    private OnCalendarResult mOnCalendarResult;
    private OnActivityResult mOnActivityResult;
    private boolean canReload;

    public interface OnTabChangeListener {

        void onTabChange(int index);
    }

    public interface OnCalendarResult {
        /**
         * Receives the result of request code 1001. onSelOrderSearch receives 1002 and
         * onSearchInput receives 1003, and only when the result is RESULT_OK.
         */
        void onCanlendarResult(Intent data);


        void onSelOrderSearch(Intent data);

        void onSearchInput(Intent data);
    }

    public interface OnActivityResult {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    public void reLoad() {
        if (canReload) {
            recreate();
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.mTabChangeListener = onTabChangeListener;
    }


    public void setOnCalendarResult(OnCalendarResult onCalendarResult) {
        this.mOnCalendarResult = onCalendarResult;
    }

    public void setOnActivityResult(OnActivityResult onActivityResult) {
        this.mOnActivityResult = onActivityResult;
    }

    public void setOnRequestPermissionsResult(OnPermissionsResult OnRequestPermissionsResult) {
        this.onRequestPermissionsResult = OnRequestPermissionsResult;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Every top-level fragment gets the raw result first. handleResult then walks each
        // fragment's child fragments recursively, so nested fragments see it too.
        for (int index = 0; index < fragmentManager.getFragments().size(); index++) {
            //找到第一层Fragment
            Fragment frg = fragmentManager.getFragments().get(index);
            if (frg == null) {
                Log.w("aaa", "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                handleResult(frg, requestCode, resultCode, data);
            }
        }
        // The generic listener receives every result, including cancelled ones, before the
        // code-specific dispatch below.
        if (mOnActivityResult != null) {
            mOnActivityResult.onResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                if (mOnCalendarResult != null) {
                    mOnCalendarResult.onCanlendarResult(data);
                }
            } else if (requestCode == 1002) {
                if (mOnCalendarResult != null) {
                    mOnCalendarResult.onSelOrderSearch(data);
                }
            } else if (requestCode == 1003) {
                if (mOnCalendarResult != null) {
                    mOnCalendarResult.onSearchInput(data);
                }
            }
            // Request codes 12312, 10021, 111, 1112, 114, 3333 and 2001 all go to the same
            // OnActivityResultBack listener with the returned Intent.
            if (requestCode == 12312) {
                if (mOnActivityResultBack != null) {
                    mOnActivityResultBack.onResult(data);
                }
            }
            if (requestCode == 10021) {
                if (mOnActivityResultBack != null) {
                    mOnActivityResultBack.onResult(data);
                }
            }

            if (requestCode == 111) {
                if (mOnActivityResultBack != null) {
                    mOnActivityResultBack.onResult(data);
                }
            }
            if (requestCode == 1112) {
                if (mOnActivityResultBack != null) {
                    mOnActivityResultBack.onResult(data);
                }
            }
            if (requestCode == 114) {
                if (mOnActivityResultBack != null) {
                    mOnActivityResultBack.onResult(data);
                }
            }

            if (requestCode == 3333) {
                if (mOnActivityResultBack != null) {
                    mOnActivityResultBack.onResult(data);
                }
            }
            if (requestCode == 2001) {
                if (mOnActivityResultBack != null) {
                    mOnActivityResultBack.onResult(data);
                }
            }
            // Expects data to carry the picker's "selectItems" path list. Only the callback stored
            // by the latest pickPhoto call receives it.
            if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
                ArrayList<String> imagePaths = data.getStringArrayListExtra("selectItems");
                if (smartCallBack != null) {
                    smartCallBack.onSuccess(imagePaths);
                }
            }

        }
    }

    /**
     * Depth-first: the fragment handles the result before its children, and null entries in the
     * child list are skipped.
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);

        Log.e("aaa", "MyBaseFragmentActivity");
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment frg : fragments) {
                if (frg != null) {
                    handleResult(frg, requestCode, resultCode, data);
                }
            }
        }
        if (fragments == null) {
            Log.e("aaa", "MyBaseFragmentActivity1111");

        }

    }

    public void showLoading() {
        // Both methods check isShowing first, so repeated calls neither stack dialogs nor dismiss
        // one that is already gone.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void disMissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.disMiss();
        }
    }

    /**
     * 点击返回上一页面监听
     */
    public interface OnActivityResultBack {
        void onResult(Intent data);
    }

    public OnActivityResultBack mOnActivityResultBack;

    public void setOnActivityResultBack(OnActivityResultBack onActivityResultBack) {
        this.mOnActivityResultBack = onActivityResultBack;
    }


    @Override
    public void onFragmentDataBack(String tag, String mes) {
    }

    /**
     * 检查当前activity是否是透明的，如果是透明的则不需要固定方向。
     */

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the framework's internal Window styleable array and calls ActivityInfo's
            // hidden isTranslucentOrFloating through reflection. Any failure is caught, and the
            // method then reports false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation() {
        try {
            // Sets the screenOrientation of Activity's private mActivityInfo to -1
            // (SCREEN_ORIENTATION_UNSPECIFIED). It returns true on success and false if reflection
            // fails.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Applies the same Android 8.0 translucent check as onCreate and drops the request there.
        // This covers the orientation listener's calls as well as the one in onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O &&  // 只针对Android 8.0
                isTranslucentOrFloating()) {                   //透明主题
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private OnPermissionsResult onRequestPermissionsResult;


    public interface OnPermissionsResult {

        /**
         * 授予权限返回
         *
         * @param requestCode  授予请求
         * @param permissions  权限
         * @param grantResults 授予权限
         */
        void onResult(int requestCode, String[] permissions,
                      int[] grantResults);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The installed listener sees every permission result before the special handling of code
        // 2001 below.
        if (onRequestPermissionsResult != null) {
            onRequestPermissionsResult.onResult(requestCode, permissions, grantResults);
        }
        if (requestCode == 2001) {
            // If the first permission is granted, the listener is called with null data. Otherwise
            // the unknown-sources settings screen is opened with code 2001, and an OK result from
            // it comes back through onActivityResult to the same listener.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 安装APK
                if (mOnActivityResultBack != null) {
                    mOnActivityResultBack.onResult(null);
                }
            } else {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 2001);
            }
        }
    }

    private SmartCallBack<ArrayList<String>> smartCallBack;

    public void pickPhoto(ArrayList<String> mImagePaths, SmartCallBack<ArrayList<String>> smartCallBack, int number) {
        // Stored before launching the picker, so only the callback from the latest call receives
        // the selected paths in onActivityResult.
        this.smartCallBack = smartCallBack;
        ImagePicker.getInstance()
                .setTitle("选择上传照片")//设置标题
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(true)//设置是否展示视频
                .setMaxCount(number)//设置最大选择图片数目
                .setSingleType(true)//设置图片视频不能同屏选择
                .setImagePaths(mImagePaths)//保存上一次选择图片的状态
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(mActivity, REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode
    }
}
