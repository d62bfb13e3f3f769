/*
 * Renders the merchant's personal-center tab and routes everything the user scans from it.
 * initView binds the views, hides entries the user lacks permission for, and restores three
 * settings switches. It also registers activity-result and permission callbacks on the host
 * activity, because startQrCode launches the scanner from that activity. fetchData loads store
 * details, then the service-bill reminder whose result serverPopJs holds for the pay button. A
 * scan result is sent by its prefix to getDevData, qrCodeMessageOld or qrCodeMessageNew. The last
 * of these matches against the scan-menu items that getSaveQrData caches in qrSaveDataList.
 */
package com.evtenix.ousicanteen.newmenuui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.push.PushMsgHelper;
import com.google.zxing.activity.CaptureActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.HtmlModuleBrowserActivity;
import com.evtenix.ousicanteen.activitys.SmallProgramMainActivity;
import com.evtenix.ousicanteen.activitys.WebView.WebTool;
import com.evtenix.ousicanteen.activitys.merchantcharges.ChargeDetailActivity;
import com.evtenix.ousicanteen.activitys.merchantcharges.ChargeNoPayActivity;
import com.evtenix.ousicanteen.activitys.merchantcharges.MerchChargeListActivity;
import com.evtenix.ousicanteen.activitys.merchantcharges.PayCompleteActivity;
import com.evtenix.ousicanteen.activitys.merchantcharges.PayingActivity;
import com.evtenix.ousicanteen.activitys.message.MessageActivity;
import com.evtenix.ousicanteen.activitys.offlinemodel.OffLineSettingActivity;
import com.evtenix.ousicanteen.activitys.orderqrcode.TakeOrderDetailActivity;
import com.evtenix.ousicanteen.activitys.orderqrcode.bean.OrderDetailBean;
import com.evtenix.ousicanteen.activitys.smartplate.CreateQrCodeMainActivity;
import com.evtenix.ousicanteen.activitys.smartplate.DeviceBundSkuActivity;
import com.evtenix.ousicanteen.activitys.usermodel.AboutActivity;
import com.evtenix.ousicanteen.activitys.usermodel.CenterSelCompActivity;
import com.evtenix.ousicanteen.activitys.usermodel.LoginActivity;
import com.evtenix.ousicanteen.activitys.usermodel.SelCompActivity;
import com.evtenix.ousicanteen.activitys.usermodel.UserInfoActivity;
import com.evtenix.ousicanteen.activitys.withdraw.scancode.ScanOrderActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DeviceStatusJs;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.MenuJs;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.http.entity.ServerBillJs;
import com.evtenix.ousicanteen.http.entity.ServerObj;
import com.evtenix.ousicanteen.http.entity.ServiceBillPopUpJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Three fields are shared between methods: Type_QR is set by onClick and read by startQrCode,
 * qrSaveDataList is filled once in initView and read on every scan, and serverPopJs is filled by
 * fetchData and read by the pay button.
 */
public class MeFragment extends LazyLoadFragment implements View.OnClickListener, OnRefreshListener {
    List<LoginedJs.OrgInfoBean> orgInfoList;
    private View iv_btn_setting;
    private View ll_btn_about_us;
    private View view_title_bg;
    private LinearLayout llTabUsedFunction;
    private RoundedImageView ivIconUser;
    private TextView tvUserName, tv_user_nick;
    private TextView tvUserAddress;
    private LinearLayout llMachinesContainer;
    private View ll_btn_login_out;
    private RelativeLayout rlToPayInner;
    private TextView tvToPayDesc1;
    private TextView tvToPayDesc2;
    private NestedScrollView scrollView;
    private FrameLayout fl_title_bar_container;
    private View view_shadow;
    private ImageView ivBtnToPay;
    private TextView tvFragmentTitle;
    private LinearLayout ll_smallprogram;
    private LinearLayout llOfflineMachineSetting;
    /**
     * Reused by several onClick cases; each case overwrites it before starting its activity, so it
     * never carries state from one click to the next.
     */
    Intent intent;
    private LinearLayout llMyAccount;
    private View ll_order_write_off;
    private SmartRefreshLayout smart_refresh_layout;
    private ImageView mIvBellMessage;
    private LinearLayout llBuyRecord;
    private LinearLayout llScanBindFood;
    private LinearLayout llSwOrganization;
    private RelativeLayout rlToPay;
    /**
     * Flattened copies of every item under the scan menu's children, built by getSaveQrData from
     * the stored login JSON. It stays null if no top-level menu matches, and qrCodeMessageNew then
     * finds no page code and falls back to qrCodeMessageOld.
     */
    List<MenuJs.ItemsBean> qrSaveDataList;
    private Switch sw_yuyin;
    private Switch sw_zhushou;
    private Switch sw_notifity;
    private LinearLayout mLlCreateScancode;
    private View iv_scan_code;
    /**
     * Scanner mode chosen by the last click: 0 for the general scan, 1 for order write-off, 2 for
     * scan-to-bind-food. It is a field rather than a parameter because the permission callback
     * re-enters startQrCode and must launch the same mode after a grant.
     */
    private int Type_QR;
    /**
     * Held as fields so the anonymous cancel and confirm listeners in the logout case can reach
     * the dialog they belong to.
     */
    DialogUtil dialogUtil;
    DialogUtil.ViewHolder viewHolder;
    /**
     * Reminder returned by the shouldRemind request in fetchData. It is null until that request
     * succeeds, and the pay-button case returns early while it is null.
     */
    private ServiceBillPopUpJs serverPopJs;

    /**
     * Guard checked at the start of loadDotStatus; both of that request's callbacks clear it,
     * whether the request succeeds or fails.
     */
    boolean isRequesting = false;
    /**
     * Obtained first in initView and used for the three personal-center permission checks that
     * decide which rows are visible.
     */
    private PrivilegesPermissionUtil privilegesInit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unread-message bell every time the fragment resumes, so a message read in
        // MessageActivity clears the dot on return.
        loadDotStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched with hide/show gets onHiddenChanged instead of onResume, so the bell
        // is also rechecked when the tab becomes visible again.
        if (!hidden) {
            loadDotStatus();
        }
    }


    /**
     * Asks the server whether there are unread notices and shows the bell as selected when the
     * returned count is above zero; any other result code leaves it unselected.
     */
    private void loadDotStatus() {
        if (isRequesting) {
            return;
        }
        RetofitM.getInstance().doGet(Constants.IS_NOTICE_RED_DOT, new HashMap<>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    int redPointCount = 0;
                    try{
                        // The data arrives as a string: "3" parses to 3 and lights the bell, while
                        // an empty or non-numeric string throws, is swallowed, and leaves the
                        // count at 0.
                        redPointCount = Integer.parseInt(result.getData());
                    }catch ( Exception e){

                    }
                    // The selected state of the bell image is what shows or hides the red dot.
                    mIvBellMessage.setSelected(redPointCount > 0);
                } else {
                    mIvBellMessage.setSelected(false);
                }
                isRequesting = false;
            }

            @Override
            public void onFailed(Throwable t) {
                super.onFailed(t);
                isRequesting = false;
            }
        });
    }

    @Override
    protected void initView() {
        // Fetched before any visibility check below runs, since those checks read the user's
        // permission tree through it.
        privilegesInit = PrivilegesPermissionUtil.getPrivilegesPermissionUtil();
        // Must run before a scan can arrive, because qrCodeMessageNew reads the cache it builds.
        getSaveQrData();
        fl_title_bar_container = mRootView.findViewById(R.id.fl_title_bar_container);
        view_title_bg = mRootView.findViewById(R.id.view_title_bg);
        mIvBellMessage = mRootView.findViewById(R.id.iv_bell_message);
        mIvBellMessage.setOnClickListener(this);
        mLlCreateScancode = (LinearLayout) mRootView.findViewById(R.id.ll_create_scancode);
        mLlCreateScancode.setOnClickListener(this);
        view_shadow = mRootView.findViewById(R.id.view_shadow);
        llScanBindFood = mRootView.findViewById(R.id.ll_scan_bind_food);
        llSwOrganization = mRootView.findViewById(R.id.ll_sw_organization);
        llOfflineMachineSetting = mRootView.findViewById(R.id.ll_offline_machine_setting);

        PrivilegesPermissionUtil userPrivilgesUtil = PrivilegesPermissionUtil.getPrivilegesPermissionUtil();
        // The offline-device-management row appears only when this three-level permission path
        // under management and operations is granted.
        if (userPrivilgesUtil.hasChildPermission("管理", "运营管理", "离线设备管理")) {
            llOfflineMachineSetting.setVisibility(View.VISIBLE);
        } else {
            llOfflineMachineSetting.setVisibility(View.GONE);
        }

        // The organization switcher is offered only when the stored login says the user belongs to
        // several organizations.
        if (SharePreUtil.getInstance().getMultiOrg()) {
            llSwOrganization.setVisibility(View.VISIBLE);
        } else {
            llSwOrganization.setVisibility(View.GONE);
        }
        llScanBindFood.setOnClickListener(this);
        llSwOrganization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored not-center flag picks the switch flow: a fresh login request whose
                // reply may list companies, or the center company picker started with request code
                // 911.
                if (SharePreUtil.getInstance().getIsNotCenter()) {
                    RetofitM.getInstance().requestlogin(new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            // Result 1 needs no action here; result 3 carries the company list,
                            // which is passed to SelCompActivity; any other code shows the server
                            // message. The loading indicator is dismissed on the 3 and error
                            // paths.
                            if (result.getResult() == 1) {

                            } else if (result.getResult() == 3) {
                                SelCompActivity.startSelCActivity(mActivity, result.getData());
                                mActivity.disMissLoading();
                            } else {
                                Tools.showToast(result.getMessage());
                                mActivity.disMissLoading();
                            }
                        }
                    }, 1);
                } else {
                    CenterSelCompActivity.startSelCActivity(mActivity, 911);
                }
            }
        });
        iv_btn_setting = mRootView.findViewById(R.id.iv_btn_setting);
        ll_btn_login_out = mRootView.findViewById(R.id.ll_btn_login_out);
        ll_btn_about_us = mRootView.findViewById(R.id.ll_btn_about_us);
        ll_order_write_off = mRootView.findViewById(R.id.ll_order_write_off);
        llBuyRecord = (LinearLayout) mRootView.findViewById(R.id.ll_buy_record);
        sw_zhushou = (Switch) mRootView.findViewById(R.id.sw_zhushou);
        sw_notifity = (Switch) mRootView.findViewById(R.id.sw_notifity);

        // The next three checks each show or hide a personal-center row (booked-meal pickup, bill
        // payment records, scan-to-bind-food) by its own child permission.
        if (privilegesInit.hasChildPermission("我的", "个人中心", "预订取餐")) {
            ll_order_write_off.setVisibility(View.VISIBLE);
        } else {
            ll_order_write_off.setVisibility(View.GONE);
        }

        if (privilegesInit.hasChildPermission("我的", "个人中心", "账单支付记录")) {
            llBuyRecord.setVisibility(View.VISIBLE);
        } else {
            llBuyRecord.setVisibility(View.GONE);
        }

        if (privilegesInit.hasChildPermission("我的", "个人中心", "扫码绑菜")) {
            llScanBindFood.setVisibility(View.VISIBLE);
        } else {
            llScanBindFood.setVisibility(View.GONE);
        }


        sw_yuyin = (Switch) mRootView.findViewById(R.id.sw_yuyin);
        iv_scan_code = mRootView.findViewById(R.id.iv_scan_code);
        smart_refresh_layout = mRootView.findViewById(R.id.smart_refresh_layout);
        // Configures pull-to-refresh only: no load-more, the header overlays the content instead
        // of pushing it down, overscroll drag is allowed, and the header is 130 high.
        smart_refresh_layout.setEnableLoadMore(false);
        smart_refresh_layout.setEnableHeaderTranslationContent(false);
        smart_refresh_layout.setEnableOverScrollDrag(true);
        smart_refresh_layout.setHeaderHeight(130);
        scrollView = (NestedScrollView) mRootView.findViewById(R.id.scrollView);
        ivIconUser = (RoundedImageView) mRootView.findViewById(R.id.iv_icon_user);
        tvUserName = (TextView) mRootView.findViewById(R.id.tv_user_name);
        tv_user_nick = (TextView) mRootView.findViewById(R.id.tv_user_nick);
        tvUserAddress = (TextView) mRootView.findViewById(R.id.tv_user_address);
        llTabUsedFunction = (LinearLayout) mRootView.findViewById(R.id.ll_tab_used_function);
        rlToPay = (RelativeLayout) mRootView.findViewById(R.id.rl_to_pay);
        rlToPayInner = (RelativeLayout) mRootView.findViewById(R.id.rl_to_pay_inner);
        tvToPayDesc1 = (TextView) mRootView.findViewById(R.id.tv_to_pay_desc1);
        tvToPayDesc2 = (TextView) mRootView.findViewById(R.id.tv_to_pay_desc2);
        ivBtnToPay = (ImageView) mRootView.findViewById(R.id.iv_btn_to_pay);
        tvFragmentTitle = (TextView) mRootView.findViewById(R.id.tv_fragment_title);
        llMachinesContainer = (LinearLayout) mRootView.findViewById(R.id.ll_machines_container);
        llMyAccount = (LinearLayout) mRootView.findViewById(R.id.ll_my_account);
        // Pull-to-refresh calls onRefresh, which reruns fetchData; the refresh indicator is
        // finished inside fetchData's callbacks.
        smart_refresh_layout.setOnRefreshListener(this);
        ll_smallprogram = (LinearLayout) mRootView.findViewById(R.id.ll_smallprogram);
        ll_smallprogram.setOnClickListener(this);
        iv_btn_setting.setOnClickListener(this);
        iv_scan_code.setOnClickListener(this);
        ll_btn_login_out.setOnClickListener(this);
        llOfflineMachineSetting.setOnClickListener(this);
        ll_btn_about_us.setOnClickListener(this);
        ll_order_write_off.setOnClickListener(this);
        ivBtnToPay.setOnClickListener(this);
        llMyAccount.setOnClickListener(this);
        llBuyRecord.setOnClickListener(this);


        // Each switch is set from its stored value before its listener is attached, so restoring
        // the state does not fire the listener or write back to storage.
        if (SharePreUtil.getInstance().getYuYinSwitch()) {
            sw_yuyin.setChecked(true);
        } else {
            sw_yuyin.setChecked(false);
        }
        sw_yuyin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharePreUtil.getInstance().setYuYinSwitch(b);
                // The push setting is the inverse of the switch: checking it stores true and
                // passes false to PushMsgHelper.setPushTurn.
                PushMsgHelper.setPushTurn(getContext(), !b);

            }
        });


        if (SharePreUtil.getInstance().getZhuShouSwitch()) {
            sw_zhushou.setChecked(true);
        } else {
            sw_zhushou.setChecked(false);
        }
        sw_zhushou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharePreUtil.getInstance().setZhuShouSwitch(b);
            }
        });

        // The notification switch only persists its value; the toast tells the user to log in
        // again, as the new push alias type is not applied here.
        if (SharePreUtil.getInstance().getPushAliaType()) {
            sw_notifity.setChecked(true);
        } else {
            sw_notifity.setChecked(false);
        }
        sw_notifity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharePreUtil.getInstance().setPushAliaType(b);
                Tools.showToast("设置完请重新登录App");
            }
        });


        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Title background and shadow fade in over the first 80 pixels of scroll: scrollY
                // 40 gives alpha 0.5 and scrollY 80 gives 1.0.
                float alpha = (float) ((scrollY) / 80.0);
                // The check is true only when alpha is exactly 2, which is scrollY 160; that event
                // returns without touching the title views.
                if (alpha / 2 == 1) {
                    return;
                }
                view_title_bg.setAlpha(alpha);
                view_shadow.setAlpha(alpha);
                // At the very top the shadow is hidden; any other offset shows it and sets the
                // title bar elevation to 4dp on Lollipop and later.
                if (scrollY == 0) {
                    view_shadow.setVisibility(View.GONE);
                } else {
                    view_shadow.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        fl_title_bar_container.setElevation(Tools.dip2pxInt(4));
                    }
                }

            }
        });

        // The scanner is started through the host activity, so its results arrive there; this
        // listener is how the fragment receives them.
        getBaseActivity().setOnActivityResult(new BaseActivityNew.OnActivityResult() {
            @Override
            public void onResult(final int requestCode, final int resultCode, final Intent data) {
                // 11002 is the general scan started with Type_QR 0, 2048 the scan-to-bind-food scan
                // (Type_QR 2). The result text arrives under "qr_scan_result".
                if (resultCode == Activity.RESULT_OK && (requestCode == 11002 || requestCode == 2048)) {
                    // Missing data, missing extras, a null result and an empty result each end the
                    // handling silently.
                    if (data == null) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    String scanResult = bundle.getString("qr_scan_result");
                    if (scanResult == null) {
                        return;
                    }
                    if ("".equals(scanResult)) {
                        return;
                    }
                    // Whitespace is stripped before classifying, so a code read as "BOX 12\n" is
                    // handled as "BOX12".
                    String decode = replaceBlank(scanResult);
                    Log.e("AAA---AAA", "onResult:扫一扫2222 " + decode);
                    // Classification order: a deviceId prefix goes to getDevData; BOX or MDJ
                    // prefixes, all digits, or exactly 32 letters and digits go straight to
                    // qrCodeMessageOld; anything else goes to qrCodeMessageNew, which may still
                    // fall back to qrCodeMessageOld.
                    if (!TextUtils.isEmpty(decode) && decode.startsWith("deviceId")) {
                        getDevData(decode);
                    } else if (!TextUtils.isEmpty(decode) && (decode.startsWith("BOX") || decode.startsWith("MDJ") || decode.matches("^[0-9]*$") || decode.matches("^[0-9A-Za-z]{32}$"))) {
                        Log.e("AAA+===AAA", "onResult:扫码绑菜OLDDDDDD " + decode);
                        qrCodeMessageOld(decode, decode);
                    } else {
                        qrCodeMessageNew(decode, decode);
                    }
                }
                // Write-off scans (request code 1024) look the order up by its QR short number in
                // the current organization and store and open TakeOrderDetailActivity. The raw
                // result is used here, without whitespace stripping.
                if (resultCode == Activity.RESULT_OK && requestCode == 1024) {//核销
                    if (data == null) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    String scanResult = bundle.getString("qr_scan_result");
                    if (scanResult == null) {
                        return;
                    }
                    if ("".equals(scanResult)) {
                        return;
                    }
                    // The loading indicator shown here is dismissed as soon as the order lookup
                    // replies.
                    getBaseActivity().showLoading();
                    Map<String, String> mapArray = new HashMap<>();
                    mapArray.put("QrNo", scanResult);
                    mapArray.put("org_id", SharePreUtil.getInstance().getCurOrgId());
                    mapArray.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                    RetofitM.getInstance().request("/mapp/order/getOrderDetailByQRShortNo", mapArray, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            getBaseActivity().disMissLoading();
                            Log.e("AAA+==AAA", "response:核销111 ");
                            if (result.getResult() == 1) {
                                // A success with unparseable or empty data yields null, which is
                                // reported as order not found rather than opening an empty detail
                                // page.
                                OrderDetailBean orderDetail = JSON.parseObject(result.getData(), OrderDetailBean.class);
                                if (orderDetail != null) {
                                    Intent intent = new Intent(getBaseActivity(), TakeOrderDetailActivity.class);
                                    intent.putExtra("orderDetail", orderDetail);
                                    intent.putExtra("qr_code", scanResult);
                                    getBaseActivity().startActivity(intent);
                                } else {
                                    Toast.makeText(getBaseActivity(), "未找到该订单", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getBaseActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

        // Permission replies for the scanner come to the host activity as well. Each grant calls
        // startQrCode again, so granting the camera goes on to check storage before the scanner
        // opens.
        getBaseActivity().setOnRequestPermissionsResult(new BaseActivityNew.OnPermissionsResult() {
            @Override
            public void onResult(int requestCode, String[] permissions, int[] grantResults) {
                // 11003 is the camera request and 11004 the storage request from startQrCode. A
                // denial shows a long toast pointing the user to the system permission settings
                // and does not open the scanner.
                if (requestCode == 11003) {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startQrCode();
                    } else {
                        Toast.makeText(getBaseActivity(), "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                    }
                } else if (requestCode == 11004) {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startQrCode();
                    } else {
                        Toast.makeText(getBaseActivity(), "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    /**
     * Handles scans that start with deviceId: takes the machine identity from the text after the
     * first underscore, fetches the machine record, and opens DeviceBundSkuActivity to bind dishes
     * to that scale.
     */
    private void getDevData(String decode) {
        String[] arr = decode.split("_");
        String machineIndentity = "";
        // String.split drops trailing empty pieces, so "deviceId_" gives one element and takes
        // this error branch; split never returns null.
        if (arr == null || arr.length < 2) {
            Toast.makeText(getBaseActivity(), "获取设备machine_identity异常！", Toast.LENGTH_SHORT).show();
            return;
        } else {
            machineIndentity = arr[1];
        }
        // Example: "deviceId_XSDEVICE1234" splits to "XSDEVICE1234", and removing the 8-character
        // prefix leaves "1234". A value that is exactly "XSDEVICE" is kept whole because its
        // length is not over 8.
        if (machineIndentity.startsWith("XSDEVICE") && machineIndentity.length() > 8) {
            machineIndentity = machineIndentity.substring(8);
        }

        // An empty identity, as in "deviceId__x", reaches the else branch and shows the same
        // identity error toast.
        if (!TextUtils.isEmpty(machineIndentity)) {
            getBaseActivity().showLoading();
            Map<String, String> mapArr = new HashMap<>();
            mapArr.put("machine_identity", machineIndentity);
            RetofitM.getInstance().doGet("/mapp/machineHeartbeat/getMachineByIdentity", mapArr, new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    getBaseActivity().disMissLoading();
                    if (result.getResult() == 1) {
                        // Success with no data means the server has no weighing machine for this
                        // identity, so dish arrangement is refused.
                        if (result.getData() == null || TextUtils.isEmpty(result.getData())) {
                            Toast.makeText(getBaseActivity(), "该设备不是称重设备，不能进行排餐！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        DeviceStatusJs device = JSON.parseObject(result.getData(), DeviceStatusJs.class);
                        String leftHeartbeatId = "";
                        String rightHeartbeatId = "";
                        // A dual scale supplies separate left and right heartbeat ids; a single
                        // scale puts its only heartbeat id in the left slot and leaves
                        // right_heartbeat_id as an empty string.
                        if (device.getIs_multiple() == 1) {
                            leftHeartbeatId = device.getLeft_heartbeat_id();
                            rightHeartbeatId = device.getRight_heartbeat_id();
                        } else {
                            leftHeartbeatId = device.getHeartbeat_id();

                        }

                        // Started from the fragment with request code 1, whereas the MDJ branch of
                        // qrCodeMessageOld starts the same screen from the host activity.
                        startActivityForResult(new Intent(mActivity, DeviceBundSkuActivity.class)
                                .putExtra("left_heartbeat_id", leftHeartbeatId)
                                .putExtra("right_heartbeat_id", rightHeartbeatId)
                                .putExtra("machine_name", device.getMachine_name())
                                .putExtra("machine_identity", device.getMachine_identity()), 1);
                    } else {
                        Toast.makeText(getBaseActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(getBaseActivity(), "获取设备machine_identity异常！", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Handles configurable scan codes: takes a page code from the third '#'-separated part, finds
     * the matching scan-menu item, builds its URL with the scan's query string, and opens it
     * through h5Pay or the in-app browser. Codes that are not of this form go to qrCodeMessageOld.
     */
    private void qrCodeMessageNew(String scanResult, String decode) {
        String wxPath = "";
        if (TextUtils.isEmpty(scanResult)) {
            return;
        }
        boolean xcxFunction = false;
        // At least three '#'-separated parts are required; "a#b" has only two and is handed to
        // qrCodeMessageOld unchanged.
        String[] arr = scanResult.split("#");
        if (arr.length >= 3) {
            wxPath = arr[2];
        } else {
            qrCodeMessageOld(scanResult, decode);
            return;
        }


        // Drops the first character and the last two. Example: "/App_Pay/?" gives "App_Pay", and
        // the step below removes three more characters to leave "_Pay".
        String pageCode = wxPath.substring(1, wxPath.length() - 2);
        // contains, not startsWith, decides this, but substring(3) always removes the first three
        // characters, so a match needs an item code equal to what remains, leading underscore
        // included.
        if(!TextUtils.isEmpty(pageCode) && pageCode.contains("App_")){
            pageCode = pageCode.substring(3);
        }
        // Only management QR links count as functions here; the .../manage/auth variant is the
        // service-screen login, which qrCodeMessageOld handles.
        if (scanResult.contains("mapp/qcode/manage") && !scanResult.contains("mapp/qcode/manage/auth")) {
            xcxFunction = true;
        } else {
            xcxFunction = false;
        }

        String loadUrl = "";
        String path = "";
        boolean isLocal = true;

        // Scans the whole cached list without breaking, so if several items share the page code
        // the last one supplies the URL and backend type.
        if (qrSaveDataList != null && qrSaveDataList.size() > 0) {
            for (int i = 0; i < qrSaveDataList.size(); i++) {
                MenuJs.ItemsBean itemsBean = qrSaveDataList.get(i);
                String itemCode = itemsBean.getItemCode();
                if (!TextUtils.isEmpty(itemCode) && !TextUtils.isEmpty(pageCode) &&itemCode.equals(pageCode)) {
                    loadUrl = itemsBean.getPage_url();
                    path = itemsBean.getPage_url();
                    // Backend type 1 marks the item as not local; every other value, and the
                    // default when nothing matches, keeps isLocal true.
                    isLocal = itemsBean.getBackend_type() == 1 ? false : true;
                }
            }
        }
        // The matched page URL is passed through Tools.getSaveDataKey with argument 4 before the
        // query is appended.
        if (!TextUtils.isEmpty(loadUrl)) {
            loadUrl = Tools.getSaveDataKey(loadUrl,4);
        }
        // The query is the text after the first '?' of the scan, or empty when there is none.
        String query = getQrKey(scanResult, 1);
        if (!TextUtils.isEmpty(loadUrl)) {
            // Joins with '&' when the URL already has a query and with '?' otherwise: "/p/index"
            // plus "a=1" becomes "/p/index?a=1". An empty query leaves loadUrl unchanged.
            if (loadUrl.contains("?")) {
                loadUrl = loadUrl + "&" + query;
            } else {
                loadUrl = loadUrl + "?" + query;
            }
        }


        Log.e("AAA+==AAAA", "qrCodeMessageNew: " + xcxFunction);
        // When the scan is not a management link, the computed URL is discarded and the code is
        // classified again by qrCodeMessageOld.
        if (xcxFunction) {
            String tagerUrl = "";
            if (!isLocal) {
                // A page URL starting with local means the cached page is incomplete; the first
                // four characters of the scan are dropped and the rest is classified again by
                // qrCodeMessageOld.
                if (path.startsWith("local")) {//如果是缓存的话 页面是不完整的 需要去删掉前部分才是正确的
                    loadUrl = scanResult.substring(4);
                    qrCodeMessageOld(loadUrl, scanResult);
                } else {
                    if (!TextUtils.isEmpty(loadUrl)) {
                        // The host prefix depends on whether the scanned text, not loadUrl, begins
                        // with http.
                        if (!scanResult.startsWith("http")) {
                            loadUrl = SharePreUtil.getInstance().getCloudServiceHostUrl() + loadUrl;//就不是本地缓存 看看公司云端有没有
                        }
                        tagerUrl = loadUrl;
                        // The target still needs a login code, which h5Pay obtains before opening
                        // the authentication page.
                        h5Pay(tagerUrl);
                    } else {
                        Tools.showToast("请检查配置，内链Url不能为空！");
                    }

                }
            } else {
                // For local items the configured page must be an absolute http address; it is
                // wrapped by WebTool with an empty code and opened in the in-app browser.
                if (!TextUtils.isEmpty(path) && path.startsWith("http")) {
                    tagerUrl = WebTool.disposeTageUrl("", loadUrl);
                    startActivity(new Intent(getBaseActivity(), HtmlModuleBrowserActivity.class).putExtra("loadUrl", tagerUrl));
                } else {
                    Tools.showToast("外链链接不完整，请检查配置：" + loadUrl);
                }
            }
        } else {
            qrCodeMessageOld(scanResult, decode);
        }
    }

    //获取QRCODE保存的数据
    private String getQrKey(String qrStr, int q) {
        String[] arr = qrStr.split("\\?");
        String arr0 = arr[0];
        String[] pathSegments = arr0.split("/");
        String wxCode = "";
        // The last '/' segment of the part before '?'; trailing empty segments are dropped by
        // split, so "a/b/" yields "b".
        wxCode = pathSegments[pathSegments.length - 1];
        // As in qrCodeMessageNew, substring(3) keeps the underscore: "App_Menu" becomes "_Menu".
        if (!TextUtils.isEmpty(wxCode) && wxCode.startsWith("App_")){
            wxCode = wxCode.substring(3);
        }

        String query = "";
        String path = "";
        String loadUrl = "";
        // Without a '?', query, path and loadUrl all stay empty, so only q 0 and 2 return
        // anything.
        if (arr == null || arr.length < 2) {

        } else {
            query = arr[1];
            // Path is the text after the last "path=". The load URL is the text before the first
            // one with its final character, normally the joining '&', removed: "k=1&" becomes
            // "k=1". A query starting with "path=" leaves both prefix and load URL empty.
            String[] queryParts = query.split("path=");
            path = queryParts != null && queryParts.length >= 2 ? queryParts[queryParts.length - 1] : "";
            String prefix = TextUtils.isEmpty(queryParts[0]) ? "" : queryParts[0];
            loadUrl = !TextUtils.isEmpty(queryParts[0]) ? prefix : "";
            if (prefix != null && prefix.length() >= 2 && !TextUtils.isEmpty(prefix)) {
                loadUrl = prefix.substring(0, prefix.length() - 1);//不要最后一个字符
            }
        }
        if (q == 0) {
            return arr0;
        } else if (q == 1) {
            return query;
        } else if (q == 2) {
            return wxCode;
        } else if (q == 3) {
            return loadUrl;
        } else if (q == 4) {
            return path;
        }
        return "";
    }

    /**
     * Hands an address to whatever app handles ACTION_VIEW for it, normally a browser.
     */
    private void pushWebUrl(String tagerUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(tagerUrl);
        intent.setData(content_url);
        getBaseActivity().startActivity(intent);
    }

    /**
     * Classifies a code by fixed patterns in order: BOX pickup label, MDJ device, all digits for
     * an order barcode, 32 letters and digits for a delivery-machine login, http links, and
     * finally an alert that no function matched. The first matching branch wins.
     */
    private void qrCodeMessageOld(String scanResult, String decode) {
        if (scanResult.startsWith("BOX")) {//订单取餐标签
            if (TextUtils.isEmpty(scanResult)) {
                return;
            }
            getOrder(scanResult);
        } else if (scanResult.startsWith("MDJ")) {//设备
            Log.e("AAA+===AAA", "qrCodeMessageOld: " + scanResult);
            getBaseActivity().showLoading();
            Map<String, String> mapArr = new HashMap<>();
            mapArr.put("org_id", SharePreUtil.getInstance().getCurOrgId());
            mapArr.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
            // The store here comes from getStore(), while the order lookups use getCurStore().
            RetofitM.getInstance().post("/mapp/machineHeartbeat/showMachineHeartbeatList", mapArr, new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    getBaseActivity().disMissLoading();
                    DeviceStatusJs deviceStatusJs = null;
                    if (result.getResult() == 1) {
                        // Machines arrive as the rows field of the reply, not as data.
                        List<DeviceStatusJs> deviceStatusArr = JSON.parseArray(result.getRows(), DeviceStatusJs.class);
                        if (deviceStatusArr == null || deviceStatusArr.size() == 0) {
                        } else {

                            for (int i = 0; i < deviceStatusArr.size(); i++) {
                                DeviceStatusJs arrdevice = deviceStatusArr.get(i);
                                // No break, so if several identities appear in the decoded text
                                // the last machine in the list wins.
                                if (decode.contains(arrdevice.getMachine_identity())) {
                                    deviceStatusJs = arrdevice;
                                }
                            }

                        }
                    } else {
                        Tools.showToast(result.getMessage());
                    }
                    // An error reply shows its message and then also this not-found toast, because
                    // deviceStatusJs is still null.
                    if (deviceStatusJs == null) {
                        Tools.showToast("未找到对应设备");
                        return;
                    }

                    int is_multiple = deviceStatusJs.getIs_multiple();
                    String left_heartbeat_id = deviceStatusJs.getLeft_heartbeat_id();
                    String right_heartbeat_id = deviceStatusJs.getRight_heartbeat_id();
                    String machine_name = deviceStatusJs.getMachine_name();
                    String machine_identity = deviceStatusJs.getMachine_identity();
                    // Same left/right heartbeat rule as getDevData: a single scale puts its
                    // heartbeat id on the left.
                    if (is_multiple == 1) {
                        left_heartbeat_id = deviceStatusJs.getLeft_heartbeat_id();
                        right_heartbeat_id = deviceStatusJs.getRight_heartbeat_id();
                    } else {
                        left_heartbeat_id = deviceStatusJs.getHeartbeat_id();
                    }
                    // Started from the host activity with request code 1, so its result goes to
                    // the activity-level listener set in initView.
                    getBaseActivity().startActivityForResult(new Intent(mActivity, DeviceBundSkuActivity.class)
                            .putExtra("left_heartbeat_id", left_heartbeat_id)
                            .putExtra("right_heartbeat_id", right_heartbeat_id)
                            .putExtra("machine_name", machine_name)
                            .putExtra("machine_identity", machine_identity), 1);
                }
            });
        } else if (scanResult.matches("^[0-9]*$")) {//纯数字
            // Pure digit codes are order barcodes looked up by getWechatOrderByCode.
            getWechatOrderByCode(scanResult);
        } else if (scanResult.matches("^[0-9A-Za-z]{32}$")) {//MAPP登录

            // A 32-character code signs the user in to a delivery machine. The user id comes from
            // the server, but it is replaced by the user id stored for the current organization
            // when the login record has one.
            RetofitM.getInstance().request("/mapp/getUserId", new HashMap(), new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    if (result.getResult() == 1) {
                        String userId = result.getData();
                        // Reads the org list from the stored login JSON on each scan; every entry
                        // whose org id equals the current one overwrites userId, so the last such
                        // entry wins.
                        LoginedJs loginJs = JSON.parseObject(SharePreUtil.getInstance().getLoginedJs(), LoginedJs.class);
                        List<LoginedJs.OrgInfoBean> orgInfoListtemp = loginJs.getOrg_info();
                        for (int i = 0; i < orgInfoListtemp.size(); i++) {
                            if (orgInfoListtemp.get(i).getOrg_id().equals(SharePreUtil.getInstance().getCurOrgId())) {
                                userId = orgInfoListtemp.get(i).getUser_id();
                            }

                        }
                        Map<String, String> map = new HashMap<>();
                        // The decoded text is sent as the machine code; a failure shows the server
                        // message, or a generic login-failed toast when there is none.
                        map.put("machine_code", decode + "");
                        map.put("user_id", userId);
                        RetofitM.getInstance().request("/mapp/signinDeliveryMachine", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                if (result.getResult() == 1) {
                                    Tools.showToast("登录成功");
                                } else {
                                    if (!TextUtils.isEmpty(result.getMessage())) {
                                        Tools.showToast(result.getMessage() + "");
                                    } else {
                                        Tools.showToast("登录失败");
                                    }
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
            // Service-screen authorization links log the screen in; any other http link is opened
            // outside the app with ACTION_VIEW.
            if (scanResult.contains("mapp/qcode/manage/auth")) {
                loginServiceScreen(scanResult);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(scanResult);
                intent.setData(content_url);
                getBaseActivity().startActivity(intent);
            }
        } else {
            // Anything left, such as plain text, is shown in the alert along with likely causes.
            showAlertMessage(scanResult);
        }
    }

    /**
     * Looks up a booked order by its QR short number in the current org and store, then opens
     * TakeOrderDetailActivity with the parsed order and the code.
     */
    private void getOrder(String qrCode) {
        Map<String, String> mapArray = new HashMap<>();
        mapArray.put("QrNo", qrCode);
        mapArray.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        mapArray.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/order/getOrderDetailByQRShortNo", mapArray, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // The loading indicator is dismissed when the reply arrives, whether the lookup
                // succeeded or not.
                mActivity.disMissLoading();
                if (result.getResult() == 1) {
                    OrderDetailBean orderDetail = JSON.parseObject(result.getData(), OrderDetailBean.class);
                    if (orderDetail != null) {
                        Intent intent = new Intent(getBaseActivity(), TakeOrderDetailActivity.class);
                        intent.putExtra("orderDetail", orderDetail);
                        intent.putExtra("qr_code", qrCode);
                        getBaseActivity().startActivity(intent);
                    } else {
                        Toast.makeText(getBaseActivity(), "未找到该订单", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getBaseActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Tells the user no function matched the scan. The message lists three likely causes: no
     * access right, functions not synced so a re-login is needed, or a wrong menu setup. It then
     * echoes the scanned data.
     */
    private void showAlertMessage(String code) {
        CustomAlertDialog.Builder dialog = new CustomAlertDialog.Builder(getBaseActivity());
        String content = "1 可能没有访问权限；\n" +
                " 2 功能未同步请重新登录；\n" +
                " 3 可能菜单配置不正确; \n" +
                "扫码数据：" + code;
        dialog.setTitle("未匹配到功能")
                .setMessage(content)
                .setNegativeButton("确定", (dialog1, which) -> {
                });
        dialog.create().show();
    }

    /**
     * Gets a one-time login code for the current user, then opens the target through the
     * authentication page by way of urlFunc. Nothing is requested when no user id is stored; only
     * a toast is shown.
     */
    public void h5Pay(String tagerUrl) {
        Log.e("AAAA-AA2222", "onViewClicked: h5Pay");
        String userId = SharePreUtil.getInstance().getUserid();
        Map<String,String> map = new HashMap<>();
        // MappJumpLogin is the login method asked of the server; the reply's data holds the code
        // and loginurl fields used below.
        map.put("login_method", "MappJumpLogin");
        if(!TextUtils.isEmpty(userId)){
            map.put("user_id", userId);
            Log.e("AAAAA-", "h5Pay: "+SharePreUtil.getInstance().getCurOrgId() + ":: " + SharePreUtil.getInstance().getCurStore().getWh_id());
            RetofitM.getPostJsonInstance().requestWithJson(Constants.LOGINBYCASE, new HashMap<>(), map, new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    if (result.getResult() == 1) {
                        Log.e("AAA_AAA", "response: " + result.getData());
                        JSONObject object = JSON.parseObject(result.getData());
                        Log.e("AAA_AAA2222", "response: " + object.getString("code") + ":: " + object.getString("loginurl"));
                        // A relative target is prefixed with the cloud host; one already starting
                        // with http is used as is.
                        String rootUrl = SharePreUtil.getInstance().getCloudServiceHostUrl() + tagerUrl;
                        if (tagerUrl.startsWith("http")) {
                            rootUrl = tagerUrl;
                        }
                        urlFunc(object.getString("code"), object.getString("loginurl"), rootUrl);
                    } else {
                        Tools.showToast(result.getMessage());
                    }
                }
            });
        }else{
            Tools.showToast("user_id 不能为空！");
        }
    }

    /**
     * Builds the cloud authentication page address from the login code, login path and wrapped
     * target through WebTool, and opens it in the in-app browser.
     */
    private void urlFunc(String jid, String loginUrl, String tagerUrl) {
        String rootUrl = WebTool.disposeTageUrl(jid, tagerUrl);
        String url = WebTool.getLoadModelUrl(SharePreUtil.getInstance().getCloudServiceHostUrl() + "/authentication/authentication.html", jid, loginUrl, rootUrl);

        // The from=app flag is appended with '&'.
        url += "&from=app";
        startActivity(new Intent(getBaseActivity(), HtmlModuleBrowserActivity.class).putExtra("loadUrl", url));
    }

    //扫码登录服务大屏
    private void loginServiceScreen(String scanResult) {
        // Logs the user in to a service screen from its authorization URL. It pulls d and
        // machine_identity out of the '&'-separated pieces and posts them as an app scan-code
        // login.
        String[] arr = scanResult.split("&");
        String d = "";
        String machineIdentity = "";
        for (String arcC : arr) {
            if (arcC.contains("d=")) {
                String[] strings = arcC.split("=");
                if (strings.length >= 2) {
                    d = String.valueOf(strings[1]);
                }
            }
            if (arcC.contains("machine_identity=")) {
                String[] strings = arcC.split("=");
                if (strings.length >= 2) {
                    machineIdentity = String.valueOf(strings[1]);
                }
            }
        }
        // applicable_objects is fixed at "1", the scope field of this login.
        Map<String, String> mapJson = new HashMap<>();
        mapJson.put("login_method", "MAppScanCode");
        mapJson.put("applicable_objects", "1");//使用范围
        // A missing d or identity only shows a toast; the request below is still sent, without
        // that key.
        if (!TextUtils.isEmpty(d)) {
            mapJson.put("code", d);
        } else {
            Toast.makeText(getBaseActivity(), "获取唯一码失败！", Toast.LENGTH_SHORT).show();
        }
        if (!TextUtils.isEmpty(machineIdentity)) {
            mapJson.put("machine_identity", machineIdentity);
        } else {
            Toast.makeText(getBaseActivity(), "获取machine_identity码失败！", Toast.LENGTH_SHORT).show();
        }
        getBaseActivity().showLoading();
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/common/login/loginByMAppScanCode", new HashMap<>(), mapJson, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                getBaseActivity().disMissLoading();
                if (result.getResult() == 1) {
                    Toast.makeText(getBaseActivity(), "登录服务大屏成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getBaseActivity(), "登录失败"+result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Looks an order up by its numeric barcode and opens ScanOrderActivity with the found rows as
     * JSON. The clipboard is cleared as soon as the request is sent, so a barcode pasted from the
     * clipboard in onClick is not used twice.
     */
    private void getWechatOrderByCode(String scanResult) {
        getBaseActivity().showLoading();
        Map<String, String> mapArray = new HashMap<>();
        mapArray.put("barcode", scanResult + "");
        RetofitM.getInstance().request("/mapp/order/getOrderDetailByBarCode", mapArray, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                getBaseActivity().disMissLoading();
                if (result.getResult() == 1) {
                    // Orders come from the rows field; an empty or missing list is reported as
                    // order not found.
                    List<OrderDetailJs> list = JSON.parseArray(result.getRows(), OrderDetailJs.class);
                    if (list == null || list.size() == 0) {
                        Tools.showToast("订单不存在");
                        return;
                    }
                    Intent intent = new Intent(getBaseActivity(), ScanOrderActivity.class);
                    intent.putExtra("orderItemJs", Tools.toJson(list, 1));
                    getBaseActivity().startActivity(intent);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });

        // Runs right after the request is queued, before any reply.
        Tools.cleanClipBoardContent();
    }

    /**
     * Removes all whitespace from the text and returns an empty string for null. Example: "
     * 12\t34\n" becomes "1234".
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // \s* also matches empty runs, which replaceAll replaces with nothing, so only
            // whitespace is removed.
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }


    /**
     * Loads the store's name, address, icon, machine counts and service types, then asks whether a
     * service bill reminder should show. The second request is sent whatever the first result is,
     * and its callbacks are what end the loading indicator and the refresh.
     */
    @Override
    public void fetchData() {
        getBaseActivity().showLoading();
        HashMap<String, String> map = new HashMap<>();
        // Keyed by the store from getStore(); the same id is used by the MDJ lookup.
        map.put("storeId", SharePreUtil.getInstance().getStore().getWh_id());
        RetofitM.getInstance().request("/mapp/store/getBaseInfo", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // A non-success reply leaves the header as it was and goes straight on to the
                // reminder request.
                if (result.getResult() == 1) {
                    JSONObject jsonObject = JSON.parseObject(result.getData());

                    String storeName = jsonObject.getString("storeName");
                    String address = jsonObject.getString("address");
                    String iconUrl = jsonObject.getString("iconUrl");

                    // Both arrays are read before the views change; a reply without them would
                    // fail in the loops below.
                    JSONArray machineNumList = jsonObject.getJSONArray("machineNumList");
                    JSONArray serviceTypes = jsonObject.getJSONArray("serviceTypes");
                    tv_user_nick.setText(storeName);
                    tvUserAddress.setText(address);
                    tvUserName.setText(SharePreUtil.getInstance().getUserName());
                    ImageUtils.loadPic(iconUrl, 1, ivIconUser);

                    // Rows are cleared before being rebuilt, so repeated refreshes do not stack
                    // duplicates.
                    llMachinesContainer.removeAllViews();
                    for (int i = 0; i < machineNumList.size(); i++) {
                        JSONObject item = machineNumList.getJSONObject(i);
                        View view = getBaseActivity().getLayoutInflater().inflate(R.layout.machine_name_count, llMachinesContainer, false);
                        TextView tvMachineName = (TextView) view.findViewById(R.id.tv_machine_name);
                        TextView tvMachineCount = (TextView) view.findViewById(R.id.tv_machine_count);
                        Tools.setTextType(tvMachineCount);
                        // The count is written to the tv_machine_name view in bold, and the
                        // machine name to tv_machine_count.
                        tvMachineName.setText(item.getIntValue("machineNum") + "");
                        tvMachineName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvMachineCount.setText(item.getString("machineName"));
                        llMachinesContainer.addView(view);

                    }

                    // Each service type becomes one tab label, rebuilt from scratch on every
                    // fetch.
                    llTabUsedFunction.removeAllViews();
                    for (int i = 0; i < serviceTypes.size(); i++) {
                        JSONObject item = serviceTypes.getJSONObject(i);
                        TextView tv = (TextView) getBaseActivity().getLayoutInflater().inflate(R.layout.service_name_tab, llTabUsedFunction, false);
                        tv.setText(item.getString("typeName"));
                        llTabUsedFunction.addView(tv);
                    }
                }

                //查询服务帐单
                RetofitM.getInstance().request("/mapp/tianjiu/shouldRemind", new HashMap(), new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // Loading and the refresh header end here on both outcomes, so the user
                        // sees them until both requests have finished.
                        getBaseActivity().disMissLoading();
                        smart_refresh_layout.finishRefresh();
                        if (result.getResult() == 1) {
                            // Stored for the pay button; the short description is shown even when
                            // the banner stays hidden.
                            serverPopJs = JSON.parseObject(result.getData(), ServiceBillPopUpJs.class);
                            tvToPayDesc2.setText(serverPopJs.getShortDesc());
                            // The isPopUp flag alone decides whether the pay banner is visible.
                            if (serverPopJs.isPopUp()) {
                                rlToPay.setVisibility(View.VISIBLE);
                            } else {
                                rlToPay.setVisibility(View.GONE);
                            }

                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        // A failed reminder request still stops the loading indicator and the
                        // refresh, keeping whatever banner state was shown before.
                        getBaseActivity().disMissLoading();
                        smart_refresh_layout.finishRefresh();
                    }
                });
            }

            @Override
            public void onFailed(Throwable t) {
                // A null Throwable returns at once, before the toast and before loading and
                // refresh are ended.
                if (t == null) {
                    return;
                }
                Tools.showTopToast(mActivity, t.getMessage());
                getBaseActivity().disMissLoading();
                smart_refresh_layout.finishRefresh();
            }
        });


    }

    /**
     * Builds qrSaveDataList from the stored login JSON. It finds each top-level menu whose path
     * equals the function code for scan, and copies name, code, icon, page URL and backend type
     * from every item of all its children.
     */
    public void getSaveQrData() {
        LoginedJs loginJs = JSON.parseObject(SharePreUtil.getInstance().getLoginedJs(), LoginedJs.class);
        // An empty or missing menu list returns early, leaving any earlier cache in place.
        List<MenuJs> menuArray = loginJs.getMenus();
        if (menuArray == null || menuArray.size() == 0) {
            return;
        }


        for (int i = 0; i < menuArray.size(); i++) {

            MenuJs menuObj = menuArray.get(i);
            List<MenuJs> childs = menuObj.getChilds();
            List<MenuJs.ItemsBean> items = new ArrayList<>();
            // When several top-level menus match, each overwrites the cache, so the last one wins;
            // a menu with no match leaves the cache untouched.
            if (menuObj != null && menuObj.getPath().equals(PrivilegesPermissionUtil.getFunctionCode("扫一扫"))) {
                for (int j = 0; j < childs.size(); j++) {
                    MenuJs childMenu = childs.get(j);
                    List<MenuJs.ItemsBean> params = childMenu.getItems();

                    // Children without items are skipped, so a scan menu whose children are all
                    // empty produces an empty list, not null.
                    if (params == null || params.size() == 0) {
                        continue;
                    }

                    for (int z = 0; z < params.size(); z++) {
                        MenuJs.ItemsBean param = params.get(z);
                        String itemCode = param.getItemCode();
                        String page_url = param.getPage_url();
                        int backend_type = param.getBackend_type();

                        // Copies only the five fields that qrCodeMessageNew and the rest of the
                        // scan flow read.
                        MenuJs.ItemsBean itemsJson = new MenuJs.ItemsBean();
                        itemsJson.setItemName(param.getItemName());
                        itemsJson.setItemCode(itemCode);
                        itemsJson.setIcon(param.getIcon());
                        itemsJson.setPage_url(page_url);
                        itemsJson.setBackend_type(backend_type);
                        items.add(itemsJson);
                    }
                }
                qrSaveDataList = items;
            }


        }
    }

    /**
     * Single handler for all the clickable rows registered in initView. Rapid repeat taps are
     * dropped by Tools.isFastClick before any case runs.
     */
    @Override
    public void onClick(View view) {
        if (Tools.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_smallprogram:
                intent = new Intent(getActivity(), SmallProgramMainActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.iv_bell_message:
                startActivity(new Intent(mActivity, MessageActivity.class));
                break;
            case R.id.iv_btn_setting:
                startActivity(new Intent(getActivity(), FirstSettingActivity.class));
                break;
            case R.id.ll_create_scancode:
                startActivity(new Intent(mActivity, CreateQrCodeMainActivity.class));
                break;
            case R.id.ll_offline_machine_setting:
                startActivity(new Intent(mActivity, OffLineSettingActivity.class));
                break;
            case R.id.ll_buy_record:
                intent = new Intent(getActivity(), MerchChargeListActivity.class);
                getActivity().startActivity(intent);
                break;
            // Logout asks for confirmation first. Confirming clears the stored login, releases
            // push, opens LoginActivity and finishes the host activity, so the user cannot
            // navigate back into the logged-in screens.
            case R.id.ll_btn_login_out:
                dialogUtil = new DialogUtil(getActivity());
                viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("是否确定退出?");
                //关闭按钮
                viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();
                    }
                });
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();
                        SharePreUtil.getInstance().loginOut();
                        PushMsgHelper.releasePush(getContext());
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivityForResult(intent, 1004);
                        getActivity().finish();
                    }
                });
                break;
            case R.id.ll_btn_about_us://关于我们
                intent = new Intent(getActivity(), AboutActivity.class);
                getActivity().startActivity(intent);
                break;
            // The scan icon checks the clipboard first: a BOX code opens the order and clears the
            // clipboard, an all-digit code goes to barcode lookup, and otherwise, or with an empty
            // clipboard, the general scanner opens.
            case R.id.iv_scan_code:
                try {
                    String decode = Tools.getClipBoardContent();
                    // Example: a clipboard holding "BOX123" skips both inner tests and goes to
                    // getOrder; "456" goes to getWechatOrderByCode; "abc" opens the scanner.
                    if (TextUtils.isEmpty(decode) || (!decode.startsWith("BOX"))) {
                        if (TextUtils.isEmpty(decode) || (!decode.matches("^[0-9]*$"))) {
                            Type_QR = 0;
                            startQrCode();
                        } else {
                            getWechatOrderByCode(decode);
                        }
                    } else {
                        if (!TextUtils.isEmpty(decode)) {
                            getOrder(decode);
                            Tools.cleanClipBoardContent();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from reading the clipboard or starting the scan is only
                    // printed, so the tap does nothing visible.
                    e.printStackTrace();
                }
                break;
            case R.id.ll_order_write_off:
                // Type_QR must be set before startQrCode, which picks the scanner's request code
                // from it.
                Type_QR = 1;
                startQrCode();
                break;
            case R.id.ll_scan_bind_food:
                Type_QR = 2;
                startQrCode();
                break;

            case R.id.ll_my_account:
                getBaseActivity().startActivity(new Intent(getBaseActivity(), UserInfoActivity.class));
                break;
            case R.id.iv_btn_to_pay:
                // The banner can be tapped before fetchData has stored a reminder; the tap is then
                // ignored.
                if (serverPopJs == null) {
                    return;
                }
                // Several outstanding bills go to the full list instead of a single bill.
                if (serverPopJs.isMulty()) {
                    startActivity(new Intent(getBaseActivity(), MerchChargeListActivity.class));
                    return;
                }

                // A payable bill is fetched first; the screen opened depends on its status.
                if (serverPopJs.isCanPay()) {
                    getBaseActivity().showLoading();
                    Map<String, String> map = new HashMap<>();
                    map.put("billId", serverPopJs.getBillId() + "");
                    RetofitM.getInstance().request("/mapp/tianjiu/getBill", map, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            getBaseActivity().disMissLoading();
                            if (result.getResult() == 1) {
                                ServerObj serverObj = JSON.parseObject(result.getData(), ServerObj.class);
                                if (serverObj == null) {
                                    return;
                                }

                                // When the reply has no bill detail, or one without an id, the
                                // reminder's bill id is filled in so the next screen can still
                                // find the bill.
                                ServerBillJs serverBillJs = serverObj.getBillDetail();
                                if (serverBillJs == null) {
                                    serverBillJs = new ServerBillJs();
                                    serverBillJs.setBillId(serverPopJs.getBillId());
                                }
                                if (TextUtils.isEmpty(serverBillJs.getBillId())) {
                                    serverBillJs.setBillId(serverPopJs.getBillId());
                                }
                                int checkStatus = serverBillJs.getCheckStatus();
                                // Status 2 opens the completed screen (300); otherwise a check
                                // status of 0 or 1 opens the paying screen (200); anything else
                                // opens the unpaid screen (100). These results go to the host
                                // activity.
                                if (serverBillJs.getStatus() == 2) {
                                    Intent intent = new Intent(getBaseActivity(), PayCompleteActivity.class);
                                    intent.putExtra("serverObj", serverObj);
                                    getBaseActivity().startActivityForResult(intent, 300);
                                } else if (checkStatus == 0 || checkStatus == 1) {
                                    Intent intent = new Intent(getBaseActivity(), PayingActivity.class);
                                    intent.putExtra("serverObj", serverObj);
                                    getBaseActivity().startActivityForResult(intent, 200);
                                } else {
                                    Intent intent = new Intent(getBaseActivity(), ChargeNoPayActivity.class);
                                    intent.putExtra("serverObj", serverObj);
                                    getBaseActivity().startActivityForResult(intent, 100);
                                }

                            } else {
                                Tools.showToast(result.getMessage());
                            }
                        }
                    });
                } else {
                    // A non-payable bill opens its detail view with a bill object holding only the
                    // id, passed as JSON.
                    ServerBillJs serverBillJs = new ServerBillJs();
                    serverBillJs.setBillId(serverPopJs.getBillId());
                    if (TextUtils.isEmpty(serverBillJs.getBillId())) {
                        serverBillJs.setBillId(serverPopJs.getBillId());
                    }
                    Intent intent = new Intent(getBaseActivity(), ChargeDetailActivity.class);
                    intent.putExtra("serverBillJs", Tools.toJson(serverBillJs, 1));
                    getBaseActivity().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the fixed authentication-page address in loadUrl in the in-app browser, without
     * fetching a login code.
     */
    private void webTest() {
        String loadUrl = "http://test.canteen.example/authentication/authentication.html?code=mapp_login:LOGIN_CODE_PLACEHOLDER&loginurl=/thirdaccess/login/mappauth&org_id=ORG_ID_PLACEHOLDER&store_id=STORE_ID_PLACEHOLDER&url=http://test.canteen.example/home/webview/%2523/pages/meal/index?code=mapp_login:LOGIN_CODE_PLACEHOLDER&loginurl=/thirdaccess/login/mappauth&org_id=ORG_ID_PLACEHOLDER&store_id=STORE_ID_PLACEHOLDER&from=app";
        Intent intent = new Intent(mActivity, HtmlModuleBrowserActivity.class).putExtra("loadUrl", loadUrl);
        mActivity.startActivity(intent);
    }

    /**
     * Same order lookup as getOrder, except that the loading indicator is dismissed through
     * getBaseActivity instead of mActivity.
     */
    private void test(String qrCode) {
        Map<String, String> mapArray = new HashMap<>();
        mapArray.put("QrNo", qrCode);
        mapArray.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        mapArray.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());

        RetofitM.getInstance().request("/mapp/order/getOrderDetailByQRShortNo", mapArray, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                getBaseActivity().disMissLoading();
                if (result.getResult() == 1) {
                    OrderDetailBean orderDetail = JSON.parseObject(result.getData(), OrderDetailBean.class);
                    if (orderDetail != null) {
                        Intent intent = new Intent(getBaseActivity(), TakeOrderDetailActivity.class);
                        intent.putExtra("orderDetail", orderDetail);
                        intent.putExtra("qr_code", qrCode);
                        getBaseActivity().startActivity(intent);
                    } else {
                        Toast.makeText(getBaseActivity(), "未找到该订单", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getBaseActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens the scanner for the current Type_QR once camera and storage read permission are
     * granted. A missing permission is requested instead, and the grant callback in initView calls
     * this method again, so each call asks for at most one permission.
     */
    private void startQrCode() {


        // Camera is checked before storage; with both missing, only the camera is requested now,
        // and storage is requested on the next pass after the camera grant.
        if (ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getBaseActivity(), new String[]{Manifest.permission.CAMERA},
                    11003);
        } else if (ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getBaseActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    11004);
        } else {
            // Mode 0 opens the plain scanner with 11002; write-off (1) and bind-food (2) pass the
            // extra type 22 and use 1024 and 2048, which the result listener in initView tells
            // apart.
            if (Type_QR == 0) {
                Intent intent = new Intent(getBaseActivity(), CaptureActivity.class);
                getBaseActivity().startActivityForResult(intent, 11002);
            } else if (Type_QR == 1) {
                Intent intent = new Intent(getBaseActivity(), CaptureActivity.class).putExtra("type", 22);
                getBaseActivity().startActivityForResult(intent, 1024);
            } else if (Type_QR == 2) {
                Intent intent = new Intent(getBaseActivity(), CaptureActivity.class).putExtra("type", 22);
                getBaseActivity().startActivityForResult(intent, 2048);
            }
        }


    }


    /**
     * Pull-to-refresh reloads everything through fetchData, which finishes the refresh header
     * itself.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fetchData();
    }

    /**
     * Launches a WeChat mini program through the WeChat OpenSDK, given its original id and an
     * optional page path.
     */
    private void pushWeChatSmallProgram(String userNameStr, String pathStr) {
        //微信开放平台启动小程序
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, "WECHAT_APP_ID_PLACEHOLDER"); //初始化微信api
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userNameStr; // 填小程序原始id
        req.path = pathStr;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Always the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        iwxapi.sendReq(req);
    }

    /**
     * Opens an Alipay mini program link with ACTION_VIEW; when no installed app can handle it, a
     * toast asks the user to install the latest Alipay.
     */
    private void openAlipayMiniProgram(String pathUrl) {
        try {
            //跳转到支付宝小程序
            Uri uri = Uri.parse(pathUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(mActivity, "请先安装最新版支付宝APP", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ailPayStart(Context context, String appId, String page, String query) {
        try {
            StringBuffer requestBuffer = new StringBuffer("alipays://platformapi/startapp?");
            // appId and page go in as given; only the query is URL-encoded.
            requestBuffer.append("appId=").append(appId).append("&");
            requestBuffer.append("page=").append(page).append("&");
            // Encoding keeps the query's own separators out of the outer link: "a=1&b=2" becomes
            // "a%3D1%26b%3D2".
            String urlEncode = URLEncoder.encode(query, "UTF-8");
            requestBuffer.append("query=").append(urlEncode);

            Uri uri = Uri.parse(requestBuffer.toString());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


}
