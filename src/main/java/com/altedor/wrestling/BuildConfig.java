package com.altedor.wrestling;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.altedor.wrestling";
    public static final String BASE_API_URL = "https://api.newsportal.example";
    public static final String BASE_LOGIN_URL = "https://login.newsportal.example";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "1.4";
}
