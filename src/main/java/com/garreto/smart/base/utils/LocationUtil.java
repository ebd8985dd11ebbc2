/*
 * initLocation picks a provider from those that are enabled, preferring GPS over network. It then
 * checks location permission and copies the last known fix into static fields. Finally it
 * registers a listener that removes itself after the first update. Only one listener is registered
 * at a time, because each call first drops the one left by the previous call. getAddress turns a
 * Location into an address string by reverse geocoding, and returns an empty string when it finds
 * nothing.
 */
package com.garreto.smart.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.util.List;

/**
 * 定位工具类
 */

public class LocationUtil {
    /**
     * These hold the coordinates of the last known fix and stay 0.0 until a call finds one.
     */
    private static double latitude = 0.0;
    private static double longitude = 0.0;
    private static String provider;
    private static LocationManager locationManager;
    private static LocationListener activeListener;

    /**
     * Set by initLocation to the last known fix, which can be null when the provider has none.
     */
    public static Location location;

    public static void initLocation(Context context) {

        LocationListener locationListener = new LocationListener() {

            // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            // Provider被enable时触发此函数，比如GPS被打开
            @Override
            public void onProviderEnabled(String provider) {

            }

            // Provider被disable时触发此函数，比如GPS被关闭
            @Override
            public void onProviderDisabled(String provider) {

            }

            //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
            @Override
            public void onLocationChanged(Location location) {
                // Removing the listener on its first update makes it a one-shot listener.
                locationManager.removeUpdates(this);
                // The identity check stops a listener that a newer call has replaced from clearing
                // the newer listener's slot.
                if (activeListener == this) {
                    activeListener = null;
                }
            }

        };

        // 获取到LocationManager对象
        locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);

        // 获取当前可用的位置控制器
        List<String> list = locationManager.getProviders(true);

        if (list.contains(LocationManager.GPS_PROVIDER)) {
            //是否为GPS位置控制器
            provider = LocationManager.GPS_PROVIDER;
        } else if (list.contains(LocationManager.NETWORK_PROVIDER)) {
            //是否为网络位置控制器
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            // When neither provider is enabled, the method returns without touching location or
            // the listener.
            Logger.e("initLocation:请检查网络或GPS是否打开");
            return;
        }

        // On API 23 and above, the method returns quietly unless fine or coarse permission has
        // been granted. On older versions the runtime check is skipped.
        if (Build.VERSION.SDK_INT >= 23 &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // 获取Location
        location = locationManager.getLastKnownLocation(provider);

        if (location != null) {
            //不为空,显示地理位置经纬度
            String log = "纬度为：" + location.getLatitude() + ",经度为：" + location.getLongitude();
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        // 监视地理位置变化
        if (activeListener != null) {
            // Removing the earlier listener keeps repeated calls from stacking registrations.
            locationManager.removeUpdates(activeListener);
        }
        activeListener = locationListener;
        // Updates arrive no more often than every 2000 ms and only after a move of at least 2
        // meters.
        locationManager.requestLocationUpdates(provider, 2000, 2, locationListener);
    }

    public static String getAddress(Location location, Context context) throws IOException {
        String address;
        if (location == null) {
            Logger.e("错误", "未找到location");
            address = "";
        } else {
            Geocoder geocoder = new Geocoder(context);   //地理编码查询
            boolean flag = geocoder.isPresent();
            Logger.i("位置信息", "the flag is " + flag);
            StringBuilder builder = new StringBuilder();
            List<Address> listAddresses = null;
            //调用逆地理编码
            try {
                // Asks for at most one result. An IOException from the geocoder is caught, so the
                // method returns an empty string instead of throwing.
                listAddresses = geocoder.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);
                Logger.i("经度", ((Double) location.getLatitude()).toString());
                Logger.i("纬度", ((Double) location.getLongitude()).toString());
                if (null != listAddresses && listAddresses.size() > 0) {
                    Address add = listAddresses.get(0);
                    builder.append(add.getAddressLine(0));
                    if (listAddresses.size() >= 2) builder.append(add.getAddressLine(1));
                    Logger.i("获取到的地理位置为：" + builder.toString());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The result is empty when geocoding fails or returns no addresses.
            address = builder.toString();
        }

        return address;
    }
}
