/*
 * Stand-in for JPush (cn.jpush.android), JiGuang's push service. Why: not served on Maven Central
 * (io.github.jpush:jiguang-sdk is the server-side SDK). What it does: a notification as handed to
 * JPushMessageReceiver, read from the broadcast's extras (see JPushInterface.EXTRA_*).
 */
package cn.jpush.android.api;

public class NotificationMessage {

    public String msgId;
    public int notificationId;
    public String appkey;
    public String notificationTitle;
    public String notificationContent;
    /** JSON object text of the custom key/values sent with the notification. */
    public String notificationExtras;
    /** Link the app opens when the notification is tapped; "" when none. */
    public String deeplink;
    public int notificationType;
    public byte platform;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", appkey='" + appkey + "', notificationTitle='" + notificationTitle
                + "', notificationContent='" + notificationContent + "', notificationExtras='" + notificationExtras
                + "', deeplink='" + deeplink + "', notificationType=" + notificationType + ", platform=" + platform + "}";
    }
}
