/*
 * Shows an app-update dialog built from a server result whose extra data is JSON that is parsed
 * into VersionJs. showUpDate must run first, because it fills the shared fields (context,
 * activity, dialog, parsed version info and save path) that the cancel listener and the download
 * routine read later. Cancelling a forced update opens an exit prompt, while cancelling an
 * optional one records a deferral through SharePreUtil and closes the dialog. The download routine
 * confirms when not on Wi-Fi and checks the install-unknown-apps permission on Android 8 and
 * later. It then starts AppUpdateService with the save path and URL, and forwards its progress to
 * a progress dialog.
 */
package com.evtenix.ousicanteen.activitys.update;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.VersionJs;
import com.evtenix.ousicanteen.utils.NetUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.io.File;

public class DialogActivity {
    private SimpleDataResult mSimpleDataResult;
    private Dialog dialogActivity;
    private LinearLayout activityRootView;
    private ImageView ivBg;
    private ImageView ivCancel;
    private TextView tvTitle;
    private TextView tvDialogContent;
    private ImageView ivCommitUpdate;
    private Activity mActivity;
    private Context mContext;
    /**
     * Set to true on every showUpDate call and never reset in this class; it is static so other
     * code can tell that the update dialog has been shown.
     */
    public static boolean hasShow = false;
    private LinearLayout llRoot;
    /**
     * This static default points at external storage, but showUpDate overwrites it with a path
     * under the app's internal files directory before any download can use it.
     */
    public static String mSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "OusiCanteen.apk";;
    private static final int REQUEST_CODE_WRITE_STORAGE = 10021;
    private TextView tvNextTime;


    private VersionJs versionJs;

    public void showUpDate(Activity activity, SimpleDataResult result, View.OnClickListener listener) {
        mContext = activity;
        mSavePath = activity.getFilesDir().getAbsolutePath() + File.separator + "OusiCanteen.apk";
        mSimpleDataResult = result;
        // The parsed version info is kept in a field because onCancel reads it later to decide
        // between the exit prompt and the deferral.
        versionJs= JSON.parseObject(mSimpleDataResult.getExtraData().toString(), VersionJs.class);
        hasShow = true;
        dialogActivity = new Dialog(activity, R.style.AnimationDialogStyle);
        mActivity = activity;
        activityRootView = (LinearLayout) View.inflate(mContext, R.layout.activity_dialog, null);

        dialogActivity.setContentView(activityRootView);
        llRoot = activityRootView.findViewById(R.id.ll_root);
        ivBg = activityRootView.findViewById(R.id.iv_bg);
        ivCancel = activityRootView.findViewById(R.id.iv_cancel);
        tvTitle = activityRootView.findViewById(R.id.tv_title);
        tvDialogContent = activityRootView.findViewById(R.id.tv_dialog_content);
        ivCommitUpdate = activityRootView.findViewById(R.id.iv_commit_update);
        tvNextTime = activityRootView.findViewById(R.id.tv_next_time);

        if (mSimpleDataResult == null) {
            return;
        }

        ivCancel.setOnClickListener(onCancel);
        tvNextTime.setOnClickListener(onCancel);
        String updateMsg = versionJs.getUpdateMsg();
        // A '#' in the server message marks a line break, so "a#b" is shown as "a" and "b" on two
        // lines.
        if (updateMsg.contains("#")) {
            updateMsg = updateMsg.replace("#","\n");
        }
        tvDialogContent.setText(updateMsg);
        // The confirm button runs the caller's listener, so starting the download is left to the
        // code that called showUpDate.
        ivCommitUpdate.setOnClickListener(listener);
        // Touching outside does not close the dialog, so the user has to choose one of its
        // buttons.
        dialogActivity.setCanceledOnTouchOutside(false);

        // A forced update hides the "next time" text, leaving only the cancel icon, which leads to
        // the exit prompt.
        if (versionJs.isForceUpdate()) tvNextTime.setVisibility(View.GONE);
        else tvNextTime.setVisibility(View.VISIBLE);
        if (versionJs.isForceUpdate()) tvTitle.setText("强制更新，请立即更新");
        else tvTitle.setText("发现新版本,请尽快更新");
        // Any exception from show is swallowed, so the caller gets no sign that the dialog did not
        // appear.
        try {
            dialogActivity.show();
        } catch (Exception e) {
        }
    }

    /**
     * The cancel icon and the "next time" text share this listener.
     */
    View.OnClickListener onCancel = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            // For a forced update a second prompt opens on top and the update dialog stays open.
            if (versionJs.isForceUpdate()) {
                com.evtenix.ousicanteen.utils.DialogUtil dialogUtil = new com.evtenix.ousicanteen.utils.DialogUtil(mActivity);
                com.evtenix.ousicanteen.utils.DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogTitle.setText("温馨提示");
                viewHolder.tvDialogContent.setText("本次更新为强制更新，取消更新将退出应用");
                viewHolder.tvDialogCancel.setText("退出应用");
                viewHolder.tvDialogCommit.setText("返回更新");
                viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ends the whole process with status 0 instead of only closing the
                        // activity.
                        System.exit(0);
                    }
                });
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing only the prompt returns the user to the update dialog, which is
                        // still showing.
                        dialogUtil.disMiss();
                    }
                });
                return;
            }
            // This point is reached only for optional updates, since the forced case returned
            // above.
            if (!versionJs.isForceUpdate()) {
                SharePreUtil.getInstance().setNextTimeUpdate();
            }
            dialogActivity.dismiss();
        }
    };

    private String mDownloadUrl="https://downloads.example/canteen.apk";


    private void downloadAPK() {
        // Off Wi-Fi, the user is asked to confirm first, and the download branches below run only
        // after the confirm button is pressed.
        if (!NetUtil.isWifi()) {
            com.evtenix.ousicanteen.utils.DialogUtil dialogUtil = new com.evtenix.ousicanteen.utils.DialogUtil(mActivity);
            com.evtenix.ousicanteen.utils.DialogUtil.ViewHolder holder = dialogUtil.getViewHolder();
            holder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the dialog body again, which the code at the end of this method had
                    // already hidden when the prompt appeared.
                    llRoot.setVisibility(View.VISIBLE);
                }
            });
            holder.tvDialogContent.setText("当前使用4G网络会消耗流量，确定继续升级吗？");
            holder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                dialogUtil.disMiss();

                    DialogUtil.showProgressDialog(mActivity, "正在更新", 0);
                    // From Android 8 on, installing an APK needs the per-app install permission,
                    // which canRequestPackageInstalls reports.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        PackageManager pkm = ((Activity)mContext).getPackageManager();
                        boolean haveInstallPermission = pkm.canRequestPackageInstalls();
                        if (!haveInstallPermission){
                            // In this branch only a toast is shown and no download starts.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(((Activity)mContext), Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                                ToastUtil.showShort("请到设置-应用管理中开启此应用的读写权限");
                            } else {
                                // The result callback registered next starts the download whatever
                                // request or result code comes back.
                                ActivityCompat.requestPermissions(((Activity)mContext), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_CODE_UNKNOWN_APP);
                                ((BaseActivityNew) mContext).setOnActivityResult(new BaseActivityNew.OnActivityResult() {
                                    @Override
                                    public void onResult(int requestCode, int resultCode, Intent data) {
                                        AppUpdateService.start(mContext, mSavePath,mDownloadUrl);
                                    }
                                });
                            }
                        }else {
                            AppUpdateService.start(mContext, mSavePath,mDownloadUrl);
                        }
                    } else {
                        AppUpdateService.start(mContext, mSavePath,mDownloadUrl);
                    }
                }
            });
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DialogUtil.showProgressDialog(mActivity, "正在更新", 0);
                        PackageManager pkm = ((Activity)mContext).getPackageManager();
                        boolean haveInstallPermission = pkm.canRequestPackageInstalls();
                        if (!haveInstallPermission){
                            if (ActivityCompat.shouldShowRequestPermissionRationale(((Activity)mContext), Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                                ToastUtil.showShort("请到设置-应用管理中开启此应用的读写权限");
                            } else {
                                ActivityCompat.requestPermissions(((Activity)mContext), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_CODE_UNKNOWN_APP);
                                ((BaseActivityNew) mContext).setOnActivityResult(new BaseActivityNew.OnActivityResult() {
                                    @Override
                                    public void onResult(int requestCode, int resultCode, Intent data) {
                                        AppUpdateService.start(mContext, mSavePath,mDownloadUrl);
                                    }
                                });
                            }
                        }else {
                            AppUpdateService.start(mContext, mSavePath,mDownloadUrl);
                        }
        } else {
                        // Below Android 8 no install permission is needed, so the download starts
                        // directly.
                        AppUpdateService.start(mContext, mSavePath,mDownloadUrl);
        }



        // The dialog body is hidden on every path so that only the progress dialog stays visible.
        llRoot.setVisibility(View.INVISIBLE);
        // Each progress value from the service redraws the progress dialog with the same title,
        // starting from the 0 shown before.
        AppUpdateService.setProgressListener(new AppUpdateService.ProgressLisenter() {
            @Override
            public void onProgress(int progress) {
                Log.e("progress",""+progress);
                DialogUtil.showProgressDialog(mActivity, "正在更新", progress);
            }
        });
    }

    /**
     * Request code passed with the REQUEST_INSTALL_PACKAGES permission request.
     */
    public static final int REQUEST_CODE_UNKNOWN_APP = 2001;

}
