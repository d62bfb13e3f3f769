package com.evtenix.ousicanteen.activitys.usermodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.CenterLoginedJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择公司 (centre login): the companies that the centre login returned (multiOrgSourceData). The
 * chosen one is signed in again through SIGNIN_USERBYORG, then the business login and the store
 * choice follow.
 */
public class CenterSelCompActivity extends BaseActivityNew {
    LinearLayout llRoot;
    RecyclerView rvCompanyList;
    TextView tvBtnSelect;

    private List<CenterLoginedJs> orgList = new ArrayList<>();
    private int selected = -1;

    public static void startSelCActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CenterSelCompActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_sel_comp);
        llTitleBarContainer.setVisibility(View.GONE);
        share_image.setVisibility(View.GONE);
        tvTitle.setText("选择公司");
        orgList = LoginActivity.parseCenterOrgs(SharePreUtil.getInstance().getMultiOrgSourceData());
        String curOrgId = SharePreUtil.getInstance().getCurOrgId();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < orgList.size(); i++) {
            names.add(orgList.get(i).getOrg_name());
            if (LoginActivity.getCenterOrgId(orgList.get(i)).equals(curOrgId)) {
                selected = i;
            }
        }
        rvCompanyList.setLayoutManager(new LinearLayoutManager(this));
        rvCompanyList.setAdapter(new SelCompActivity.CompanyAdapter(this, names, selected, new SelCompActivity.OnCompanySelected() {
            @Override
            public void onSelected(int position) {
                selected = position;
            }
        }));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_btn_select:
                if (selected < 0) {
                    Tools.showToast("请选择公司");
                    return;
                }
                final CenterLoginedJs org = orgList.get(selected);
                String orgId = LoginActivity.getCenterOrgId(org);
                if (!orgId.equals(SharePreUtil.getInstance().getCurOrgId())) {
                    SharePreUtil.getInstance().setCurOrgId(orgId);
                    SharePreUtil.getInstance().removeCurStore();
                }
                showLoading();
                // 0: signs in to the stored company (SIGNIN_USERBYORG)
                RetofitM.getInstance().loginCenter(new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        if (result.getResult() == 404) {
                            LoginActivity.businessLogin(mActivity);
                        } else if (result.getResult() == 1) {
                            List<CenterLoginedJs> orgs = LoginActivity.parseCenterOrgs(result.getData());
                            CenterLoginedJs signed = org;
                            for (CenterLoginedJs item : orgs) {
                                if (LoginActivity.getCenterOrgId(item).equals(LoginActivity.getCenterOrgId(org))) {
                                    signed = item;
                                }
                            }
                            LoginActivity.chooseCenterOrg(mActivity, signed);
                        } else {
                            disMissLoading();
                            Tools.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        disMissLoading();
                    }
                }, 0, OusiApplication.requestId);
                break;
        }
    }
}
