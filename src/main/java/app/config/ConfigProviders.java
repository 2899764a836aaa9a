package app.config;

import com.google.firebase.ktx.Firebase;

import app.favorite.ConfigValues;

// Remote Config as the callbacks read it: the activated values over the in-app defaults.
public final class ConfigProviders {
    private static final ConfigProviders INSTANCE = new ConfigProviders();

    public final ConfigValues configValues = new ConfigValues();

    private ConfigProviders() {
    }

    public static ConfigProviders remoteConfig(Firebase firebase) {
        return INSTANCE;
    }
}
