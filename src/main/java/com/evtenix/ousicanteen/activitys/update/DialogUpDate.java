/*
 * Shows an upgrade dialog when the server reports a newer version code, then either opens an
 * external link or downloads the APK with Aria and launches the system installer. checkUpdate
 * parses the response's extra data into VersionJs and either calls showUpDate or reports "no
 * update" through the SmartCallBack. showUpDate builds a second DialogUpDate, registers it with
 * Aria and attaches onCancel and onClickListenerUpData. A click on the update button passes
 * through a mobile-data confirmation and, on Android O and later, an unknown-sources permission
 * check before startDownLoad queues the task. Aria's annotated callbacks running and taskComplete
 * then drive the progress dialog and open the installer. checkUpdate must run first, because it
 * sets vendorJs, mContext, the save path and the callback that the later steps read.
 */
package com.evtenix.ousicanteen.activitys.update;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.VersionJs;
import com.evtenix.ousicanteen.utils.NetUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.io.File;

/**
 * 弹出升级界面
 */
public class DialogUpDate extends Dialog {
    private RelativeLayout llRoot;
    private ImageView ivBg;
    private ImageView ivCancel;
    private TextView tvTitle;
    private TextView tvDialogContent;
    private TextView ivCommitUpdate;
    /**
     * Parsed from the response's extra data in checkUpdate and read by every listener; it stays
     * null until checkUpdate gets that far.
     */
    private VersionJs vendorJs;
    /**
     * Receives "no update" whenever checkUpdate decides not to show the dialog or the user
     * postpones a non-forced update.
     */
    private SmartCallBack smartCallBack;
    /**
     * Application context set in checkUpdate; showUpDate inflates the dialog layout with it.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * apk下载地址
     */
    private String mDownloadUrl = "https://update.example/client.apk";

    /***
     * 保存升级apk文件的路径
     */
    public static String mSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "OusiCanteen.apk";

    private SimpleDataResult mSimpleDataResult;
    /**
     * The dialog that is actually shown: a separate DialogUpDate instance, so Aria delivers
     * running and taskComplete to that instance rather than to this one.
     */
    private Dialog dialogActivity;
    private RelativeLayout activityRootView;
    private ImageView ivRocket;
    private static final int REQUEST_CODE_WRITE_STORAGE = 10021;
    /**
     * Only ever set to true in this class, by showUpDate.
     */
    public static boolean hasShow;

    /**
     * Request code used when downloadAPK asks for the install-packages permission and matched in
     * its activity-result listener.
     */
    public static final int REQUEST_CODE_UNKNOWN_APP = 2001;

    /**
     * Keeps the host Activity, which the progress and confirmation dialogs need as their parent,
     * including on the inner instance built by showUpDate.
     */
    public DialogUpDate(Activity context) {
        super(context);
        mActivity = context;
    }

    /**
     * Themed variant that showUpDate uses to build the visible dialog with the animation style.
     */
    public DialogUpDate(Activity context, int themeResId) {
        super(context, themeResId);
        mActivity = context;
    }


    /**
     * Decides whether to offer an update; the first three checks return without calling
     * smartCallBack when the response or its extra data is missing or empty.
     */
    public void checkUpdate(SimpleDataResult vendorJsBean, final Activity context, SmartCallBack smartCallBack) {
        this.mSimpleDataResult = vendorJsBean;
        if (mSimpleDataResult == null) {
            return;
        }
        if (mSimpleDataResult.getExtraData() == null) {
            return;
        }
        if (TextUtils.isEmpty(vendorJsBean.getExtraData().toString())) {
            return;
        }
        vendorJs = JSON.parseObject(vendorJsBean.getExtraData().toString(), VersionJs.class);
        mContext = context.getApplicationContext();
        this.mActivity = context;
        // Redirects the static save path into the app's private files directory; because the field
        // is static, the inner dialog instance that Aria calls back sees the same path.
        mSavePath = context.getFilesDir().getAbsolutePath() + File.separator + "OusiCanteen.apk";
        this.smartCallBack = smartCallBack;
        if (vendorJsBean == null) {
            smartCallBack.onSuccess("no update");
        } else if (vendorJsBean.getResult() == 1) {
            if (vendorJsBean.getExtraData() == null) {
                smartCallBack.onSuccess("no update");
                return;
            }
            int versionCode = OusiApplication.getInstance().getCurVersionCode();
            if (vendorJsBean != null && vendorJs != null) {
                // The dialog appears only when the installed code is lower, e.g. installed 41 and
                // server 42 shows it, while 42 against 42 falls through to "no update".
                if (versionCode < vendorJs.getCode()) {
                    if (vendorJs.isForceUpdate()) {
                        showUpDate(vendorJsBean, onClickListenerUpData);
                    } else {
                        // A non-forced update is shown only when SharePreUtil allows it;
                        // onCancel's setNextTimeUpdate is what changes that answer.
                        if (SharePreUtil.getInstance().canUpdate()) {
                            showUpDate(vendorJsBean, onClickListenerUpData);
                        } else {
                            smartCallBack.onSuccess("no update");
                        }
                    }
                    return;
                }
                smartCallBack.onSuccess("no update");
            } else {
                smartCallBack.onSuccess("no update");
            }
        } else {
            smartCallBack.onSuccess("no update");
        }
    }

    /**
     * For a forced update, opens a confirmation in which cancel ends the process and commit closes
     * only the confirmation, leaving the update dialog on screen.
     */
    View.OnClickListener onCancel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (vendorJs.isForceUpdate()) {
                final com.evtenix.ousicanteen.utils.DialogUtil dialogUtil = new com.evtenix.ousicanteen.utils.DialogUtil(mActivity);
                com.evtenix.ousicanteen.utils.DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogTitle.setText("温馨提示");
                viewHolder.tvDialogContent.setText("本次更新为强制更新，取消更新将退出应用");
                viewHolder.tvDialogCancel.setText("退出应用");
                viewHolder.tvDialogCommit.setText("返回更新");
                viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ends the whole process, since a forced update leaves the app no way to
                        // continue.
                        System.exit(0);
                    }
                });
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();
                    }
                });
            } else {
                // Non-forced: records the postponement for SharePreUtil, closes the dialog and
                // lets the caller carry on as if there were no update.
                SharePreUtil.getInstance().setNextTimeUpdate();
                dialogActivity.dismiss();
                smartCallBack.onSuccess("no update");
            }
        }
    };


    /**
     * Handles the update button; taps that come too quickly are dropped, and the handler needs
     * checkUpdate to have filled mSimpleDataResult and vendorJs.
     */
    View.OnClickListener onClickListenerUpData = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Tools.isFastClick()) {
                return;
            }
            if (mSimpleDataResult == null) {
                return;
            }
            if (vendorJs == null) {
                return;
            }
            if (vendorJs.getUpdateWay() == null) {
                return;
            }
            // The "url" update way hands updateUrl to any app that can view it and stops; other
            // values go on to download the APK.
            if (vendorJs.getUpdateWay().equals("url")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(vendorJs.getUpdateUrl());
                intent.setData(content_url);
                mActivity.startActivity(intent);
                return;
            }
            // Deletes any earlier download at the save path before a new one starts.
            File file = new File(mSavePath);
            if (file.exists()) {
                file.delete();
            }
            // Off Wi-Fi, the user must confirm the data use first; only the commit button starts
            // the download.
            if (!NetUtil.isWifi()) {
                final com.evtenix.ousicanteen.utils.DialogUtil dialogUtil = new com.evtenix.ousicanteen.utils.DialogUtil(mActivity);
                com.evtenix.ousicanteen.utils.DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling the data warning makes the update dialog's content visible
                        // again.
                        llRoot.setVisibility(View.VISIBLE);
                    }
                });
                viewHolder.tvDialogContent.setText("当前使用4G网络会消耗流量，确定继续升级吗？");
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();
                        startDownLoad();
                    }
                });
            } else {
                startDownLoad();
            }
        }
    };


    /**
     * Builds and shows the themed update dialog. Registration with Aria comes before any download
     * is queued, so the annotated progress and completion callbacks reach dialogActivity.
     */
    public void showUpDate(SimpleDataResult vendorJsBean, View.OnClickListener onClickListener) {
        hasShow = true;
        dialogActivity = new DialogUpDate(mActivity, R.style.AnimationDialogStyle);
        Aria.download(dialogActivity).register();     //绑定下载事件
        activityRootView = (RelativeLayout) View.inflate(mContext, R.layout.activity_dialog_new, null);
        dialogActivity.setContentView(activityRootView);
        llRoot = (RelativeLayout) activityRootView.findViewById(R.id.ll_root);
        ivBg = (ImageView) activityRootView.findViewById(R.id.iv_bg);
        ivCancel = (ImageView) activityRootView.findViewById(R.id.iv_cancel);
        tvTitle = (TextView) activityRootView.findViewById(R.id.tv_title);
        tvDialogContent = (TextView) activityRootView.findViewById(R.id.tv_dialog_content);
        ivCommitUpdate = (TextView) activityRootView.findViewById(R.id.iv_commit_update);
        ivRocket = (ImageView) activityRootView.findViewById(R.id.iv_rocket);
        tvDialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Without a response the layout is inflated but the dialog is never shown.
        if (mSimpleDataResult == null) {
            return;
        }
        ivCancel.setOnClickListener(onCancel);
        String msg = vendorJs.getUpdateMsg();
        // Server text marks line breaks with '#', so "Fixes#Faster start" is shown on two lines.
        if (msg.contains("#")) {
            msg = msg.replace("#", "\n");
        }
        tvDialogContent.setText(msg);
        ivCommitUpdate.setOnClickListener(onClickListener);
        dialogActivity.setCanceledOnTouchOutside(false);
        if (vendorJs.isForceUpdate()) {
            tvTitle.setText("发现新版本，强制更新");
        } else {
            tvTitle.setText("发现新版本");
        }
        // Any exception from show is swallowed, so the rocket animation below is still set up.
        try {
            dialogActivity.show();
        } catch (Exception e) {

        }

        // All types are absolute pixels: the rocket moves from its place straight up by 125 dp
        // converted to pixels, over 500 ms, and fillAfter keeps it at the end position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 0, 0, 0, 0, -Tools.dip2pxInt(125));
        translateAnimation.setDuration(500);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        ivRocket.setAnimation(translateAnimation);
        translateAnimation.startNow();
    }

    /**
     * 下载升级apk包
     */
    private void downloadAPK() {
        // Starts AppUpdateService with mDownloadUrl rather than Aria; off Wi-Fi this waits for the
        // user's confirmation, while on Wi-Fi it starts at once.
        if (!NetUtil.isWifi()) {
            final com.evtenix.ousicanteen.utils.DialogUtil dialogUtil = new com.evtenix.ousicanteen.utils.DialogUtil(mActivity);
            com.evtenix.ousicanteen.utils.DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
            viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llRoot.setVisibility(View.VISIBLE);
                }
            });
            viewHolder.tvDialogContent.setText("当前使用4G网络会消耗流量，确定继续升级吗？");
            viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtil.disMiss();
                    DialogUtil.showProgressDialog(mActivity, "正在更新", 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Activity activity = (Activity) mContext;
                        boolean haveInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
                        if (!haveInstallPermission) {
                            // When a rationale should be shown, only a toast appears and no
                            // download is started on this path.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(((Activity) mContext), Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                                ToastUtil.showShort("请到设置-应用管理中开启此应用的读写权限");
                            } else {
                                ActivityCompat.requestPermissions(((Activity) mContext), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_CODE_UNKNOWN_APP);
                                BaseActivityNew baseActivity = (BaseActivityNew) mActivity;
                                // The host must be a BaseActivityNew. A result with
                                // REQUEST_CODE_UNKNOWN_APP does not start the service itself; it
                                // installs a second listener that starts it on the next result of
                                // any request code.
                                baseActivity.setOnActivityResult(new BaseActivityNew.OnActivityResult() {
                                    @Override
                                    public void onResult(int requestCode, int resultCode, Intent data) {
                                        if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
                                            ((BaseActivityNew) mContext).setOnActivityResult(new BaseActivityNew.OnActivityResult() {
                                                @Override
                                                public void onResult(int requestCode, int resultCode, Intent data) {
                                                    AppUpdateService.start(mContext, mSavePath, mDownloadUrl);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        } else {
                            AppUpdateService.start(mContext, mSavePath, mDownloadUrl);
                        }
                    } else {
                        AppUpdateService.start(mContext, mSavePath, mDownloadUrl);
                    }
                }
            });
        } else {//wifi
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DialogUtil.showProgressDialog(mActivity, "正在更新", 0);
                AppUpdateService.start(mContext, mSavePath, mDownloadUrl);
            } else {
                AppUpdateService.start(mContext, mSavePath, mDownloadUrl);
            }
        }
        // Hides the dialog content while the download runs; the data warning's cancel button is
        // what restores it.
        llRoot.setVisibility(View.INVISIBLE);
        // Forwards every service progress value to the progress dialog, unlike running, which
        // filters updates.
        AppUpdateService.setProgressListener(new AppUpdateService.ProgressLisenter() {
            @Override
            public void onProgress(int progress) {
                Log.e("progress", progress + "");
                DialogUtil.showProgressDialog(mActivity, "正在更新", progress);
            }
        });
    }

    /**
     * Kept as a field so the permission prompt's click listener in startDownLoad can dismiss it.
     */
    com.evtenix.ousicanteen.utils.DialogUtil dialogUtil;

    /**
     * Holds the last canRequestPackageInstalls answer read by startDownLoad.
     */
    boolean haveInstallPermission;

    /**
     * 打开未知来源应用安装权限的设置界面
     */
    private void startInstallPermissionSettingActivity() {
        // Opens the system unknown-sources screen for this package, and its request code 10086 is
        // the one startDownLoad's result listener checks.
        Uri uri = Uri.parse("package:" + mActivity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        mActivity.startActivityForResult(intent, 10086);
    }


    /**
     * Aria calls this as the task progresses. The dialog is redrawn only on even percentages that
     * differ from the last one shown: 37 is skipped, 38 is shown once, and a repeated 38 is
     * ignored.
     */
    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        int p = task.getPercent();  //任务进度百分比
        if (p % 2 == 0 && oldprogress != p) {
            DialogUtil.showProgressDialog(mActivity, "正在下载更新...", p);
            oldprogress = p;
        }
    }


    /**
     * Starts at 0, so a reported 0% is never redrawn here; startDownLoad already shows the dialog
     * at 0.
     */
    int oldprogress;

    /**
     * Closes the progress dialog and asks the system to install the file at the shared save path.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        DialogUtil.disMiss();
        File file = new File(mSavePath);
        Intent intent = new Intent("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(OusiApplication.getContext(), "com.evtenix.ousicanteen.provider", file);
            intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Started from the application object, which has no activity task of its own;
        // FLAG_ACTIVITY_NEW_TASK is set on both branches for that reason.
        OusiApplication.getInstance().startActivity(intent);
    }


    /**
     * 开始下载升级apk包
     */
    private void startDownLoad() {
        // On Android O and later, the download is queued only once installing from unknown sources
        // is allowed; otherwise a prompt leads the user to the settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            haveInstallPermission = mActivity.getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                DialogUtil.showProgressDialog(mActivity, "正在下载更新...", 0);
                // Queues the Aria download of updateUrl to the shared save path, and
                // ignoreFilePathOccupy stops a path used by an earlier task from blocking this
                // one.
                Aria.download(dialogActivity)
                        .load(vendorJs.getUpdateUrl())     //读取下载地址
                        .setFilePath(mSavePath) //设置文件保存的完整路径
                        .ignoreFilePathOccupy()
                        .create();
            } else {
                dialogUtil = new com.evtenix.ousicanteen.utils.DialogUtil(mActivity);
                com.evtenix.ousicanteen.utils.DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogTitle.setText("温馨提示");
                viewHolder.tvDialogContent.setText("安装应用需要打开未知来源权限，请去设置中开启权限");
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startInstallPermissionSettingActivity();
                            BaseActivityNew baseActivity = (BaseActivityNew) mActivity;
                            // The host must be a BaseActivityNew. If the user comes back from
                            // settings without granting the permission, nothing is queued and the
                            // user has to tap again.
                            baseActivity.setOnActivityResult(new BaseActivityNew.OnActivityResult() {
                                @Override
                                public void onResult(int requestCode, int resultCode, Intent data) {
                                    if (requestCode == 10086 && mActivity.getPackageManager().canRequestPackageInstalls()) {
                                        DialogUtil.showProgressDialog(mActivity, "正在下载更新...", 0);
                                        Aria.download(dialogActivity)
                                                .load(vendorJs.getUpdateUrl())     //读取下载地址
                                                .setFilePath(mSavePath) //设置文件保存的完整路径
                                                .ignoreFilePathOccupy()
                                                .create();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        } else {
            // Before Android O there is no per-app install permission, so the download starts
            // directly.
            DialogUtil.showProgressDialog(mActivity, "正在下载更新...", 0);
            Aria.download(dialogActivity)
                    .load(vendorJs.getUpdateUrl())     //读取下载地址
                    .setFilePath(mSavePath) //设置文件保存的完整路径
                    .ignoreFilePathOccupy()
                    .create();
        }
    }
}
