// Stand-in for the Airship SDK's UAirship (com.urbanairship:urbanairship-core, an AAR no registry
// here serves): the SDK's entry. It gives the application's context and package name; the rest of
// the SDK is not here. b() and e() are the SDK's shortened names for getApplicationContext() and
// getPackageName(); i() and shared() give the one instance.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

public class UAirship {
    private static volatile Application application;
    private static volatile UAirship instance;

    /** Starts the SDK for the application, as the app's Application or its autopilot does. */
    public static synchronized void takeOff(Application app) {
        application = app;
        if (instance == null) {
            instance = new UAirship();
        }
    }

    /** The application's context; before takeOff, the process's current application. */
    public static Context getApplicationContext() {
        Application app = application;
        if (app == null) {
            try {
                // Falls back to the process's current application, where Airship's UAirship throws
                // until takeOff has set the application.
                app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("TakeOff must be called first.", e);
            }
            if (app == null) {
                throw new IllegalStateException("TakeOff must be called first.");
            }
        }
        return app;
    }

    public static Context b() {
        return getApplicationContext();
    }

    public static String getPackageName() {
        return getApplicationContext().getPackageName();
    }

    public static String e() {
        return getPackageName();
    }

    public static UAirship shared() {
        if (instance == null) {
            // Takes off by itself on first use, where Airship's shared() waits for a takeOff begun
            // elsewhere and throws when none was.
            takeOff((Application) getApplicationContext());
        }
        return instance;
    }

    public static UAirship i() {
        return shared();
    }

    /** The platform the SDK runs for (q.c(): PLATFORM_ANDROID here), as the store link is built for it. */
    public final Platform q = new Platform();

    /** The SDK's config options as given at takeOff; the store link reads none of them here. */
    public final ConfigOptions e = new ConfigOptions();

    public static final class Platform {
        public static final int PLATFORM_ANDROID = 2;

        public int c() {
            // Always Android here; Airship reports its Amazon platform on Amazon devices.
            return PLATFORM_ANDROID;
        }
    }

    public static final class ConfigOptions {
    }

    /** The app's version code, read from the package manager; -1 when it cannot be read. */
    public static long a() {
        Context context = getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return -1L;
        }
    }

    /** The SDK's push manager (its shortened name i), starting opted out. */
    public final push.PushManager i = new push.PushManager(false);

    /** The SDK's image loader, which loads in-app message images into their views. */
    private final images.ImageLoaderImpl imageLoader = new images.ImageLoaderImpl();

    public images.ImageLoaderImpl getImageLoader() {
        return imageLoader;
    }

    /** The SDK's action registry: the actions it can run, by name. */
    public final app.actions.ActionRegistry d = new app.actions.ActionRegistry();

    /** The SDK's contact (its shortened name t): the email addresses and SMS numbers registered for it. */
    public final Contact t = new Contact();

    /**
     * The contact's channels: i registers an email address and j an SMS number (msisdn), each with
     * its options, kept in the order given (a later registration of the same one replaces its
     * options). The SDK's server, which would confirm them, is not here.
     */
    public static final class Contact {
        public final java.util.Map<String, Xb.F0_2> emailAddresses = new java.util.LinkedHashMap<>();
        public final java.util.Map<String, Xb.J0_2> smsNumbers = new java.util.LinkedHashMap<>();

        public void i(String address, Xb.F0_2 options) {
            emailAddresses.put(address, options);
        }

        public void j(String msisdn, Xb.J0_2 options) {
            smsNumbers.put(msisdn, options);
        }
    }
}
