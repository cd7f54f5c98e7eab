/*
 * Maps the request codes declared below to Android permission name strings. The static block fills
 * one HashMap with one entry per code, and getPermiss looks a code up in it. Codes in a group
 * share a high hex digit: 0x01 and 0x02 for storage, 0x2x for contacts, 0x3x for phone, 0x4x for
 * calendar, 0x6x for location and 0x8x for SMS. All 24 codes are distinct, so no put overwrites
 * another.
 */
package melrifen.com.library.permissions;

import java.util.HashMap;

/* 权限请求 requestCode*/
class PermissionsContanst {

    /* 照相 */
    public final static int CAMERA = 0x10;

    /* 存储写 */
    public final static int WRITE_EXTERNAL_STORAGE = 0x01;

    /* 存储读 */
    public final static int READ_EXTERNAL_STORAGE = 0x02;

    /* 读取联系人 */
    public final static int READ_CONTACTS = 0x20;

    /* 写入联系人 */
    public final static int WRITE_CONTACTS = 0x21;

    /* 获取账户信息 */
    public final static int GET_ACCOUNTS = 0x22;

    /* 录音设备 */
    public final static int MICROPHONE = 0x70;

    /* 读取短信 */
    public final static int READ_SMS = 0x80;

    /* 接收WAP推送 */
    public final static int RECEIVE_WAP_PUSH = 0x81;

    /* 接收彩信 */
    public final static int RECEIVE_MMS = 0x82;

    /* 接收短信 */
    public final static int RECEIVE_SMS = 0x83;

    /* 发送短信 */
    public final static int SEND_SMS = 0x84;

    /* 精确定位 */
    public final static int ACCESS_FINE_LOCATION = 0x60;

    /* 粗略定位 */
    public final static int ACCESS_COARSE_LOCATION = 0x61;

    /* 身体或者体征传感器 */
    public final static int BODY_SENSORS = 0x50;

    /* 读日历 */
    public final static int READ_CALENDAR = 0x40;

    /* 写日历 */
    public final static int WRITE_CALENDAR = 0x41;

    /* 读通话记录 */
    public final static int READ_CALL_LOG = 0x30;

    /* 读电话状态 */
    public final static int READ_PHONE_STATE = 0x31;

    /* 拨打电话 */
    public final static int CALL_PHONE = 0x32;

    /* 写通话记录 */
    public final static int WRITE_CALL_LOG = 0x33;

    /* 使用SIP */
    public final static int USE_SIP = 0x34;

    /* 处理拨出电话 */
    public final static int PROCESS_OUTGOING_CALLS = 0x35;

    /* 增加语音邮件 */
    public final static int ADD_VOICEMAIL = 0x36;

    /**
     * Filled once by the static block below, keyed by request code, with the permission string as
     * the value.
     */
    final static HashMap<Integer, String> permiss = new HashMap<>();

    static {
        // Insertion order does not matter, because a HashMap keeps no order and every key here is
        // distinct.
        permiss.put(WRITE_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permiss.put(READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        permiss.put(CAMERA, android.Manifest.permission.CAMERA);

        permiss.put(READ_CONTACTS, android.Manifest.permission.READ_CONTACTS);
        permiss.put(WRITE_CONTACTS, android.Manifest.permission.WRITE_CONTACTS);
        permiss.put(GET_ACCOUNTS, android.Manifest.permission.GET_ACCOUNTS);

        // The MICROPHONE code maps to RECORD_AUDIO, so here the constant name and the permission
        // name differ.
        permiss.put(MICROPHONE, android.Manifest.permission.RECORD_AUDIO);

        permiss.put(READ_SMS, android.Manifest.permission.READ_SMS);
        permiss.put(RECEIVE_WAP_PUSH, android.Manifest.permission.RECEIVE_WAP_PUSH);
        permiss.put(RECEIVE_MMS, android.Manifest.permission.RECEIVE_MMS);
        permiss.put(RECEIVE_SMS, android.Manifest.permission.RECEIVE_SMS);
        permiss.put(SEND_SMS, android.Manifest.permission.SEND_SMS);

        permiss.put(ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        permiss.put(ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);

        permiss.put(BODY_SENSORS, android.Manifest.permission.BODY_SENSORS);
        permiss.put(READ_CALENDAR, android.Manifest.permission.READ_CALENDAR);
        permiss.put(WRITE_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        permiss.put(READ_CALL_LOG, android.Manifest.permission.READ_CALL_LOG);
        permiss.put(READ_PHONE_STATE, android.Manifest.permission.READ_PHONE_STATE);
        permiss.put(CALL_PHONE, android.Manifest.permission.CALL_PHONE);
        permiss.put(WRITE_CALL_LOG, android.Manifest.permission.WRITE_CALL_LOG);
        permiss.put(USE_SIP, android.Manifest.permission.USE_SIP);
        permiss.put(PROCESS_OUTGOING_CALLS, android.Manifest.permission.PROCESS_OUTGOING_CALLS);
        // Unlike every other entry, this value is a literal permission string, not a constant from
        // android.Manifest.permission.
        permiss.put(ADD_VOICEMAIL, "com.android.voicemail.permission.ADD_VOICEMAIL");
    }

    /**
     * A plain HashMap lookup: getPermiss(0x70) returns the RECORD_AUDIO string, while a code with
     * no entry, such as 0x03, returns null.
     */
    public static String getPermiss(int requestCode) {
        return permiss.get(requestCode);
    }

}
