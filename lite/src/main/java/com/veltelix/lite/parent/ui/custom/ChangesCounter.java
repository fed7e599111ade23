package com.veltelix.lite.parent.ui.custom;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.veltelix.lite.R;

/** The badge at the end of a list row: a change count, or the row's panic, unlinked or processing state. */
public class ChangesCounter extends AppCompatTextView {

    public ChangesCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A highlighted count marks changes that have not been seen yet. */
    public void applyChanges(int count, boolean highlight) {
        show(String.valueOf(count), highlight ? R.color.green_btn : R.color.account_subtitle_text);
    }

    public void setChanges(int count) {
        applyChanges(count, count > 0);
    }

    public void showPanicList() {
        show(getContext().getString(R.string.changes_counter_panic), R.color.expired_color);
    }

    public void showUnlinked() {
        show(getContext().getString(R.string.changes_counter_unlinked), R.color.account_subtitle_text);
    }

    public void showProcessing() {
        show(getContext().getString(R.string.processing), R.color.account_subtitle_text);
    }

    private void show(String text, @ColorRes int color) {
        setText(text);
        setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
