/*
 * Empty class that declares no fields or methods.
 */
package obdemex.com.onekeyshare;

public class ShareUtil {
}
