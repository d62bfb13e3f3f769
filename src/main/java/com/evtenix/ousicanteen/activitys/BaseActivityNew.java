/*
 * Shared base for the app's screens. It applies the stored light or dark theme, wraps each
 * screen's layout inside a common title-bar frame, and routes activity, permission and network
 * results to listeners that subclasses or fragments register. onCreate runs before setContentView.
 * setContentView inflates base_layout, places the screen's view in its fl_container, binds the
 * title-bar views with ButterKnife and then calls viewInit to set up the help-robot button. That
 * button moves between hidden and shown positions through a pair of translation animations, whose
 * state lives in isShowRobot, isAnimatorEnd and isChangeAnimation. The theme choice is shared with
 * other activities through the "theme" preferences file, and creation may raise a license popup
 * from values stored in SharePreUtil.
 */
package com.evtenix.ousicanteen.activitys;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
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
import com.evtenix.ousicanteen.activitys.usermodel.LoginActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.newmenuui.LazyLoadFragment;
import com.evtenix.ousicanteen.newmenuui.NewMainActivity;
import com.evtenix.ousicanteen.newmenuui.PrivilegesPermissionUtil;
import com.evtenix.ousicanteen.utils.DrawerToast;
import com.evtenix.ousicanteen.utils.GlideLoader;
import com.evtenix.ousicanteen.utils.LoadingDialog;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ShareImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class BaseActivityNew extends AppCompatActivity implements ICallBack.NetWorkListener, LazyLoadFragment.OnFragmentDataBackListener {
    /**
     * Request code given to the image picker in pickPhoto; onActivityResult matches it to hand the
     * picked paths to smartCallBack.
     */
    public static final int REQUEST_SELECT_IMAGES_CODE = 136;

    /**
     * When true, onResponse only dismisses the loading dialog and leaves the page body in place.
     */
    public boolean noShowNetWorkBg = false;
    /**
     * 0 selects the light style and 1 the dark style; read from the "theme" preferences in
     * onCreate and compared again in onResume.
     */
    public int themeType;
    public View contentView;
    public LoadingDialog loadingDialog;
    private OnPermissionsResult onRequestPermissionsResult;
    private OnTabChangeListener mTabChangeListener;
    private OnCalendarResult mOnCalendarResult;
    private OnActivityResult mOnActivityResult;
    /**
     * Only one license popup exists at a time: showLicensePop builds it while this is null, and
     * the popup's close callback clears it.
     */
    private LiencesPopVIew liencesPopVIew;
    /**
     * Single receiver for several request codes in onActivityResult, and for the granted case of
     * permission request 2001, where it receives null data.
     */
    public OnActivityResultBack mOnActivityResultBack;
    /**
     * Callback from the latest pickPhoto call; a later call replaces it, so only one picker result
     * can be pending.
     */
    private SmartCallBack<ArrayList<String>> smartCallBack;
    private String tag = "";
    /**
     * Holds a color resource id, not a color value; set from themeType in onCreate and used as the
     * navigation bar color.
     */
    private int color;
    /**
     * Set when onResponse replaces the page with the no-network background.
     */
    private boolean canReload;
    public BaseActivityNew mActivity;
    @BindView(R.id.rl_title_bar)
    public RelativeLayout rlTitleBar;
    @BindView(R.id.ll_title_bar_container)
    public LinearLayout llTitleBarContainer;

    /**
     * Frame inside base_layout that holds the screen's own content; onResponse empties it.
     */
    public FrameLayout flContainer;
    public LinearLayout baselayout;

    @BindView(R.id.view)
    public View view;
    @BindView(R.id.rl_tip_left)
    public RelativeLayout rlTipLeft;
    @BindView(R.id.tv_tip_left_line)
    public TextView tvTipLeftLine;
    @BindView(R.id.tv_tip_left)
    public TextView tvTipLeft;
    @BindView(R.id.tv_left_title)
    public TextView tvLeftTitle;
    @BindView(R.id.tv_title_bottom)
    public TextView tvTitleBottom;
    @BindView(R.id.iv_head_right)
    public ImageView ivHeadRight;

    @BindView(R.id.tv_head_right)
    public TextView tvHeadRight;
    @BindView(R.id.ll_right_tip)
    public LinearLayout llRightTip;

    @BindView(R.id.tv_ref_time)
    public TextView tvRefTime;

    @BindView(R.id.tv_title)
    public TextView tvTitle;



    @BindView(R.id.main_menu)
    public ImageView mainMenu;

    public OrientationEventListener mOrientationListener;
    AnticipateOvershootInterpolator mTimeInterpolator;
    /**
     * True once a hide animation has finished; showShareImage uses it to skip its start delay.
     */
    private boolean isAnimatorEnd;

    /**
     * True from the moment a show animation starts until a hide animation ends; decides whether a
     * robot tap opens help or reveals the button.
     */
    private boolean isShowRobot;
    @BindView(R.id.share_image)
    public ShareImageView share_image;
    @BindView(R.id.ll_help_robot)
    public LottieAnimationView ll_help_robot;

    static {
        // Static, so once this class is loaded these creators apply to every SmartRefreshLayout
        // created in the process, not only to layouts in subclasses.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // The header background stays transparent and its text uses black_98.
                layout.setPrimaryColorsId(R.color.transparent, R.color.black_98);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Flips between the two themes and writes the choice synchronously with commit before
     * recreate, so the recreated onCreate reads the new value; other open activities notice the
     * change in onResume.
     */
    public void changeTheme() {
        themeType = themeType == 0 ? 1 : 0;
        getSharedPreferences("theme", 0).edit().putInt("themeType", themeType).commit();
        recreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate so the chosen style is in force before any view is
        // created; Tools.style mirrors the choice for code outside activities.
        themeType = getSharedPreferences("theme", 0).getInt("themeType", 0);
        if (themeType == 0) {
            setTheme(R.style.AppCustomLightStyle);
        } else {
            setTheme(R.style.AppCustomDarkStyle);
        }
        Tools.style = themeType;
        // On API level 26 only, a translucent or floating window has its declared orientation
        // cleared to unspecified (-1) by reflection, and setRequestedOrientation below ignores
        // requests for it, since that release rejects fixed orientations for such windows.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Window features must be requested before any content is set, which is why this comes
        // ahead of super.onCreate and setContentView.
        getWindow().requestFeature(12);
        super.onCreate(savedInstanceState);
        mActivity = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Paired with removeActivity in onDestroy.
        OusiApplication.addActivity(this);
        color = R.color.white;
        // The navigation bar color follows the theme: white for light, black for dark.
        if (themeType == 0) {
            color = R.color.white;
        } else {
            color = R.color.black;
        }

        tag = "";
        loadingDialog = new LoadingDialog(this);
        canReload = false;
        // Registers this activity as the network listener of ICallBack; failures reported there
        // arrive in onResponse.
        ICallBack.setOnNetWorkListener(this);

        // Reset so a new instance starts with the forward transition in onPause.
        isOut = 0;
        // The stored expire-day string becomes the day count. An empty value counts as 0, and a
        // non-numeric one throws and is caught here, so no popup appears.
        try {
            String licenseExpireDay = SharePreUtil.getInstance().getLicenseExpireDay();
            int dayLength = Integer.valueOf(TextUtils.isEmpty(licenseExpireDay) ? "0" : licenseExpireDay);

            showLicensePop(SharePreUtil.getInstance().getLicenseResultCode(), dayLength);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (BaseActivityNew.isApkInDebug(mActivity)) {
            getActivityName();
        }
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags; any exception yields false.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Logs the simple and fully qualified class name; onCreate calls it only in debuggable builds.
     */
    public void getActivityName() {
        Class<? extends BaseActivityNew> aClass = getClass();
        Log.e("AAAAAA-AAA:", "getActivityName:路径： " + aClass.getSimpleName() + "::" + aClass.getName());
    }

    private boolean isChangeAnimation = false;

    /**
     * Formats the current moment as year-month-day with dashes, using the device's default locale
     * and time zone.
     */
    public String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Raises the license popup unless the current screen is the login or permission-check screen,
     * matched by simple class name. It shows for result code 140069 or 140068, or when 1 to 7 days
     * remain. For example, dayLength 5 with any code shows it, while 0 or 8 with another code does
     * not. Code 140069 is dropped when the application's license-open flag is "1".
     */
    private void showLicensePop(int code, int dayLength) {
        String simpleName = getClass().getSimpleName();
        if (simpleName.equals("LoginActivity")) {
            return;
        }
        if (simpleName.equals("CheckPermisionActivity")) {
            return;
        }
        if (code == 140069 || code == 140068 || (dayLength <= 7 && dayLength >= 1)) {
            String currentDate = SharePreUtil.getInstance().getCurrentYyyyMmDd();
            if (code == 140069) {
                if (OusiApplication.getLicenseOpen().equals("1")) {
                    return;
                }
            }
            // Built only while none is open; the code captured here is the one the button
            // callbacks act on.
            if (liencesPopVIew == null) {
                liencesPopVIew = new LiencesPopVIew();
                liencesPopVIew.initPopView(this, dayLength, code, false);
                liencesPopVIew.setLicenseExitClickListener(new LiencesPopVIew.LicenseExitClickListener() {
                    @Override
                    public void pushLogin() {
                        // pushLogin acts only for code 140068: it shows the notice and opens
                        // LoginActivity with the code as an extra.
                        if (code == 140068) {
                            Toast.makeText(BaseActivityNew.this, "您好！您的软件未授权 您可以登录管理后台申请授权，也可以联系售后人员完成授权！", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(BaseActivityNew.this, LoginActivity.class);
                            intent.putExtra("code", code);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void closedBuildPopView() {//关闭
                        if (liencesPopVIew != null)
                            liencesPopVIew = null;
                    }

                    @Override
                    public void exitApp() {//退出
                        // For 140068 the stored login is cleared before LoginActivity opens; for
                        // 140069 the whole process ends.
                        if (code == 140068) {
                            Toast.makeText(BaseActivityNew.this, "您好！您的软件未授权 您可以登录管理后台申请授权，也可以联系售后人员完成授权！", Toast.LENGTH_SHORT).show();
                            SharePreUtil.getInstance().loginOut();
                            Intent intent = new Intent(BaseActivityNew.this, LoginActivity.class);
                            intent.putExtra("code", code);
                            startActivity(intent);
                        } else if (code == 140069) {
                            System.exit(0);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Slides the robot button from 88dp through 130dp to 0 (fully in) over 300ms and switches the
     * Lottie view to its show animation. If no hide has finished yet, the slide waits 600ms, the
     * length of a hide, so a show started during a hide runs after it. A 5 second timer then hides
     * the button again.
     */
    private void showShareImage() {
        isChangeAnimation = true;
        if (share_image == null)
            return;

        float translationX = share_image.getTranslationX();
        //动画效果
        if (ll_help_robot.getAnimation() != null && ll_help_robot.isAnimating()) {
            ll_help_robot.pauseAnimation();
            ll_help_robot.cancelAnimation();
        }
        ll_help_robot.setAnimation("help_robot_show.json");
        ll_help_robot.playAnimation();
        ll_help_robot.loop(true);
        ObjectAnimator object = ObjectAnimator.ofFloat(share_image, "translationX",
                ShareImageView.dp2px(mActivity, 88f), ShareImageView.dp2px(mActivity, 130f), 0);
        object.setDuration(300);
        if (!isAnimatorEnd) {
            object.setStartDelay(600);
        }
        object.start();
        isShowRobot = true;
        // Each call posts its own timer. The first to fire hides the button and clears
        // isChangeAnimation, so timers posted earlier than that point find it false and do
        // nothing; a fresh show sets it again.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!isChangeAnimation)
                    return;
                hideShareImage();
                isChangeAnimation = false;
            }
        }, 5000);
    }

    /**
     * Reverse of the show slide: 0 through 130dp to 88dp over 600ms. isShowRobot turns false only
     * when the animation ends, so a tap during the slide still counts as shown. The end also sets
     * isAnimatorEnd and plays the hide Lottie animation.
     */
    public void hideShareImage() {
        isAnimatorEnd = false;
        if (share_image == null)
            return;

        float translationX = share_image.getTranslationX();
        ObjectAnimator object = ObjectAnimator.ofFloat(share_image, "translationX",
                0, ShareImageView.dp2px(mActivity, 130f), ShareImageView.dp2px(mActivity, 88f));
        object.setDuration(600);
        object.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimatorEnd = true;
                isShowRobot = false;
                //动画效果
                if (ll_help_robot.getAnimation() != null && ll_help_robot.isAnimating()) {
                    ll_help_robot.pauseAnimation();
                    ll_help_robot.cancelAnimation();
                }
                ll_help_robot.setAnimation("help_robot_hide.json");
                ll_help_robot.playAnimation();
                ll_help_robot.loop(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        object.start();
    }

    /**
     * Wraps the given view in base_layout instead of using it as the root. ButterKnife.bind must
     * follow super.setContentView because the title-bar fields live in base_layout, and viewInit
     * needs share_image bound. The navigation bar takes the color chosen in onCreate, and the
     * theme background is applied afterwards.
     */
    @Override
    public void setContentView(View view) {
        baselayout = (LinearLayout) getLayoutInflater().inflate(R.layout.base_layout, null);
        this.flContainer = (FrameLayout) baselayout.findViewById(R.id.fl_container);
        contentView = view;
        flContainer.addView(view);
        super.setContentView(baselayout);
        ButterKnife.bind(this);
        View view1 = baselayout.findViewById(R.id.view);
        ImmersionBar.with(this).statusBarView(view1).statusBarDarkFont(themeType == 0).transparentStatusBar().navigationBarColor(color).init();
        viewInit();
        if (themeType == 0) {
            color = R.color.white;
            baselayout.setBackgroundColor(getResources().getColor(R.color.common_bg_color_light));
        } else {
            color = R.color.black;
            baselayout.setBackgroundColor(getResources().getColor(R.color.common_bg_color_dark));
        }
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
        baselayout = (LinearLayout) getLayoutInflater().inflate(R.layout.base_layout, null);
        this.flContainer = (FrameLayout) baselayout.findViewById(R.id.fl_container);
        // baselayout only supplies layout params here; attachToRoot is false, and the view is
        // added to flContainer instead.
        contentView = getLayoutInflater().inflate(layoutResID, baselayout, false);

        flContainer.addView(contentView);
        super.setContentView(baselayout);
        ButterKnife.bind(this);
        View view = findViewById(R.id.view);
        ImmersionBar.with(this).statusBarView(view).statusBarDarkFont(themeType == 0).transparentStatusBar().navigationBarColor(color).init();
        viewInit();
        if (themeType == 0) {
            color = R.color.white;
            baselayout.setBackgroundColor(getResources().getColor(R.color.common_bg_color_light));
        } else {
            color = R.color.black;
            baselayout.setBackgroundColor(getResources().getColor(R.color.common_bg_color_dark));
        }
    }

    /**
     * The assistant switch first shows or hides the robot button, running a hide slide when it
     * shows it. The help-URL lookup below, however, sets the visibility in every branch, so it
     * decides the final state: visible only when robotEnterName maps to a non-empty URL.
     */
    protected void viewInit() {
        boolean zhuShouSwitch = SharePreUtil.getInstance().getZhuShouSwitch();
        if (zhuShouSwitch) {
            share_image.setVisibility(View.VISIBLE);

            hideShareImage();
        } else {
            share_image.setVisibility(View.GONE);
        }
        String robotEnterName = SharePreUtil.getInstance().getRobotEnterName();

        PrivilegesPermissionUtil privilegesPermissionUtil = PrivilegesPermissionUtil.getPrivilegesPermissionUtil();
        Map<String, String> permissionHelpUrlMap = PrivilegesPermissionUtil.getPermissionHelpUrlMap();
        if (permissionHelpUrlMap.containsKey(robotEnterName)) {
            String s = permissionHelpUrlMap.get(robotEnterName);
            if (!TextUtils.isEmpty(s)) {
                share_image.setVisibility(View.VISIBLE);
            } else {
                share_image.setVisibility(View.GONE);
            }
        }else{
            share_image.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up the platform's status_bar_height dimension by name; returns 0 when the resource id
     * is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Height of the navigation bar area, computed as real display height minus app-usable height;
     * for instance, 2340 real and 2214 usable give 126 pixels. getRealMetrics is called by
     * reflection, and any failure leaves the result at 0.
     */
    public int getVirtualBarHeigh() {
        int vh = 0;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    //上次按返回键的时间
    long lastdate = 0;
    public boolean isStraightGoBack = true;//是否直接返回上一页

    /**
     * With isStraightGoBack the screen closes with a slide-out to the right. Otherwise two presses
     * within 1500 ms exit the app: a press at 10,000 ms and then one at 11,200 ms gives 1,200 and
     * exits. A second press at 11,600 ms instead only shows the hint again and restarts the
     * window.
     */
    @Override
    public void onBackPressed() {
        if (isStraightGoBack) {
            super.onBackPressed();
            overridePendingTransition(0, R.anim.slide_out_right);
        } else {
            //双击退出程序
            long currentdate = System.currentTimeMillis();
            if ((currentdate - lastdate) < 1500) {
                OusiApplication.exitApp();
            } else {
                lastdate = currentdate;
                Tools.showToast("再按一次退出程序");
            }
        }

    }

    /**
     * If another activity changed the stored theme while this one was in the background, the app
     * restarts at NewMainActivity with a fade and this screen finishes, since its views still use
     * the old style.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int theme = getSharedPreferences("theme", 0).getInt("themeType", 0);
        if (theme != themeType) {
            Intent intent = new Intent(this, NewMainActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Chooses the transition: none when restart is set, a right slide-out after finish has marked
     * isOut, otherwise the forward slide pair.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DrawerToast.getInstance(this).dismiss();
        if (!restart) {
            if (isOut == 1) {
                overridePendingTransition(0, R.anim.slide_out_right);
            } else {
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * The dialog is dismissed before teardown so it does not outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        disMissLoading();
        OusiApplication.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Calls the platform finish directly and skips the override below, so isOut is not set and
     * onPause uses the forward transition pair.
     */
    public void finishDelay() {
        super.finish();
    }

    /**
     * Callers set this to suppress the transition animation in onPause.
     */
    public boolean restart = false;
    /**
     * 0 until finish is called, then 1.
     */
    private int isOut = 0;

    @Override
    public void finish() {
        super.finish();
        isOut = 1;
    }

    /**
     * The title-bar menu button closes the screen through the overridden finish.
     */
    @OnClick(R.id.main_menu)
    public void onViewClicked() {
        finish();
    }

    /**
     * While the button is shown, a tap opens the help page for robotEnterName in
     * MyBrowserActivity, or shows a notice when the URL is absent or empty. While it is hidden, a
     * tap slides the button in and registers the gesture listener.
     */
    @OnClick({R.id.ll_help_robot, R.id.share_image, R.id.robot_view})
    public void onRobotClicked() {
        if (isShowRobot) {
            String robotEnterName = SharePreUtil.getInstance().getRobotEnterName();

            PrivilegesPermissionUtil privilegesPermissionUtil = PrivilegesPermissionUtil.getPrivilegesPermissionUtil();
            Map<String, String> permissionHelpUrlMap = PrivilegesPermissionUtil.getPermissionHelpUrlMap();
            if (permissionHelpUrlMap.containsKey(robotEnterName)) {
                String s = permissionHelpUrlMap.get(robotEnterName);
                if (!TextUtils.isEmpty(s)) {
                    startActivity(new Intent(mActivity, MyBrowserActivity.class).putExtra("loadUrl", s));
                } else {
                    Tools.showTopToast(this, "没有找到说明文档");
                }
            } else {
                Tools.showTopToast(this, "没有找到说明文档");
            }
        } else {
            showShareImage();
            setRobotTimer();
        }
    }


    /**
     * ShareImageView reports through onFailed: a null argument hides the button if it is shown,
     * and a non-null one shows it if it is hidden. response is not used.
     */
    private void setRobotTimer() {
        share_image.setOnActionListener(new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleData) {

            }

            @Override
            public void onFailed(Throwable t) {
                if (t == null) {
                    if (isShowRobot)
                        hideShareImage();
                } else {
                    if (!isShowRobot)
                        showShareImage();
                }
            }
        });
    }

    public void initData() {
    }

    /**
     * On a network failure the page body is discarded and replaced by the no-network background,
     * unless reloaded; canReload marks that state. Screens that set noShowNetWorkBg only lose the
     * loading dialog.
     */
    @Override
    public void onResponse() {
        disMissLoading();
        if (noShowNetWorkBg) return;
        canReload = true;
        flContainer.removeAllViews();
        flContainer.setBackgroundResource(R.mipmap.no_network_bg);
    }

    public void reLoad() {

    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.mTabChangeListener = onTabChangeListener;
    }

    public void setOnCalendarResult(OnCalendarResult onCanlendarResult) {
        this.mOnCalendarResult = onCanlendarResult;
    }

    public void setOnActivityResult(OnActivityResult onActivityResult) {
        this.mOnActivityResult = onActivityResult;
    }

    public void setOnRequestPermissionsResult(OnPermissionsResult permissionsResult) {
        this.onRequestPermissionsResult = permissionsResult;
    }

    public interface OnPermissionsResult {
        void onResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public interface OnTabChangeListener {
        void onTabChange(int showFregment);
    }

    public interface OnCalendarResult {
        void onCanlendarResult(Intent intent);

        void onSelOrderSearch(Intent intent);

        void onSearchInput(Intent intent);
    }

    public interface OnActivityResult {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Passes every result first to each fragment and, recursively, to its child fragments, then to
     * mOnActivityResult for any request and result code. Only RESULT_OK results go further: 1001,
     * 1002 and 1003 reach the matching mOnCalendarResult method, the listed codes below reach
     * mOnActivityResultBack, and the picker code delivers the selected paths.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fm.getFragments().size(); i++) {
            Fragment fragment = fm.getFragments().get(i);
            // Null entries are only logged, with the request code printed in hex.
            if (fragment == null) {
                Log.w("AAAaaa333", "Activity result no fragment exists for index: 0x" + Integer.toHexString(requestCode));
            } else
                handleResult(fragment, requestCode, resultCode, data);
        }

        if (mOnActivityResult != null)
            mOnActivityResult.onResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == 1001) {
                if (mOnCalendarResult != null)
                    mOnCalendarResult.onCanlendarResult(data);
            } else if (requestCode == 1002) {
                if (mOnCalendarResult != null)
                    mOnCalendarResult.onSelOrderSearch(data);
            } else if (requestCode == 1003) {
                if (mOnCalendarResult != null)
                    mOnCalendarResult.onSearchInput(data);
            }
            // These codes share one receiver, so whoever starts such a request must set
            // mOnActivityResultBack first. 2001 also returns here from the unknown-sources
            // settings screen opened in onRequestPermissionsResult.
            if (requestCode == 12312) {
                if (mOnActivityResultBack != null)
                    mOnActivityResultBack.onResult(data);
            }
            if (requestCode == 10021) {
                if (mOnActivityResultBack != null)
                    mOnActivityResultBack.onResult(data);
            }
            if (requestCode == 111) {
                if (mOnActivityResultBack != null)
                    mOnActivityResultBack.onResult(data);
            }
            if (requestCode == 1112) {
                if (mOnActivityResultBack != null)
                    mOnActivityResultBack.onResult(data);
            }
            if (requestCode == 114) {
                if (mOnActivityResultBack != null)
                    mOnActivityResultBack.onResult(data);
            }
            if (requestCode == 3333) {
                if (mOnActivityResultBack != null)
                    mOnActivityResultBack.onResult(data);
            }

            if (requestCode == 2001) {
                if (mOnActivityResultBack != null)
                    mOnActivityResultBack.onResult(data);
            }

            if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
                // The picker returns the chosen paths under selectItems.
                ArrayList<String> images = data.getStringArrayListExtra("selectItems");
                if (null != smartCallBack) {
                    smartCallBack.onSuccess(images);
                }
            }
        }
    }

    /**
     * Depth-first: each fragment receives the result before its children, and each child's own
     * children follow in turn.
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        Log.e("aaa", "MyBaseFragmentActivity");
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment childF : childFragments) {
                if (childF != null)
                    handleResult(childF, requestCode, resultCode, data);
            }
        }
        if (childFragments == null) {
            Log.e("aaa", "MyBaseFragmentActivity1111");
        }
    }

    @Override
    public void onFragmentDataBack(String tag, String data) {

    }

    /**
     * Shows the dialog once; a call while it is showing does nothing, and any exception from show
     * is ignored.
     */
    public void showLoading() {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {

        }
    }

    public void disMissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.disMiss();
        }
    }


    public interface OnActivityResultBack {
        void onResult(Intent data);
    }


    public void setOnActivityResultBack(OnActivityResultBack onActivityResult) {
        this.mOnActivityResultBack = onActivityResult;
    }

    /**
     * Reads the platform's internal Window styleable attributes and calls the hidden
     * ActivityInfo.isTranslucentOrFloating through reflection; any failure counts as not
     * translucent.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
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

    /**
     * Sets the orientation in the activity's private ActivityInfo to unspecified (-1); returns
     * false if reflection fails.
     */
    private boolean fixOrientation() {
        try {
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

    /**
     * On API level 26, every orientation request for a translucent or floating window is dropped,
     * including the portrait ones from onCreate and onResume.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Forwards every result to the registered listener. For request 2001, an empty or denied
     * result (anything but 0, PERMISSION_GRANTED) opens the unknown-app-sources settings with the
     * same code, and its OK result later reaches mOnActivityResultBack. A grant calls that
     * listener at once with null data.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (onRequestPermissionsResult != null)
            onRequestPermissionsResult.onResult(requestCode, permissions, grantResults);
        if (requestCode == 2001) {
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                startActivityForResult(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES"), 2001);
            } else {
                if (mOnActivityResultBack != null)
                    mOnActivityResultBack.onResult(null);
            }
        }
    }

    /**
     * Stores the callback, then opens the picker with the previous selection and maxSize as the
     * limit; photos and videos cannot be mixed. The result comes back through onActivityResult
     * under REQUEST_SELECT_IMAGES_CODE.
     */
    public void pickPhoto(ArrayList<String> mImagePaths, SmartCallBack<ArrayList<String>> callBack, int maxSize) {
        this.smartCallBack = callBack;
        ImagePicker.getInstance()
                .setTitle("选择上传照片")//设置标题
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(true)//设置是否展示视频
                .setMaxCount(maxSize)//设置最大选择图片数目
                .setSingleType(true)//设置图片视频不能同时选择
                .setImagePaths(mImagePaths)//保存上一次选择图片的状态，如果不需要可以忽略
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(mActivity, REQUEST_SELECT_IMAGES_CODE);//REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode
    }
}
