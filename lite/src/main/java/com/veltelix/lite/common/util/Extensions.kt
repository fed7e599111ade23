package com.veltelix.lite.common.util

import android.view.View
import java.text.DateFormat
import java.util.Date

fun formatDate(millis: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(millis))

fun formatTime(millis: Long): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(millis))

/** VISIBLE or GONE; the block runs only when the view is made visible. */
fun View.setVisible(visible: Boolean, block: (() -> Unit)? = null) {
    visibility = if (visible) View.VISIBLE else View.GONE
    if (visible) {
        block?.invoke()
    }
}
