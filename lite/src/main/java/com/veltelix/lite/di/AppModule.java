/*
 * Dagger module that supplies the application context, a main-looper Handler, the Room database,
 * its DAOs and two named RxJava schedulers. The Handler and the database are singletons within
 * AppComponent, and each request for a DAO looks it up again from that one database.
 */
package com.veltelix.lite.di;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.veltelix.lite.parent.model.dao.AccountDao;
import com.veltelix.lite.parent.model.dao.ContactDao;
import com.veltelix.lite.parent.model.dao.EventDao;
import com.veltelix.lite.parent.model.dao.GeoFenceDao;
import com.veltelix.lite.parent.model.dao.ParentDatabase;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Module
public class AppModule {

    /**
     * ParentalApplication passes itself, so this is the Application context, and the unscoped
     * provider still returns this same object every time.
     */
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    Handler provideHandler() {
        return new Handler(Looper.getMainLooper());
    }

    @Provides
    @Singleton
    ParentDatabase provideDatabase() {
        // The code queries on the main handler, so main-thread queries are allowed.
        return Room.databaseBuilder(context, ParentDatabase.class, "parent.db")
                .allowMainThreadQueries()
                .build();
    }

    @Provides
    AccountDao provideAccountDao(ParentDatabase database) {
        return database.getAccountDao();
    }

    @Provides
    EventDao provideEventDao(ParentDatabase database) {
        // EventDao comes from getApplicationDao, and GeoFenceDao, below, comes from
        // getLocationDao.
        return database.getApplicationDao();
    }

    @Provides
    GeoFenceDao provideGeoFenceDao(ParentDatabase database) {
        return database.getLocationDao();
    }

    @Provides
    ContactDao provideContactDao(ParentDatabase database) {
        return database.getContactDao();
    }

    @Provides
    @Named("bg")
    Scheduler provideBackgroundScheduler() {
        return Schedulers.io();
    }

    @Provides
    @Named("ui")
    Scheduler provideUiScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
