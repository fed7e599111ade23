package com.veltelix.lite.parent.ui.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.veltelix.lite.R;

/** Centred text shown in place of an empty list; the layout's text, else a general one. */
public class EmptyPlaceholder extends AppCompatTextView {

    public EmptyPlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (TextUtils.isEmpty(getText())) {
            setText(R.string.nothing_to_show);
        }
    }
}
