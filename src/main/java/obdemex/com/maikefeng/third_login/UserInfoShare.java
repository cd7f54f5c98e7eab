package obdemex.com.maikefeng.third_login;

/**
 * The user passed to OnLoginListener.onRegister; nothing reads its content.
 */
public class UserInfoShare {
}
