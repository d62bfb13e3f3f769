/*
 * Provides the "my account" page inside MainActivity as a custom view that inflates its own
 * layout, binds its rows with ButterKnife and loads the user's profile from the server. getView
 * builds and fills the page; each constructor calls it. clickTab must then run to register
 * MainActivity callbacks for the header icon, scan results and permission results. A scan starts
 * in startQrCode, which checks camera and storage permissions first. The scanner's result comes
 * back through MainActivity to the callbacks that clickTab registered, and the Type_QR field
 * remembers which kind of scan was requested so it survives a permission prompt.
 */
package com.evtenix.ousicanteen.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.app.push.PushMsgHelper;
import com.google.zxing.activity.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.MainActivity;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.activity.CeilingActivity;
import com.evtenix.ousicanteen.activitys.merchantcharges.MerchChargeListActivity;
import com.evtenix.ousicanteen.activitys.orderqrcode.TakeOrderDetailActivity;
import com.evtenix.ousicanteen.activitys.orderqrcode.bean.OrderDetailBean;
import com.evtenix.ousicanteen.activitys.selfood.NewSelFoodActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SelfSelectMealActivity;
import com.evtenix.ousicanteen.activitys.shopbinding.ShopBindingGActivity;
import com.evtenix.ousicanteen.activitys.usermodel.AboutActivity;
import com.evtenix.ousicanteen.activitys.usermodel.LoginActivity;
import com.evtenix.ousicanteen.activitys.usermodel.SelCompAndWhActivity;
import com.evtenix.ousicanteen.activitys.usermodel.UserInfoActivity;
import com.evtenix.ousicanteen.activitys.withdraw.scancode.ScanOrderActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UserInfoJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFragment extends BaseContentView {

    @BindView(R.id.ll_self_select_meal_list_)
    LinearLayout ll_self_select_meal_list_;
    Unbinder unbinder;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_enter_user_info_detail)
    RelativeLayout llEnterUserInfoDetail;
    @BindView(R.id.ll_my_user_info)
    LinearLayout llMyUserInfo;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.ll_server_charge_record)
    LinearLayout ll_server_charge_record;
    @BindView(R.id.ll_order_write_off)
    LinearLayout ll_order_write_off;
    @BindView(R.id.ll_sel_food)
    LinearLayout llSelFood;
    @BindView(R.id.ll_shop_binding)
    LinearLayout llShopBinding;
    @BindView(R.id.ll_error_order_handle)
    LinearLayout llErrorOrderHandle;

    /**
     * Its checked state is restored from SharePreUtil in getView, and every toggle is written back
     * there and forwarded to PushMsgHelper inverted.
     */
    @BindView(R.id.sw_yuyin)
    Switch sw_yuyin;

    /**
     * Returns the bound row, which is null until getView has run ButterKnife.bind; the same holds
     * for the other row getters below.
     */
    public LinearLayout getLlErrorOrderHandle() {
        return llErrorOrderHandle;
    }

    public LinearLayout getLlShopBinding() {
        return llShopBinding;
    }

    public LinearLayout getLlSelFood() {
        return llSelFood;
    }

    public LinearLayout getLl_self_select_meal_list_() {
        return ll_self_select_meal_list_;
    }

    public LinearLayout getLl_order_write_off() {
        return ll_order_write_off;
    }

    public LinearLayout getLl_server_charge_record() {
        return ll_server_charge_record;
    }

    public LinearLayout getLl_self_select_meal_list() {
        return ll_self_select_meal_list;
    }

    @BindView(R.id.ll_self_select_meal_list)
    LinearLayout ll_self_select_meal_list;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_out_login)
    LinearLayout llOutLogin;
    /**
     * Cast from the constructor's Context in getView, so it also requires the host to be a
     * MainActivity; it hosts every dialog, loading indicator and started activity here.
     */
    private MainActivity mainActivity;
    private Object myInfo;
    private DialogUtil dialogUtil;
    private DialogUtil.ViewHolder viewHolder;
    /**
     * Scan mode read by startQrCode: 0 opens the scanner with request code 11002 for a general
     * scan, and 1 adds type 22 and uses 1024 for order write-off; any other value starts nothing.
     */
    private int Type_QR = 0;
    /**
     * Only the one-argument constructor stores the inflated page here; the other constructors
     * discard getView's return value.
     */
    private View view;
    @BindView(R.id.ll_company_switch)
    LinearLayout llCompanySwitch;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    private View ll_company_switch_real;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    public UserFragment(Context context) {
        super(context);
        view = getView(context);
    }

    public UserFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        getView(context);
    }

    public UserFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getView(context);
    }


    public UserFragment(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getView(context);
    }

    /**
     * Registers the listeners on MainActivity that this page relies on; MainActivity holds one
     * callback of each kind, so calling this replaces whatever another tab registered before.
     */
    @Override
    public void clickTab() {
        // The header's right icon always starts a general scan, so the mode is reset to 0 in case
        // a write-off scan set it to 1 earlier.
        mainActivity.ivHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Type_QR = 0;
                startQrCode();
            }
        });

        // Both branches return early when the Intent, its extras or the "qr_scan_result" string is
        // missing or empty.
        mainActivity.setOnActivityResult(new BaseActivityNew.OnActivityResult() {
            @Override
            public void onResult(final int requestCode, final int resultCode, final Intent data) {
                //扫码
                if (resultCode == Activity.RESULT_OK && requestCode == 11002) {
                    if (data == null) return;
                    Bundle bundle = data.getExtras();
                    if (bundle == null) return;

                    final String scanResult = bundle.getString("qr_scan_result");
                    if (scanResult == null) return;
                    if ("".equals(scanResult)) return;

                    // The patterns are tried in order, so a string of 32 digits counts as a
                    // barcode rather than a machine ID; for example "12345" goes here, while 32
                    // characters containing a letter fall to the next branch.
                    if (scanResult.matches("^[0-9]*$")) {  //全数字

                        mainActivity.showLoading();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("barcode", scanResult + "");
                        // On success the rows are parsed as a list of OrderDetailJs, and an empty
                        // or null list shows "order does not exist" instead of opening
                        // ScanOrderActivity.
                        RetofitM.getInstance().request("/mapp/order/getOrderDetailByBarCode", params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                mainActivity.disMissLoading();
                                if (result.getResult() == 1) {
                                    List<OrderDetailJs> orderDetailJs = JSON.parseArray(result.getRows(), OrderDetailJs.class);
                                    if (orderDetailJs == null || orderDetailJs.size() == 0) {
                                        Tools.showToast("订单不存在");
                                        return;
                                    }

                                    Intent intent = new Intent(mainActivity, ScanOrderActivity.class);
                                    intent.putExtra("orderItemJs", Tools.toJson(orderDetailJs, 1));
                                    mainActivity.startActivity(intent);
                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                            }
                        });
                    } else if (scanResult.matches("^[0-9A-Za-z]{32}$")) {//检验出32位取餐机自身ID
                        // A two-step sign-in: fetch a default user ID, then send it with the
                        // scanned machine code; if the first call does not return result 1, the
                        // second call is never made and no message is shown.
                        RetofitM.getInstance().post("/mapp/getUserId", new HashMap<>(), new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                if (result.getResult() == 1) {
                                    String userId = result.getData(); //默认领餐员ID
                                    //获取当前机构的领餐员ID
                                    LoginedJs mLoginedJs = JSON.parseObject(SharePreUtil.getInstance().getLoginedJs(), LoginedJs.class);
                                    // Replaces the default ID with the user_id of the org entry
                                    // matching the current org ID; if several entries match, the
                                    // last one wins, and if none match the default is kept.
                                    List<LoginedJs.OrgInfoBean> orgInfo = mLoginedJs.getOrg_info();
                                    for (int i = 0; i < orgInfo.size(); i++) {
                                        if (orgInfo.get(i).getOrg_id().equals(SharePreUtil.getInstance().getCurOrgId())) {
                                            userId = orgInfo.get(i).getUser_id(); //当前机构的领餐员ID
                                        }
                                    }

                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("machine_code", scanResult + "");
                                    params.put("user_id", userId);
                                    RetofitM.getInstance().request("/mapp/signinDeliveryMachine", params, new ICallBack() {
                                        @Override
                                        public void response(SimpleDataResult result) {
                                            if (result.getResult() == 1) {
                                                Tools.showToast("登录成功");
                                            } else if (!TextUtils.isEmpty(result.getMessage())) {
                                                Tools.showToast(result.getMessage() + "");
                                            } else {
                                                Tools.showToast("登录失败");
                                            }
                                        }

                                        @Override
                                        public void onFailed(Throwable t) {
                                            Tools.showToast("登录失败");
                                        }
                                    });
                                }
                            }
                        });

                    } else if (scanResult.startsWith("http")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_uri_browsers = Uri.parse(scanResult);
                        intent.setData(content_uri_browsers);
                        mainActivity.startActivity(intent);
                    } else {
                        // Anything that matched none of the patterns above is shown as plain text
                        // in a dialog titled "scan result".
                        DialogUtil dialogUtil = new DialogUtil(mainActivity);
                        DialogUtil.ViewHolder viewholder = dialogUtil.getViewHolder();
                        viewholder.tvDialogContent.setText(scanResult);
                        viewholder.tvDialogTitle.setText("扫描结果");
                    }
                }
                //核销
                if (resultCode == Activity.RESULT_OK && requestCode == 1024) {
                    if (data == null) return;
                    Bundle bundle = data.getExtras();
                    if (bundle == null) return;

                    final String scanResult = bundle.getString("qr_scan_result");
                    if (scanResult == null) return;
                    if ("".equals(scanResult)) return;

                    if (SharePreUtil.getInstance().getCurStore() == null) return;
                    mActivity.showLoading();
                    Map<String, String> params = new HashMap<>();
                    params.put("QrNo", scanResult);
                    params.put("org_id", SharePreUtil.getInstance().getCurOrgId());
                    params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                    RetofitM.getInstance().request("/mapp/order/getOrderDetailByQRShortNo", params, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            mActivity.disMissLoading();
                            if (result.getResult() == 1) {
                                // The order arrives as a single object in data, not in rows, and
                                // is passed on with the raw scanned code so
                                // TakeOrderDetailActivity receives both.
                                OrderDetailBean orderDetail = JSON.parseObject(result.getData(), OrderDetailBean.class);
                                if (orderDetail != null) {
                                    Intent intent = new Intent(mainActivity, TakeOrderDetailActivity.class);
                                    intent.putExtra("orderDetail", orderDetail);
                                    intent.putExtra("qr_code", scanResult);
                                    mainActivity.startActivity(intent);
                                } else {
                                    Toast.makeText(mainActivity, "未找到该订单", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mainActivity, result.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

            }
        });
        // Once a permission is granted, the scan is restarted with the Type_QR that was set before
        // the prompt, so a write-off scan stays a write-off scan; startQrCode then checks the next
        // permission if it is still missing.
        mainActivity.setOnRequestPermissionsResult(new BaseActivityNew.OnPermissionsResult() {
            @Override
            public void onResult(int requestCode, String[] permissions, int[] grantResults) {
                if (requestCode == 11003) {
                    // 授权成功
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startQrCode();
                    } else {
                        Toast.makeText(mainActivity, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                    }
                }
                if (requestCode == 11004) {
                    // 授权成功
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startQrCode();
                    } else {
                        Toast.makeText(mainActivity, "请至权限中心打开本应用的文件读写权限", Toast
                                .LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    /**
     * Asks for at most one permission per call, camera first and then storage, and returns after
     * asking; the permission callback registered in clickTab calls this method again, so the
     * scanner opens only once both are granted.
     */
    private void startQrCode() {
        if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.CAMERA}, 11003);
            return;
        }
        if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission
                    .READ_EXTERNAL_STORAGE}, 11004);
            return;
        }
        if (Type_QR == 0) {
            Intent intent = new Intent(mainActivity, CaptureActivity.class);
            mainActivity.startActivityForResult(intent, 11002);
        } else if (Type_QR == 1) {
            Intent intent = new Intent(mainActivity, CaptureActivity.class).putExtra("type", 22);
            mainActivity.startActivityForResult(intent, 1024);
        }
    }

    /**
     * Requires the Context to be a MainActivity, because the cast throws otherwise. The view must
     * be added and bound before getMyInfo or any listener touches the bound fields.
     */
    public View getView(Context context) {
        this.mainActivity = (MainActivity) context;
        View inflate = inflate(context, R.layout.fragment_user, null);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(inflate);

        // Binding must happen after inflation and before the field accesses below, which would
        // otherwise hit null views.
        unbinder = ButterKnife.bind(this, inflate);
        getMyInfo();
        // A pull starts a fresh profile request; finishRefresh(2000) closes the indicator after
        // two seconds even if the request has not answered yet.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMyInfo();
                smartRefreshLayout.finishRefresh(2000);
            }
        });


        // getCurStore may return null when no store is chosen; the exception is swallowed and the
        // label keeps its layout text.
        try {
            tv_store_name.setText(SharePreUtil.getInstance().getCurStore().getWh_name());
        } catch (Exception e) {

        }


        // The company switch row is shown only when the login lists more than one org; with
        // exactly one it is hidden, and with zero its visibility is left as it is in the layout.
        ll_company_switch_real = findViewById(R.id.ll_company_switch_real);
        LoginedJs mLoginedJs = JSON.parseObject(SharePreUtil.getInstance().getLoginedJs(), LoginedJs.class);
        List<LoginedJs.OrgInfoBean> orgInfo = mLoginedJs.getOrg_info();
        if (orgInfo.size() == 1) {
            ll_company_switch_real.setVisibility(GONE);
        } else if (orgInfo.size() > 1) {
            ll_company_switch_real.setVisibility(VISIBLE);
        }


        if(SharePreUtil.getInstance().getYuYinSwitch()){
            sw_yuyin.setChecked(true);
        }else{
            sw_yuyin.setChecked(false);
        }
        sw_yuyin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtil.getInstance().setYuYinSwitch(isChecked);
                // The push setting receives the negation of the switch, so turning the switch on
                // calls setPushTurn with false.
                PushMsgHelper.setPushTurn(getContext(),!isChecked);
            }
        });
        return inflate;
    }


    /**
     * One handler serves every listed row, and the switch on the view ID picks the action; IDs
     * missing from this annotation never reach it.
     */
    @OnClick({R.id.ll_company_switch,R.id.ll_error_order_handle, R.id.ll_shop_binding, R.id.ll_sel_food, R.id.ll_enter_user_info_detail, R.id.ll_my_user_info, R.id.ll_server_charge_record, R.id.ll_order_write_off, R.id.ll_out_login, R.id.ll_about_us, R.id.ll_self_select_meal_list, R.id.ll_self_select_meal_list_})
    public void onViewClicked(View view) {
        Log.e("AAAAA-AAA", "onViewClicked:点击模块： " + view.getId());
        switch (view.getId()) {
            case R.id.ll_company_switch:
                // The callback passed to the company and store picker is empty, so this page is
                // not refreshed after a switch.
                SelCompAndWhActivity.startSelComAndWh(mainActivity, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {

                    }
                });
                break;
            case R.id.ll_about_us: //关于我们
                Intent intent = new Intent(mainActivity, AboutActivity.class);
                mainActivity.startActivity(intent);
                break;
            case R.id.ll_error_order_handle: //异常订单处理
                mainActivity.startActivity(new Intent(mainActivity, CeilingActivity.class));
                break;
            case R.id.ll_shop_binding:
                mainActivity.startActivity(new Intent(mainActivity, ShopBindingGActivity.class));
                break;
            case R.id.ll_sel_food:
                mainActivity.startActivity(new Intent(mainActivity, NewSelFoodActivity.class));
                break;
            // Both meal-list rows open the same SelfSelectMealActivity and differ only in the list
            // type they store first, "1" here and "4" below, which that activity reads from
            // SharePreUtil.
            case R.id.ll_self_select_meal_list: //自选套餐列表
                SharePreUtil.getInstance().setMealListType("1");
                mainActivity.startActivity(new Intent(mainActivity, SelfSelectMealActivity.class));
                break;

            case R.id.ll_self_select_meal_list_: //自选套餐列表
                SharePreUtil.getInstance().setMealListType("4");
                mainActivity.startActivity(new Intent(mainActivity, SelfSelectMealActivity.class));
                break;
            case R.id.ll_enter_user_info_detail:
                mainActivity.startActivity(new Intent(mainActivity, UserInfoActivity.class));
                break;
            case R.id.ll_server_charge_record:
                mainActivity.startActivity(new Intent(mainActivity, MerchChargeListActivity.class));
                break;
            case R.id.ll_order_write_off:  //订单核销
                // The mode must be set before startQrCode, because the permission callback may
                // restart the scan later and reads this field again.
                Type_QR = 1;
                startQrCode();
                break;
            //退出登录
            case R.id.ll_out_login:
                // The dialog and its holder are kept in fields so the anonymous button listeners
                // can dismiss the same instance.
                dialogUtil = new DialogUtil(mainActivity);
                viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("是否确定退出?");
                viewHolder.tvDialogCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();
                    }
                });
                viewHolder.tvDialogCommit.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login state is cleared and push is released before LoginActivity is
                        // started, and MainActivity finishes so that going back does not return to
                        // the logged-in screens.
                        dialogUtil.disMiss();
                        SharePreUtil.getInstance().loginOut();
                        PushMsgHelper.releasePush(getContext());
                        Intent intent = new Intent(mainActivity, LoginActivity.class);
                        mainActivity.startActivityForResult(intent, 1004);
                        mainActivity.finish();
                    }
                });

                break;
        }
    }

    /**
     * Called from getView and on every pull-to-refresh; the loading indicator is hidden only in
     * the response callback, so each call must end in a response for it to close.
     */
    public void getMyInfo() {
        mainActivity.showLoading();
        RetofitM.getInstance().request("/mapp/myInfo", new HashMap(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                mainActivity.disMissLoading();
                if (result.getResult() == 1) {
                    // Closes the pull indicator as soon as data arrives; the profile is read from
                    // data, not rows.
                    smartRefreshLayout.finishRefresh();
                    UserInfoJs userInfo = JSON.parseObject(result.getData(), UserInfoJs.class);
                    ImageUtils.loadPic(userInfo.getHeadImg(), 1, ivIcon, R.mipmap.icon_user);
                    // Returns early if the views are no longer bound, so a response that arrives
                    // after unbinding does not touch them; the head image above is loaded before
                    // this check.
                    if (tvUserAddress == null || tvUserName == null || tvUserMobile == null) {
                        return;
                    }
                    // Concatenating with an empty string turns a null field into the text "null"
                    // instead of throwing.
                    tvUserName.setText("" + userInfo.getName());
                    tvUserMobile.setText("" + userInfo.getMoblie());
                    tvUserAddress.setText("" + userInfo.getAddress());
                    ImageUtils.loadPic(userInfo.getHeadImg(), 1, ivIcon, R.mipmap.icon_user);
                } else {
                    // Any result other than 1 shows the server message as a toast and leaves the
                    // current profile text unchanged.
                    Tools.showToast("" + result.getMessage());
                }
            }
        });
    }
}
