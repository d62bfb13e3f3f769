/*
 * Shows a delivery order's address on a Baidu map and offers navigation to it. start stores the
 * order in the static waiMaiDanJs and then launches the activity. onCreate reads that field to
 * place a marker and center the map at zoom 18. Tapping the navigation button opens a bottom
 * dialog: one choice locates the device once and opens a browser route, and the others hand the
 * destination to an installed Baidu, Gaode or Tencent map app. The lifecycle overrides forward
 * pause, resume and destroy to the MapView.
 */
package com.evtenix.ousicanteen.activitys.waimai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.entity.WaiMaiDanJs;
import com.evtenix.ousicanteen.utils.DLog;
import com.evtenix.ousicanteen.utils.ThirdMapUtils;
import com.evtenix.ousicanteen.utils.Tools;

public class WaiMaiAddressMapActivity extends BaseActivityNew implements View.OnClickListener{

    private TextView tv_btn_dao_hang;
    /**
     * Shared static state: it must be set by start before this activity is created, otherwise
     * onCreate closes the page. Opening the page for a second order overwrites it for every
     * instance.
     */
    public static WaiMaiDanJs waiMaiDanJs;
    /**
     * Holds the one-shot location client started by the web option, so the location callback can
     * stop it after the first result.
     */
    LocationClient locationClient;

    /**
     * Sets the static order before building the intent, because the intent carries no extras and
     * onCreate reads only the static field.
     */
    public static void start(Activity activity, WaiMaiDanJs waiMaiDanJs){
        WaiMaiAddressMapActivity.waiMaiDanJs = waiMaiDanJs;
       Intent intent  = new Intent(activity, WaiMaiAddressMapActivity.class);
       activity.startActivity(intent);
    }


    private MapView mapView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves before setContentView when no order was handed over; mapView then stays null,
        // which is why the lifecycle overrides check it.
        if (waiMaiDanJs == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_wai_mai_address_map);

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        tvTitle.setText("地图定位");

        mapView = findViewById(R.id.map_view);
        tv_btn_dao_hang = findViewById(R.id.tv_btn_dao_hang);
        tv_btn_dao_hang.setOnClickListener(this);

        // location_x is passed as the LatLng's first argument (latitude) and location_y as the
        // second (longitude); the camera target and every navigation call below use the same
        // order.
        LatLng latLng = new LatLng(waiMaiDanJs.getLocation_x(),waiMaiDanJs.getLocation_y());

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);

        MarkerOptions overlayOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
       mapView.getMap().addOverlay(overlayOptions); // 在地图上添加Marker，并显示

        // Centers the camera on the marker's point at zoom level 18 so the address is shown close
        // up.
        MapStatus mapStatus= new MapStatus.Builder()
                .target(new LatLng(waiMaiDanJs.getLocation_x(),waiMaiDanJs.getLocation_y()))
                .zoom(18)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);

       mapView.getMap().setMapStatus(mapStatusUpdate);//改变地图状态

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;

            // A new bottom dialog is built on every tap. The app options dismiss it only when they
            // hand off; the web option dismisses it after any location result.
            case R.id.tv_btn_dao_hang:
                final BottomDialogUtil bottomDialogUtil = new BottomDialogUtil();
                bottomDialogUtil.creatDialog(mActivity, R.layout.select_dao_hang);
                View daoHangView = bottomDialogUtil.getViewDialog();

                TextView tvToWhere = daoHangView.findViewById(R.id.tv_to_where);
                TextView tvByWeb = daoHangView.findViewById(R.id.tv_by_web);
                TextView tvByGaoDe = daoHangView.findViewById(R.id.tv_by_gao_de);
                TextView tvByBaiDu = daoHangView.findViewById(R.id.tv_by_bai_du);
                TextView tvByTengXun = daoHangView.findViewById(R.id.tv_by_teng_xun);
                LinearLayout llCancel = daoHangView.findViewById(R.id.ll_cancel);

                // Copies the name and coordinates into finals when the dialog opens, so the
                // listeners keep using this order even if start later replaces the static field.
                final String  take_address_name = waiMaiDanJs.getTake_address_name();
                final double location_x = waiMaiDanJs.getLocation_x();
                final double location_y = waiMaiDanJs.getLocation_y();

                tvToWhere.setText(waiMaiDanJs.getTake_address_name());

                final View.OnClickListener webClickListener;
                tvByWeb.setOnClickListener(webClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts a single location request whose result arrives later in
                        // onReceiveLocation; the returned client is kept in the field so that
                        // callback can stop it.
                        locationClient = ThirdMapUtils.initLocationOptionOneTime(mActivity, new BDAbstractLocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation bdLocation) {
                                double latitude = bdLocation.getLatitude();    //获取纬度信息
                                double longitude = bdLocation.getLongitude();    //获取经度信息
                                float radius = bdLocation.getRadius();    //获取定位精度，默认值为0.0f
                                String coorType = bdLocation.getCoorType();    //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
                                int errorCode = bdLocation.getLocType();
                                DLog.e(errorCode + "");
                                //Receive Location
                                if (errorCode == 61 || errorCode == 161) {
                                    ThirdMapUtils.openBrowserMap(mActivity, new LatLng(latitude,longitude), "我的位置",new LatLng(location_x,location_y ), take_address_name);
                                } else {
                                    Tools.showToast("定位失败，请重新定位");
                                }
                                bottomDialogUtil.getBottomDialog().dismiss();

                                // Stops the client after the first callback, whether or not the
                                // fix succeeded, so no further updates arrive.
                                locationClient.stop();
                            }
                        });
                    }
                });
                tvByBaiDu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks for the app's package first; if it is missing, a toast asks the
                        // user to install it and the dialog stays open for another choice.
                        if (ThirdMapUtils.exist(mActivity, "com.baidu.BaiduMap")) {
                            ThirdMapUtils.openBaiduMap(mActivity, new LatLng(location_x, location_y), take_address_name);
                            bottomDialogUtil.getBottomDialog().dismiss();
                        } else {
                            Tools.showToast("请安装百度地图");
                        }
                    }
                });
                tvByGaoDe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same install check and hand-off as the Baidu option, using the Gaode
                        // package name.
                        if (ThirdMapUtils.exist(mActivity, "com.autonavi.minimap")) {
                            ThirdMapUtils.openGaodeMap(mActivity, new LatLng(location_x, location_y), take_address_name);
                            bottomDialogUtil.getBottomDialog().dismiss();
                        } else {
                            Tools.showToast("请安装高德地图");
                        }

                    }
                });
                tvByTengXun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same install check and hand-off as the Baidu option, using the Tencent
                        // package name.
                        if (ThirdMapUtils.exist(mActivity, "com.tencent.map")) {
                            ThirdMapUtils.openTentcentMap(mActivity, new LatLng(location_x, location_y), take_address_name);
                            bottomDialogUtil.getBottomDialog().dismiss();
                        } else {
                            Tools.showToast("请安装腾讯地图");
                        }
                    }
                });
                llCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomDialogUtil.getBottomDialog().dismiss();
                    }
                });

                break;
        }
    }

    @Override
    protected void onPause() {
        // mapView is null when onCreate finished early, so each lifecycle forward is guarded.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
