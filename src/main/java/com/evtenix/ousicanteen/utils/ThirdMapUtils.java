/*
 * Gets one Baidu location fix in bd09ll and opens driving routes in Baidu, Amap or Tencent maps,
 * or in Baidu's web page, by building a URI and firing ACTION_VIEW. Both location helpers share
 * the single-fix options from newClient; they differ only in who stops the client. The three app
 * launchers take a Baidu-coordinate destination, and the Amap and Tencent ones convert it to
 * GCJ-02 first. exist() lets callers pick an installed app, and start() turns any launch failure
 * into a toast.
 */
package com.evtenix.ousicanteen.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;

/**
 * 定位（百度，bd09ll 坐标）与调起第三方地图导航。传入的坐标均为百度坐标，
 * 高德与腾讯使用国测局坐标，调起前先换算。
 */
public class ThirdMapUtils {

    /**
     * 手机上是否装有该应用
     */
    public static boolean exist(BaseActivityNew activity, String packageName) {
        // An absent package throws NameNotFoundException. On Android 11 and later, the manifest
        // must also list the package in <queries> for the lookup to find it.
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static LocationClient newClient(BaseActivityNew activity) {
        // The application context keeps the client from holding on to the activity.
        LocationClient client = new LocationClient(activity.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // 0：只定位一次
        option.setScanSpan(0);
        client.setLocOption(option);
        return client;
    }

    /**
     * 定位一次，取得结果后自行停止
     */
    public static void initLocationOption(BaseActivityNew activity, final BDAbstractLocationListener listener) {
        final LocationClient client = newClient(activity);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The client is stopped before forwarding, so it stays stopped even if the
                // listener throws.
                client.stop();
                listener.onReceiveLocation(bdLocation);
            }
        });
        client.start();
    }

    /**
     * 定位一次，由调用方在回调里 stop()
     */
    public static LocationClient initLocationOptionOneTime(BaseActivityNew activity, BDAbstractLocationListener listener) {
        // The client is returned so the caller can stop it; it keeps running until then.
        LocationClient client = newClient(activity);
        client.registerLocationListener(listener);
        client.start();
        return client;
    }

    public static void openBaiduMap(BaseActivityNew activity, LatLng destination, String name) {
        // The destination is written as lat,lng with coord_type bd09ll. The name is URI-encoded so
        // characters such as "|" or "&" in it cannot break the query.
        String uri = "baidumap://map/direction?destination=latlng:" + destination.latitude + "," + destination.longitude
                + "|name:" + Uri.encode(name) + "&coord_type=bd09ll&mode=driving&src=" + activity.getPackageName();
        start(activity, uri);
    }

    public static void openGaodeMap(BaseActivityNew activity, LatLng destination, String name) {
        // gcj[0] is the latitude and gcj[1] the longitude; Amap gets them as dlat and dlon.
        double[] gcj = bd09ToGcj02(destination.latitude, destination.longitude);
        String uri = "amapuri://route/plan/?sourceApplication=" + activity.getPackageName()
                + "&dlat=" + gcj[0] + "&dlon=" + gcj[1] + "&dname=" + Uri.encode(name) + "&dev=0&t=0";
        start(activity, uri);
    }

    public static void openTentcentMap(BaseActivityNew activity, LatLng destination, String name) {
        double[] gcj = bd09ToGcj02(destination.latitude, destination.longitude);
        // tocoord takes "lat,lng" in GCJ-02, built from the converted pair.
        String uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name) + "&tocoord=" + gcj[0] + "," + gcj[1]
                + "&referer=" + activity.getPackageName();
        start(activity, uri);
    }

    /**
     * 没有装地图应用时，用浏览器打开百度网页版路线
     */
    public static void openBrowserMap(BaseActivityNew activity, LatLng origin, String originName, LatLng destination, String destinationName) {
        // Both ends stay in bd09ll, so no conversion is needed, and the name of each end is
        // URI-encoded.
        String uri = "https://api.map.baidu.com/direction?origin=latlng:" + origin.latitude + "," + origin.longitude
                + "|name:" + Uri.encode(originName)
                + "&destination=latlng:" + destination.latitude + "," + destination.longitude + "|name:" + Uri.encode(destinationName)
                + "&mode=driving&coord_type=bd09ll&output=html&src=" + activity.getPackageName();
        start(activity, uri);
    }

    private static void start(BaseActivityNew activity, String uri) {
        try {
            // When no app handles the scheme, the exception is caught and a toast is shown instead
            // of a crash.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (Exception e) {
            Tools.showToast("无法打开地图");
        }
    }

    /**
     * 百度坐标（bd09）转国测局坐标（gcj02），返回 {纬度, 经度}
     */
    private static double[] bd09ToGcj02(double lat, double lng) {
        // Removes Baidu's fixed shift, then subtracts small wave terms from the radius and the
        // angle. Example: (39.915, 116.404) shifts to about (39.909, 116.3975) before those slight
        // corrections.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        // Returns latitude first, matching how the callers read gcj[0] and gcj[1].
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
