/*
 * Opens the right screen when a push notification is tapped. It checks the activity name carried
 * in the extras against two known detail screens, turns msg_params into JSON to read the ids each
 * screen needs, and starts that screen. If neither name matches, or a matched branch throws (for
 * example on a missing key), control falls through to the generic branch, which treats url as a
 * class name.
 */
package com.evtenix.ousicanteen;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.http.adapter.Converter;
import com.app.push.PushMsgExtras;
import com.evtenix.ousicanteen.activitys.merchantchargesverify.ServerChargeVerifyDetailActivity;
import com.evtenix.ousicanteen.activitys.waimai.WaiMaiDanDetailActivity;
import com.evtenix.ousicanteen.http.entity.ServerVerifyJs;
import com.evtenix.ousicanteen.utils.Tools;

import org.json.JSONObject;

public class MessageReceiver {
    public static void onNotifactionClickedResult(Context ctx, PushMsgExtras data) {
        if ("com.evtenix.ousicanteen.activitys.waimai.WaiMaiDanDetailActivity".equals(data.activity)) {
            try {
                String json = Converter.toJson(data.msg_params);
                JSONObject jsonObject = new JSONObject(json);
                String order_id = jsonObject.getString("order_id");
                //跳转外卖详情页
                Intent intent = new Intent(ctx, WaiMaiDanDetailActivity.class);
                intent.putExtra("order_id", "" + order_id);
                // The context passed in need not be an Activity, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                // Returning here stops the url branch below from opening a second screen for the
                // same tap.
                return;
            } catch (Exception e) {
                // Reached when msg_params has no order_id or is not a JSON object; the method then
                // goes on to try the later branches.
                e.printStackTrace();
            }
        }


        //商家审核通知
        if ("com.evtenix.ousicanteen.activitys.merchantchargesverify.ServerChargeVerifyDetailActivity"
                .equals(data.activity)) {
            try {
                String json = Converter.toJson(data.msg_params);
                JSONObject jsonObject = new JSONObject(json);
                String infoId = jsonObject.getString("infoId");
                String orgName = jsonObject.getString("orgName");
                ServerVerifyJs serverVerifyJs = new ServerVerifyJs();
                serverVerifyJs.setInfo_id(infoId);
                serverVerifyJs.setOrg_name(orgName);
                //跳转商家审核详情页
                Intent intent = new Intent(ctx, ServerChargeVerifyDetailActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("serverVerifyJs", "" + Tools.toJson(serverVerifyJs, 1));
                ctx.startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(data.url)) {
            try {
                // url must be a fully qualified activity class name; an unknown name throws
                // ClassNotFoundException, which is caught, so nothing opens.
                Class<?> aClass = Class.forName(data.url);
                Intent intent = new Intent(ctx, aClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
