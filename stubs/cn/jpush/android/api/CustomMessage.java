/*
 * Stand-in for JPush (cn.jpush.android). Why: not served on Maven Central.
 * What it does: a custom (in-app, not shown) message as handed to JPushMessageReceiver.onMessage.
 */
package cn.jpush.android.api;

public class CustomMessage {

    public String messageId;
    public String appKey;
    public String title;
    public String message;
    public String contentType;
    /** JSON object text of the custom key/values. */
    public String extra;
    public byte platform;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', appKey='" + appKey + "', title='" + title
                + "', message='" + message + "', contentType='" + contentType + "', extra='" + extra
                + "', platform=" + platform + "}";
    }
}
