/*
 * Lists unit categories and lets the user add, rename or delete them. initData fetches the
 * categories and hands them to the inner adapter. The adapter reads the activity's canDelete flag
 * on each bind, so toggling the flag and calling notifyDataSetChanged swaps every row between an
 * arrow and a delete button. Add and row taps open InputUnitClassActivity, without or with name
 * and id extras, and any RESULT_OK that comes back resets edit mode and reloads. Deleting goes
 * through a confirmation dialog and also reloads on success. Leaving via the menu button or back
 * reports RESULT_OK to the screen that started this one.
 */
package com.evtenix.ousicanteen.activitys.unit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitClassJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitClassManageActivity extends BaseActivityNew implements View.OnClickListener {
    @BindView(R.id.rv_unit_class)
    RecyclerView rvUnitClass;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_add_class)
    TextView tvAddClass;
    /**
     * Held so the inner adapter and listeners can build intents from this activity.
     */
    private UnitClassManageActivity mActivity;
    /**
     * Edit mode flag shared with the adapter; true shows delete buttons instead of arrows.
     */
    private boolean canDelete = false;
    private UnitClassAdapter unitClassAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_unit_class_manage);
        ButterKnife.bind(this);
        tvTitle.setText("单位分类管理");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        tvAddClass.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        rvUnitClass.setLayoutManager(new WrapContentLinearLayoutManager(this));
        unitClassAdapter = new UnitClassAdapter();
        rvUnitClass.setAdapter(unitClassAdapter);
        initData();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_class:
                Intent intent = new Intent(mActivity, InputUnitClassActivity.class);
                // No extras are passed, so InputUnitClassActivity opens in add mode.
                startActivityForResult(intent, 10222);
                break;
            case R.id.tv_delete:
                // Each tap flips the mode and relabels the button: the first tap sets true and
                // shows the done label, the next sets false and shows the edit label.
                canDelete = !canDelete;
                if (canDelete) {
                    tvDelete.setText("完成");
                } else {
                    tvDelete.setText("编辑");
                }

                // Rebinding every row is what applies the new mode, since rows read canDelete only
                // in onBindViewHolder.
                unitClassAdapter.notifyDataSetChanged();


                break;
            case R.id.main_menu:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Inner, non-static class so bound rows can read canDelete and start activities from the
     * enclosing activity.
     */
    public class UnitClassAdapter extends RecyclerView.Adapter {

        private List<UnitClassJs> dataList;

        public void setDataList(List<UnitClassJs> dataList) {
            this.dataList = dataList;
            // Null is allowed and shows an empty list, since getItemCount returns 0 for it.
            notifyDataSetChanged();

        }


        public List<UnitClassJs> getDataList() {
            return dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row is not attached to the RecyclerView at
            // creation.
            View inflate = View.inflate(OusiApplication.getContext(), R.layout.item_unit_class_m, null);
            return new UnitClassViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            UnitClassViewHolder hold = (UnitClassViewHolder) holder;
            // Final so the click listeners below capture the item for this position.
            final UnitClassJs unitClassJs = dataList.get(position);
            hold.tvUnitClassName.setText(unitClassJs.getCategory_name());
            if (canDelete) {
                hold.ivIcRigth.setVisibility(View.GONE);
                hold.tvDelete.setVisibility(View.VISIBLE);
            } else {
                hold.ivIcRigth.setVisibility(View.VISIBLE);
                hold.tvDelete.setVisibility(View.GONE);
            }
            hold.rlItemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, InputUnitClassActivity.class);
                    // Passing the name puts InputUnitClassActivity in rename mode; the id tells it
                    // which category to update.
                    intent.putExtra("food_group_name", unitClassJs.getCategory_name());
                    intent.putExtra("category_id", unitClassJs.getCategory_id());
                    startActivityForResult(intent, 10333);
                }
            });
            hold.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteClass(unitClassJs);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        private class UnitClassViewHolder extends RecyclerView.ViewHolder {

            private TextView tvUnitClassName;
            private RelativeLayout rlItemRoot;
            private ImageView ivIcRigth;
            private TextView tvDelete;

            public UnitClassViewHolder(View itemview) {
                super(itemview);
                rlItemRoot = itemview.findViewById(R.id.rl_item_root);
                ivIcRigth = itemview.findViewById(R.id.iv_rigth);
                tvUnitClassName = itemview.findViewById(R.id.tv_unit_class_name);
                tvDelete = itemview.findViewById(R.id.tv_delete);
            }
        }
    }

    private void deleteClass(UnitClassJs js) {
        DialogUtil dialogUtil = new DialogUtil(this);
        DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
        viewHolder.tvDialogContent.setText("确定删除?");
        viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog before the request, and no loading indicator is shown while
                // the delete runs.
                dialogUtil.disMiss();
                Map<String, String> parms = new HashMap<>();
                // Sends a single category id under the "ids" key.
                parms.put("ids", js.getCategory_id());
                RetofitM.getInstance().request("/mapp/unit/deleteUnitCategory", parms, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult response) {
                        if (response.getResult() == 1) {
                            Tools.showToast("删除成功");

                            // Reloads from the server rather than removing the row locally, so the
                            // list reflects the server after deletion.
                            initData();
                        } else {
                            Tools.showToast(response.getMessage());
                        }

                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so add (10222) and rename (10333) results, or any other
        // RESULT_OK, all lead to a reload.
        if (resultCode == RESULT_OK) {
            // Leaves edit mode so the reloaded rows show arrows again.
            canDelete = false;
            unitClassAdapter.notifyDataSetChanged();
            initData();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void initData() {
        showLoading();
        RetofitM.getInstance().request("/mapp/unit/getUnitCategory", new HashMap<>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                disMissLoading();
                if (response.getResult() == 1) {
                    List<UnitClassJs> classJs = JSON.parseArray(response.getRows(), UnitClassJs.class);
                    // Empty or missing rows clear the adapter instead of keeping stale data.
                    if (classJs != null && classJs.size() != 0) {
                        unitClassAdapter.setDataList(classJs);
                    } else {
                        unitClassAdapter.setDataList(null);
                    }

                } else {
                    Tools.showToast(response.getMessage());
                    // On failure the list is cleared as well as the message shown.
                    unitClassAdapter.setDataList(null);
                }
            }
        });
    }

}
