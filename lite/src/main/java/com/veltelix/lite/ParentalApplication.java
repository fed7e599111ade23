package com.veltelix.lite;

import android.app.Application;
import android.content.Context;

import com.veltelix.lite.di.AppComponent;
import com.veltelix.lite.di.AppModule;
import com.veltelix.lite.di.CommonComponent;
import com.veltelix.lite.di.DaggerAppComponent;
import com.veltelix.lite.di.ParentComponent;

/**
 * The application: builds the one Dagger component that the rest of the code reaches through the
 * static accessors.
 */
public class ParentalApplication extends Application {

    private static ParentalApplication instance;
    private static AppComponent component;

    /**
     * Built on attach rather than in onCreate: manifest receivers, whose constructors inject, may
     * be instantiated before onCreate runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public static ParentalApplication getInstance() {
        return instance;
    }

    public static CommonComponent getCommonComponent() {
        return component;
    }

    public static ParentComponent getParentComponent() {
        return component;
    }
}
