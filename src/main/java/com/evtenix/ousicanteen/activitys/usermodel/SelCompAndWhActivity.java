/*
 * Lets the user pick which store of the current company to work in, after first refreshing the
 * X-Token. The static getToken entry points fetch the token and then open this screen with a type
 * extra. onCreate shows the current company, and for type 0 runs the SMS check in checkSafeLogin
 * before getStoreList. getStoreList fills the store list and preselects the stored store. The
 * confirm button writes the choice into SharePreUtil and restarts the main screen. Switching
 * company hands off to SelCompActivity or CenterSelCompActivity.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.StoreJs;
import com.evtenix.ousicanteen.newmenuui.NewMainActivity;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择公司和门店: the current company, and the stores of that company (/mapp/wh/getWhByOrgId). The
 * chosen store is kept as curStore and the main screen starts again with it. Type 0 comes from the
 * login, type 1 from the main screen.
 */
public class SelCompAndWhActivity extends BaseActivityNew implements View.OnClickListener {
    private TextView tvCompanyName;
    private TextView tvBtnSwitchComp;
    private TextView tvEmpty;
    private TextView tvBtnSure;
    private RecyclerView rvStoreList;
    /**
     * Replaced, never added to, on each store reply, so it always matches the names the adapter
     * shows and the indexes held in selected.
     */
    private List<StoreJs> storeList = new ArrayList<>();
    /**
     * Index into storeList of the chosen store, or -1 when none is chosen; reset on each load and
     * changed by the adapter callback.
     */
    private int selected = -1;
    /**
     * 0 runs the safe-login check before loading stores; any other value, including the default of
     * 1, loads stores at once.
     */
    private int type;

    /**
     * Fetches a fresh X-Token, then opens the company and store choice.
     */
    public static void getToken(int type, BaseActivityNew activity) {
        getToken(type, activity, null);
    }

    /**
     * Older main screen (个人中心 切换门店); iCallBack gets the token reply.
     */
    public static void startSelComAndWh(BaseActivityNew activity, ICallBack iCallBack) {
        getToken(1, activity, iCallBack);
    }

    /**
     * The choice screen is opened on every outcome: after a success, after an error reply and
     * after a network failure. Only the token itself depends on result 1.
     */
    private static void getToken(final int type, final BaseActivityNew activity, final ICallBack iCallBack) {
        activity.showLoading();
        // The token header is switched off for this request. It is switched back on only when a
        // new token is stored, so after an error reply or a failure it stays off.
        SharePreUtil.getInstance().setNeedXToken(false);
        RetofitM.getInstance().request(Constants.ADMIN_GET_GETTOKEN, new HashMap<>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                activity.disMissLoading();
                if (result.getResult() == 1) {
                    SharePreUtil.getInstance().setXToken(result.getData());
                    SharePreUtil.getInstance().setNeedXToken(true);
                }
                // The caller's callback hears the reply before the new screen is started; on a
                // network failure it is not called at all.
                if (iCallBack != null) {
                    iCallBack.response(result);
                }
                activity.startActivity(new Intent(activity, SelCompAndWhActivity.class).putExtra("type", type));
            }

            @Override
            public void onFailed(Throwable t) {
                activity.disMissLoading();
                activity.startActivity(new Intent(activity, SelCompAndWhActivity.class).putExtra("type", type));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_comp_and_wh);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("选择门店");
        share_image.setVisibility(View.GONE);
        // A missing extra counts as type 1, so the SMS check is skipped.
        type = getIntent().getIntExtra("type", 1);
        tvCompanyName = findViewById(R.id.tv_cur_company);
        tvBtnSwitchComp = findViewById(R.id.tv_btn_switch_comp);
        tvEmpty = findViewById(R.id.tv_empty);
        tvBtnSure = findViewById(R.id.tv_btn_sure);
        rvStoreList = findViewById(R.id.rv_store_list);
        rvStoreList.setLayoutManager(new LinearLayoutManager(this));
        tvBtnSure.setOnClickListener(this);
        tvBtnSwitchComp.setOnClickListener(this);
        // The switch-company button only shows for accounts flagged as belonging to more than one
        // company.
        tvBtnSwitchComp.setVisibility(SharePreUtil.getInstance().getMultiOrg() ? View.VISIBLE : View.GONE);

        LoginedJs loginedJs = JSON.parseObject(SharePreUtil.getInstance().getLoginedJs(), LoginedJs.class);
        String orgId = SharePreUtil.getInstance().getCurOrgId();
        // With no current company stored, the first company in the login data is shown and saved
        // as current. Otherwise the matching company's name is shown. If no company matches, the
        // name keeps its layout text.
        for (LoginedJs.OrgInfoBean bean : loginedJs.getOrg_info()) {
            if (TextUtils.isEmpty(orgId) || orgId.equals(bean.getOrg_id())) {
                tvCompanyName.setText(bean.getOrg_name());
                if (TextUtils.isEmpty(orgId)) {
                    SharePreUtil.getInstance().setCurOrgId(bean.getOrg_id());
                }
                break;
            }
        }

        if (type == 0) {
            checkSafeLogin();
        } else {
            getStoreList();
        }
    }

    /**
     * A company that asks for it (passwordNeedSafe) confirms the login with an SMS code first;
     * closing the code dialog closes this screen (VerifyCodeDialog).
     */
    private void checkSafeLogin() {
        showLoading();
        RetofitM.getInstance().request(Constants.GET_PARAMETER_BY_KEY_PASS_WORD_NEED_SAFE, new HashMap<>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                String data = result.getData();
                // Only a data value of "1" or "true" on a success reply asks for the code. Any
                // other value, an error reply or a failed request goes straight to the store list.
                if (result.getResult() == 1 && ("1".equals(data) || "true".equals(data))) {
                    final VerifyCodeDialog verifyCodeDialog = new VerifyCodeDialog(mActivity);
                    verifyCodeDialog.setSureClickListener(new VerifyCodeDialog.OnSureClickListener() {
                        @Override
                        public void onSure() {
                            verifyCodeDialog.disMiss();
                            getStoreList();
                        }
                    });
                    // The dialog is pre-filled with the stored user name as the phone number to
                    // send the code to.
                    verifyCodeDialog.viewHolder.setPhoneNumber(SharePreUtil.getInstance().getUserName());
                } else {
                    getStoreList();
                }
            }

            @Override
            public void onFailed(Throwable t) {
                disMissLoading();
                getStoreList();
            }
        });
    }

    /**
     * Loads the stores of the current company, then rebuilds the list and the preselection from
     * scratch each time it runs.
     */
    private void getStoreList() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        RetofitM.getInstance().request(Constants.WH_GETWHBYORGID, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Cleared before parsing, so an error reply or an unparsable body shows an empty
                // list rather than the previous company's stores.
                storeList = new ArrayList<>();
                if (result.getResult() == 1) {
                    List<StoreJs> list = JSON.parseArray(result.getRows(), StoreJs.class);
                    if (list != null) {
                        storeList = list;
                    }
                }
                List<String> names = new ArrayList<>();
                // The stored store is matched by wh_id to preselect it. If it is not among these
                // stores, selected stays -1. If two rows share the id, the later index wins.
                String whId = SharePreUtil.getInstance().getCurStore().getWh_id();
                selected = -1;
                for (int i = 0; i < storeList.size(); i++) {
                    names.add(storeList.get(i).getWh_name());
                    if (!TextUtils.isEmpty(whId) && whId.equals(storeList.get(i).getWh_id())) {
                        selected = i;
                    }
                }
                if (storeList.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    // An empty list on a success reply, or on an error with no message, shows the
                    // fixed "no stores" text; otherwise the server's message is shown.
                    tvEmpty.setText(result.getResult() == 1 || TextUtils.isEmpty(result.getMessage()) ? "无可管理门店" : result.getMessage());
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
                // The callback only records the tapped position. Nothing is saved until the
                // confirm button is pressed.
                rvStoreList.setAdapter(new SelCompActivity.CompanyAdapter(mActivity, names, selected, new SelCompActivity.OnCompanySelected() {
                    @Override
                    public void onSelected(int position) {
                        selected = position;
                    }
                }));
            }

            @Override
            public void onFailed(Throwable t) {
                disMissLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_switch_comp:
                // When the flag is set, the login is requested again with argument 1. Result 3
                // opens the company list from the reply data, result 1 does nothing here, and any
                // other result shows the message.
                if (SharePreUtil.getInstance().getIsNotCenter()) {
                    showLoading();
                    RetofitM.getInstance().requestlogin(new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            disMissLoading();
                            if (result.getResult() == 3) {
                                SelCompActivity.startSelCActivity(mActivity, result.getData());
                            } else if (result.getResult() != 1) {
                                Tools.showToast(result.getMessage());
                            }
                        }
                    }, 1);
                } else {
                    // Started with request code 911.
                    CenterSelCompActivity.startSelCActivity(mActivity, 911);
                }
                break;
            case R.id.tv_btn_sure:
                // There are three cases. A chosen store is saved as JSON. If stores exist but none
                // is chosen, a toast asks for one and the screen stays open. If there are no
                // stores at all, the saved store is removed and the user still continues.
                if (selected >= 0) {
                    SharePreUtil.getInstance().setCurStore(JSON.toJSONString(storeList.get(selected)));
                } else if (storeList.size() > 0) {
                    Tools.showToast("请选择门店");
                    return;
                } else {
                    SharePreUtil.getInstance().removeCurStore();
                }
                // The tabs and the start-up checks depend on the store, so the main screen starts
                // again.
                Intent intent = new Intent(this, NewMainActivity.class);
                // Clearing the task removes the old main screen and this one from the back stack,
                // so Back cannot return to a screen built for the previous store.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }
}
