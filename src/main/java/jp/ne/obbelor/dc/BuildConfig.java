package jp.ne.obbelor.dc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bushiroad.en.conanrunner";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "masterEnUs";
  public static final int VERSION_CODE = 1000001;
  public static final String VERSION_NAME = "1.0.0";
}
