package com.ralvomex.xlibs.core;

/**
 * Global flags of the library. The app does not run on the service platform, so the platform's
 * extras (the QR-code share) stay off.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private boolean servicePlat;

    public static AppConfig getInstance() {
        return instance;
    }

    public boolean isServicePlat() {
        return servicePlat;
    }
}
