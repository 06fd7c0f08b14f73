/*
 * Sends the member profile-update request and reports its outcome through a RequestCallback. The
 * shared instance comes from getInstance, and modifyUserInfo gets an AVMP-signed POST call from
 * MemberApi and enqueues it asynchronously.
 */
package com.galvovex.jingmen.memberCenter.service;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.digital.callback.DigitalCallbackHelper;
import com.galvovex.jingmen.digital.callback.RequestCallback;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberInfoService {
    /**
     * Volatile so the double-checked lock publishes the finished instance to other threads.
     */
    private static volatile MemberInfoService instance;
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

    private MemberInfoService() {
    }

    /**
     * Locks on DigitalCallbackHelper.class, the same monitor that MemberService.getInstance uses,
     * so the first-time creation of the two services cannot run at once.
     */
    public static MemberInfoService getInstance() {
        if (instance == null) {
            synchronized (DigitalCallbackHelper.class) {
                if (instance == null) {
                    instance = new MemberInfoService();
                }
            }
        }
        return instance;
    }

    /**
     * onStart fires before the request is queued. A 2xx response with a non-empty body goes to
     * onSuccess as text. A non-2xx response or a transport failure produces onFail with an empty
     * message.
     */
    public void modifyUserInfo(HashMap params, final RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        Call<String> call = MemberApi.getInstance().postSigned(MemberApi.getInstance().getModifyUserInfoUrl(), params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response != null && response.isSuccessful()) {
                    if (response.body() == null || response.body().toString().equals("")) {
                    } else {
                        if (callback != null)
                            callback.onSuccess(response.body().toString());
                    }
                } else {
                    if (callback != null)
                        callback.onFail("");
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callback != null)
                    callback.onFail("");
            }
        });
    }
}
