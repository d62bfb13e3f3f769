/*
 * Builds a license reminder dialog from a remaining-day count and a status code, decides whether
 * to show it, and wires up its single button. initPopView has to run before showPopView or
 * closedPopView, because it creates the dialog those methods use. Repeat showings are held back by
 * three pieces of state: the static OusiApplication.licenseOpen flag, the stored end-day value and
 * the date saved in SharePreUtil when the button was last pressed. When no branch shows the
 * dialog, the listener gets closedBuildPopView, so setLicenseExitClickListener must be called
 * before initPopView for that notice to arrive.
 */
package com.evtenix.ousicanteen.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LiencesPopVIew {
    private Context mContext;
    private int day;
    private int code;
    private AlertDialog lienceDialog = null;
    private AlertDialog.Builder licenseBuilder;
    private LicenseExitClickListener licenseExitClickListener;

    /**
     * isExitApp is not read here. Every call builds a new builder and dialog and replaces the
     * earlier ones.
     */
    public final void initPopView(Context context, int liDay, int liCode,Boolean isExitApp) {
        mContext = context;
        day = liDay;
        code = liCode;
        licenseBuilder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.liencespopview, null);
        licenseBuilder.setView(view);

        lienceDialog = licenseBuilder.create();
        lienceDialog.setCanceledOnTouchOutside(false);
        lienceDialog.setCancelable(true);
        final Window window = lienceDialog.getWindow();
        window.setAttributes(lienceDialog.getWindow().getAttributes());
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // When the day count differs from the stored one (for example, stored "5" and now 4), the
        // open flag and the saved date are reset and the new count is stored, so the dialog can
        // show again under the new count.
        String licencesEndDate = SharePreUtil.getInstance().getLicencesEndDate();
        final String dayText = String.valueOf(day);
        if (!dayText.equals(licencesEndDate)) {
            OusiApplication.licenseOpen = "0";
            SharePreUtil.getInstance().setCurrentYyyyMmDd("");
            SharePreUtil.getInstance().setLicencesEndDate(dayText);
        }

        Date date = new Date();
        // This uses the same yyyy-MM-dd text that the button saves, so the days 4 to 7 branch can
        // compare the two as strings.
        final String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        TextView tvContent = (TextView) view.findViewById(R.id.li_centent);
        Button doneBtn = (Button) view.findViewById(R.id.li_doneBtn);
        // The order of the branches matters: either code wins over any day value, and only after
        // that does the day count pick a window.
        if(code == 140068) {//关于授权弹窗
            tvContent.setText(Html.fromHtml("您好！您的软件<font color=\"#F25839\">未授权或体验版本已到期</font>您可以登录管理后台申请授权，也可以联系售后人员完成授权！"));
            showPopView();
        }else if(code == 140069){
            tvContent.setText("激活码已到期，产品可继续使用，但不再享受免费维保。如需维保服务，请联系示例商户中心进行续费。我们将继续为您提供优质服务。谢谢理解！");
            // For code 140069 the back key cannot close the dialog, so only the button dismisses
            // it.
            lienceDialog.setCancelable(false);
            showPopView();
        }else if (day <= 7 && day > 3) {
            tvContent.setText(Html.fromHtml("您好！您的体验版本将在<font color=\"#F7B500\">" + day + "天</font>后到期，到期后您的设备和软件将无法继续使用，请您尽快完成授权！"));
            if (!SharePreUtil.getInstance().getCurrentYyyyMmDd().equals(currentDate)) {
                showPopView();
            }
        } else if (day <= 3 && day > 1) {
            tvContent.setText(Html.fromHtml("您好！您的体验版本将在<font color=\"#F7B500\">" + day + "天</font>后到期，到期后您的设备和软件将无法继续使用，请您尽快完成授权！"));
            if (OusiApplication.getLicenseOpen().equals("0")) {
                showPopView();
            }
        } else if (day == 1) {
            tvContent.setText(Html.fromHtml("您好！您的体验版本将在<font color=\"#F7B500\">" + "今天" + "</font>后到期，到期后您的设备和软件将无法继续使用，请您尽快完成授权！"));
            if (OusiApplication.getLicenseOpen().equals("0")) {
                showPopView();
            }
        }else {
            if(licenseExitClickListener != null){
                licenseExitClickListener.closedBuildPopView();
            }
        }

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's date is saved before branching, which holds back the days 4 to 7
                // reminder for the rest of the day.
                SharePreUtil.getInstance().setCurrentYyyyMmDd(currentDate);
                if(code == 140068){
                    Toast.makeText(mContext, "您的软件未授权或体验版本已到期，您可以登录管理后台申请授权，也可以联系售后人员完成授权", Toast.LENGTH_SHORT).show();
                    // For code 140068 the toast is followed by System.exit(0), which ends the
                    // whole process.
                    System.exit(0);
                }else if(code == 140069){
                    Toast.makeText(mContext, "授权已到期，请您尽快完成授权", Toast.LENGTH_SHORT).show();
                    lienceDialog.dismiss();
                } else if (day <= 7 && day > 1) {
                    lienceDialog.dismiss();
                } else if (day == 1) {
                    Toast.makeText(mContext, "体验今天后到期，请您尽快完成授权！", Toast.LENGTH_SHORT).show();
                    lienceDialog.dismiss();
                }
            }
        });
    }


    public void showPopView(){
        // The flag is set to "1" before showing, which stops the days 1 to 3 branches from
        // reopening the dialog.
        OusiApplication.licenseOpen = "1";
        lienceDialog.show();
    }

    public void closedPopView(){
        lienceDialog.dismiss();
    }

    public void setLicenseExitClickListener(LicenseExitClickListener licenseExitClickListener){
        this.licenseExitClickListener = licenseExitClickListener;
    }

    public interface LicenseExitClickListener{
        void pushLogin();
        void closedBuildPopView();
        void exitApp();
    }
}
