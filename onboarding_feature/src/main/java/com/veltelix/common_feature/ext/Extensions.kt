package com.veltelix.common_feature.ext

import android.view.View

/** How a view shows, as navigation arguments name it. */
enum class VisibilityState(val visibility: Int) {
    VISIBLE(View.VISIBLE),
    INVISIBLE(View.INVISIBLE),
    GONE(View.GONE),
}

fun View.setVisibilityState(state: VisibilityState) {
    visibility = state.visibility
}

/** A lazy value for objects used on the main thread only. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
