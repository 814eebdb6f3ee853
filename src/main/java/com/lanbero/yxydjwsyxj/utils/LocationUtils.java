/*
 * Reads the device position from the platform location service and turns it into place-name
 * strings with Geocoder. getLocationAll first checks that GPS or network location is on. It then
 * picks a provider, reads that provider's cached fix and fills a LocationAllBean. It also
 * registers the shared MyLocationListener for two seconds. During that window the listener saves
 * each new fix to SpUtil and forwards it to mListener when one is set.
 */
package com.lanbero.yxydjwsyxj.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.lanbero.yxydjwsyxj.SpUtil;
import com.lanbero.yxydjwsyxj.bean.LocationAllBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationUtils {

    /**
     * A single static listener is shared by all calls, so the removeUpdates posted by each call
     * unregisters the same object that was registered.
     */
    private static MyLocationListener myLocationListener;
    static LocationUtils locationUtils;

    /**
     * Creates the shared instance on the first call and returns that same instance on later calls.
     */
    public static LocationUtils getInstance() {
        if (locationUtils == null)
            locationUtils = new LocationUtils();
        return locationUtils;
    }

    // 在此定义权限
    private enum permission {
        /**
         * checkPermission prefixes these names with "android.permission.", so each constant must
         * spell a platform permission exactly. For example, ACCESS_FINE_LOCATION becomes
         * android.permission.ACCESS_FINE_LOCATION.
         */
        ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION
    }

    /**
     * Returns null only when both the GPS and network providers are off. In every other case it
     * returns a bean, which may be only partly filled if an exception was caught below.
     */
    public LocationAllBean getLocationAll(Context context) {
        if (!isOPenGPS(context)) {
            Log.d("TAG", "未开启定位，无法获取地理位置 ");
            return null;
        }
        // A denied permission is only logged here. The location calls below then raise
        // SecurityException, which is caught at the end, and the bean is returned without
        // coordinates.
        if (!checkPermission(context, permission.ACCESS_COARSE_LOCATION)) {
            Log.d("TAG", "定位权限关闭，无法获取地理位置 ");
        }
        LocationAllBean locationAllBean = new LocationAllBean();
        try {
            // 获取传统定位的系统服务
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // 查找到服务信息
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);// 粗略精度
            criteria.setAltitudeRequired(false); // 不需要海拔
            criteria.setBearingRequired(false); //不需要方位
            criteria.setCostAllowed(true); // 允许收费
            criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗

            // With enabledOnly set to true, only providers that are currently enabled are
            // considered when matching the criteria above.
            String locationProvider = locationManager.getBestProvider(criteria, true);//获取GPS信息
            Log.e("wqs", "Location Provider is " + locationProvider);
            // This returns the provider's cached fix without waiting for a new one, so it is null
            // when the provider has none.
            Location location = locationManager.getLastKnownLocation(locationProvider); //通过GPS获取位置
            if (location != null) {
                Log.w("wqs", "经纬度信息: " + location.getLatitude() + "---" + location.getLongitude());
            }
            if (myLocationListener == null) {
                myLocationListener = new MyLocationListener();
            }
            //注册监听函数
            locationManager.requestLocationUpdates(locationProvider, 500, 1f, myLocationListener);

            // A Handler created without arguments uses the calling thread's Looper, so this method
            // must run on a thread that has one. The posted runnable unregisters the listener
            // after 2000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    locationManager.removeUpdates(myLocationListener);
                }
            }, 2000);
            if (location != null) {
                // The multi-result Chinese geocoding is tried first. Only if it gives no usable
                // lines does the code fall back to convertAddress, and that string is kept only if
                // it is non-empty and does not contain "null".
                List<String> locations =  getLocationAddress(context, location.getLatitude(), location.getLongitude());
                if (locations != null && locations.size() != 0) {
                    locationAllBean.setLocations(locations);
                } else {
                    String position = convertAddress(context, location.getLatitude(), location.getLongitude());
                    List<String> locationList = new ArrayList<>();
                    if (position != null && !position.equals("") && !position.contains("null")) {
                        locationList.add(position);
                        locationAllBean.setLocations(locationList);
                    }
                }
                locationAllBean.setLatitude(location.getLatitude());
                locationAllBean.setLongitude(location.getLongitude());
            } else {
                List<String> locationList = new ArrayList<>();
                locationList.add("中国");
                // Without a cached fix, the bean gets the fixed coordinates 39.90 latitude and
                // 116.40 longitude.
                locationAllBean.setLatitude(39.90);
                locationAllBean.setLongitude(116.40);

            }
        } catch (SecurityException securityException) {
            securityException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locationAllBean;
    }

    /***
     * 根据经纬度进行地址转换
     *
     */
    public String convertAddress(Context context, double latitude, double longitude) {
        // 声明解析 x，y 的对象
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addressList = null;
        StringBuilder address = new StringBuilder();
        try {
            // 解析x,y是经纬度
            addressList = geocoder.getFromLocation(latitude, longitude, 1);
            // 经过解码后，可能存在街道 门 楼牌号 城市 国家
            if (addressList != null && !addressList.isEmpty()) {
                Address temp = addressList.get(0);
                // StringBuilder writes "null" for a null part. For example, locality "A" with no
                // thoroughfare gives "Anull", and getLocationAll rejects such strings.
                address.append(temp.getLocality()).append(temp.getThoroughfare());
                return address.toString();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // The result is empty when the geocoder returns no address or throws IOException.
        return address.toString();
    }

    /***
     * 监听位置程序
     *
     */
    private static OnLocationChangeListener mListener;

    /**
     * Saves every non-null fix to SpUtil and forwards each callback to mListener whenever it is
     * non-null.
     */
    private static class MyLocationListener implements LocationListener {

        @Override
        //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        public void onLocationChanged(Location location) {
            if (location != null) {
                Log.w("wqs", "onLocationChanged经纬度信息: " + location.getLatitude() + "---" + location.getLongitude());
                // The double is stored as text by concatenation, so 39.9 is saved as "39.9".
                SpUtil.INSTANCE.putStringValue(SpUtil.LATITUDE, location.getLatitude() + "");
                SpUtil.INSTANCE.putStringValue(SpUtil.LONGITUDE, location.getLongitude() + "");
            }
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }

        //Provider的状态在可用、暂时不可用和无服务三个状态下直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (mListener != null) {
                mListener.onStatusChanged(provider, status, extras);
            }
            // mListener is notified before this switch. Status values other than the three listed
            // are not logged.
            switch (status) {
                //GPS状态为服务区外状态
                case LocationProvider.OUT_OF_SERVICE: {
                    Log.d("onStatusChanged", "当前GPS状态为服务区外状态");
                    break;
                }
                //GPS状态为暂停服务状态
                case LocationProvider.TEMPORARILY_UNAVAILABLE: {
                    Log.d("onStatusChanged", "当前GPS状态为暂停服务状态");
                    break;
                }
                //GPS状态为可见状态
                case LocationProvider.AVAILABLE: {
                    Log.d("onStatusChanged", "当前GPS状态为可见状态");
                    break;
                }
            }
        }

        //Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
        }

        //Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
        }

    }


    /**
     * This field is assigned in getLocationAll and read later by the delayed runnable that removes
     * the updates.
     */
    private LocationManager locationManager;


    /***
     * 位置变化的回调
     *
     */
    public interface OnLocationChangeListener {
        /**
         * 获取最后一次保留的坐标
         *
         * @param location
         */
        void getLastKnownLocation(Location location);

        /**
         * 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
         *
         * @param location
         */
        void onLocationChanged(Location location);

        /**
         * provider的在可用、暂时不可用和无服务三个状态直接切换时触发此函数
         *
         * @param provider
         * @param status
         * @param extras
         */
        void onStatusChanged(String provider, int status, Bundle extras);
    }

    // 根据经纬度获得地名
    private List<String> getLocationAddress(Context context, double latitude, double longitude) {
        // Asks for up to 10 Chinese-locale results, and each address contributes at most one
        // string.
        Geocoder geo = new Geocoder(context, Locale.CHINESE);
        List<String> list = new ArrayList<>();
        List<Address> addList;
        try {
            addList = geo.getFromLocation(latitude, longitude, 10);
            if (addList != null && addList.size() > 0) {
                for (Address address : addList) {
                    StringBuilder location = new StringBuilder();
                    Log.w("wqs", "远程获取定位全部为: " + address.toString());
                    if (address.getAddressLine(1) != null && !address.getAddressLine(1).equals("")) {
                        location.append(address.getAddressLine(1));
                    }
                    if (address.getAddressLine(2) != null && !address.getAddressLine(2).equals("")) {
                        location.append(address.getAddressLine(2));
                    } else if (location.toString().equals("") && address.getFeatureName() != null && !address.getFeatureName().equals("")) {
                        location.append(address.getLocality()).append(address.getFeatureName());
                    }
                    if (!location.toString().equals("") && !location.toString().contains("null")) {
                        list.add(location.toString());
                    }


                }

            }
        } catch (IOException e) {
            // An IOException from getFromLocation happens before the loop, so the list comes back
            // empty; this method never returns null.
            e.printStackTrace();
        }
        return list;
    }


    //检查定位权限是否开启
    private boolean checkPermission(Context context, permission permission) {
        String startWith = "android.permission.";
        // checkCallingOrSelfPermission reports granted when either the incoming caller or this app
        // holds the permission.
        int result = context.checkCallingOrSelfPermission(startWith + permission.toString());
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    // 判断GPS或网络定位是否开启
    private boolean isOPenGPS(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //getting GPS status
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //getting network status
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Only the GPS and network providers are checked; either one being on is enough.
        if (isGPSEnabled || isNetworkEnabled) {
            return true;
        } else {
            return false;
        }
    }
}
