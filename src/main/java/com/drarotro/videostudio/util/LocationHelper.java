/*
 * Turns coordinates into addresses with the platform Geocoder and keeps the latest results. A
 * location listener stores each update's coordinates in the static latitude and longitude strings
 * and reverse-geocodes them. It then fills the current country, locality and address fields that
 * the getters return, and unregisters itself. Callers can also geocode any coordinates directly,
 * or off the main thread through an RxJava chain that reports back on the main thread. Every
 * lookup goes through reverseGeocode, which yields the first matching address or null.
 */
package com.drarotro.videostudio.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.drarotro.application.VniApplication;
import com.kwai.modules.arch.observer.SimpleObserver;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LocationHelper {
    /**
     * The fields without the current prefix are filled by the fetch methods when they are called
     * with current set to false.
     */
    private String address;
    private String currentLocality;
    private String currentCountry;
    private String currentAddress;
    /**
     * Decimal strings from the last update delivered to onLocationChanged; they stay empty until
     * one arrives.
     */
    public static String latitude = "";
    public static String longitude = "";
    private String locality;
    private String countryName;
    private LocationManager locationManager;
    /**
     * Application context set by the constructor and used to build each Geocoder.
     */
    private static Context context;

    private static LocationHelper instance;

    /**
     * onSuccess always receives a non-null address, because a lookup with no result ends in
     * onFailure instead.
     */
    public interface LocationCallback {
        void onSuccess(Address addresses);
        void onFailure();
    }

    private LocationHelper() {
        context = VniApplication.getAppContext();
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }

        return instance;
    }

    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            Log.d("tag", "onProviderDisabled.location = " + location);
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
            // The geocoding in updateLocation runs synchronously inside this callback and blocks
            // it while the lookups are in progress.
            updateLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d("tag", "onStatusChanged() called with " + "provider = [" + provider + "], status = [" + status + "], extras = [" + extras + "]");
            switch (status) {

                case LocationProvider.OUT_OF_SERVICE:
                    Log.i("tag", "OUT_OF_SERVICE");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.i("tag", "TEMPORARILY_UNAVAILABLE");
                    break;
                case LocationProvider.AVAILABLE:
                    Log.i("tag", "AVAILABLE");
                    break;
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d("tag", "onProviderEnabled() called with " + "provider = [" + provider + "]");
            try {
                // Reads the provider's cached location; a SecurityException from missing location
                // permission is swallowed, and a null result is ignored by updateLocation.
                Location location = locationManager.getLastKnownLocation(provider);
                Log.d("tag", "onProviderDisabled.location = " + location);
                updateLocation(location);
            } catch (SecurityException e) {

            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d("tag", "onProviderDisabled() called with " + "provider = [" + provider + "]");
        }
    };

    private void updateLocation(Location location) {
        Geocoder geocoder = new Geocoder(context);
        Log.d("tag", "updateView.location = " + location);
        if (location != null) {
            try {
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                Log.d("tag", "updateView.addresses = " + addresses);
                if (addresses != null && addresses.size() > 0) {
                    // the shortened province and city names are not used
                    if (addresses.get(0).getAdminArea() != null && addresses.get(0).getAdminArea().length() > 1) {
                        addresses.get(0).getAdminArea().substring(0, 2);
                    }
                    if (addresses.get(0).getLocality() != null && addresses.get(0).getLocality().length() > 1) {
                        addresses.get(0).getLocality().substring(0, 2);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            if (location != null) {
                // Each fetch call does its own reverse lookup of the same point, so one update
                // costs four Geocoder queries counting the one above; with current set to true
                // they fill the fields the getters return.
                fetchCountryName(location.getLatitude(), location.getLongitude(), true);
                fetchLocality(location.getLatitude(), location.getLongitude(), true);
                fetchAddressLine(location.getLatitude(), location.getLongitude(), true);
                if (locationManager != null && locationListener != null) {
                    // Unregistering after the first handled update makes the listener one-shot
                    // until updates are requested again.
                    locationManager.removeUpdates(locationListener);
                }
            }
        }

    }

    public Address reverseGeocode(double lat, double lng) {
        // The default locale makes names come back in the device language.
        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // When no Geocoder service is present, addresses stays null and the method returns
            // null without attempting a lookup.
            if (Geocoder.isPresent()) {
                // At most one result is requested, so only the best match is considered.
                addresses = geocoder.getFromLocation(lat, lng, 1);
            }
            if (addresses != null) {
                if (addresses.size() > 0) {
                    return addresses.get(0);
                } else {
                    // no data returns
                    return null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void reverseGeocodeAsync(double lat, double lng, LocationCallback callback) {
        Observable.create(new ObservableOnSubscribe<Address>() {
            @Override
            public void subscribe(ObservableEmitter<Address> emitter) throws Exception {
                // A null result is passed to onNext; RxJava's create emitter turns a null item
                // into an error, so a lookup with no address calls onFailure rather than
                // onSuccess.
                Address addresses = reverseGeocode(lat, lng);
                emitter.onNext(addresses);
            }
        })
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SimpleObserver<Address>() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onNext(Address addresses) {
                if (callback != null) {
                    callback.onSuccess(addresses);
                }
            }
        });
    }

    public String fetchCountryName(double lat, double lng, boolean current) {
        Address addresses = reverseGeocode(lat, lng);
        if (addresses != null) {
            if (current) {
                currentCountry = addresses.getCountryName();
            } else {
                countryName = addresses.getCountryName();
            }
        }
        // Returns "unknown" only when the lookup found nothing; a found address that has no
        // country yields null.
        return addresses == null ? "unknown" : addresses.getCountryName();
    }

    public void requestAddress(double lat, double lng, LocationCallback callback) {
        reverseGeocodeAsync(lat, lng, callback);
    }

    public String fetchLocality(double lat, double lng, boolean current) {
        Address addresses = reverseGeocode(lat, lng);
        if (addresses != null) {
            if (current) {
                currentLocality = addresses.getLocality();
                // With current set, an empty locality falls back to the admin area, e.g. the
                // province when no city is given.
                if (TextUtils.isEmpty(currentLocality)) {
                    currentLocality = addresses.getAdminArea();
                }
            } else {
                String locality = addresses.getLocality();
                if (TextUtils.isEmpty(locality)) {
                    locality = addresses.getAdminArea();
                }

                // If the name contains 市 anywhere, its last character is dropped, e.g. "广州市"
                // becomes "广州".
                if (locality == null || locality.indexOf("市") == -1) {
                    this.locality = locality;
                } else {
                    this.locality = locality.substring(0, locality.length() - 1);
                }
            }
        }
        // The returned value is the raw locality, without the admin-area fallback or the trimming
        // applied to the stored fields.
        return addresses == null ? "unknown" : addresses.getLocality();
    }

    public String fetchAddressLine(double lat, double lng, boolean current) {
        Address addresses = reverseGeocode(lat, lng);
        if (addresses != null) {
            if (current) {
                // Only the first address line is kept, and getAddressLine(0) gives null when the
                // address has no lines.
                currentAddress = addresses.getAddressLine(0);
            } else {
                address = addresses.getAddressLine(0);
            }
        }

        return addresses == null ? "unknown" : addresses.getAddressLine(0);
    }

    public String getCurrentLocality() {
        return currentLocality;
    }

    public String getCurrentCountry() {
        return currentCountry;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }
}
