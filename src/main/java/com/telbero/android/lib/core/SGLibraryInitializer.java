/*
 * Holds the library's settings in static fields shared by the whole process. initialize sets all
 * eight at once and the getters read them. Only the server URL and the app identifier have
 * setters. Before initialize runs, every getter gives null or false.
 */
package com.telbero.android.lib.core;

/**
 * Keeps the library's configuration. The server URL and app identifier can be changed later by
 * the server dialog; loading uses them.
 */
public class SGLibraryInitializer {

    private static String gcmSenderId;
    private static String authority;
    private static String codeBase;
    private static boolean debug;
    private static boolean tablet;
    private static String appIdentifier;
    private static String serverUrl;
    private static String versionName;

    /**
     * Overwrites every field, including a server URL or app identifier that the dialog set
     * earlier, so calling it again resets them. defaultUrl becomes serverUrl.
     */
    public static void initialize(String gcmSenderId, String authority, String codeBase, boolean debug, boolean tablet, String appIdentifier, String defaultUrl, String versionName) {
        SGLibraryInitializer.gcmSenderId = gcmSenderId;
        SGLibraryInitializer.authority = authority;
        SGLibraryInitializer.codeBase = codeBase;
        SGLibraryInitializer.debug = debug;
        SGLibraryInitializer.tablet = tablet;
        SGLibraryInitializer.appIdentifier = appIdentifier;
        SGLibraryInitializer.serverUrl = defaultUrl;
        SGLibraryInitializer.versionName = versionName;
    }

    // The server dialog is a debug aid.
    public static boolean isServerConfigurable() {
        // Returns the debug flag given to initialize. SGActivityMainTest passes false to get a
        // start with no dialog.
        return debug;
    }

    public static String getGcmSenderId() {
        return gcmSenderId;
    }

    public static String getAuthority() {
        return authority;
    }

    public static String getCodeBase() {
        return codeBase;
    }

    public static boolean isTablet() {
        return tablet;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getAppIdentifier() {
        return appIdentifier;
    }

    public static void setAppIdentifier(String appIdentifier) {
        SGLibraryInitializer.appIdentifier = appIdentifier;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static void setServerUrl(String serverUrl) {
        SGLibraryInitializer.serverUrl = serverUrl;
    }

}
