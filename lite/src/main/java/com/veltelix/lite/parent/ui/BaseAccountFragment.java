package com.veltelix.lite.parent.ui;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/** A fragment that shows one account. */
public abstract class BaseAccountFragment extends Fragment {

    @NonNull
    public abstract String getAccountRef();
}
