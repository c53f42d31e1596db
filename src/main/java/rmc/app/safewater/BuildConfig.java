package rmc.app.safewater;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
