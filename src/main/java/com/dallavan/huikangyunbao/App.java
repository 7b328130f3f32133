package com.dallavan.huikangyunbao;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the context that SharedPreferencesManager and ToastUtil read.
 */
public class App extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
