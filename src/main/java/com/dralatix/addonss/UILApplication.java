/*
 * Sets up process-wide state at app start: the default Realm database and a Retrofit client whose
 * AddonsApi is kept in a static field for getApi.
 */
package com.dralatix.addonss;

import android.app.Application;
import android.content.Context;

import com.dralatix.addonss.data.api.ConstantsApi;
import com.dralatix.addonss.data.api.callbacks.AddonsApi;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UILApplication extends Application {

    private Retrofit retrofit;
    /**
     * Null until onCreate has run, because it is only assigned there.
     */
    private static AddonsApi addonsApi;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(getApplicationContext());

        // deleteRealmIfMigrationNeeded drops the stored database when the schema changes instead
        // of migrating it.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("db.realm")
                .deleteRealmIfMigrationNeeded()
                .build();

        Realm.setDefaultConfiguration(config);

        retrofit = new Retrofit.Builder()
                // The catalogue.url system property points the app at another server, e.g. on this
                // machine.
                .baseUrl(System.getProperty("catalogue.url", ConstantsApi.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        addonsApi = retrofit.create(AddonsApi.class);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static AddonsApi getApi() {
        return addonsApi;
    }
}
