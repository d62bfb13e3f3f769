/*
 * Shows a list of companies and signs in to the one the user picks. onCreate asks companies() for
 * parallel lists of names and ids. It preselects the row whose id equals the stored current
 * company and hands names and selection to CompanyAdapter, which reports taps back. On confirm,
 * the chosen id becomes the current company, with the stored store dropped if the company changed,
 * and then signIn() runs. This base version repeats the business login. Subclasses override
 * layout(), companies() and signIn() to show another source on the same screen.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择公司 (server without centre login): the business login answered result 3 with the
 * companies of the account. The chosen one is sent as last_org_id in a new business login.
 * CenterSelCompActivity lists the centre login's companies on the same screen (companies, signIn).
 */
public class SelCompActivity extends BaseActivityNew {
    LinearLayout llRoot;
    RecyclerView rvCompanyList;
    TextView tvBtnSelect;

    /**
     * Parallel to the names list built in onCreate: adapter row i stands for orgIds.get(i).
     */
    private final List<String> orgIds = new ArrayList<>();
    /**
     * -1 means nothing is chosen yet. Confirm refuses until a row is tapped or preselected.
     */
    private int selected = -1;

    public static void startSelCActivity(Activity activity, String data) {
        activity.startActivity(new Intent(activity, SelCompActivity.class).putExtra("data", data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        llTitleBarContainer.setVisibility(View.GONE);
        share_image.setVisibility(View.GONE);
        tvTitle.setText("选择公司");
        List<String> names = new ArrayList<>();
        companies(names, orgIds);
        // lastIndexOf gives -1 when the stored id is absent, so no row is preselected. With
        // duplicate ids the last one is marked: ids 4, 6, 4 with stored 4 give position 2.
        selected = orgIds.lastIndexOf(SharePreUtil.getInstance().getCurOrgId());
        rvCompanyList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps its own copy of the selection. The callback keeps this field equal to
        // it after each tap.
        rvCompanyList.setAdapter(new CompanyAdapter(this, names, selected, new OnCompanySelected() {
            @Override
            public void onSelected(int position) {
                selected = position;
            }
        }));
    }

    /**
     * Subclasses override this to use their own layout; onCreate calls it once.
     */
    protected int layout() {
        return R.layout.activity_sel_comp;
    }

    /** The companies' names and ids, in the order shown. */
    protected void companies(List<String> names, List<String> ids) {
        List<LoginedJs.OrgInfoBean> orgList = new ArrayList<>();
        // The companies come as {"org_info":[...]} or as the bare list.
        String data = getIntent().getStringExtra("data");
        // Leading whitespace is ignored when detecting a bare array. Any other non-empty text is
        // parsed as an object holding org_info, and empty data leaves the list empty.
        if (!TextUtils.isEmpty(data) && data.trim().startsWith("[")) {
            orgList = JSON.parseArray(data, LoginedJs.OrgInfoBean.class);
        } else if (!TextUtils.isEmpty(data)) {
            orgList = JSON.parseObject(data, LoginedJs.class).getOrg_info();
        }
        for (LoginedJs.OrgInfoBean org : orgList) {
            names.add(org.getOrg_name());
            ids.add(org.getOrg_id());
        }
    }

    /** Signs in to the chosen company (its id already stored as the current one). */
    protected void signIn(int position) {
        // The position is not used here, because the click handler has already stored the chosen
        // id before this call.
        LoginActivity.businessLogin(mActivity);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_btn_select:
                // -1 also covers an empty list, where no row can be tapped.
                if (selected < 0) {
                    Tools.showToast("请选择公司");
                    return;
                }
                String orgId = orgIds.get(selected);
                // A different company drops the stored store, which belonged to the previous one.
                // The same company keeps it.
                if (!orgId.equals(SharePreUtil.getInstance().getCurOrgId())) {
                    SharePreUtil.getInstance().setCurOrgId(orgId);
                    SharePreUtil.getInstance().removeCurStore();
                }
                signIn(selected);
                break;
        }
    }

    /**
     * Reports the tapped row position back to the activity.
     */
    interface OnCompanySelected {
        void onSelected(int position);
    }

    /**
     * One row per company name; the tapped row is marked and reported.
     */
    static class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder> implements View.OnClickListener {
        private Activity activity;
        private List<String> names;
        /**
         * Row that shows the check mark. It starts from the activity's preselection, with -1
         * meaning none.
         */
        private int selected;
        private OnCompanySelected onCompanySelected;

        CompanyAdapter(Activity activity, List<String> names, int selected, OnCompanySelected onCompanySelected) {
            this.activity = activity;
            this.names = names;
            this.selected = selected;
            this.onCompanySelected = onCompanySelected;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_sel_company, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tvCompanyName.setText(names.get(position));
            // INVISIBLE rather than GONE keeps the mark's space in the row layout whether checked
            // or not.
            holder.tvCheck.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setSelected(position == selected);
            // The position is stored as the row's tag, so the one shared listener can tell which
            // row was tapped.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return names == null ? 0 : names.size();
        }

        @Override
        public void onClick(View v) {
            selected = (int) v.getTag();
            // Rebinds every row, so the old mark is hidden and the new one shown before the
            // activity is told.
            notifyDataSetChanged();
            onCompanySelected.onSelected(selected);
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvCompanyName;
            TextView tvCheck;

            ViewHolder(View itemView) {
                super(itemView);
                tvCompanyName = itemView.findViewById(R.id.tv_company_name);
                tvCheck = itemView.findViewById(R.id.tv_check);
            }
        }
    }
}
