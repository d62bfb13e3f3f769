/*
 * Shows a bill as an expandable list of charge groups and their line items, with a title and a
 * total amount. The bill arrives as a JSON string extra named serverBillJs. If it has a bill id,
 * initData loads that bill's detail; otherwise initPreView asks for a preview built from the info
 * id, year and month. Both requests parse rows into BillOjb groups for MyEAdapter, show the total
 * through Tools.to2dotString, and then dismiss the loading indicator that onCreate showed. Line
 * items that have a formula show an underlined value that opens a bubble popup with the formula
 * text.
 */
package com.evtenix.ousicanteen.activitys.merchantcharges;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BillOjb;
import com.evtenix.ousicanteen.http.entity.BillTitle;
import com.evtenix.ousicanteen.http.entity.ServerBillJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.library.Bubble;
import com.evtenix.ousicanteen.widget.library.BubblePopupWindow;

import java.util.HashMap;
import java.util.List;

public class ChargeDetailActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView tvChargeName;
    private TextView tvPrice;
    private ExpandableListView expandableListView;
    private MyEAdapter myEAdapter;
    /**
     * Drawable ids for the group arrow, each chosen in onCreate by Tools.setLightDarkImage from a
     * light and a dark variant.
     */
    private int image_down;
    private int image_up;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noShowNetWorkBg = true;
        setContentView(R.layout.activity_charge_detail);
        tvTitle.setText("账单预览");
        mainMenu.setVisibility(View.VISIBLE);
        tvChargeName = (TextView) findViewById(R.id.tv_charge_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        expandableListView = (ExpandableListView) findViewById(R.id.expandable_list_view);
        image_down = Tools.setLightDarkImage(R.mipmap.down_trangle_light, R.mipmap.down_trangle_dark);
        image_up = Tools.setLightDarkImage(R.mipmap.up_trangle_light , R.mipmap.up_trangle_dark);
        myEAdapter = new MyEAdapter();
        expandableListView.setAdapter(myEAdapter);
        // Removes the default group indicator, because getGroupView draws its own arrow.
        expandableListView.setGroupIndicator(null);
        String serverBillJsStr = getIntent().getStringExtra("serverBillJs");
        ServerBillJs serverBillJs = JSON.parseObject(serverBillJsStr, ServerBillJs.class);
        // The loading indicator is shown once here, and whichever request runs dismisses it in its
        // callback.
        showLoading();
        // An empty or null bill id selects the preview path.
        if (!TextUtils.isEmpty(serverBillJs.getBillId())) {
            initData();
        } else {
            initPreView();
        }
    }

    /**
     * Requests a bill preview. Here the data field carries the total directly, unlike initData,
     * where data is parsed as a BillTitle object.
     */
    private void initPreView() {
        tvChargeName.setText("账单总计");
        String serverBillJsStr = getIntent().getStringExtra("serverBillJs");
        ServerBillJs serverBillJs = JSON.parseObject(serverBillJsStr, ServerBillJs.class);
        HashMap<String, String> params = new HashMap<>();
        // Each value is appended to an empty string to make it a string form parameter.
        params.put("infoId", "" + serverBillJs.getInfoId());
        params.put("effectedYear", "" + serverBillJs.getEffectedYear());
        params.put("effectedMonth", "" + serverBillJs.getEffectedMonth());
        RetofitM.getInstance().post("/mapp/tianjiu/billPreview", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult obj) {
                if (obj.getResult() == 1) {
                    List<BillOjb> billOjbList = JSON.parseArray(obj.getRows(), BillOjb.class);
                    tvPrice.setText(Tools.to2dotString(obj.getData()));
                    myEAdapter.setDataList(billOjbList);
                } else {
                    Tools.showToast(obj.getMessage());
                }
                disMissLoading();
            }

            // On failure the throwable's message, when there is a throwable, is shown, and the
            // loading indicator is still closed.
            @Override
            public void onFailed(Throwable t) {
                if (t != null) {
                    Tools.showToast(t.getMessage());
                }
                disMissLoading();
            }
        });
    }

    @Override
    public void initData() {
        String serverBillJsStr = getIntent().getStringExtra("serverBillJs");
        ServerBillJs serverBillJs = JSON.parseObject(serverBillJsStr, ServerBillJs.class);
        tvChargeName.setText(serverBillJs.getTitle());
        HashMap<String, String> params = new HashMap<>();
        params.put("billId", serverBillJs.getBillId());
        RetofitM.getInstance().post("/mapp/tianjiu/billDetail", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult obj) {
                if (obj.getResult() == 1) {
                    List<BillOjb> billOjbList = JSON.parseArray(obj.getRows(), BillOjb.class);
                    BillTitle billTitle = JSON.parseObject(obj.getData(), BillTitle.class);
                    tvPrice.setText(Tools.to2dotString(billTitle.getAmount()));
                    myEAdapter.setDataList(billOjbList);
                } else {
                    Tools.showToast(obj.getMessage());
                }
                disMissLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }


    /**
     * Groups are BillOjb entries, and the children of a group are the entries of its item list.
     * setDataList replaces the whole list, and a null list shows nothing.
     */
    class MyEAdapter extends BaseExpandableListAdapter {
        private List<BillOjb> dataList;

        @Override
        public int getGroupCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group whose item list is null counts as having zero children.
            return getGroup(groupPosition) == null || getGroup(groupPosition).getItem() == null ? 0 : getGroup(groupPosition).getItem().size();
        }

        @Override
        public BillOjb getGroup(int groupPosition) {
            return dataList.get(groupPosition);
        }

        @Override
        public BillOjb.ItemBean getChild(int groupPosition, int childPosition) {
            return dataList.get(groupPosition).getItem().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Joins the two positions as decimal digits and parses the result: group 1, child 2
            // gives the text 12 and the id 12.
            return Integer.parseInt("" + groupPosition + childPosition);
        }

        @Override
        public boolean hasStableIds() {
            // Ids are derived from positions, which shift when the list is replaced, so they are
            // reported as not stable.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Any exception while filling the row is caught and dropped, and convertView is
            // returned in whatever state it had reached.
            try {
                BillOjb groupItem = getGroup(groupPosition);
                GroupViewHolder holder;
                // A recycled row is reused together with the holder kept in its view tag;
                // otherwise a new row is inflated and its holder is stored as the tag.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_group_bill, parent, false);
                    holder = new GroupViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (GroupViewHolder) convertView.getTag();
                }
                // The arrow shows only for groups with at least one child. It uses the up image
                // while the group is expanded and the down image while it is collapsed.
                if (groupItem.getItem() != null && groupItem.getItem().size() != 0) {
                    holder.ivArrow.setVisibility(View.VISIBLE);
                } else {
                    holder.ivArrow.setVisibility(View.GONE);
                }

                if (isExpanded) {
                    holder.ivArrow.setImageResource(image_up);
                } else {
                    holder.ivArrow.setImageResource(image_down);
                }
                holder.tvName.setText(groupItem.getName());
                holder.tvPrice.setText(groupItem.getValue());
                // Visibility is set in both branches because rows are recycled: a row that showed
                // a date must hide it again for a group without one.
                if (!TextUtils.isEmpty(groupItem.getDate())) {
                    holder.tvDate.setVisibility(View.VISIBLE);
                    holder.tvDate.setText(groupItem.getDate());
                } else {
                    holder.tvDate.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            BillOjb.ItemBean child = getChild(groupPosition, childPosition);
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_child_bill, null, false);
                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            holder.tvName.setText(child.getName());
            // A non-empty formula makes the value underlined and clickable to show the formula.
            // Otherwise the listener is cleared, so a recycled row does not keep the previous
            // child's popup.
            if (!TextUtils.isEmpty(child.getFormula())) {
                holder.tvPrice.setText(Html.fromHtml("<u>" + child.getValue() + "</u>"));
                holder.tvPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bubble b = new Bubble(mActivity);
                        View popupView = getLayoutInflater().inflate(R.layout.layout_popup_view, null);
                        TextView tvContent = popupView.findViewById(R.id.tvContent);
                        tvContent.setText(child.getFormula());
                        BubblePopupWindow window = b.getRightTopWindow();
                        window.setBubbleView(popupView);
                        // Measuring with 0, 0, meaning unspecified size, gives the popup a
                        // measured width before it is shown, which the offset below needs. The
                        // offset is the popup width minus four sevenths of the value's width, with
                        // the integer division done first. For example, a popup 300 wide and a
                        // value 70 wide give 70 / 7 * 4 = 40, so the offset is 260.
                        window.getContentView().measure(0, 0);
                        window.show(v,
                                Gravity.TOP,
                                window.getContentView().getMeasuredWidth() - v.getWidth() / 7 * 4);
                    }
                });
            } else {
                holder.tvPrice.setText(child.getValue());
                holder.tvPrice.setOnClickListener(null);
            }
            // Date and remark are hidden when empty, for the same recycling reason as in
            // getGroupView.
            String date = child.getDate();
            if (!TextUtils.isEmpty(date)) {
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvDate.setText(date);
            } else {
                holder.tvDate.setVisibility(View.GONE);
            }
            String remark = child.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                holder.tvRemark.setVisibility(View.VISIBLE);
                holder.tvRemark.setText(remark);
            } else {
                holder.tvRemark.setVisibility(View.GONE);
            }
            return convertView;
        }

        public void setDataList(List<BillOjb> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        class GroupViewHolder {
            private TextView tvName;
            private TextView tvDate;
            private TextView tvPrice;
            private ImageView ivArrow;

            private GroupViewHolder(View itemView) {
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            }
        }

        class ChildViewHolder {
            private TextView tvName;
            private TextView tvPrice;
            private TextView tvDate;
            private TextView tvRemark;

            private ChildViewHolder(View itemView) {
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                tvRemark = (TextView) itemView.findViewById(R.id.tv_remark);
            }
        }
    }
}
