/*
 * Stand-in for JPush (cn.jpush.android.service), JiGuang's push service.
 * Why: not served on Maven Central (io.github.jpush:jiguang-sdk is the server-side SDK).
 * What it does: the BroadcastReceiver the app extends (jpush.PushMessageReceiver). onReceive turns
 * a push broadcast into the callback the subclass overrides. It reads the intent action, or, when
 * the action is "cn.jpush.android.intent.RECEIVE_MESSAGE" (the app's manifest filter), the action
 * string in the extra "cn.jpush.android.EVENT_ACTION" (JPushInterface.EXTRA_EVENT_ACTION):
 * - "cn.jpush.android.intent.NOTIFICATION_OPENED" -> onNotifyMessageOpened(context, NotificationMessage)
 * - "cn.jpush.android.intent.NOTIFICATION_RECEIVED" -> shows a system notification (when
 *   isNeedShowNotification) whose tap comes back here as NOTIFICATION_OPENED, then
 *   onNotifyMessageArrived(context, NotificationMessage)
 * - "cn.jpush.android.intent.NOTIFICATION_DISMISSED" -> onNotifyMessageDismiss
 * - "cn.jpush.android.intent.MESSAGE_RECEIVED" -> onMessage(context, CustomMessage)
 * - "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION" -> onMultiActionClicked(context, intent)
 * - "cn.jpush.android.intent.REGISTRATION" -> onRegister(context, registrationId)
 * - "cn.jpush.android.intent.CONNECTION" -> onConnected(context, boolean)
 * - "cn.jpush.android.intent.ALIAS_RESULT" -> onAliasOperatorResult(context, JPushMessage)
 * - "cn.jpush.android.intent.NOTIFICATION_SETTINGS_CHECK" -> onNotificationSettingsCheck
 * Notification extras: cn.jpush.android.MSG_ID, .NOTIFICATION_ID (int),
 * .NOTIFICATION_CONTENT_TITLE, .ALERT (text), .EXTRA (JSON text), .DEEPLINK, .APPKEY.
 * Custom message extras: cn.jpush.android.MSG_ID, .TITLE, .MESSAGE, .CONTENT_TYPE, .EXTRA, .APPKEY.
 * The default callbacks do nothing, except onNotifyMessageOpened, which opens the app's launch
 * screen, and isNeedShow*, which answer true.
 */
package cn.jpush.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushMessageReceiver";
    private static final String CHANNEL_ID = "jpush_default";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String event = intent.getAction();
        if (JPushInterface.ACTION_RECEIVE_MESSAGE.equals(event)) {
            event = intent.getStringExtra(JPushInterface.EXTRA_EVENT_ACTION);
        }
        if (event == null) {
            Log.w(TAG, "push broadcast without an event: " + intent);
            return;
        }
        switch (event) {
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notificationFrom(intent));
                break;
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED: {
                NotificationMessage message = notificationFrom(intent);
                if (isNeedShowNotification(context, message, "")) {
                    showNotification(context, message);
                }
                onNotifyMessageArrived(context, message);
                break;
            }
            case JPushInterface.ACTION_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, notificationFrom(intent));
                break;
            case JPushInterface.ACTION_MESSAGE_RECEIVED:
                onMessage(context, customMessageFrom(intent));
                break;
            case JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION:
                onMultiActionClicked(context, intent);
                break;
            case JPushInterface.ACTION_REGISTRATION_ID:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.ACTION_CONNECTION_CHANGE:
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                break;
            case JPushInterface.ACTION_ALIAS_RESULT: {
                JPushMessage message = new JPushMessage();
                message.setSequence(intent.getIntExtra(JPushInterface.EXTRA_SEQUENCE, 0));
                message.setErrorCode(intent.getIntExtra(JPushInterface.EXTRA_ERROR_CODE, 0));
                message.setAlias(intent.getStringExtra(JPushInterface.EXTRA_ALIAS));
                onAliasOperatorResult(context, message);
                break;
            }
            case JPushInterface.ACTION_NOTIFICATION_SETTINGS_CHECK:
                onNotificationSettingsCheck(context,
                        intent.getBooleanExtra(JPushInterface.EXTRA_SETTINGS_ON, true),
                        intent.getIntExtra(JPushInterface.EXTRA_SETTINGS_SOURCE, 0));
                break;
            default:
                Log.w(TAG, "unknown push event " + event);
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /**
     * Nothing in this stub calls this method, so an in-app message is never shown here; JPush asks
     * it before it shows one.
     */
    public boolean isNeedShowInAppMessage(Context context, NotificationMessage notificationMessage, String s) {
        return true;
    }

    public boolean isNeedShowNotification(Context context, NotificationMessage notificationMessage, String s) {
        return true;
    }

    /** Default: opens the app's launch screen. */
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(launch);
        }
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    /**
     * onReceive in this stub never calls this callback or the tag, check-tag and mobile number
     * callbacks below, so overrides of them never run; JPush answers them after the matching
     * client calls.
     */
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    private static NotificationMessage notificationFrom(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID,
                message.msgId != null ? message.msgId.hashCode() : 0);
        message.appkey = intent.getStringExtra(JPushInterface.EXTRA_APP_KEY);
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        message.notificationExtras = orEmptyJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        String deeplink = intent.getStringExtra(JPushInterface.EXTRA_DEEPLINK);
        message.deeplink = deeplink != null ? deeplink : "";
        return message;
    }

    private static CustomMessage customMessageFrom(Intent intent) {
        CustomMessage message = new CustomMessage();
        message.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        message.appKey = intent.getStringExtra(JPushInterface.EXTRA_APP_KEY);
        message.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        message.contentType = intent.getStringExtra(JPushInterface.EXTRA_CONTENT_TYPE);
        message.extra = orEmptyJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        return message;
    }

    private static String orEmptyJson(String json) {
        return json != null ? json : "{}";
    }

    /** Posts the notification; tapping it sends NOTIFICATION_OPENED to this receiver class. */
    private void showNotification(Context context, NotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent opened = messageIntent(context, JPushInterface.ACTION_NOTIFICATION_OPENED, message);
        Intent dismissed = messageIntent(context, JPushInterface.ACTION_NOTIFICATION_DISMISSED, message);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_info;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, message.notificationId * 2, opened, flags))
                .setDeleteIntent(PendingIntent.getBroadcast(context, message.notificationId * 2 + 1, dismissed, flags));
        try {
            NotificationManagerCompat.from(context).notify(message.notificationId, builder.build());
        } catch (SecurityException e) {
            // POST_NOTIFICATIONS not granted: nothing is shown.
            Log.w(TAG, "notification not shown", e);
        }
    }

    private Intent messageIntent(Context context, String event, NotificationMessage message) {
        Intent intent = new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE);
        intent.setClass(context, getClass());
        intent.putExtra(JPushInterface.EXTRA_EVENT_ACTION, event);
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, message.msgId);
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, message.notificationId);
        intent.putExtra(JPushInterface.EXTRA_APP_KEY, message.appkey);
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, message.notificationTitle);
        intent.putExtra(JPushInterface.EXTRA_ALERT, message.notificationContent);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, message.notificationExtras);
        intent.putExtra(JPushInterface.EXTRA_DEEPLINK, message.deeplink);
        return intent;
    }
}
