package com.qd.jggl_app.util;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * App update: tells whether the server's version is newer than the installed one, downloads the
 * APK with Android's DownloadManager and hands the finished APK to the package installer.
 * The APK is shared through androidx FileProvider ("&lt;package&gt;.fileprovider",
 * res/xml/file_provider_paths.xml) on Android 7 and later.
 */
public class UpdateApp {

    private final Context context;
    private final String downloadUrl;
    private final String title;

    /**
     * @param url   the APK to download
     * @param title the download notification's title; empty uses the app's name
     */
    public UpdateApp(Context context, String url, String title) {
        this.context = context;
        this.downloadUrl = url;
        this.title = title;
    }

    /**
     * True when serverVersionCode is greater than the installed app's version code.
     */
    public static boolean needUpdate(Context context, long serverVersionCode) {
        return serverVersionCode > getVersionCode(context);
    }

    /**
     * The installed app's version code, or 0 when it cannot be read.
     */
    public static long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return info.getLongVersionCode();
            }
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Downloads url to the public folder folderName (e.g. "Download") as fileName, replacing an
     * older file of that name, and returns the download id (-1 when the URL is empty or not
     * http(s)). The caller waits for DownloadManager.ACTION_DOWNLOAD_COMPLETE with this id.
     */
    public long downloadFile(Context context, String folderName, String fileName, String url, DownloadManager downloadManager) {
        String link = url != null && url.length() > 0 ? url : downloadUrl;
        if (link == null || link.length() == 0 || downloadManager == null) {
            return -1;
        }
        File dir = Environment.getExternalStoragePublicDirectory(folderName);
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File old = new File(dir, fileName);
            if (old.exists()) {
                old.delete();
            }
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
            String name = title != null && title.length() > 0 ? title
                    : context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            request.setTitle(name);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(folderName, fileName);
            return downloadManager.enqueue(request);
        } catch (IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Opens the package installer for the APK at apkPath. Does nothing when the file is missing.
     */
    public static void install(Context context, String apkPath) {
        if (apkPath == null || apkPath.length() == 0) {
            return;
        }
        File apk = new File(apkPath);
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return;
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
