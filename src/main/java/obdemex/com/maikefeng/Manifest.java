/*
 * Permission name constants for C2D and JPush messaging, each scoped under the app package.
 */
package obdemex.com.maikefeng;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "obdemex.com.maikefeng.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE = "obdemex.com.maikefeng.permission.JPUSH_MESSAGE";
  }
}
