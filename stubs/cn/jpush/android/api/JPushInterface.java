/*
 * Stand-in for JPush (cn.jpush.android), JiGuang's push service.
 * Why: not served on Maven Central (io.github.jpush:jiguang-sdk is the server-side SDK).
 * What it does: the intent actions and extras that JPushMessageReceiver reads, and the client
 * calls. There is no push server: a push is a broadcast to the app's receiver, whose manifest
 * filter is ACTION_RECEIVE_MESSAGE; the kind of event is the intent action itself, or, for
 * ACTION_RECEIVE_MESSAGE, the ACTION_* string in EXTRA_EVENT_ACTION.
 * - init(): keeps a registration id made once per install (random, stored in SharedPreferences)
 *   and announces it (ACTION_REGISTRATION_ID) to the app's receiver.
 * - setAlias()/deleteAlias(): store the alias and answer onAliasOperatorResult through the receiver.
 * - reportNotificationOpened(): records the report (getReportedOpenedMsgIds()).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "cn.jpush.android.standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";

    /** The action of the app's receiver filter; the event kind then comes in EXTRA_EVENT_ACTION. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "cn.jpush.android.intent.NOTIFICATION_DISMISSED";
    public static final String ACTION_NOTIFICATION_CLICK_ACTION = "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION";
    public static final String ACTION_ALIAS_RESULT = "cn.jpush.android.intent.ALIAS_RESULT";
    public static final String ACTION_NOTIFICATION_SETTINGS_CHECK = "cn.jpush.android.intent.NOTIFICATION_SETTINGS_CHECK";

    /** For ACTION_RECEIVE_MESSAGE: which ACTION_* event the broadcast carries. */
    public static final String EXTRA_EVENT_ACTION = "cn.jpush.android.EVENT_ACTION";
    public static final String EXTRA_APP_KEY = "cn.jpush.android.APPKEY";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    /** Notification text. */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    /** JSON object text of the custom key/values. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_DEEPLINK = "cn.jpush.android.DEEPLINK";
    /** Custom message body and title. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    /** boolean: connected or not. */
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    /** Which button of a notification was tapped (ACTION_NOTIFICATION_CLICK_ACTION). */
    public static final String EXTRA_NOTIFICATION_ACTION_EXTRA = "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    /** boolean / int for ACTION_NOTIFICATION_SETTINGS_CHECK. */
    public static final String EXTRA_SETTINGS_ON = "cn.jpush.android.SETTINGS_ON";
    public static final String EXTRA_SETTINGS_SOURCE = "cn.jpush.android.SETTINGS_SOURCE";

    private static final List<String> reportedOpenedMsgIds = Collections.synchronizedList(new ArrayList<String>());

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "setDebugMode " + debug);
    }

    /** Starts the client: makes the install's registration id if needed and announces it. */
    public static void init(Context context) {
        String registrationId = getRegistrationID(context);
        Intent intent = eventIntent(context, ACTION_REGISTRATION_ID);
        intent.putExtra(EXTRA_REGISTRATION_ID, registrationId);
        context.sendBroadcast(intent);
    }

    /** The id of this install, made on first use. */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        sendAliasResult(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        sendAliasResult(context, sequence, null);
    }

    /** The alias last set, or null. */
    public static String getAlias(Context context) {
        return prefs(context).getString(KEY_ALIAS, null);
    }

    /** Reports that the user opened the notification msgId (whichPushSDK: the vendor channel). */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        Log.i(TAG, "reportNotificationOpened msgId=" + msgId + " sdk=" + whichPushSDK);
        reportedOpenedMsgIds.add(msgId);
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        reportNotificationOpened(context, msgId, (byte) 0);
    }

    /** msgIds reported opened so far in this process, oldest first. */
    public static List<String> getReportedOpenedMsgIds() {
        synchronized (reportedOpenedMsgIds) {
            return new ArrayList<>(reportedOpenedMsgIds);
        }
    }

    /** A broadcast of the given event kind to this app's push receiver. */
    public static Intent eventIntent(Context context, String eventAction) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EVENT_ACTION, eventAction);
        return intent;
    }

    private static void sendAliasResult(Context context, int sequence, String alias) {
        Intent intent = eventIntent(context, ACTION_ALIAS_RESULT);
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        intent.putExtra(EXTRA_ERROR_CODE, 0);
        intent.putExtra(EXTRA_ALIAS, alias);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
