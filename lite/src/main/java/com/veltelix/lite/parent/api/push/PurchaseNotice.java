package com.veltelix.lite.parent.api.push;

import android.content.Context;
import android.text.TextUtils;

import com.veltelix.lite.R;

/**
 * A purchase notice pushed by the server (Gson payload). Missing texts fall back to the app's own.
 */
public class PurchaseNotice {
    private String title;
    private String text;

    public String getTitle(Context context) {
        return TextUtils.isEmpty(title) ? context.getString(R.string.purchase_notice_title) : title;
    }

    public String getText(Context context) {
        return TextUtils.isEmpty(text) ? context.getString(R.string.purchase_notice_text) : text;
    }
}
