/*
 * Holds process-wide static state (application context, singleton, screen size, version info, a
 * shared Handler and a list of registered activities) and sets up libraries when the process
 * starts. In onCreate the singleton and context are assigned before CrashHandler is built from
 * that context. The version code stored by the last run is compared with the installed one to
 * clear stored preferences after an upgrade. getCurVersion then stores the current code, so the
 * next start compares against it. exitApp can finish only activities that were registered through
 * addActivity and not yet removed.
 */
package com.evtenix.ousicanteen;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;

import com.app.Collector;
import com.app.skin.SkinHelper;
import com.github.naturs.logger.Logger;
import com.github.naturs.logger.android.adapter.AndroidLogAdapter;
import com.github.naturs.logger.android.strategy.converter.AndroidLogConverter;
import com.github.naturs.logger.strategy.format.PrettyFormatStrategy;
import com.github.naturs.logger.strategy.log.DefaultLogStrategy;
import com.hikvision.open.app.MyApp;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.utils.CrashHandler;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class OusiApplication extends Application {

    private static Context context;
    public static int width, hight;
    public static String versionName;
    public static int versionCode;
    private int curVersionCode;
    private static OusiApplication singleton;
    /**
     * The contains checks in addActivity keep each activity in this list at most once.
     */
    private static List<Activity> activityNewList = new ArrayList();
    public static String requestId = "";
    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class.
     */
    public static Handler baseHandler = new Handler();//app通用的handler


    /**
     * onCreate resets this to "0" on every process start.
     */
    public static String licenseOpen = "0";


    public static String getLicenseOpen() {
        return licenseOpen;
    }

    /**
     * 获取应用上下文
     *
     * @return Context
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 返回单例
     *
     * @return OusiApplication
     */
    public static OusiApplication getInstance() {
        return singleton;
    }

    /**
     * 广播退出
     */
    public void sendExitBroadcast() {
        // Sent as an implicit broadcast, so it reaches any receiver registered for this action
        // string.
        Intent intent = new Intent("com.example.exit");
        this.sendBroadcast(intent);
    }

    /**
     * 获得当前的版本号
     */
    public String getCurVersion() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
            // Unlike getCurVersionCode, this also stores the code, which is what the upgrade check
            // in onCreate reads on the next start.
            SharePreUtil.getInstance().setVersionCode(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // Used only when the package manager cannot find this package; no code is stored in
            // that case.
            versionName = "1.0.0";
            versionCode = 999;
        }
        return versionName;
    }

    /**
     * 获取Build.BRAND
     *
     * @return String
     */
    public String getBrand() {
        // Concatenating with "" yields the text "null" instead of a null reference.
        return "" + Build.BRAND;
    }

    /**
     * 获取Build.PRODUCT
     *
     * @return String
     */
    public String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * 获取Build.BOOTLOADER
     *
     * @return String
     */
    public String getBuildVersion() {
        return "" + Build.BOOTLOADER;
    }

    /**
     * 添加Activity
     */
    public static void addActivity(Activity activityNew) {
        // 判断当前集合中不存在该Activity
        if (!activityNewList.contains(activityNew)) {
            activityNewList.add(activityNew);// 把当前Activity添加到集合中
        }
    }

    /**
     * 关闭Activity
     */
    public static void removeActivity(Activity activityNew) {
        // 判断当前集合中存在该Activity
        if (activityNewList.contains(activityNew)) {
            activityNewList.remove(activityNew);// 从集合中移除
        }
    }

    /**
     * 关闭整个应用
     */
    public static void exitApp() {
        // 遍历所有Activity并finish
        for (int i = 0; i < activityNewList.size(); i++) {
            Activity activityNew = activityNewList.get(i);
            activityNew.finish();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        MyApp.Companion.init(this);

        Collector.init();


        SkinHelper.init(this);
        // Reads the saved theme type from the private "theme" preferences, defaulting to 0 when
        // none was saved.
        Tools.style = getSharedPreferences("theme", Activity.MODE_PRIVATE)
                .getInt("themeType", 0);

        // getInstance and getContext return null until this point has run.
        singleton = this;
        this.context = getApplicationContext();
        licenseOpen = "0";
        // 错误日志处理工具
        CrashHandler crashHandler = new CrashHandler(context);
        // 设置默认的未捕获异常处理函数
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        width = windowManager.getDefaultDisplay().getWidth();
        hight = windowManager.getDefaultDisplay().getHeight();
        // A stored value of 0 means no code has been saved yet, such as on first install, so
        // nothing is cleared. With a stored 12 and an installed 13, storage is cleared, and
        // getCurVersion below then stores 13.
        int lastVersionCode = SharePreUtil.getInstance().getVersionCode();
        // 版本升级后清空本地存储
        if (lastVersionCode != 0) {
            int currentCode = getCurVersionCode();
            if (currentCode > lastVersionCode) {
                SharePreUtil.getInstance().clear();
            }
        }
        getCurVersion();
        initOKHttp();
        initToastUtil();
        formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("ousi").methodCount(1).showThreadInfo(false)
                .optimizeSingleLine(true).logStrategy(new DefaultLogStrategy())
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        Logger.setLogConverter(new AndroidLogConverter());
    }

    /**
     * 判断当前应用程序处于前台还是后台
     */
    public boolean isRunningForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the top activity of the single most recent task and compares its package with this
        // app's.
        String packageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        return packageName != null && packageName.equals(getPackageName());
    }

    /**
     * 获得当前的版本号
     */
    public int getCurVersionCode() {
        // Refreshes the static versionName and versionCode like getCurVersion, but does not store
        // the code.
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "1.0.0";
            versionCode = 999;
        }
        return versionCode;
    }

    private PrettyFormatStrategy formatStrategy;


    /**
     * 初始化OKHttp
     */
    private void initOKHttp() {
        OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder();
        // The default builder gives OkHttpFinal its default configuration.
        OkHttpFinal.getInstance().init(builder.build());
    }

    private void initToastUtil() {
        // ToastUtil gets the application context, which lives as long as the process.
        ToastUtil.sContext = this;
    }


}
