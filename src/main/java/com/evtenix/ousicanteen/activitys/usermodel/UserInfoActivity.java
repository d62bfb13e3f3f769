/*
 * Displays profile data fetched from /mapp/myInfo. onCreate binds the annotated views through
 * ButterKnife, sets the title, and then calls getMyInfo. getMyInfo sends an empty parameter map
 * and fills the avatar, name, mobile, managed store, gender and position from the reply. Taps on
 * the profile rows and on main_menu all arrive at onViewClicked, where only main_menu has a
 * statement, and it finishes the activity. A loading indicator is shown while the request runs.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UserInfoJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;

public class UserInfoActivity extends BaseActivityNew {
    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.ll_user_mobile)
    LinearLayout llUserMobile;
    @BindView(R.id.ll_user_gender)
    LinearLayout llUserGender;
    @BindView(R.id.ll_user_position)
    LinearLayout llUserPosition;
    @BindView(R.id.ll_manager_store)
    LinearLayout llManagerStore;
    @BindView(R.id.ll_user_icon)
    LinearLayout llUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.tv_user_manager_store)
    TextView tvUserManagerStore;
    @BindView(R.id.tv_user_gender)
    TextView tvUserGender;
    @BindView(R.id.tv_user_position)
    TextView tvUserPosition;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // ButterKnife.bind must come after setContentView so the ids exist, and before any use of
        // the annotated fields below.
        ButterKnife.bind(this);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("个人信息");
        getMyInfo();

        // share_image is not declared in this class and is hidden on this screen.
        share_image.setVisibility(View.GONE);
    }

    /**
     * The id list decides which views reach this handler. An id added to the switch but not listed
     * here never arrives.
     */
    @OnClick({R.id.ll_user_icon, R.id.ll_user_name, R.id.ll_user_mobile, R.id.ll_user_gender, R.id.ll_user_position, R.id.ll_manager_store, R.id.main_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_icon:

                break;
            case R.id.ll_user_name:

                break;
            case R.id.ll_user_mobile:

                break;
            case R.id.ll_user_gender:
                break;
            case R.id.ll_user_position:

                break;
            case R.id.ll_manager_store:

                break;
            case R.id.main_menu:
                finish();
                break;
        }
    }

    public void getMyInfo() {
        // The loading indicator is dismissed first thing in the callback, whatever the result
        // code, so every response closes it.
        showLoading();
        HashMap map = new HashMap();

        RetofitM.getInstance().request("/mapp/myInfo", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // A result of 1 counts as success. The data is a JSON string, which fastjson
                // parses into UserInfoJs, and each field is copied straight into its view.
                if (result.getResult() == 1) {
                    UserInfoJs userInfoJs = JSON.parseObject(result.getData(), UserInfoJs.class);
                    ImageUtils.loadPic(userInfoJs.getHeadImg(), 1, ivUserIcon, R.mipmap.icon_user);
                    tvUserName.setText(userInfoJs.getName());
                    tvUserMobile.setText(userInfoJs.getMoblie());
                    tvUserManagerStore.setText(userInfoJs.getManageStore());
                    tvUserGender.setText(userInfoJs.getGender());
                    tvUserPosition.setText(userInfoJs.getPosition());

                } else {
                    // Prefixing an empty string turns a null message into the text "null" instead
                    // of passing null to the toast.
                    Tools.showToast("" + result.getMessage());
                }
            }
        });

    }
}
