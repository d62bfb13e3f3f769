/*
 * Lets staff change the diner count for one table. onCreate reads the table id, current count and
 * table number from the Intent before any view or request uses them, and the current count is
 * shown read-only. A typed new count is validated, then posted with the table id to the server. On
 * success the reply decides the next screen: if it says payment is due, a dialog offers to open
 * TableCashActivity with the order number and table number. Otherwise a confirmation dialog shows
 * the server message or the new count, and closing it ends the activity.
 */
package com.evtenix.ousicanteen.activitys.table;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.table.bean.ChangePopeleBean;
import com.evtenix.ousicanteen.activitys.table.bean.DialogBackMessage;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改用餐人数
 */
public class ChangePeopleNumberActivity extends BaseActivityNew implements View.OnClickListener{

    private TextView mTvNumber;
    private EditText mEtChangeNumber;
    private TextView mTvChange;
    //    人数
    private int meal_of_number;
    //    桌台id
    private String table_id;
    /**
     * Not shown on this screen; only passed on to the cashier screen when payment is due.
     */
    private  String table_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_people_number);

        table_id = getIntent().getStringExtra("table_id");
        // Defaults to 0 when the extra is missing, and that 0 is then displayed as the current
        // count.
        meal_of_number = getIntent().getIntExtra("meal_number", 0);
        table_number = getIntent().getStringExtra("table_number");
        initView();
        tvTitle.setText("修改就餐人数");
        mainMenu.setVisibility(View.VISIBLE);
        // The back menu and the change button share this listener; onClick tells them apart by
        // view id.
        mainMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id reaching this listener does nothing.
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;

            case R.id.tv_change:
               changeMealNumber();
                break;
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        mTvNumber = (TextView) findViewById(R.id.tv_number);
        mEtChangeNumber = (EditText) findViewById(R.id.et_change_number);
        mTvChange = (TextView) findViewById(R.id.tv_change);
        mTvChange.setOnClickListener(this);

        mTvNumber.setText(meal_of_number + "");

    }

    /**
     * 修改就餐人数
     */
    private void changeMealNumber() {
        // Declared final so the response callback can use it for the confirmation text; each early
        // return below leaves it unassigned and skips the request.
        final int finalPeople_number;

        String peopleNumber = mEtChangeNumber.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(peopleNumber)) {
            ToastUtil.showShort("请输入修改人数");
            return;
        } else {
            try {
                // Non-numeric text such as "4a", or a number beyond int range, throws here and is
                // reported as an invalid count.
                finalPeople_number = Integer.parseInt(peopleNumber);
            } catch (Exception e) {
                ToastUtil.showShort("请输入正确人数!");
                return;
            }
            // Zero and negatives such as "-3" are rejected; there is no upper limit on the count.
            if (finalPeople_number <= 0) {
                ToastUtil.showShort("就餐人数不能为0");
                return;
            }
        }


        Map<String, String> map = new HashMap<>();
        map.put("table_id", table_id);
        map.put("meal_number", finalPeople_number + "");

        RetofitM.getInstance().request("/mapp/codeorder/updateMealNumber", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                if (simpleDataResult.getResult() == 1) {
                    //                    是否需要收款
                    ChangePopeleBean changePopeleBean = JSON.parseObject(simpleDataResult.getData(), ChangePopeleBean.class);
                    // A null data body, or is_pay of 0 or less, takes the plain confirmation path;
                    // only a positive is_pay leads to the payment prompt.
                    if (changePopeleBean != null && changePopeleBean.getIs_pay() > 0) {
                        initDialog(changePopeleBean.getOrder_no());
                    } else {
                        initRebackDialog(simpleDataResult.getMessage(), finalPeople_number);

                    }

                }else if (TextUtils.isEmpty(simpleDataResult.getMessage())) {
                    ToastUtil.showShort("修改就餐人数失败！");

                }else {
                    ToastUtil.showShort("修改就餐人数失败：" + simpleDataResult.getMessage());
                }
            }
        });
    }
    /**
     * 弹出dialog
     */
    private void initDialog(final String order_no) {
        final DialogUtil dialogUtil = new DialogUtil(ChangePeopleNumberActivity.this);
        DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
        viewHolder.tvDialogTitle.setText("修改成功");
        viewHolder.tvDialogContent.setText("需要收款,是否前往收银界面");
        viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and this screen together.
                dialogUtil.disMiss();
                finish();
            }
        });
        viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses the dialog but does not finish this activity, so going back
                // from the cashier screen returns here.
                dialogUtil.disMiss();
                Intent intent = new Intent(ChangePeopleNumberActivity.this, TableCashActivity.class);
                intent.putExtra("order_no", order_no);
                intent.putExtra("table_number", table_number);
                startActivity(intent);
            }
        });
    }

    /**
     * 弹出提示
     */
    private void initRebackDialog(String message, int people_number) {
        final DialogBackMessage dialogBackMessage = new DialogBackMessage(mActivity);
        DialogBackMessage.ViewHolder viewHolder = dialogBackMessage.getViewHolder();
        viewHolder.tvTitle.setText("修改成功!");
        // Only a null message falls back to the built-in text; with people_number 4 it reads
        // "当前就餐人数为4人".
        if (message == null) {
            viewHolder.tvMessage.setText("当前就餐人数为" + people_number + "人");
        }else {
            viewHolder.tvMessage.setText(message);
        }
        // Confirming closes the dialog and finishes the activity.
        viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBackMessage.disMiss();
                finish();
            }
        });
    }
}
