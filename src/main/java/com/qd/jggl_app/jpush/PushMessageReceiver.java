/*
 * Receives JPush callbacks. Most handlers only log the event or pass it on to the superclass. When
 * a notification carrying a deeplink is opened, the URL goes into the static
 * AppContext.deepLinkUrl and an AppNoticeJumpEvent is posted on the default EventBus, so a
 * subscriber can act on it. The static handleOpenClick is called with an Intent. It finds the push
 * payload in that intent and reports the click to JPush. If no payload is found, it fires the
 * content intent of an active status-bar notification.
 */
package com.qd.jggl_app.jpush;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.StringUtils;
import com.qd.jggl_app.AppContext;
import com.qd.jggl_app.event.AppNoticeJumpEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    /**
     * These two keys are read from the payload JSON in handleOpenClick and passed on to the click
     * report.
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    /**
     * Static, so one value is shared by the whole process and can be read or written from any
     * class.
     */
    public static String cancelCallId;


    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public boolean isNeedShowInAppMessage(Context context, NotificationMessage notificationMessage, String s) {
        return super.isNeedShowInAppMessage(context, notificationMessage, s);
    }

    @Override
    public boolean isNeedShowNotification(Context context, NotificationMessage notificationMessage, String s) {
        return super.isNeedShowNotification(context, notificationMessage, s);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        // StringUtils.isEmpty treats null and "" alike, so opening a notification without a
        // deeplink does nothing. The URL is stored before the post because the event itself
        // carries no data. Subscribers must read AppContext.deepLinkUrl, and EventBus may deliver
        // on this thread during post(), so storing it afterwards could expose the previous URL.
        if (!StringUtils.isEmpty(notificationMessage.deeplink)) { //如果其中有跳转到DeepLink的需求
            AppContext.deepLinkUrl = notificationMessage.deeplink;
            EventBus.getDefault().post(new AppNoticeJumpEvent());
        }
    }

    /**
     * 用户点击了通知栏中的按钮
     *
     * @param context
     * @param intent
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");

        // Reads the action extra that was set on the clicked button. The branches below only log
        // which of the three known values arrived, or that the value matched none of them.
        String nActionExtra = intent.getExtras().getString(JPushInterface.EXTRA_NOTIFICATION_ACTION_EXTRA);


        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }


        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
        // Calls super after logging so the SDK's default arrival handling still runs.
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG, "[onRegister] " + s);
        // Sends a broadcast with a fixed action string when registration succeeds. The
        // registration id in s is only logged and is not attached to the broadcast intent.
        context.sendBroadcast(new Intent("com.jiguang.demo.register"));
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.e(TAG, "[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // super runs first, then the notification-permission state and its source code are logged.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    /**
     * 处理推送的响应事件
     *
     * @param intent
     */
    public static void handleOpenClick(Intent intent) {
        // Looks for the payload in a fixed order. It first takes the intent's data URI as a
        // string. If that is null or empty, it falls back to the "JMessageExtra" string extra. For
        // example, an intent with no data and the extra {"msg_id":"7","rom_type":1} yields that
        // JSON text.
        String extra;
        if (intent != null && intent.getData() != null) {
            extra = intent.getData().toString();
        } else {
            extra = null;
        }
        if (TextUtils.isEmpty(extra) && intent != null && intent.getExtras() != null) {
            extra = intent.getExtras().getString("JMessageExtra");
        }
        if (extra != null) {
            try {
                JSONObject extraJson = new JSONObject(extra);
                // msg_id and rom_type go to JPushInterface.reportNotificationOpened below so JPush
                // records the click. A missing msg_id gives "". Text that is not valid JSON throws
                // JSONException, which is caught and ignored, so nothing is reported.
                String msgid = extraJson.optString(KEY_MSGID);
                // optInt returns 0 when the key is missing. The value is narrowed to a byte
                // because the report call takes one.
                byte sdktype = (byte) extraJson.optInt(KEY_WHICH_PUSH_SDK);
                extraJson.optString(KEY_EXTRAS);
                if (TextUtils.isEmpty(extra)) {
                    return;
                }
                new Handler(Looper.myLooper()).postAtTime(new Runnable() {

                    @Override
                    public void run() {
                    }

                }, 500);
                // 上报点击事件
                JPushInterface.reportNotificationOpened(AppContext.getAppContext(), msgid, sdktype);

            } catch (JSONException e) {
            }
        } else {
            // 没有推送数据时，打开最后一条活动通知的内容
            NotificationManager notificationManager = (NotificationManager) AppContext.getAppContext()
                    .getSystemService(AppContext.getAppContext().NOTIFICATION_SERVICE);
            // Starts as an empty array. getActiveNotifications needs API 23 (M), so on older
            // releases the method returns without opening anything.
            StatusBarNotification[] statusBarNotifications = new StatusBarNotification[0];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                statusBarNotifications = notificationManager.getActiveNotifications();
            } else
                return;
            PendingIntent pendingIntent = null;
            // Overwrites pendingIntent on every pass, so the contentIntent of the last
            // notification in the returned array wins. A later notification with no contentIntent
            // resets it to null.
            for (StatusBarNotification statusBarNotification : statusBarNotifications
                    ) {
                if (statusBarNotification.getNotification() != null)
                    pendingIntent = statusBarNotification.getNotification().contentIntent;
            }
            // Nothing is sent when there is no active notification. send() throws
            // CanceledException if the PendingIntent was cancelled, and that is only printed.
            if (pendingIntent != null) {
                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
