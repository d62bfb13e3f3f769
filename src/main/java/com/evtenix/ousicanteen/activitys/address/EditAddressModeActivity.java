/*
 * Edits one cascade level of an address hierarchy: it shows the level's name and rank with a
 * selectable list of its lines, and lets the user rename the level, rename one selected line, or
 * delete the selected lines. Data from the showAddressList endpoint is parsed into the static
 * addressListBeanJs. startThisActivity prefetches it and launches the screen only after a
 * successful fetch, so initData can bind it at once without a second request. Pull-to-refresh and
 * every successful edit clear that field and call initData, which then fetches again. Selection
 * lives on the line beans, and each row bind recounts it to enable or disable the rename, delete
 * and select-all controls.
 */
package com.evtenix.ousicanteen.activitys.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.address.widget.ViewTool;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.AddressLineJs;
import com.evtenix.ousicanteen.http.entity.AddressListBeanJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputAddress;
import com.evtenix.ousicanteen.widget.DialogInputChildAddress;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditAddressModeActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Static so the prefetch in startThisActivity can hand parsed data to the new instance;
     * setting it to null is what makes initData go to the network.
     */
    private static AddressListBeanJs addressListBeanJs;
    private TextView tvAddressName, tvAddressLevel;
    private ImageView iv3Dot;
    private SmartRefreshLayout srlRefresh;
    private RecyclerView rvAddressList;
    private LinearLayout llSelectAll, llDelete, llRename;
    private RelativeLayout lrAddressName;
    private EditAddressModeActivity mActivity;
    private AddressLineAdapter addressLineAdapter;
    private ViewTool viewTool;
    /**
     * level and line_id come from the intent and are resent on every list request; level_id is the
     * shown level's address_id, filled in bindData and used by both rename requests.
     */
    private String level, line_id, level_id;
    private DialogInputAddress dialogInputAddress;
    private DialogInputChildAddress childAddressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_edit_address_mode);
        tvTitle.setText("编辑地址");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        viewTool = new ViewTool();
        level = getIntent().getStringExtra("level");
        line_id = getIntent().getStringExtra("line_id");
        tvAddressName = (TextView) findViewById(R.id.tv_address_name);
        tvAddressLevel = (TextView) findViewById(R.id.tv_address_level);
        iv3Dot = (ImageView) findViewById(R.id.iv_3_dot);
        iv3Dot.setVisibility(View.GONE);
        srlRefresh = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        rvAddressList = (RecyclerView) findViewById(R.id.rv_address_list);
        llSelectAll = (LinearLayout) findViewById(R.id.ll_select_all);
        llDelete = (LinearLayout) findViewById(R.id.ll_delete);
        llRename = (LinearLayout) findViewById(R.id.ll_rename);
        lrAddressName = (RelativeLayout) findViewById(R.id.lr_address_name);
        llDelete.setOnClickListener(this);
        llRename.setOnClickListener(this);
        llSelectAll.setOnClickListener(this);
        lrAddressName.setOnClickListener(this);
        // Both actions stay disabled until the adapter's bind counts the selected rows and enables
        // them.
        llDelete.setEnabled(false);
        llRename.setEnabled(false);
        rvAddressList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        addressLineAdapter = new AddressLineAdapter();
        rvAddressList.setAdapter(addressLineAdapter);

        // The loading indicator is dismissed by initData, either on the cached path or when a
        // successful response arrives.
        showLoading();
        initData();

        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the cached data forces initData to fetch again instead of rebinding the
                // old list.
                addressListBeanJs = null;
                initData();
            }
        });
    }

    /**
     * Fetches the level before opening the screen, so the screen is never shown empty. On success
     * the parsed data is stored in the static field and the activity starts with request code 1
     * and the same level and line_id. A failed result or a null parse only shows a toast, and
     * nothing is launched.
     */
    public static void startThisActivity(final BaseActivityNew mActivity, final String level, final String line_id) {


        Map<String, String> params = new HashMap<>();
        params.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
        params.put("level", level + "");
        // line_id is sent only when it is non-empty; otherwise the request carries just store_id
        // and level.
        if (!TextUtils.isEmpty(line_id))
            params.put("line_id", line_id);
        RetofitM.getInstance().request("/mapp/addressmanage/showAddressList", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    addressListBeanJs = JSON.parseObject(result.getData(), AddressListBeanJs.class);
                    if (addressListBeanJs == null) {
                        Tools.showToast("数据为空");
                    } else {
                        mActivity.startActivityForResult(new Intent(mActivity, EditAddressModeActivity.class).putExtra("level", "" + level).putExtra("line_id", line_id), 1);
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }

            }
        });
    }

    @Override
    public void initData() {
        // Data left by startThisActivity or a previous fetch is bound directly and no request is
        // made.
        if (addressListBeanJs != null) {
            disMissLoading();
            bindData();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
        params.put("level", level + "");
        if (!TextUtils.isEmpty(line_id))
            params.put("line_id", line_id);
        RetofitM.getInstance().request("/mapp/addressmanage/showAddressList", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {

                // Ends the pull-to-refresh animation on every response, success or failure.
                if (srlRefresh != null) srlRefresh.finishRefresh();
                if (result.getResult() == 1) {
                    disMissLoading();
                    addressListBeanJs = JSON.parseObject(result.getData(), AddressListBeanJs.class);
                    if (addressListBeanJs == null) {
                        Tools.showToast("数据为空");
                        return;
                    }
                    bindData();
                } else {

                    // A failed load closes the screen before showing the server's message, because
                    // there is nothing to edit.
                    finish();
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Copies the level name and id into the header and hands the line list to the adapter. The
     * list may be null, which getItemCount treats as zero rows.
     */
    private void bindData() {

        String address_name = addressListBeanJs.getAddress_name();
        tvAddressName.setText(address_name);
        level_id = addressListBeanJs.getAddress_id();

        List<AddressListBeanJs.LineListBean> lineListBeans = addressListBeanJs.getLineList();
        addressLineAdapter.setDataList(lineListBeans);

        int address_level = addressListBeanJs.getAddress_level();
        // Levels 1 to 5 each get their own label; any other value, such as 0 or 7, falls through
        // to the sixth-level label.
        if (address_level == 1) {
            tvAddressLevel.setText("级联一");
        } else {
            tvAddressLevel.setText(address_level == 2 ? "级联二" : address_level == 3 ? "级联三" : address_level == 4 ? "级联四" : address_level == 5 ? "级联五" : "级联六");
        }

    }

    /**
     * Kept as a field rather than a local because the rename dialog's confirm listener reads it
     * after onClick has returned.
     */
    AddressListBeanJs.LineListBean lineListBean = null;

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.main_menu:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_select_all:

                // Toggles in bulk. If the select-all control is currently marked, meaning every
                // row was selected at the last bind, all rows are cleared; otherwise all rows are
                // selected. The rebind then updates the control's marked state.
                for (int i = 0; i < addressLineAdapter.getDataList().size(); i++) {
                    addressLineAdapter.getDataList().get(i).setSelected(llSelectAll.isSelected() ? false : true);
                }
                addressLineAdapter.notifyDataSetChanged();
                break;

            case R.id.ll_rename:

                // Takes the first selected row. Rename is enabled only when exactly one row is
                // selected, so this is that row.
                for (int i = 0; i < addressLineAdapter.getDataList().size(); i++) {
                    if (addressLineAdapter.getDataList().get(i).isSelected()) {
                        lineListBean = addressLineAdapter.getDataList().get(i);
                        break;
                    }
                }

                childAddressDialog = viewTool.createChildAddressDialog(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogInputChildAddress.ViewHolder viewHolder = childAddressDialog.getViewHolder();
                        String address_name = viewHolder.etAddressName.getText().toString();
                        String address_code = viewHolder.etAddressCode.getText().toString();
                        String address_short = viewHolder.etAddressShortName.getText().toString();

                        // Name and code are required; the short name may be left empty.
                        if (TextUtils.isEmpty(address_name) || TextUtils.isEmpty(address_code)) {
                            Tools.showToast("请输入地址信息");
                        } else {

                            AddressLineJs lineJs = new AddressLineJs();
                            lineJs.setAddress_name(address_name);
                            lineJs.setAddress_number(address_code);
                            lineJs.setAddressname_shorthand(address_short);
                            lineJs.setAddress_id(level_id);
                            // Sends the chosen line's existing line_id together with the level's
                            // address_id, so the add-or-update endpoint receives the identity of
                            // the line being renamed.
                            lineJs.setLine_id(lineListBean.getLine_id());
                            lineJs.setStore_id(SharePreUtil.getInstance().getCurStore().getWh_id());

                            Map<String, String> params = new HashMap<>();
                            // The whole line object travels as one JSON string under the
                            // "addressLine" key.
                            params.put("addressLine", JSON.toJSONString(lineJs));

                            RetofitM.getInstance().request("/mapp/addressmanage/addOrUpdateAddressLine", params, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {

                                    if (result.getResult() == 1) {
                                        childAddressDialog.disMiss();
                                        // On success the dialog closes and the cached data is
                                        // dropped, so initData reloads the list with the new name.
                                        addressListBeanJs = null;
                                        initData();
                                    } else {
                                        Tools.showToast(result.getMessage());
                                    }

                                }
                            });

                        }


                    }
                });
                childAddressDialog.getViewHolder().tvTitle.setText("修改地址");
                childAddressDialog.getViewHolder().etAddressName.setText(lineListBean.getAddress_name());
                childAddressDialog.getViewHolder().etAddressShortName.setText(lineListBean.getAddressname_shorthand());
                // Puts the cursor after the prefilled name so typing continues at its end.
                childAddressDialog.getViewHolder().etAddressName.setSelection(lineListBean.getAddress_name().length());
                childAddressDialog.getViewHolder().etAddressCode.setText(lineListBean.getAddress_number());

                break;

            case R.id.ll_delete:

                DialogUtil dialogUtil = new DialogUtil(this);
                DialogUtil.ViewHolder holder = dialogUtil.getViewHolder();
                holder.tvDialogContent.setText("确定要删除吗?");

                holder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialogUtil.disMiss();

                        String lineIds = "";
                        // Builds a comma-separated list of the selected ids, for example "a,b,"
                        // which becomes "a,b" after trimming. When nothing is selected the string
                        // stays empty and no request is sent.
                        for (int i = 0; i < addressLineAdapter.getDataList().size(); i++) {

                            if (addressLineAdapter.getDataList().get(i).isSelected()) {
                                lineIds += addressLineAdapter.getDataList().get(i).getLine_id() + ",";
                            }

                        }

                        if (TextUtils.isEmpty(lineIds)) {
                            return;
                        }
                        // drop the trailing comma
                        lineIds = lineIds.substring(0, lineIds.length() - 1);

                        Map<String, String> params = new HashMap<>();
                        // All selected ids go in one comma-joined value; for example, ids a and b
                        // are sent as "a,b".
                        params.put("line_id", lineIds);

                        RetofitM.getInstance().request("/mapp/addressmanage/deleteAddressLine", params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {

                                if (result.getResult() == 1) {
                                    addressListBeanJs = null;
                                    initData();

                                } else {
                                    Tools.showToast(result.getMessage());
                                }

                            }
                        });
                    }
                });
                break;

            case R.id.lr_address_name:

                dialogInputAddress = viewTool.createAddressNameDialog(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String content = dialogInputAddress.getViewHolder().etAddressName.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            Tools.showToast("请填写级联名称");
                            return;
                        }
                        // The level's id, new name and store are wrapped into a JSON object and
                        // sent as the single "address" parameter.
                        Map<String, String> params1 = new HashMap<>();
                        params1.put("address_id", level_id);
                        params1.put("address_name", content);
                        params1.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());

                        HashMap<String, String> params = new HashMap<>();

                        params.put("address", JSONObject.toJSONString(params1));

                        RetofitM.getInstance().request("/mapp/addressmanage/addOrUpdateAddress", params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                if (result.getResult() == 1) {
                                    dialogInputAddress.disMiss();
                                    addressListBeanJs = null;
                                    initData();
                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                            }
                        });

                    }
                });
                dialogInputAddress.getViewHolder().tvTitle.setText("修改级联名称");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK just like the menu button, so the caller reloads after any visit
        // to this screen.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    public class AddressLineAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private List<AddressListBeanJs.LineListBean> dataList;

        /**
         * Number of selected rows, recounted from scratch on every row bind.
         */
        int count = 0;

        public void setDataList(List<AddressListBeanJs.LineListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new LineViewHolder(getLayoutInflater().inflate(R.layout.item_address_line_edit, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            LineViewHolder holder = (LineViewHolder) viewHolder;
            AddressListBeanJs.LineListBean lineBean = dataList.get(i);
            holder.tvAddressName.setText(lineBean.getAddress_name());
            holder.tvChildCount.setText("(" + lineBean.getAddress_number() + ")");
            holder.tvChildCount.setText("");
            holder.itemview.setOnClickListener(this);
            // The row position is stored as a tag so one shared click listener can find which bean
            // was tapped.
            holder.itemview.setTag(i);
            holder.ivSelAddress.setSelected(lineBean.isSelected());

            // Every bind recounts the selection across the whole list. Because each toggle calls
            // notifyDataSetChanged, the controls track the current selection. Example: with 3 rows
            // and 1 selected, rename and delete are enabled and select-all is unmarked. With all 3
            // selected, rename is disabled, delete stays enabled and select-all is marked.
            count = 0;

            for (int j = 0; j < dataList.size(); j++) {

                if (dataList.get(j).isSelected()) {
                    count++;
                }

            }
            if (count == 1) {
                llRename.setEnabled(true);
            } else {
                llRename.setEnabled(false);
            }
            if (count > 0) {
                llDelete.setEnabled(true);
            } else {
                llDelete.setEnabled(false);
            }

            // Binds run only when there are rows, so an empty list leaves these controls in
            // whatever state they had before.
            if (count == dataList.size()) {
                llSelectAll.setSelected(true);
            } else {
                llSelectAll.setSelected(false);
            }

        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public class LineViewHolder extends RecyclerView.ViewHolder {
            private TextView tvAddressName, tvChildCount;
            private ImageView ivSelAddress;
            private View itemview;

            public LineViewHolder(View itemView) {
                super(itemView);
                itemview = itemView;
                ivSelAddress = (ImageView) itemView.findViewById(R.id.iv_sel_address);
                tvAddressName = (TextView) itemview.findViewById(R.id.tv_address_name);
                tvChildCount = (TextView) itemview.findViewById(R.id.tv_child_count);
            }
        }

        @Override
        public void onClick(View view) {
            // Reads back the position set during bind, flips that bean's selection, and rebinds
            // every row so the counts and buttons refresh.
            int pos = (int) view.getTag();
            AddressListBeanJs.LineListBean lineBean = dataList.get(pos);
            lineBean.setSelected(!lineBean.isSelected());
            notifyDataSetChanged();
        }

        public List<AddressListBeanJs.LineListBean> getDataList() {
            return dataList;
        }
    }
}
