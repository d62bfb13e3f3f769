/*
 * One screen both adds and edits a single address record; whether the launching intent carries a
 * serialized "AddressJs" extra decides which. In edit mode the name field and activity switch are
 * prefilled, and commit posts to the update endpoint with the record's id. In add mode commit
 * posts to the add endpoint instead, and the delete button just closes the screen. Every
 * successful request sets RESULT_OK and finishes so the caller can reload its list; a failed
 * request leaves the screen open and shows the server's message.
 */
package com.evtenix.ousicanteen.activitys.address;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.AddressJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class EditAddressActivity extends BaseActivityNew implements View.OnClickListener {


    private LinearLayout llContainer;
    private EditText etAddressInput;
    private Switch swActivity;
    private TextView tvDelete, tvCommitAdd;
    /**
     * Null means add mode; otherwise it is the record being edited and supplies the id for the
     * update and delete requests.
     */
    private AddressJs addressJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All layout inflation and view lookup happen inside initData, so no view field may be
        // used before this call.
        initData();
    }

    @Override
    public void initData() {
        setContentView(R.layout.activity_edit_address);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        etAddressInput = (EditText) findViewById(R.id.et_address_input);
        // mainMenu belongs to the base activity; here it is shown and routed to onClick, where it
        // closes the screen.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        swActivity = (Switch) findViewById(R.id.sw_activity);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvCommitAdd = (TextView) findViewById(R.id.tv_commit_add);

        tvTitle.setText("地址修改");
        tvDelete.setText("删除地址");
        tvDelete.setOnClickListener(this);
        tvCommitAdd.setOnClickListener(this);

        // Null when the caller passed no such extra, which switches the title and delete button to
        // their add-mode labels.
        addressJs = (AddressJs) getIntent().getSerializableExtra("AddressJs");
        if (addressJs == null) {
            tvTitle.setText("添加地址");
            tvDelete.setText("取消");
        }else {
            etAddressInput.setText(addressJs.getName());
            // The activity flag is stored as an int where 1 means on; any other value leaves the
            // switch off.
            swActivity.setChecked(addressJs.getActivity()==1);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit_add:
                if(addressJs==null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                    params.put("name", etAddressInput.getText().toString().trim());
                    // Encodes the switch as "1" for on and "2" for off, matching how a loaded
                    // value of 1 is read back as checked.
                    params.put("activity", swActivity.isChecked() ? "1" : "2");
                    RetofitM.getInstance().request("/mapp/reserve/addressAdd", params, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            // A result code of 1 is success; RESULT_OK is set before finish so the
                            // caller's onActivityResult can tell the list changed.
                            if (result.getResult() == 1) {
                                setResult(RESULT_OK);
                                EditAddressActivity.this.finish();
                            } else {
                                Tools.showToast(result.getMessage());
                            }
                        }
                    });
                }else {
                    Map<String, String> params = new HashMap<>();
                    params.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                    params.put("name", etAddressInput.getText().toString().trim());
                    // Same fields as the add request plus the record's id, which tells the server
                    // which address to overwrite.
                    params.put("id", addressJs.getId());
                    params.put("activity", swActivity.isChecked() ? "1" : "2");
                    RetofitM.getInstance().request("/mapp/reserve/addressUpdate", params, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            if (result.getResult() == 1) {
                                setResult(RESULT_OK);
                                EditAddressActivity.this.finish();
                            } else {
                                Tools.showToast(result.getMessage());
                            }
                        }
                    });
                }
                break;
            case R.id.tv_delete:
                // In add mode there is nothing to delete, so the button acts as cancel and
                // finishes without setting a result.
                if (addressJs==null){
                    finish();
                }else {
                    DialogUtil dialogUtil = new DialogUtil(EditAddressActivity.this);
                    DialogUtil.ViewHolder holder = dialogUtil.getViewHolder();
                    holder.tvDialogContent.setText("确定删除吗？");
                    holder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is closed before the request is sent, so it does not stay
                            // on screen while the call is pending.
                            dialogUtil.disMiss();

                            Map<String, String> params = new HashMap<>();
                            // The delete endpoint takes its ids under "ids"; only this one
                            // record's id is sent.
                            params.put("ids", addressJs.getId());
                            RetofitM.getInstance().request("/mapp/reserve/addressDelete", params, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    if (result.getResult() == 1) {
                                        setResult(RESULT_OK);
                                        EditAddressActivity.this.finish();
                                    } else {
                                        Tools.showToast(result.getMessage());
                                    }
                                }
                            });

                        }
                    });
                }
                break;
            case R.id.main_menu:
                // Finishes without calling setResult, so unless an earlier step set one the caller
                // receives RESULT_CANCELED.
                finish();
                break;
        }
    }

}
