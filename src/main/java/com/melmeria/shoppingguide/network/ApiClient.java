package com.melmeria.shoppingguide.network;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Gives the API service. The system property api.base, when set, takes the place of the address
 * that the caller names.
 */
public class ApiClient {

    public static final String BASE_URL = "http://mapi.example/";

    private static final Map<String, ApiService> services = new HashMap<>();

    public static synchronized ApiService create(String baseUrl) {
        String url = System.getProperty("api.base", baseUrl);
        ApiService service = services.get(url);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }

    /**
     * Runs the request off the main thread. A status-0 answer hands its data to onData on the main
     * thread; any other status, an HTTP error or no connection goes to onError.
     */
    public static <T> Subscription call(Observable<ApiResponse<T>> request, final Action1<T> onData, Action1<Throwable> onError) {
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<T>>() {
                    @Override
                    public void call(ApiResponse<T> response) {
                        if (response.getStatus() != 0) {
                            throw new IllegalStateException("API status " + response.getStatus());
                        }
                        onData.call(response.getData());
                    }
                }, onError);
    }
}
