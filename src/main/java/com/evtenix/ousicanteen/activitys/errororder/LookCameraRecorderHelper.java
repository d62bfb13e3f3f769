/*
 * Builds and opens camera playback for an order's upload time range. getCameraList asks the server
 * for the cameras of a line. showRemoteCameraDialog lists cameras in a dialog, and each tap runs
 * clickCamera. clickCamera turns the start and end date strings into millisecond timestamps and
 * formatted time strings, then requests a playback link for that camera and the current store's
 * warehouse. On success it may swap the link's host segment when on Wi-Fi, then starts
 * PlaybackActivity. The loading indicator shown before the request is dismissed in both the
 * response and the failure callbacks.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hikvision.open.app.ui.playback.PlaybackActivity;
import com.hikvision.open.app.utils.CalendarUtil;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.CameraInfo;
import com.evtenix.ousicanteen.http.entity.PriceFormulaJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DrawerToast;
import com.evtenix.ousicanteen.utils.NetUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogCameraRecords;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class LookCameraRecorderHelper {

    /**
     * Posts the line id to the camera-list endpoint and leaves the reply to the caller's callback;
     * concatenating with an empty string turns a null id into the text null.
     */
    public static void getCameraList(String lineId, ICallBack iCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lineId", ""+lineId);
        RetofitM.getInstance().request(Constants.MAPP_ORDERDETAIL_GETCAMERALIST, map, iCallBack);
    }


    /**
     * The dialog shows itself when it is built; a tapped camera opens its playback.
     */
    public static void showRemoteCameraDialog(BaseActivityNew mActivity, List<CameraInfo> cameraInfoList, String upload_startdate, String upload_enddate) {
        DialogCameraRecords dialog = new DialogCameraRecords(mActivity);
        dialog.setListData(mActivity, cameraInfoList);
        // Each tapped camera reuses the same start and end strings captured here, so every camera
        // in the dialog plays back the same time range.
        dialog.setOnItemClickListener(new DialogCameraRecords.OnItemClickListener() {
            @Override
            public void onItemClick(CameraInfo cameraInfo) {
                clickCamera(mActivity, cameraInfo, upload_startdate, upload_enddate);
            }
        });
    }

    public static void clickCamera(BaseActivityNew mActivity, CameraInfo cameraInfo, String upload_startdate, String upload_enddate) {
        // The camera time comes from the price formula JSON stored in shared preferences and is
        // read before any request is made, so it is ready to pass to the player.
        String cameraTime = JSON.parseObject(SharePreUtil.getInstance().getPriceFormula(), PriceFormulaJs.class).getCameraTime();
        mActivity.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("cameraIndexCode", "" + cameraInfo.getCameraIndexCode());

        //日期字符串 转 时间戳，再转成带 T 的日期字符串
        long dateByStringStart = DateUtil.getDateByString(upload_startdate);
        long dateByStringEnd = DateUtil.getDateByString(upload_enddate);
        // A single Calendar is reused, so the start string must be formatted before the time is
        // reset to the end value.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(dateByStringStart);
        String startTimeStr = CalendarUtil.calendarToyyyy_MM_dd_T_HH_mm_SSSZ(instance);
        instance.setTimeInMillis(dateByStringEnd);
        String endTimeStr = CalendarUtil.calendarToyyyy_MM_dd_T_HH_mm_SSSZ(instance);

        map.put("startTime", ""+startTimeStr);
        map.put("endTime", ""+endTimeStr);
        map.put("whId", ""+SharePreUtil.getInstance().getStore().getWh_id());

        RetofitM.getInstance().request(Constants.MAPP_ORDERDETAIL_GETPAYURLCAMERALIST, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {

                mActivity.disMissLoading();
                // A result of 1 means success; any other value shows the server's message instead.
                if (result.getResult() == 1) {
                    String data = result.getData();
                    Intent intent = new Intent(mActivity, PlaybackActivity.class);
                    // An empty link only shows a toast and returns; the loading indicator was
                    // already dismissed above.
                    if (TextUtils.isEmpty(data)) {
                        DrawerToast.getInstance(mActivity).show("播放链接为空");
                        return;
                    }

                    //如果是内网的话，打开的是内网ip的链接
                    if (NetUtil.isWifi() && !TextUtils.isEmpty(result.getReason())){
                        if (data.contains("/")){   //进行分割
                            String[] split = data.split("/", -1);
                            if (split.length >= 4){
                                split[2] = result.getReason();
                                data = "";
                                // Rejoins the pieces with a slash before every piece except the
                                // first, restoring the original layout around the new host.
                                for (int i = 0; i < split.length; i++){
                                    data += (i == 0 ? "" : "/") + split[i];
                                }
                                Log.e("tag", data);
                            }
                        }
                    }


                    intent.putExtra("url", data);
                    intent.putExtra("cameraTime", cameraTime);
                    // Start and end go to the player as raw millisecond values, not as the
                    // formatted strings sent to the server.
                    intent.putExtra("startTime", dateByStringStart);
                    intent.putExtra("endTime", dateByStringEnd);
                    mActivity.startActivity(intent);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                // On failure nothing is shown beyond what the superclass callback does; this only
                // clears the loading indicator.
                super.onFailed(t);
                mActivity.disMissLoading();
            }
        });


    }
}
