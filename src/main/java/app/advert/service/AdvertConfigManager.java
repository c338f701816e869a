/*
 * Keeps the in-memory map of advert groups keyed by code, shared through one static instance.
 * loadLocalConfigAsync rebuilds the map on an io thread from the JSON cached in AdConfigStore.
 * requestAdverts sends the advList request under the tag "tx_ad_request_net" with AdvertService as
 * handler. Lookups find a group by a config's api code. Reads, replacement and clearing all lock
 * on the instance, so a lookup never sees a half-filled map.
 */
package app.advert.service;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.config.AdConfigStore;
import app.advert.request.AdvertRequest;
import app.core.http.RequestFactory;
import app.core.http.ResponseCallback;

import com.welvaza.baselib.bean.advert.AdvertGroup;
import com.welvaza.baselib.config.TxAdvertConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertConfigManager {
    private static final AdvertConfigManager instance = new AdvertConfigManager();

    /**
     * Keyed by AdvertGroup.getCode(). When the map is built, a later group with the same code
     * overwrites an earlier one.
     */
    private final Map<String, AdvertGroup> adverts = new HashMap<>();

    public static AdvertConfigManager getInstance(){
        return instance;
    }

    public void loadLocalConfigAsync(){
        Observable.create(
                new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        try {
                            String localCache = AdConfigStore.getInstance().getAdConfig();
                            // An unparsable cache throws JSONException, which is caught below, so
                            // the current map is kept.
                            JSONObject root = new JSONObject(localCache);
                            JSONObject data = root.optJSONObject("data");
                            // When data exists but advList is missing or empty, an empty map still
                            // replaces the current one and so clears it.
                            if(data != null){
                                JSONArray advertList = data.optJSONArray("advList");
                                HashMap<String,AdvertGroup> groups = new HashMap<>();
                                if(advertList != null && advertList.length() > 0) {
                                    for(int i = 0; i < advertList.length(); ++i) {
                                        JSONObject group = advertList.optJSONObject(i);
                                        AdvertGroup advert = AdvertGroup.fromJson(group);
                                        groups.put(advert.getCode(),advert);
                                    }
                                }
                                replaceAdverts(groups);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        )
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Log.d("TXAD_CONFIG", "local config loaded");
                }
            });
    }

    /**
     * Returns null when no group has the config's api code, for example before any config has
     * loaded.
     */
    public synchronized AdvertGroup getAdvertByConfig(@NonNull TxAdvertConfig adConfig){
        return adverts.get(adConfig.getApiCode());
    }

    public AdvertGroup getAdvertGroup(@NonNull TxAdvertConfig adConfig){ return getAdvertByConfig(adConfig); }

    public void cancelAdvertRequest(){
        // The map is cleared under the lock, and then the pending requests that share the tag are
        // cancelled.
        synchronized (this) { adverts.clear(); }
        RequestFactory.cancelRequests("tx_ad_request_net");
    }

    /**
     * Clears and refills within one lock, so readers see either the whole old set or the whole new
     * set.
     */
    private synchronized void replaceAdverts(@NonNull final HashMap<String,AdvertGroup> groups){
        adverts.clear();
        adverts.putAll(groups);
    }

    public void requestAdverts(@Nullable final ResponseCallback callback){
        RequestFactory.createRequest(
                "tx_ad_request_net",
                callback,
                AdvertService.getInstance(),
                AdvertRequest.advList,
                null,
                null);
    }

    /** MainActivity's name for it on destroy: drops the adverts and cancels their request. */
    public void release() {
        cancelAdvertRequest();
    }
}
