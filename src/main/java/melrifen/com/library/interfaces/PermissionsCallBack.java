/*
 * Reports a permission outcome: success, or failure with a notify flag.
 */
package melrifen.com.library.interfaces;

public interface PermissionsCallBack {
    void requestPermissionsSuccess(String permission);

    void requestPermissionsFail(String permission, boolean requestNotify);
}
