/*
 * Posts signed requests to the youzanInitToken and youzanLogin endpoints and returns the raw
 * response text to a YouzanAuthView. requestToken and requestLogin each build a parameter map
 * whose sign comes from SignUtil.sign over the post_sid resource joined with request fields. Each
 * then hands success text and failure text to the same view method.
 */
package com.galvovex.jingmen.home.presenter;

import android.content.Context;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.view.YouzanAuthView;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.presenter.Presenter;
import com.youzan.androidsdk.event.AbsAuthEvent;

import java.util.HashMap;

public class YouzanAuthPresenter  implements Presenter {

    private Context context;
    private AbsAuthEvent authEvent;
    private YouzanAuthView view;

    public YouzanAuthPresenter(Context context, AbsAuthEvent authEvent, YouzanAuthView view) {
        this.context = context;
        this.authEvent = authEvent;
        this.view = view;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * username is passed as the deviceID argument of buildTokenParams, so it is both signed and
     * sent under deviceID.
     */
    public void requestToken(final String authEntity, final String username) {

        RequestManager.getInstance().postRequestWithParams(tokenUrl(), buildTokenParams(authEntity, username), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                String json = (String)result;
                handleSuccess(json);
            }

            @Override
            public void onFail(Object error) {
                handleFailure((String) error);
            }

            // An empty or null success body produces no view call at all. Failure text goes to the
            // same onTokenResult, so the view cannot tell the two apart by the method called.
            public void handleSuccess(String json){
                if (!StringUtils.isEmpty(json)){
                    LogUtil.e("===onSuccess===",""+json);
                    view.onTokenResult(json);
                }
            }

            public  void handleFailure(String error){
                LogUtil.e("===onFail===",""+error);
                view.onTokenResult(error);
            }
        });

    }

    /**
     * groupId is passed as the deviceID argument of buildLoginParams and sent under the key
     * deviceid.
     */
    public void requestLogin(final String accessToken, final String username,final String groupId) {

        RequestManager.getInstance().postRequestWithParams(loginUrl(), buildLoginParams( accessToken,username,groupId), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                String json = (String)result;
                handleSuccess(json);
            }

            @Override
            public void onFail(Object error) {
                handleFailure((String) error);
            }

            // As with the token request, an empty success body triggers no onLoginResult, and
            // failures reuse the same method.
            public void handleSuccess(String json){
                if (!StringUtils.isEmpty(json)){
                    LogUtil.e("===onSuccess===",""+json);
                    view.onLoginResult(json);
                }
            }

            public  void handleFailure(String error){
                LogUtil.e("===onFail===",""+error);
                view.onLoginResult(error);
            }
        });

    }

    /**
     * The signed text is post_sid followed by deviceID; deviceID "abc" signs the post_sid string
     * with abc appended. Any exception returns null, and that null is what postRequestWithParams
     * receives as params.
     */
    private HashMap buildTokenParams(String authEntity,String deviceID) {
        try {
            String mac ;
            String sign ;

            String nativeParamsAppendSecretKey;

            nativeParamsAppendSecretKey = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + deviceID;
            mac = nativeParamsAppendSecretKey;
            sign = SignUtil.sign("", mac);

            HashMap hashMap = new HashMap();

            hashMap.put("", authEntity );
            hashMap.put("deviceID", deviceID);
            hashMap.put("sign", sign);
            LogUtil.d("====initTokenHashMap====","initTokenHashMap-hashMap:"+hashMap);

            return hashMap;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Signs post_sid, username and deviceID concatenated in that order, so reordering them changes
     * the sign. The map uses the lowercase key deviceid, unlike deviceID in the token map. Any
     * exception returns null.
     */
    private HashMap buildLoginParams(String accessToken, String username,String deviceID) {
        try {

            String mac ;
            String sign ;
            String nativeParamsAppendSecretKey ;



            nativeParamsAppendSecretKey = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + username + deviceID;
            mac = nativeParamsAppendSecretKey;

            sign = SignUtil.sign("", mac);


            HashMap hashMap = new HashMap();
            hashMap.put("", accessToken);
            hashMap.put("uid", username);
            hashMap.put("deviceid", deviceID);
            hashMap.put("sign", sign);
            LogUtil.d("====loginHashMap====","loginHashMap-hashMap:"+hashMap);
            return hashMap;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Both URLs end with a bare ? and carry no query of their own; the fields go in the parameter
     * map.
     */
    private String tokenUrl(){
        return "https://api.portal.example/api/youzanInitToken?";
    }

    private String loginUrl(){
        return "https://api.portal.example/api/youzanLogin?";
    }


}
