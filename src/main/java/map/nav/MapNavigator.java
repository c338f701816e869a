/*
 * Opens driving directions to a destination in one of three map apps by building that app's URI
 * and starting an Activity with it. Each navigate method first checks through AppInfo that the
 * app's package is installed. If it is not, the method shows a short toast asking the user to
 * install it. Only the Baidu path converts the given coordinates, from GCJ-02 to BD-09, using a
 * service looked up through the router; the other two pass them through unchanged.
 */
package map.nav;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.resource3.ResStrings;

import com.framework.lib.util.AppInfo;
import com.framework.third.service.bd.map.BDMapCreatorService;
import com.framework.third.service.bd.map.model.LatLngInfo;

import app.router.ARouterHelper;

public class MapNavigator {

    public static boolean isBaiduMapInstalled() {
        return AppInfo.isInstalled("com.baidu.BaiduMap");
    }


    public static boolean isAmapInstalled() {
        return AppInfo.isInstalled("com.autonavi.minimap");
    }


    public static boolean isTencentMapInstalled() {
        return AppInfo.isInstalled("com.tencent.map");
    }


    public static void navigateWithBaiduMap(Context context, String address, double latitude, double longitude) {
        if (isBaiduMapInstalled()) {
            // The service is resolved by router path. If it is null, nothing happens: no intent
            // and no toast.
            BDMapCreatorService service = (BDMapCreatorService) ARouterHelper.getInstance()
                    .build("/third_service/bd_map/api")
                    .navigation();
            if (service != null) {
                Intent intent = new Intent();
                // The converted point matches the coord_type=bd09ll declared in the URI below.
                LatLngInfo gps2bd = service.gcj02ToBd09(new LatLngInfo(latitude, longitude));
                double latitudeTemp = gps2bd.latitude;
                double longitudeTemp = gps2bd.longitude;
                // The destination name is URI-encoded and the converted latitude and longitude go
                // in unencoded; this intent sets no action, only data.
                intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + latitudeTemp + "," + longitudeTemp + "|name:" + Uri.encode(address) + "&coord_type=bd09ll&mode=driving"));
                context.startActivity(intent);
            }
        } else {
            Toast.makeText(context, ResStrings.please_install_bd_map, Toast.LENGTH_SHORT).show();
        }
    }



    public static void navigateWithAmap(Context context, String address, double latitude, double longitude) {
        if (isAmapInstalled()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The coordinates are concatenated into the URI as given; the destination name is URI-encoded.
            intent.setData(Uri.parse("androidamap://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(address) + "&dev=0&t=0"));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, ResStrings.please_install_gd_map, Toast.LENGTH_SHORT).show();
        }
    }




    public static void navigateWithTencentMap(Context context, String address, double latitude, double longitude) {
        if (isTencentMapInstalled()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Tencent takes the encoded name in "to" and the unconverted latitude,longitude pair
            // in "tocoord".
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(address) + "&tocoord=" + latitude + "," + longitude));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, ResStrings.please_install_tx_map, Toast.LENGTH_SHORT).show();
        }



    }

}
