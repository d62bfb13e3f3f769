/*
 * Shows a store's cascading address levels as a list the user drills into one level at a time, and
 * lets them create the first level, add child addresses, and edit or delete the current level.
 * Navigation state is two fields: level, the current depth, and lineIds, a stack of the line ids
 * chosen on the way down. initData derives line_id, the parent line, from them. Row taps,
 * breadcrumb taps, back presses and deletes each adjust level and lineIds first and then call
 * initData. initData reloads the list and, below the first level, the breadcrumb path. A result of
 * 3, or a success with no payload, opens the dialog that creates the first level.
 */
package com.evtenix.ousicanteen.activitys.address;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.evtenix.ousicanteen.http.entity.AddressRouteJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputAddress;
import com.evtenix.ousicanteen.widget.DialogInputChildAddress;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressManageActivity extends BaseActivityNew implements View.OnClickListener {

    private AddressManageActivity mActivity;
    private TextView tvAddressName;
    private TextView tvAddressLevel;
    private RecyclerView rvAddressList;
    private TextView tvBtnAddAddress;
    private SmartRefreshLayout srlRefresh;
    private DialogInputAddress dialogInputAddress;
    private DialogInputChildAddress childAddressDialog;
    private ViewTool viewTool;
    private AddressLineAdapter addressLineAdapter;
    /**
     * Address id of the cascade now shown, taken from each list response. It becomes the
     * address_id of new child lines and is the id sent when deleting.
     */
    private String level_id;//当前级联id
    /**
     * Current depth, 0 at the top. Row taps raise it up to 6; back, delete and breadcrumb taps
     * lower it.
     */
    private int level;//级联
    private Dialog bottomDialog;
    /**
     * Parent line for the current list, recomputed by initData from lineIds. It is empty or null
     * at the top level, and then it is left out of requests.
     */
    private String line_id;//当前参数
    private ImageView iv_3_dot;
    private RelativeLayout rl_level_container;
    /**
     * Breadcrumb row. It stays hidden unless the server reports a level above one.
     */
    private LinearLayout ll_route;//路由
    /**
     * Breadcrumb names sit at even child indices and separators at odd ones, which have no
     * listener. Child index i therefore maps to level i/2+1, e.g. index 4 gives level 3. Index 0
     * is special: it returns to level 0 when one id is stacked and to level 1 otherwise.
     */
    View.OnClickListener route_on_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < ll_route.getChildCount(); i++) {
                View childAt = ll_route.getChildAt(i);
                // Only the tapped view changes level; if no child matches, level keeps its old
                // value.
                if (v.equals(childAt)) {
                    if (i == 0) {
                        //返回级联一
                        if (lineIds.size() == 1) {
                            level = 0;
                        } else {
                            level = 1;
                        }

                    }
                    if (i == 2) {
                        level = 2;
                    }
                    if (i == 4) {
                        level = 3;
                    }
                    if (i == 6) {
                        level = 4;
                    }
                    if (i == 8) {
                        level = 5;
                    }
                    if (i == 10) {
                        level = 6;
                    }

                }
            }
            // The stack is copied and refilled with its first level entries, e.g. [a,b,c] with
            // level 2 becomes [a,b], so initData then uses b as the parent. If level exceeds the
            // old stack size, get throws, the exception is swallowed and initData is not called.
            try {
                List<String> temp_line_id = new ArrayList<>();
                //按新的level截取lineIds
                for (int i = 0; i < lineIds.size(); i++) {
                    temp_line_id.add(lineIds.get(i));
                }
                lineIds.clear();
                for (int i = 0; i < level; i++) {
                    lineIds.add(temp_line_id.get(i));
                }
                initData();
            } catch (Exception e) {

            }
        }
    };
    /**
     * Holds one id per level below the top. initData reads entry level-1 as the parent line, so
     * the handlers change this list and level together.
     */
    public List<String> lineIds = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_address_manage);
        tvTitle.setText("地址管理");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        viewTool = new ViewTool();

        tvAddressName = (TextView) findViewById(R.id.tv_address_name);
        rl_level_container = (RelativeLayout) findViewById(R.id.rl_level_container);
        rl_level_container.setOnClickListener(this);
        ll_route = (LinearLayout) findViewById(R.id.ll_route);
        // Hidden until a response reports a level above one.
        ll_route.setVisibility(View.GONE);
        tvAddressLevel = (TextView) findViewById(R.id.tv_address_level);
        srlRefresh = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        rvAddressList = (RecyclerView) findViewById(R.id.rv_address_list);
        tvBtnAddAddress = (TextView) findViewById(R.id.tv_btn_add_address);

        iv_3_dot = (ImageView) findViewById(R.id.iv_3_dot);
        iv_3_dot.setOnClickListener(this);
        tvBtnAddAddress.setOnClickListener(this);

        rvAddressList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        addressLineAdapter = new AddressLineAdapter();
        rvAddressList.setAdapter(addressLineAdapter);
        // Starting at the top level makes the first initData clear lineIds and send no line_id.
        level = 0;
        // The loading view is closed in initData's response callback.
        showLoading();
        initData();

        // Pull to refresh reloads the current level with level and lineIds unchanged.
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
                                            @Override
                                            public void onRefresh(RefreshLayout refreshLayout) {
                                                initData();
                                            }
                                        }
        );
    }

    /**
     * Requests the list for the current level with store_id, level and, when one applies, line_id.
     * On success it fills the header, the list and the breadcrumb.
     */
    @Override
    public void initData() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
            map.put("level", "" + level);
            // Level 0 always resets the stack, so the top-level list is requested without a
            // parent.
            if (level == 0) {
                lineIds.clear();
                line_id = "";
            }
            // The parent is the entry for the level just above, lineIds.get(level - 1); e.g. level
            // 2 with [a,b] gives b. An out-of-range index, such as a negative level, falls back to
            // an empty line_id.
            if (lineIds != null && lineIds.size() > 0) {

                try {
                    line_id = lineIds.get(level - 1);
                } catch (Exception e) {
                    line_id = "";
                }

            } else {
                line_id = "";
            }
            if (!TextUtils.isEmpty(line_id)) {
                map.put("line_id", "" + line_id);
            }

            RetofitM.getInstance().request("/mapp/addressmanage/showAddressList", map, new ICallBack() {


                @Override
                public void response(SimpleDataResult simpleDataResult) {
                    // The refresh indicator and the loading view close before the result is
                    // checked, so they also end on failure.
                    if (srlRefresh != null) {
                        srlRefresh.finishRefresh();
                    }
                    disMissLoading();
                    if (simpleDataResult.getResult() == 1) {
                        final AddressListBeanJs addressListBeanJs = JSON.parseObject(simpleDataResult.getData(), AddressListBeanJs.class);
                        // A success with no parsable payload is handled like result 3, opening the
                        // create-level dialog.
                        if (addressListBeanJs == null) {
                            //创建级联
                            createLevel();
                            return;
                        }
                        /****级联设置****/
                        String address_name = addressListBeanJs.getAddress_name();
                        tvAddressName.setText(address_name);
                        // Kept for adding child lines and for deleting this cascade.
                        level_id = addressListBeanJs.getAddress_id();

                        /**地址列表**/
                        List<AddressListBeanJs.LineListBean> lineList = addressListBeanJs.getLineList();
                        // The adapter keeps this list reference and redraws all rows.
                        addressLineAdapter.setDataList(lineList);

                        int address_level = addressListBeanJs.getAddress_level();

                        /****路由****/
                        if (address_level == 1) {
                            tvAddressLevel.setText("级联一");
                            line_id = null;//把line_id清空
                            lineIds.clear();
                            ll_route.setVisibility(View.GONE);
                        } else {
                            // Levels 2 to 5 get their own label; any other value shows 级联六.
                            tvAddressLevel.setText(address_level == 2 ? "级联二" : address_level == 3 ? "级联三" : address_level == 4 ? "级联四" : address_level == 5 ? "级联五" : "级联六");
                            ll_route.setVisibility(View.VISIBLE);
                            // The path request uses a fresh map holding only line_id, without
                            // store_id or level.
                            Map<String, String> map = new HashMap<>();
                            if (!TextUtils.isEmpty(line_id)) {
                                map.put("line_id", "" + line_id);
                            }
                            RetofitM.getInstance().request("/mapp/addressmanage/showAddressLinePath", map, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult simpleDataResult) {
                                    if (simpleDataResult.getResult() == 1) {
                                        List<AddressRouteJs> ads = JSON.parseArray(simpleDataResult.getData(), AddressRouteJs.class);
                                        // The path is rebuilt on each load. Entries are added from
                                        // last to first, with a "  >  " separator after each
                                        // except entry 0, which comes last and in red. For
                                        // example, [c,b,a] yields a > b > c with c red, keeping
                                        // names at the even indices that route_on_click relies on.
                                        ll_route.removeAllViews();
                                        for (int i = ads.size() - 1; i >= 0; i--) {
                                            AddressRouteJs addressRouteJs = ads.get(i);
                                            if (i == 0) {
                                                ll_route.addView(addTextView(addressRouteJs, R.color.red, route_on_click));
                                            } else {
                                                ll_route.addView(addTextView(addressRouteJs, R.color.black_98, route_on_click));
                                                ll_route.addView(addTextView(null, R.color.black_98, route_on_click));
                                            }
                                        }
                                    } else {
                                        Tools.showToast(simpleDataResult.getMessage());
                                    }
                                }
                            });
                        }
                    } else if (simpleDataResult.getResult() == 3) {
                        //创建级联
                        createLevel();
                    } else {
                        Tools.showToast(simpleDataResult.getMessage());
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Opens the name dialog for a new cascade and rejects an empty name with a toast. The name and
     * store id are serialized with fastjson into one JSON string, sent as the address parameter.
     * On success the dialog closes and initData reloads; on failure the dialog stays open and the
     * server message is shown.
     */
    private void createLevel() {
        dialogInputAddress = viewTool.createAddressNameDialog(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String addressName = dialogInputAddress.getViewHolder().etAddressName.getText().toString();
                if (TextUtils.isEmpty(addressName)) {
                    Tools.showToast("请填写级联名称");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("address_name", addressName);
                map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                Map<String, String> param = new HashMap<>();
                param.put("address", JSONObject.toJSONString(map));
                RetofitM.getInstance().request("/mapp/addressmanage/addOrUpdateAddress", param, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        if (simpleDataResult.getResult() == 1) {
                            dialogInputAddress.disMiss();
                            initData();
                        } else {
                            Tools.showToast(simpleDataResult.getMessage());
                        }
                    }
                });
            }
        });
        dialogInputAddress.getAskforOutLogin().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

    }

    /**
     * Any RESULT_OK reloads the current level, whatever request code started the returning
     * activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
            initData();
    }

    /**
     * Builds one breadcrumb cell. With a route entry it shows the name, keeps the entry as tag and
     * takes the listener. With null it becomes a separator that ignores clicks. color is a
     * resource id resolved through getResources().
     */
    public TextView addTextView(AddressRouteJs addressRouteJs, int color, View.OnClickListener listener) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);
        if (addressRouteJs != null) {
            textView.setText(addressRouteJs.getAddress_name());
            textView.setTag(addressRouteJs);
            textView.setOnClickListener(listener);
        } else {
            textView.setText("  >  ");
        }
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(color));
        return textView;
    }

    /**
     * Builds a plain grey cell with the given text and no tag or listener.
     */
    public TextView addTextView(String text) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.black_98));
        return textView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address_name:
            case R.id.tv_address_level:
            // These ids reload the current level without changing level or lineIds.
            case R.id.rl_level_container:
                initData();
                break;
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_btn_add_address:
                // Name and code are required; the short name may be empty. The new line belongs to
                // cascade level_id and, when line_id is set, to that parent line.
                childAddressDialog = viewTool.createChildAddressDialog(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogInputChildAddress.ViewHolder viewHolder = childAddressDialog.getViewHolder();
                        String addressName = viewHolder.etAddressName.getText().toString();
                        String addressCode = viewHolder.etAddressCode.getText().toString();
                        String shortName = viewHolder.etAddressShortName.getText().toString();
                        if (TextUtils.isEmpty(addressName) || TextUtils.isEmpty(addressCode)) {
                            Tools.showToast("请输入地址信息");
                            return;
                        }

                        AddressLineJs addressLineJs = new AddressLineJs();
                        addressLineJs.setAddress_name(addressName);
                        addressLineJs.setAddress_number(addressCode);
                        addressLineJs.setAddressname_shorthand(shortName);
                        addressLineJs.setAddress_id(level_id);
                        if (!TextUtils.isEmpty(line_id)) {
                            addressLineJs.setParent_line(line_id);
                        }
                        addressLineJs.setStore_id(SharePreUtil.getInstance().getCurStore().getWh_id());
                        createChildAddress(addressLineJs);
                    }
                });
                break;
            case R.id.iv_3_dot:
                // The level label's text decides the branch: at level one, the edit screen opens
                // directly with the current level and no address id.
                if (tvAddressLevel.getText().toString().equals("级联一")) {
                    EditAddressModeActivity.startThisActivity(mActivity, "" + level, null);
                    return;
                }
                // The bottom sheet offers editing or deleting the current level and is closed
                // before either action runs.
                bottomDialog = viewTool.creatBottomDialog(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomDialog.dismiss();
                        switch (view.getId()) {
                            case R.id.btn_dialog_edit_mode:
                                // Edit passes the id of the line the user came through,
                                // lineIds.get(level - 1), or an empty string at the top level.
                                String addressId = "";
                                if (level != 0) {
                                    addressId = lineIds.get(level - 1);
                                }
                                EditAddressModeActivity.startThisActivity(mActivity, "" + level, addressId);
                                break;
                            case R.id.btn_dialog_delete_mode:
                                // Deleting asks for confirmation first; only the commit button
                                // sends deleteAddress with level_id.
                                final DialogUtil dialogUtil = new DialogUtil(mActivity);
                                final DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                                viewHolder.tvDialogContent.setText("删除当前级联，将同时清除其下\n级级联及所有地址，确定要删除吗?");
                                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogUtil.disMiss();
                                        Map<String, String> map = new HashMap<>();
                                        map.put("address_id", level_id);
                                        RetofitM.getInstance().request("/mapp/addressmanage/deleteAddress", map, new ICallBack() {
                                            @Override
                                            public void response(SimpleDataResult simpleDataResult) {
                                                // After a delete, the screen steps back one level
                                                // before reloading. lineIds is trimmed to the new
                                                // level so the next load reads the right parent.
                                                if (simpleDataResult.getResult() == 1) {
                                                    level--;
                                                    // For example, level 3 with [a,b,c] becomes level 2
                                                    // with [a,b]. A stack already no longer than the new
                                                    // level is left as it is.
                                                    while (lineIds.size() > level && !lineIds.isEmpty()) {
                                                        lineIds.remove(lineIds.size() - 1);
                                                    }
                                                    initData();
                                                    Tools.showToast("删除成功");
                                                } else {
                                                    Tools.showToast(simpleDataResult.getMessage());
                                                }
                                            }
                                        });
                                    }
                                });
                                break;
                            case R.id.dialog_view_root:
                                bottomDialog.dismiss();
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Back climbs one level and pops the last id before reloading, e.g. level 2 with [a,b] becomes
     * level 1 with [a]. Only from level 0 does it fall through to the default back behavior,
     * leaving level at -1.
     */
    @Override
    public void onBackPressed() {
        level--;
        if (level >= 0) {
            if (lineIds.size() > 0)
                lineIds.remove(lineIds.size() - 1);
            initData();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Rows are the lines of the current level. The adapter is also each row's click listener and
     * finds the row through the position stored as tag.
     */
    public class AddressLineAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<AddressListBeanJs.LineListBean> dataList;

        public void setDataList(List<AddressListBeanJs.LineListBean> lineList) {
            this.dataList = lineList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = getLayoutInflater().inflate(R.layout.item_address_line, parent, false);
            return new LineViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LineViewHolder lineViewHolder = (LineViewHolder) holder;
            AddressListBeanJs.LineListBean lineListBean = dataList.get(position);
            lineViewHolder.tvAddressName.setText(lineListBean.getAddress_name());
            // The count of lower entries appears in brackets, e.g. "(3)".
            lineViewHolder.tvChildCount.setText("(" + lineListBean.getLowerCount() + ")");
            lineViewHolder.itemview.setOnClickListener(this);
            lineViewHolder.itemview.setTag(position);
        }

        @Override
        public int getItemCount() {
            // A null list, before the first load or when the response carries none, counts as
            // empty.
            return dataList == null ? 0 : dataList.size();
        }

        public class LineViewHolder extends RecyclerView.ViewHolder {
            private View itemview;
            private TextView tvAddressName;
            private TextView tvChildCount;

            public LineViewHolder(View inflate) {
                super(inflate);
                itemview = inflate;
                tvAddressName = (TextView) inflate.findViewById(R.id.tv_address_name);
                tvChildCount = (TextView) inflate.findViewById(R.id.tv_child_count);
            }
        }

        @Override
        public void onClick(View v) {
            // The tag is the position set in onBindViewHolder, so it indexes the same dataList.
            int pos = (int) v.getTag();
            AddressListBeanJs.LineListBean lineListBean = dataList.get(pos);
            line_id = lineListBean.getLine_id();
            // The id is pushed only when the level goes down, so level stops at 6 and the stack
            // stays in step with it.
            lineListBean.getLevel_code();
            // For example, at level 2 with [a,b], tapping row x gives level 3 with [a,b,x], and
            // initData sends level 3 with line x. At level 6 the tap only sets line_id, which
            // initData replaces from lineIds, so the same level reloads.
            if (level < 6) {
                lineIds.add(line_id);
                level++;
            }
            initData();
        }
    }

    /**
     * Serializes the whole line entity as JSON under the addressLine parameter. On success it
     * closes the child dialog and reloads the current level; on failure the dialog stays open with
     * the server message.
     */
    private void createChildAddress(AddressLineJs addressLineJs) {
        Map<String, String> map = new HashMap<>();
        map.put("addressLine", JSON.toJSONString(addressLineJs));
        RetofitM.getInstance().request("/mapp/addressmanage/addOrUpdateAddressLine", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                if (simpleDataResult.getResult() == 1) {
                    childAddressDialog.disMiss();
                    initData();
                } else {
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }
        });
    }
}
