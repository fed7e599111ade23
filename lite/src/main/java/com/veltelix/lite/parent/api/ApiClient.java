/*
 * Builds ApiCall objects for the parent-side REST endpoints without running them. Each method
 * picks an HTTP method, a path under accounts and a result type. call then joins the path to the
 * API URL and attaches the login, both read from AppSettings when the ApiCall is built rather than
 * when it executes.
 */
package com.veltelix.lite.parent.api;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.lite.parent.api.request.PurchaseRequest;
import com.veltelix.lite.parent.model.entity.Account;
import com.veltelix.lite.parent.model.entity.GeoArea;
import com.veltelix.lite.parent.model.entity.GeoFenceEvent;
import com.veltelix.lite.parent.model.entity.PanicEvent;
import com.veltelix.lite.parent.model.entity.SensorCount;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * HTTP + JSON client of the API server at the API URL setting. Every request carries the stored
 * account login in the X-Login header.
 */
@Singleton
public class ApiClient {

    private final AppSettings settings;
    /**
     * One Gson instance is shared by every ApiCall; Gson is thread-safe.
     */
    private final Gson gson = new Gson();

    @Inject
    public ApiClient(AppSettings settings) {
        this.settings = settings;
    }

    public ApiCall<Void> notifyPurchase(PurchaseRequest request) {
        return call("POST", "purchases", request, Void.class);
    }

    public ApiCall<List<Account>> getAccounts() {
        // The anonymous TypeToken keeps the generic List<Account> type, so Gson builds Account
        // objects rather than maps.
        return call("GET", "accounts", null, new TypeToken<List<Account>>() {}.getType());
    }

    public ApiCall<List<SensorCount>> getSensorCounts(String accountRef) {
        return call("GET", account(accountRef) + "/counts", null, new TypeToken<List<SensorCount>>() {}.getType());
    }

    public ApiCall<List<PanicEvent>> getPanicEvents(String accountRef) {
        return call("GET", account(accountRef) + "/panic-events", null, new TypeToken<List<PanicEvent>>() {}.getType());
    }

    public ApiCall<List<GeoArea>> getAreas(String accountRef) {
        return call("GET", account(accountRef) + "/areas", null, new TypeToken<List<GeoArea>>() {}.getType());
    }

    public ApiCall<List<GeoFenceEvent>> getAreaEvents(String accountRef) {
        return call("GET", account(accountRef) + "/area-events", null, new TypeToken<List<GeoFenceEvent>>() {}.getType());
    }

    public ApiCall<Void> saveArea(GeoArea area) {
        // The area is both the JSON body and, through its account and area refs, the target path.
        return call("PUT", area(area.getAccountRef(), area.getRef()), area, Void.class);
    }

    public ApiCall<Void> deleteArea(String accountRef, String areaRef) {
        return call("DELETE", area(accountRef, areaRef), null, Void.class);
    }

    public ApiCall<Void> registerArea(String accountRef, String areaRef) {
        return call("POST", area(accountRef, areaRef) + "/register", null, Void.class);
    }

    public ApiCall<Void> markChangesSeen(String accountRef, String areaRef) {
        return call("POST", area(accountRef, areaRef) + "/seen", null, Void.class);
    }

    /**
     * Uri.encode escapes each ref as a single path segment, so "a b/c" becomes "a%20b%2Fc" and
     * cannot add path levels.
     */
    private static String account(String accountRef) {
        return "accounts/" + Uri.encode(accountRef);
    }

    private static String area(String accountRef, String areaRef) {
        return account(accountRef) + "/areas/" + Uri.encode(areaRef);
    }

    private <T> ApiCall<T> call(String method, String path, Object body, Type resultType) {
        String base = settings.getApiUrl();
        // Adds a missing trailing slash, so a base B and the path "accounts" give "B/accounts"; a
        // base that already ends in "/" is left alone.
        if (base != null && !base.endsWith("/")) {
            base += "/";
        }
        // The login may be null, in which case ApiCall sends no X-Login header.
        return new ApiCall<>(gson, base + path, settings.getAccountLogin(), method, body, resultType);
    }
}
