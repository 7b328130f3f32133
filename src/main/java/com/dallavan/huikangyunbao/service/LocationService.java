/*
 * Once started, listens on every enabled location provider, keeps only the first fix, and resolves
 * it to a city with a Chinese-locale Geocoder on a new thread. The city is then compared with the
 * one in SharedPreferencesManager: an EventBus event is posted when none is saved or it differs,
 * and otherwise the service stops itself. After posting an event the service keeps running until
 * it is stopped.
 */
package com.dallavan.huikangyunbao.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.dallavan.huikangyunbao.bean.CityEventBean;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位服务：取设备的位置，解析出所在城市，与保存的城市比较后发 CityEventBean
 * （还没有城市时 1，城市变了时 2）。MainActivityMom 在定位权限通过后启动它，收到事件后停止它。
 */
public class LocationService extends Service {
    private LocationManager locationManager;

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            // One fix is enough.
            locationManager.removeUpdates(this);
            // The geocoder may block on the network, so it runs off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    findCity(location);
                }
            }).start();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers; all of them share one listener, so the
        // first report removes that listener from every provider.
        for (String provider : locationManager.getProviders(true)) {
            // Zero minimum time and zero minimum distance ask for a fix as soon as a provider has
            // one.
            locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
        }
        // Not sticky, so a killed process does not restart the service to try again.
        return START_NOT_STICKY;
    }

    private void findCity(Location location) {
        String city = null;
        try {
            // Asks for at most one address; an IOException from the geocoder leaves city null,
            // which stops the service.
            List<Address> addresses = new Geocoder(this, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                city = addresses.get(0).getLocality();
            }
        } catch (IOException e) {
        }
        String savedCity = SharedPreferencesManager.instance().getCity();
        // Example: with no saved city, finding A posts CityEventBean(1, A); with B saved, finding
        // A posts (2, A); with A saved, finding A stops the service.
        if (city == null) {
            stopSelf();
        } else if (savedCity.equals("")) {
            EventBus.getDefault().post(new CityEventBean(1, city));
        } else if (!savedCity.equals(city)) {
            EventBus.getDefault().post(new CityEventBean(2, city));
        } else {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // Null when the service is destroyed before onStartCommand has run.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }
}
