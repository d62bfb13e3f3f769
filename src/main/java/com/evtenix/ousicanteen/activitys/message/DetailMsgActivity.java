/*
 * Shows one notice, passed in as a JSON string extra, and tells the server it has been read as
 * soon as the screen opens. An optional action button does one of three things, chosen by the
 * notice's operate-event code: close the screen, open an in-app screen by class name, or open an
 * outside address in a viewer.
 */
package com.evtenix.ousicanteen.activitys.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MessageJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.Constants;

import java.util.HashMap;

public class DetailMsgActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView mTvMsgTitle;
    private TextView mTvMesContent;
    private TextView mTvButtonName;
    /**
     * Parsed once in onCreate and read by the button handler and by initData.
     */
    private MessageJs messageJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_msg);
        // The "messageJs" extra is expected to hold the notice serialized as JSON.
        messageJs = JSON.parseObject(getIntent().getStringExtra("messageJs"), MessageJs.class);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("通知详情");
        mTvMsgTitle = (TextView) findViewById(R.id.tv_msg_title);
        mTvMesContent = (TextView) findViewById(R.id.tv_mes_content);
        mTvButtonName = (TextView) findViewById(R.id.tv_button_name);
        // The button is hidden when there is no label or when the event code is "0".
        if (TextUtils.isEmpty(messageJs.getButtonName()) || messageJs.getOperateEvent().equals("0")) {
            mTvButtonName.setVisibility(View.GONE);
        } else {
            mTvButtonName.setVisibility(View.VISIBLE);
            mTvButtonName.setText(messageJs.getButtonName());
        }
        mTvMsgTitle.setText(messageJs.getNoticeTitle());
        mTvMesContent.setText(messageJs.getNoticeContent());
        // The read-status update is sent on every open, independent of any button action.
        initData();
        setStyle();
        mTvButtonName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String operateEvent = messageJs.getOperateEvent();
                if (operateEvent.equals("0")) {
                    finish();
                } else if (operateEvent.equals("1")) {
                    // Event "1" treats the notice's Android URL as a fully qualified activity
                    // class name inside this app.
                    String ousiAndroidUrl = messageJs.getOusiAndroidUrl();
                    Intent i = new Intent();
                    i.setClassName(mActivity, ousiAndroidUrl);
                    try {
                        mActivity.startActivity(i);
                    } catch (Exception e) {
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    String outside = messageJs.getOutsideUrl();
                    if (!outside.startsWith("http")) {
                        outside = "http://" + outside;
                    }
                    Uri content_url = Uri.parse(outside);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Text colours are looked up by name from the shared colour store rather than from resources.
     */
    private void setStyle() {
        mTvMsgTitle.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
        mTvMesContent.setTextColor(ColorsStore.getColorByName("common_level2_base_color"));
    }

    /**
     * 更新状态---已读
     */
    @Override
    public void initData() {
        // The notice's id is the only parameter. The response is ignored, so a failed update
        // leaves the screen unchanged.
        HashMap<String, String> m = new HashMap<>();
        m.put("id", messageJs.getId() + "");
        RetofitM.getInstance().doGet(Constants.UPDATE_MAPP_NOTICE_ORG_READ_STATUS_0, m, new ICallBack() {
            @Override
            public void response(SimpleDataResult data) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
        }
    }

}
