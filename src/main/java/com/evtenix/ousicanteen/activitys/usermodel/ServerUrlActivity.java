/*
 * Shows the current server host and lets the user replace it through an input dialog, opened by
 * tapping the URL row. A submitted value is normalized and saved through SharePreUtil. It is then
 * copied into both Constants.NEW_HOST_URL and Constants.PICTURE_HOST_URL, so later readers of
 * those statics see it.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputAdderssNew;

public class ServerUrlActivity extends BaseActivityNew implements View.OnClickListener {
    private TextView tvUrl;
    private LinearLayout llLineUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_url);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("服务器设置");
        llLineUrl = findViewById(R.id.ll_line_url);
        tvUrl = findViewById(R.id.tv_url_);
        // The label starts from the in-memory constant, not from the saved preference.
        tvUrl.setText(Constants.NEW_HOST_URL);
        llLineUrl.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // Each tap builds a new dialog, prefilled with the saved custom URL.
        DialogInputAdderssNew dialogInputAdderssNew = new DialogInputAdderssNew(this);
        dialogInputAdderssNew.getViewHolder().tvTitle.setText("输入服务器地址");
        dialogInputAdderssNew.getViewHolder().etAddressName.setText(SharePreUtil.getInstance().getCustomUrl());
        dialogInputAdderssNew.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = dialogInputAdderssNew.getViewHolder().etAddressName.getText().toString().toLowerCase();
                if (TextUtils.isEmpty(url)) {
                    Tools.showTopToast(mActivity, "不能输入空网址");
                } else {
                    url = url.replaceAll(" ", "");
                    if (url.startsWith("http")) {
                        SharePreUtil.getInstance().setCustomUrl(url);
                    } else {
                        SharePreUtil.getInstance().setCustomUrl("http://" + url);
                    }
                    // The value is read back from preferences, so the label and both constants
                    // match what was stored.
                    tvUrl.setText(SharePreUtil.getInstance().getCustomUrl());

                    Constants.NEW_HOST_URL = SharePreUtil.getInstance().getCustomUrl();
                    Constants.PICTURE_HOST_URL = SharePreUtil.getInstance().getCustomUrl();
                    dialogInputAdderssNew.disMiss();
                }
            }
        });

    }
}
