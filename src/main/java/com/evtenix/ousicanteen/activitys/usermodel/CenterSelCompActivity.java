/*
 * Reuses the SelCompActivity screen, with its own layout, to list the companies saved from the
 * centre login and sign in to one of them. companies() rebuilds the list from the stored multi-org
 * data, so names, ids and orgList share one order, and signIn() indexes orgList by the tapped
 * position. signIn() calls the centre login in mode 0 and hands the matching company to
 * LoginActivity.chooseCenterOrg. If the server answers 404, it goes to the business login instead.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import android.app.Activity;
import android.content.Intent;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.CenterLoginedJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择公司 (centre login): the companies that the centre login returned (multiOrgSourceData). The
 * chosen one is signed in again through SIGNIN_USERBYORG, then the business login and the store
 * choice follow.
 */
public class CenterSelCompActivity extends SelCompActivity {
    /**
     * Filled by companies(), which the superclass calls from onCreate. Its positions match the
     * adapter rows and the ids list.
     */
    private List<CenterLoginedJs> orgList = new ArrayList<>();

    public static void startSelCActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CenterSelCompActivity.class), requestCode);
    }

    @Override
    protected int layout() {
        return R.layout.activity_center_sel_comp;
    }

    @Override
    protected void companies(List<String> names, List<String> ids) {
        orgList = LoginActivity.parseCenterOrgs(SharePreUtil.getInstance().getMultiOrgSourceData());
        for (CenterLoginedJs org : orgList) {
            names.add(org.getOrg_name());
            ids.add(LoginActivity.getCenterOrgId(org));
        }
    }

    @Override
    protected void signIn(int position) {
        // Captured before the request, because the callback runs later and still needs the company
        // that was tapped.
        final CenterLoginedJs org = orgList.get(position);
        showLoading();
        // 0: signs in to the stored company (SIGNIN_USERBYORG)
        RetofitM.getInstance().loginCenter(new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 404) {
                    LoginActivity.businessLogin(mActivity);
                } else if (result.getResult() == 1) {
                    // The fresh answer may carry newer data for the same company, so an entry with
                    // the same id replaces the stored one. If none matches, the stored entry is
                    // used, and with duplicate ids the last match wins.
                    List<CenterLoginedJs> orgs = LoginActivity.parseCenterOrgs(result.getData());
                    CenterLoginedJs signed = org;
                    for (CenterLoginedJs item : orgs) {
                        if (LoginActivity.getCenterOrgId(item).equals(LoginActivity.getCenterOrgId(org))) {
                            signed = item;
                        }
                    }
                    LoginActivity.chooseCenterOrg(mActivity, signed);
                } else {
                    // Only this branch closes the loading dialog. On 404 and 1 it stays up while
                    // businessLogin runs, and businessLogin closes it in each of its callbacks.
                    disMissLoading();
                    Tools.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                disMissLoading();
            }
        }, 0, OusiApplication.requestId);
    }
}
