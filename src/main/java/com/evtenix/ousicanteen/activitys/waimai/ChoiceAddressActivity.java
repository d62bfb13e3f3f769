/*
 * Lets the user pick a pickup address on a Baidu map and returns it to the caller as a
 * JSON-serialized PoiInfo in the "poiInfo" result extra. When the map loads, it centers on
 * coordinates passed in the intent or on a device location fix. Each reverse geocode then fills
 * the nearby-POI list and places a marker at the screen center. Panning the map, typing into the
 * address box, or choosing province/city/area from a picker built from the bundled address.json
 * all go through the shared GeoCoder. A forward geocode moves the map and then triggers a reverse
 * geocode, which closes the loop. The current city and province are shared state: they are written
 * as POI rows are bound and read by the text watcher and by the picker's preselection.
 */
package com.evtenix.ousicanteen.activitys.waimai;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.AddressJsonBean;
import com.evtenix.ousicanteen.utils.ThirdMapUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.MyTextWatcher;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ChoiceAddressActivity extends BaseActivityNew implements View.OnClickListener, BaiduMap.OnMapLoadedCallback, OnGetGeoCoderResultListener {

    private TextView tvCity;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Created in onCreate and shared by every geocode request; its results arrive in
     * onGetGeoCodeResult and onGetReverseGeoCodeResult on this activity.
     */
    GeoCoder mSearch = null;
    /**
     * Icon for the center marker; it is recycled in onDestroy.
     */
    BitmapDescriptor bdF = BitmapDescriptorFactory.fromResource(R.mipmap.center_transparent);
    private RecyclerView rvArea;
    private AreaAdapter areaAdapter;
    private LatLng llF;
    /**
     * Formatted address from the latest successful reverse geocode; it goes into the result when
     * the confirm button is pressed.
     */
    private String strAddress;
    private ImageView iv_go_back;
    private EditText etAddressInput;
    /**
     * Empty until a POI row is bound; the text watcher skips forward geocoding while it is empty.
     */
    private String strCity = "";
    private String strProvince = "";
    /**
     * Optional "latitude,longitude" string from the launching intent, parsed in onMapLoaded.
     */
    private String invite_address_xy;

    /**
     * Receives the device location fix used when no usable intent coordinates exist, or when the
     * relocate button is pressed.
     */
    BDAbstractLocationListener bdAbstractLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            String address = bdLocation.getAddrStr();
            String country = bdLocation.getCountry();
            String province = bdLocation.getProvince();
            String city = bdLocation.getCity();
            String district = bdLocation.getDistrict();
            String street = bdLocation.getStreet();
            final double latitude = bdLocation.getLatitude();
            final double longitude = bdLocation.getLongitude();
            String radius = bdLocation.getRadius() + "";
            String coorType = bdLocation.getCoorType();
            String errorCode = bdLocation.getLocType() + "";
            //延迟执行地图定位
            OusiApplication.baseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LatLng latLng = new LatLng(latitude, longitude);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18f).build());
                    mMapView.getMap().setMapStatus(mapStatusUpdate);
                    //初始化 自动定位
                    LatLng llC = new LatLng(latitude, longitude);
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(llC).newVersion(1).radius(500));
                }
            }, 1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_address);

        invite_address_xy = getIntent().getStringExtra("invite_address_xy");


        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);
        tvRefTime.setText("确定");
        tvTitle.setText("取货地址");
        tvCity = findViewById(R.id.tv_city);
        mMapView = findViewById(R.id.map_view);
        iv_go_back = findViewById(R.id.iv_go_back);
        etAddressInput = findViewById(R.id.et_address_input);
        mBaiduMap = mMapView.getMap();
        rvArea = findViewById(R.id.rv_area);


        tvCity.setOnClickListener(this);
        iv_go_back.setOnClickListener(this);


        rvArea.setLayoutManager(new WrapContentLinearLayoutManager(this));
        areaAdapter = new AreaAdapter();
        rvArea.setAdapter(areaAdapter);
        initData();

        mBaiduMap.setOnMapLoadedCallback(this);
        // Once the user stops moving the map, the marker is moved to the new center and that point
        // is reverse geocoded, which refreshes the POI list and address.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            public void onMapStatusChangeStart(MapStatus status) {
            }

            public void onMapStatusChangeStart(MapStatus status, int reason) {
            }


            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // mMarkerF stays null until the first successful reverse geocode, so map moves
                // before then do nothing.
                if (mMarkerF == null)
                    return;
                //地图操作的中心点，将maker移动到该位置
                LatLng target = mapStatus.target;
                mMarkerF.setPosition(target);

                //获取当前maker的位置
                LatLng position = mMarkerF.getPosition();
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(position).newVersion(1).radius(500));
            }

            public void onMapStatusChange(MapStatus status) {
            }
        });

        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        // Forward-geocodes the typed text within the current city, so the map follows the address
        // box.
        etAddressInput.addTextChangedListener(new MyTextWatcher() {

            String input = "";

            @Override
            protected void onTextChanged(final CharSequence text) {
                try {
                    final int size = text.toString().length();
                    // Fires only when the text grew, so typing "ab" to "abc" searches while
                    // deleting back to "ab" does not. It also needs a known city. Exceptions are
                    // swallowed so a failed request never breaks typing.
                    if (size > input.length()) {
                        if (!TextUtils.isEmpty(strCity)) {
                            // Set before the request so that onGetGeoCodeResult knows to recenter
                            // the map on the result.
                            fromSearchStr = true;
                            mSearch.geocode(new GeoCodeOption().city(strCity).address(text.toString()));
                        }

                    }
                    input = text.toString();
                } catch (Exception ex) {
                }
            }
        });

    }

    /**
     * Chooses the starting point after the map is ready: intent coordinates if both parse to
     * nonzero values, otherwise a fresh device location.
     */
    @Override
    public void onMapLoaded() {
        MapStatus mapStatus = mBaiduMap.getMapStatus();
        if (mapStatus != null) {
            double latitude = 0;
            double longitude = 0;

            // For example, "31.2,121.5" gives latitude 31.2 and longitude 121.5. Any parse failure
            // leaves the remaining value at 0, which sends control to the location fallback.
            if (!TextUtils.isEmpty(invite_address_xy) && invite_address_xy.contains(",")) {
                String[] split = invite_address_xy.split(",");
                try {
                    latitude = Double.parseDouble(split[0]);
                    longitude = Double.parseDouble(split[1]);
                } catch (Exception e) {

                }

            }
            if (latitude != 0 && longitude != 0) {
                LatLng latLng = new LatLng(latitude, longitude);
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18f).build());
                mMapView.getMap().setMapStatus(mapStatusUpdate);
                //初始化 自动定位
                LatLng llC = new LatLng(latitude, longitude);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(llC).newVersion(1).radius(500));
            } else {
                ThirdMapUtils.initLocationOption(mActivity, bdAbstractLocationListener);
            }
        }
    }

    /**
     * Loads the province/city/area tree off the main thread. The city picker stays unavailable
     * until addressJsonBeanList is set.
     */
    @Override
    public void initData() {

        showLoading();
        getAddressData(new SmartCallBack<List<AddressJsonBean>>() {
            @Override
            public void onSuccess(List<AddressJsonBean> listap) {
                disMissLoading();
                addressJsonBeanList = listap;
            }
        });
    }

    /**
     * Null until the asset parse finishes. It is the first level of the picker and the source for
     * options2Items and options3Items.
     */
    List<AddressJsonBean> addressJsonBeanList;
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>(); // 省份-城市-地区

    /**
     * Handles the back-to-location button, the menu close button, the confirm button and the city
     * picker label.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                ThirdMapUtils.initLocationOption(mActivity, bdAbstractLocationListener);
                break;
            case R.id.main_menu:
                finish();
                break;
            // Confirm returns the marker position and last reverse-geocoded address, named after
            // the typed text when any. With no marker yet, the resulting exception is caught and a
            // toast shown instead.
            case R.id.tv_ref_time:
                try {
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.setLocation(mMarkerF.getPosition());
                    poiInfo.setAddress(strAddress);

                    String inputAddress = etAddressInput.getText().toString();

                    if (!TextUtils.isEmpty(inputAddress))
                        poiInfo.setName(inputAddress);

                    setResult(RESULT_OK, new Intent().putExtra("poiInfo", Tools.toJson(poiInfo, 1) + ""));
                    finish();
                } catch (Exception e) {
                    Tools.showToast("定位失败");
                }
                break;
            case R.id.tv_city:  //城市选择

                // Ignores taps until the background parse of address.json has delivered its list.
                if (addressJsonBeanList == null)
                    return;

                showPickerView();


                break;
        }
    }


    /**
     * Builds a three-level province/city/area picker. Choosing an entry forward-geocodes the
     * chosen area within the chosen city, which moves the map and refreshes the POI list.
     */
    private void showPickerView() {

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ChoiceAddressActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = addressJsonBeanList.get(options1).getName() + options2Items.get(options1).get(options2);
                String tx1 = options3Items.get(options1).get(options2).get(options3);


                String city = options2Items.get(options1).get(options2);
                String address = options3Items.get(options1).get(options2).get(options3);

                tvCity.setText(city);
                // Marks the coming geocode result as one that should recenter the map.
                fromSearchStr = true;
                mSearch.geocode(new GeoCodeOption().city(city).address(address));
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        //三级选择器

        for (int i = 0; i < addressJsonBeanList.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // options2Items[i] gets province i's city names and options3Items[i][j] gets city j's
            // area names. For example, cities A (no areas) and B (areas x, y) give ["A","B"] and
            // [[""],["x","y"]].
            for (int j = 0; j < addressJsonBeanList.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                String CityName = addressJsonBeanList.get(i).getCityList().get(j).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (addressJsonBeanList.get(i).getCityList().get(j).getAreaList() == null ||
                        addressJsonBeanList.get(i).getCityList().get(j).getAreaList().size() == 0) {
                    city_AreaList.add("");
                } else {
                    List<AddressJsonBean.CityListBean.AreaListBean> areaList = addressJsonBeanList.get(i).getCityList().get(j).getAreaList();
                    for (int l = 0; l < areaList.size(); l++) {
                        city_AreaList.add(areaList.get(l).getName());
                    }
                }
                province_AreaList.add(city_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(province_AreaList);
        }

        pvOptions.setPicker(addressJsonBeanList, options2Items, options3Items);//添加数据


        // Default picker positions, used unchanged when no province or city name matches the
        // current values.
        int option1 = 18, option2 = 16;

        // The last matching name wins. option2 is the index within whichever province's city list
        // held the match.
        for (int i = 0; i < addressJsonBeanList.size(); i++) {//遍历省份
            AddressJsonBean ad = addressJsonBeanList.get(i);
            if (ad.getName().equals(strProvince)) {
                option1 = i;
            }
            //城市
            List<AddressJsonBean.CityListBean> cityList = ad.getCityList();
            for (int j = 0; j < cityList.size(); j++) {
                if (cityList.get(j).getName().equals(strCity)) {
                    option2 = j;
                }
            }
        }


        // The area level always starts at its first entry.
        pvOptions.setSelectOptions(option1, option2, 0);
        pvOptions.show();
    }


    /**
     * Concatenates the asset's lines without separators, which is harmless for JSON. On an
     * IOException it returns whatever was read so far, possibly an empty string.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Reads and parses assets/address.json on a new thread. The callback is invoked on that worker
     * thread, not on the main thread.
     */
    public void getAddressData(final SmartCallBack<List<AddressJsonBean>> smartCallBack) {

        new Thread() {
            public void run() {
                String JsonData = getJson(mActivity, "address.json");//获取assets目录下的json文件数据
                List<AddressJsonBean> listap = JSON.parseArray(JsonData, AddressJsonBean.class);
                smartCallBack.onSuccess(listap);
            }
        }.start();
    }


    /**
     * Lists the POIs from the latest reverse geocode. Tapping a row returns that POI directly as
     * the activity result.
     */
    class AreaAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private List<PoiInfo> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AreaViewHolder(getLayoutInflater().inflate(R.layout.item_map_address, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AreaViewHolder areaViewHolder = (AreaViewHolder) holder;
            PoiInfo poiInfo = dataList.get(position);
            areaViewHolder.tvName.setText(poiInfo.getName());
            areaViewHolder.tvAddress.setText(poiInfo.getAddress());

            // The row position is stored as a tag so the shared click handler can find the tapped
            // POI.
            areaViewHolder.itemView.setTag(position);
            areaViewHolder.itemView.setOnClickListener(this);

            // Each bound row overwrites the shown city and the stored city and province, so the
            // last row bound sets the values used by the text watcher and picker.
            tvCity.setText(poiInfo.getCity());
            strCity = poiInfo.getCity();
            strProvince = poiInfo.getProvince();
        }

        @Override
        public int getItemCount() {
            // The list is empty until the first reverse geocode supplies data.
            if (dataList == null) return 0;
            return dataList.size();
        }

        /**
         * Replaces the list reference and redraws every row.
         */
        public void setDataList(List<PoiInfo> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }


        class AreaViewHolder extends RecyclerView.ViewHolder {

            private TextView tvName;
            private TextView tvAddress;

            public AreaViewHolder(View itemView) {
                super(itemView);

                tvName = itemView.findViewById(R.id.tv_name);
                tvAddress = itemView.findViewById(R.id.tv_address);
            }
        }


        @Override
        public void onClick(View view) {
            try {
                // A failure such as a missing tag or a stale position is caught and shown as a
                // toast rather than crashing.
                int position = (int) view.getTag();
                PoiInfo poiInfo = dataList.get(position);

                setResult(RESULT_OK, new Intent().putExtra("poiInfo", Tools.toJson(poiInfo, 1) + ""));
                finish();
            } catch (Exception e) {
                Tools.showToast("定位失败");
            }
        }
    }

    /**
     * The MapView follows the activity lifecycle through these three overrides.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();

            // The marker icon is recycled only when the map view was created.
            bdF.recycle();
        }
        super.onDestroy();
    }

    /**
     * The center marker. It is replaced by each successful reverse geocode and read by the
     * map-move listener and the confirm button.
     */
    private Marker mMarkerF;
    private Point mScreenCenterPoint;

    /**
     * True only between issuing a text or picker forward geocode and receiving its result. This
     * keeps the map from recentering on any other forward geocode result.
     */
    boolean fromSearchStr = false;

    /**
     * On a successful forward geocode requested by text or picker, clears the flag, centers the
     * map at zoom 18 and reverse geocodes that point.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Tools.showToast("抱歉，未能找到结果");
            return;
        }
        String strInfo = String.format("纬度：%f 经度：%f",
                geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
        System.out.println("onGetGeoCodeResult = " + geoCodeResult.toString());

        if (fromSearchStr) {
            fromSearchStr = false;
            LatLng latLng = geoCodeResult.getLocation();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18f).build());
            mMapView.getMap().setMapStatus(mapStatusUpdate);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).newVersion(1).radius(500));
        }
    }

    /**
     * On success, stores the address, shows the nearby POIs and adds a marker at the current map
     * center. The marker is pinned to that screen point, so it stays centered while the map pans
     * beneath it.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址没有检索到
            Tools.showToast("抱歉，未能找到结果");
        } else {
            try {
                strAddress = result.getAddress();
                List<PoiInfo> poiList = result.getPoiList();
                areaAdapter.setDataList(poiList);

                // Uses the map's current center rather than the result's location, so the marker
                // matches what the user sees.
                llF = mBaiduMap.getMapStatus().target;
                mScreenCenterPoint = mBaiduMap.getProjection().toScreenLocation(llF);
                MarkerOptions ooF = new MarkerOptions().position(llF).icon(bdF)
                        .perspective(true)
                        .fixedScreenPosition(mScreenCenterPoint);
                mMarkerF = (Marker) mBaiduMap.addOverlay(ooF);
            } catch (Exception e) {
                Tools.showToast("定位失败");
            }
        }
    }

}
