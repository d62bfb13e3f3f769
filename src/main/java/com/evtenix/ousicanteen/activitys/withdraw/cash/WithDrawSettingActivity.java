/*
 * Manages the list of withdrawal phrases shown as tags. The phrases are loaded from the server
 * into a flow layout, new ones are added through an input dialog, and each tag carries a delete
 * icon that asks for confirmation first. Every request goes through RetofitM, treats a result of 1
 * as success, and otherwise shows the server message as a toast. After a successful add or delete
 * the adapter is not edited locally; initData runs again and replaces the whole tag list with the
 * server's copy.
 */
package com.evtenix.ousicanteen.activitys.withdraw.cash;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WithDrawReasonJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputReason;
import com.evtenix.ousicanteen.widget.flowview.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithDrawSettingActivity extends BaseActivityNew implements View.OnClickListener {
    private FlowTagLayout ftlSetting;
    private TextView tvAddTag;
    private TagAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_setting);
        tvTitle.setText("设置");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        ftlSetting = findViewById(R.id.ftl_setting);
        tvAddTag = findViewById(R.id.tv_add_tag);
        tvAddTag.setOnClickListener(this);
        // The adapter must be attached before initData runs, because the response callback writes
        // straight into it.
        adapter = new TagAdapter(this);
        ftlSetting.setAdapter(adapter);
        initData();
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        // The request carries no parameters; the rows field of the response holds a JSON array
        // that fastjson maps to WithDrawReasonJs items.
        RetofitM.getInstance().request("/mapp/withdrawal/listPhrase", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    List<WithDrawReasonJs> withDrawReasonJs = JSON.parseArray(result.getRows(), WithDrawReasonJs.class);
                    // Clearing first means a reload after an add or delete leaves neither
                    // duplicate tags nor deleted ones behind.
                    adapter.clearAndAddAll(withDrawReasonJs);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_add_tag:
                final DialogInputReason dialogInputReason = new DialogInputReason(this);
                final DialogInputReason.ViewHolder viewHolder = dialogInputReason.getViewHolder();
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before its text is read, so an empty entry just
                        // closes it and sends no request.
                        dialogInputReason.disMiss();
                        String reasonContent = viewHolder.et_reason.getText().toString();
                        if (TextUtils.isEmpty(reasonContent)) {
                            return;
                        }
                        Map<String, String> params = new HashMap<>();
                        // The typed text is sent unchanged under phrase_name; on success the list
                        // is fetched again so the new tag shows up in the order the server
                        // returns.
                        params.put("phrase_name", reasonContent);
                        RetofitM.getInstance().request("/mapp/withdrawal/addPhrase", params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                if (result.getResult() == 1) {
                                    initData();
                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                            }
                        });
                    }
                });
                break;
        }
    }


    /**
     * Backs the FlowTagLayout with an in-memory list of phrases; the list object is created once
     * in the constructor and only its contents change afterwards.
     */
    public class TagAdapter extends BaseAdapter implements View.OnClickListener {
        private final Context mContext;
        private final List<WithDrawReasonJs> mDataList;


        public TagAdapter(Context context) {
            mContext = context;
            mDataList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public WithDrawReasonJs getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new tag view is inflated on each call, and the item's index is stored as the
            // delete icon's tag so the single onClick below can find the phrase.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
            TextView tvTag = inflate.findViewById(R.id.tv_tag);
            ImageView ivDelete = inflate.findViewById(R.id.iv_delete);

            WithDrawReasonJs bean = mDataList.get(position);
            ivDelete.setOnClickListener(this);
            ivDelete.setTag(position);

            tvTag.setText(bean.getPhrase_name());
            return inflate;
        }


        /**
         * Appends without clearing and then refreshes the layout; clearAndAddAll builds on it for
         * full reloads.
         */
        public void onlyAddAll(List<WithDrawReasonJs> datas) {
            mDataList.addAll(datas);
            notifyDataSetChanged();
        }

        public void clearAndAddAll(List<WithDrawReasonJs> datas) {
            mDataList.clear();
            onlyAddAll(datas);
        }

        @Override
        public void onClick(View v) {
            // The index is the one getView stored and is read against the current list, e.g.
            // tapping the delete icon on the third tag gives position 2 and the phrase at
            // mDataList index 2.
            Integer position = (Integer) v.getTag();
            final WithDrawReasonJs withDrawReasonJs = mDataList.get(position);
            final DialogUtil dialogUtil = new DialogUtil(WithDrawSettingActivity.this);
            final DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
            viewHolder.tvDialogTitle.setText("温馨提示");
            viewHolder.tvDialogContent.setText("是否确定删除？");
            viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtil.disMiss();
                    Map<String, String> params = new HashMap<>();
                    // The phrase id is sent under ids, one id per confirmation, and a successful
                    // delete reloads the list through the activity's initData.
                    params.put("ids", withDrawReasonJs.getPhrase_id());
                    RetofitM.getInstance().request("/mapp/withdrawal/delPhrase", params, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            if (result.getResult() == 1) {
                                initData();
                            } else {
                                Tools.showToast(result.getMessage());
                            }
                        }
                    });
                }
            });
        }
    }
}
