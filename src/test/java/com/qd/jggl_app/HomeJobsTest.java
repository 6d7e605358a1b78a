/*
 * Robolectric test suite that drives the whole app through AppDriver against a stub server, whose
 * tables and request log the tests read and change. Most tests call openMain, which logs in,
 * launches, lets the splash time pass, builds the main screen with startMain and waits for the
 * home list. Tests that need different data edit the server tables with Data before opening main.
 * They then check views, the shadows of system services and the server log. Static state outlives
 * a test in Robolectric, so dropLeftovers clears the location schedule, the pending deep link and
 * the EventBus subscribers both before and after every test.
 */
package com.qd.jggl_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.qd.jggl_app.event.RefreshUserInfoEvent;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.testing.AppDriver;
import com.qd.jggl_app.ui.WebViewFragment;
import com.qd.jggl_app.ui.home.CockpitFragment;
import com.qd.jggl_app.ui.home.CustomCaptureActivity;
import com.qd.jggl_app.ui.home.EmptyWebActivity;
import com.qd.jggl_app.ui.home.HomeActivity;
import com.qd.jggl_app.ui.home.PlantPublishActivity;
import com.qd.jggl_app.ui.work.gas.GasDetailActivity;
import com.qd.jggl_app.ui.work.gas.GasMainActivity;
import com.qd.jggl_app.util.LocationUtils;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.view.UpdateDialogFragment;
import com.qd.jggl_app.view.X5WebView;
import com.youth.banner.Banner;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jpush.android.api.JPushInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;

/**
 * Main shell, update, ad, location, permissions, push, home, QR, cockpit, mine,
 * web pages and their bridges, share. A tall screen so the home list lays out every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeJobsTest {

    @Before
    @After
    public void dropLeftovers() throws Exception {
        // Robolectric keeps static state between tests: stop the location schedule, forget a
        // pending deep link and unregister the screens earlier tests left on the event bus.
        LocationUtils.getInstance().stopLocation();
        // A deep link stored by the push test would otherwise open a web page the next time any
        // test starts main.
        AppContext.deepLinkUrl = null;
        // EventBus keeps its registered subscribers as the keys of this private map, and reading
        // them by reflection is the only way to reach all of them.
        Field f = EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        // The keys are copied into a new list first, because unregister removes entries from the
        // same map and iterating it directly would throw ConcurrentModificationException.
        for (Object s : new ArrayList<>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(s);
        }
    }

    // ---- main shell ----

    /** The three tabs switch; each keeps its fragment; re-selecting home refreshes its banner. */
    @Test
    public void bottomTabsSwitchAndKeepEachTab() {
        HomeActivity home = openMain("zhangsan", "123456");
        // The fragment reference is kept so a later assertSame can prove that returning to home
        // reuses this instance instead of creating a new one.
        Fragment homeTab = home.homeFragment;
        assertNotNull(homeTab);
        assertTrue(homeTab.isVisible());
        Banner banner = home.findViewById(R.id.banner);
        // The banner's current adapter is kept so that, after home is selected again, a different
        // adapter object shows the banner was refreshed.
        Object bannerAdapter = banner.getAdapter();

        AppDriver.click(home.findViewById(R.id.navigation_cockpit));
        // Moves AppDriver's clock on by 50 ms before checking which fragment is visible.
        AppDriver.advance(50);
        assertTrue(home.mapFragment.isVisible());
        assertTrue(homeTab.isHidden());
        // While the cockpit tab is shown, the activity's handleWebView points at the map
        // fragment's web view. The mine tab sets it back to null, as the next block checks.
        assertSame(home.mapFragment.webView, home.handleWebView);

        AppDriver.click(home.findViewById(R.id.navigation_mine));
        AppDriver.advance(50);
        assertTrue(home.mineFragment.isVisible());
        assertTrue(home.mapFragment.isHidden());
        assertNull(home.handleWebView);

        AppDriver.click(home.findViewById(R.id.navigation_home));
        assertSame(homeTab, home.homeFragment);
        assertTrue(homeTab.isVisible());
        assertTrue(home.mineFragment.isHidden());
        assertTrue(banner.getAdapter() != bannerAdapter);
        BottomNavigationView nav = home.findViewById(R.id.nav_view);
        // For this account the workbench item stays hidden in the bottom bar, so only three tabs
        // are reachable.
        assertFalse(nav.getMenu().findItem(R.id.navigation_workbench).isVisible());

        // Back moves the app to the background instead of closing main.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // onKeyDown has already returned true for back, and the activity is still not finishing.
        assertFalse(home.isFinishing());
    }

    // ---- update ----

    /** A newer version shows the dialog; "update" downloads the APK with DownloadManager. */
    @Test
    public void newerVersionShowsUpdateDialogAndDownloads() {
        // The stub server's versions table has a newer version for this account, so the update
        // dialog appears without any table change.
        HomeActivity home = openMain("zhangsan", "123456");
        UpdateDialogFragment dialog = waitForUpdateDialog(home);
        View v = dialog.getView();
        assertEquals("v1.1", text(v, R.id.tv_version));
        assertTrue(text(v, R.id.update_notice_tv).contains("新增驾驶舱地图"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.close_im).getVisibility());

        AppDriver.click(v.findViewById(R.id.go_update_tbn));
        DownloadManager dm = (DownloadManager) home.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // The download is looked up by the static HomeActivity.mDownloadId, so the request checked
        // is the one the update button queued. Shadow.extract exposes its URI and destination.
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(dm).getRequest(HomeActivity.mDownloadId));
        // The APK address is the stub server's base URL plus the file path, which shows the
        // download URL comes from the server's version record.
        assertEquals(AppDriver.server().baseUrl() + "/files/jggl-1.1.apk", request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("Download/jggl.apk"));
        // After the queued work settles, the dialog fragment is gone from the fragment manager, so
        // a non-forced update closes itself once the download starts.
        AppDriver.settle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"));
    }

    /** Rules: a forced update cannot be closed and locks its button; no dialog when not newer. */
    @Test
    public void forcedUpdateStaysAndSameVersionShowsNothing() {
        // Setting status to 1 on the v2 row turns it into a forced update. The dialog then hides
        // its close icon and stays open after the button is tapped.
        Data.byId(AppDriver.server().table("versions"), "v2").addProperty("status", 1);
        HomeActivity home = openMain("zhangsan", "123456");
        UpdateDialogFragment dialog = waitForUpdateDialog(home);
        View v = dialog.getView();
        assertEquals(View.GONE, v.findViewById(R.id.close_im).getVisibility());
        AppDriver.click(v.findViewById(R.id.go_update_tbn));
        // The button's text switches to the in-progress label and the button is disabled, so a
        // second tap cannot queue another download.
        assertEquals("更新中", text(v, R.id.go_update_tbn));
        assertFalse(v.findViewById(R.id.go_update_tbn).isEnabled());
        assertTrue(dialog.getDialog().isShowing());

        // With v2 removed, no version is newer than the installed one.
        Data.remove(AppDriver.server().table("versions"), "v2");
        HomeActivity again = openMain("zhangsan", "123456");
        // The count reaches 2 once the second main screen has also asked for the version list.
        // Only after that is it safe to check that no dialog appeared.
        AppDriver.waitUntil(() -> count("appVersionCustomer/list") == 2);
        AppDriver.settle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"));
    }

    // ---- pop-up ad ----

    /** The ad shows on entering main, opens its link, closes; a second main in the same run shows none. */
    @Test
    public void popUpAdOncePerStart() {
        openMain("zhangsan", "123456");
        // adDialogs picks out the shown dialogs that contain the ad image, so other dialogs do not
        // disturb the count.
        AppDriver.waitUntil(() -> adDialogs().size() == 1);
        Dialog ad = adDialogs().get(0);
        AppDriver.click(ad.findViewById(R.id.iv_ad));
        assertFalse(ad.isShowing());
        // The ad's link reaches EmptyWebActivity as its WEBURL extra, built from the server base
        // URL and the ad's target path.
        assertEquals(AppDriver.server().baseUrl() + "/mobile/news/4", AppDriver.nextStarted().getStringExtra(EmptyWebActivity.WEBURL));

        // Main is started a second time in the same process, without a new login. startMain is
        // called directly because openMain would log in again.
        AppDriver.launch();
        AppDriver.advance(4000);
        startMain();
        AppDriver.settle();
        // The ad list was requested only once, and ShadowDialog still lists only the first ad
        // dialog, so the second start showed no ad.
        assertEquals(1, count("type=mobile-dialogs"));
        assertEquals(1, adDialogs().size());
    }

    /** The close button only closes the ad. */
    @Test
    public void popUpAdCloseButton() {
        openMain("wangwu", "654321");
        AppDriver.waitUntil(() -> adDialogs().size() == 1);
        Dialog ad = adDialogs().get(0);
        AppDriver.click(ad.findViewById(R.id.rl_alert_close));
        assertFalse(ad.isShowing());
        // getNextStartedActivity returning null proves the close button started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- location ----

    /** With permission and a working time, each fix of the schedule reaches the server. */
    @Test
    public void locationFixesReachTheServer() {
        // Permission is granted and the providers are enabled before main opens, so the schedule
        // can start without a permission round-trip.
        grantLocation();
        LocationManager lm = locationOn(true);
        openMain("zhangsan", "123456");
        AppDriver.waitUntil(() -> LocationUtils.getInstance().isRunning());
        shadowOf(lm).simulateLocation(fix(36.6512, 117.1201));
        // The first simulated fix becomes one row in the server's locations table, tagged with the
        // logged-in username and the exact coordinates.
        AppDriver.waitUntil(() -> AppDriver.server().table("locations").size() == 1);
        JsonObject first = AppDriver.server().table("locations").get(0).getAsJsonObject();
        assertEquals("zhangsan", Data.str(first, "username"));
        assertEquals(36.6512, first.get("lat").getAsDouble(), 1e-9);
        assertEquals(117.1201, first.get("lng").getAsDouble(), 1e-9);

        // The next run of the schedule (pushRate 60 s) reports the newest fix.
        shadowOf(lm).simulateLocation(fix(36.7001, 117.2002));
        // The second fix is only reported when the schedule runs again, so it lands as the second
        // row.
        AppDriver.advance(60_000);
        AppDriver.waitUntil(() -> AppDriver.server().table("locations").size() == 2);
        assertEquals(36.7001, AppDriver.server().table("locations").get(1).getAsJsonObject().get("lat").getAsDouble(), 1e-9);
    }

    /** Rules: no permission -> nothing until the user grants it; a zero fix is not sent; no working time -> no schedule. */
    @Test
    public void locationNeedsPermissionFixAndWorkTime() {
        // Location permission is not granted here; only the providers are on.
        LocationManager lm = locationOn(true);
        HomeActivity home = openMain("zhangsan", "123456");
        // Waiting for the worktime request shows the schedule's preconditions were evaluated. The
        // schedule is still not running, which pins the missing permission as the blocker.
        AppDriver.waitUntil(() -> AppDriver.logged("get_worktime"));
        AppDriver.settle();
        assertFalse(LocationUtils.getInstance().isRunning());

        grantLocation();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so this
        // reports every requested permission as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        AppDriver.waitUntil(() -> LocationUtils.getInstance().isRunning());
        // A fix at 0,0 counts as no position: nothing reaches the locations table, and
        // update_worker_location never appears in the server log.
        shadowOf(lm).simulateLocation(fix(0, 0));
        AppDriver.settle();
        assertEquals(0, AppDriver.server().table("locations").size());
        assertFalse(AppDriver.logged("update_worker_location"));

        LocationUtils.getInstance().stopLocation();
        // Removing the first workTimes row leaves this account without a working time for the next
        // start.
        AppDriver.server().table("workTimes").remove(0);
        // The current count is taken first, so the wait below ends on exactly the one new worktime
        // request made by this start.
        int worktimeAsks = count("get_worktime");
        openMain("zhangsan", "123456");
        AppDriver.waitUntil(() -> count("get_worktime") == worktimeAsks + 1);
        AppDriver.settle();
        assertFalse(LocationUtils.getInstance().isRunning());
    }

    // ---- permissions ----

    /** Main asks for the permissions (not background location); a denial shows the dialog. */
    @Test
    public void permissionsAskedAndDenialShowsDialog() {
        HomeActivity home = openMain("zhangsan", "123456");
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The request lists these five permissions in this order. ACCESS_BACKGROUND_LOCATION is
        // not among them.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE), Arrays.asList(asked.requestedPermissions));

        // Index 2 lines up with WRITE_EXTERNAL_STORAGE, so one denial among four grants is enough
        // to bring up the dialog.
        int[] results = {0, 0, PackageManager.PERMISSION_DENIED, 0, 0};
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.notifyTitle), shadowOf(dialog).getTitle().toString());
        assertEquals(home.getString(R.string.notifyMsg), shadowOf(dialog).getMessage().toString());
        // The positive button opens the system app-details settings for this package, as the
        // action and the package: URI show.
        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = AppDriver.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.qd.jggl_app", settings.getDataString());

        // The same denial is reported again to get a fresh dialog. Its negative button finishes
        // the main screen.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(home.isFinishing());
    }

    // ---- push ----

    /** An opened notification's deep link opens in the web page, at start or while main runs; none -> nothing. */
    @Test
    public void pushDeepLinkOpensWebPage() {
        String base = AppDriver.server().baseUrl();
        // Only login happens before the push, so the notification arrives while no main screen
        // exists and its link has to be kept for later.
        AppDriver.login("zhangsan", "123456");
        sendPush(base + "/notice/detail?id=n1");
        AppDriver.launch();
        AppDriver.advance(1000);
        startMain();
        AppDriver.advance(250);
        EmptyWebActivity first = AppDriver.startNext(EmptyWebActivity.class);
        // The stored link is loaded once main starts, with the token appended after an ampersand
        // because the link already has a query. The stored value is cleared afterwards.
        assertEquals(base + "/notice/detail?id=n1&token=" + token(), loadedUrl(first));
        assertNull(AppContext.deepLinkUrl);

        sendPush(base + "/notice/detail?id=n2");
        // While main is running, the link is handed over at once as the WEBURL extra, still
        // without the token. The token only appears in the URL the page loads, as the first check
        // showed.
        assertEquals(base + "/notice/detail?id=n2", AppDriver.nextStarted().getStringExtra(EmptyWebActivity.WEBURL));
        // A notification without a deep link opens nothing, even after 300 ms more.
        sendPush(null);
        AppDriver.advance(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- home tab ----

    /** Banner, the sczz sections, the A02A01 articles newest first, search and article links. */
    @Test
    public void homeTabShowsBannerSectionsAndArticles() {
        HomeActivity home = openMain("zhangsan", "123456");
        View tab = home.homeFragment.getView();
        // The wait needs both the last article of the first page and the two banner slides, since
        // they come from separate requests.
        AppDriver.waitUntil(() -> findText(tab, "秸秆收储运补贴办法") != null
                && ((Banner) tab.findViewById(R.id.banner)).getRealCount() == 2);
        // ViewPager2's first child is its internal RecyclerView, whose children are the laid-out
        // banner slides.
        ViewGroup slides = (ViewGroup) ((ViewGroup) ((Banner) tab.findViewById(R.id.banner)).getViewPager2()).getChildAt(0);
        AppDriver.click(slides.getChildAt(0));
        assertEquals(AppDriver.server().baseUrl() + "/mobile/news/2", AppDriver.nextStarted().getStringExtra(EmptyWebActivity.WEBURL));
        List<String> titles = texts(tab, R.id.tv_title);
        // tv_title is shared by section headers and article rows. The collected order therefore
        // shows the sections first, then the articles newest first.
        assertEquals(Arrays.asList("物流运输", "秸秆站点", "通用功能", "关于禁止露天焚烧秸秆的通告", "秸秆综合利用实施方案", "秸秆收储运补贴办法"), titles);
        assertEquals(Arrays.asList("政策法规"), texts(tab, R.id.tv_section_title));
        // tv_item holds the grid entries of the visible sections for this role.
        assertEquals(Arrays.asList("送货计划", "货源大厅", "客户管理", "找车", "设备商城"), texts(tab, R.id.tv_item));

        AppDriver.click(tab.findViewById(R.id.rl_search));
        assertEquals(HttpConfig.H5_search, AppDriver.nextStarted().getStringExtra(EmptyWebActivity.WEBURL));
        clickText(tab, "关于禁止露天焚烧秸秆的通告");
        EmptyWebActivity article = AppDriver.startNext(EmptyWebActivity.class);
        // An article opens the policy-detail page with its id and the login token. The search
        // entry, by contrast, passes the H5_search constant unchanged.
        assertEquals(HttpConfig.H5_policy_detail + "?id=a2&token=" + token(), loadedUrl(article));
        assertEquals(View.GONE, article.findViewById(R.id.rl_nav).getVisibility());
    }

    /** Rules: the articles load page by page as the list is scrolled to its end. */
    @Test
    public void homeArticlesLoadTheNextPage() {
        // Ten more A02A01 articles with distinct titles and creation times are added so the list
        // must fetch a second page.
        for (int i = 10; i < 20; i++) {
            JsonObject a = Data.insert(AppDriver.server().table("articles"), new JsonObject());
            a.addProperty("typeCode", "A02A01");
            a.addProperty("title", "秸秆还田技术" + i);
            a.addProperty("createTime", "2023-01-" + i + " 08:00:00");
        }
        HomeActivity home = openMain("zhangsan", "123456");
        RecyclerView list = home.homeFragment.getView().findViewById(R.id.mRecyclerView);
        AppDriver.waitUntil(() -> {
            // Each poll measures and lays out the list at 1080×20000 px, so every row gets bound.
            // Binding the last row is what triggers the adapter's load of the next page.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            // The poll ends only when the adapter holds 16 items, which needs rows beyond the
            // first page. The log check below confirms pageNo=2 was requested.
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3 + 13;
        });
        assertTrue(AppDriver.logged("pageNo=2"));
        assertEquals(Arrays.asList("政策法规"), texts(list, R.id.tv_section_title));
    }

    /** The sections follow the current role; a native grid entry opens its route. */
    @Test
    public void homeSectionsFollowTheRole() {
        // This account has a different current role, so its first two section titles differ from
        // the first account's.
        HomeActivity zg = openMain("lisi", "abcdef");
        View tab = zg.homeFragment.getView();
        assertEquals(Arrays.asList("秸秆种植", "通用功能"), texts(tab, R.id.tv_title).subList(0, 2));
        // A native grid entry starts an activity directly, here PlantPublishActivity, instead of
        // an H5 page.
        clickText(tab, "种植上报");
        assertEquals(PlantPublishActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());

        HomeActivity ly = openMain("wangwu", "654321");
        // A third role gets its own set of grid entries.
        assertEquals(Arrays.asList("收货管理", "进场设置", "设备商城"), texts(ly.homeFragment.getView(), R.id.tv_item));
    }

    /** H5 grid entries open the page; entries that need a collection site check the sites first. */
    @Test
    public void homeGridChecksCollectionSites() {
        HomeActivity home = openMain("zhangsan", "123456");
        View tab = home.homeFragment.getView();
        clickText(tab, "送货计划");
        // Moves AppDriver's clock by 50 ms before the started intent is read.
        AppDriver.advance(50);
        assertEquals(HttpConfig.H5_shdd, AppDriver.nextStarted().getStringExtra(EmptyWebActivity.WEBURL));

        clickText(tab, "客户管理");
        assertEquals(HttpConfig.H5_khgl, AppDriver.nextStarted().getStringExtra(EmptyWebActivity.WEBURL));
        // This entry asks the server for the user's collection sites (sczd/ownList) before opening
        // its page. With sites present it opens directly.
        assertTrue(AppDriver.logged("sczd/ownList"));

        // Removing both point rows leaves the user with no collection site, so the next gated
        // entry asks first.
        Data.remove(AppDriver.server().table("points"), "p1");
        Data.remove(AppDriver.server().table("points"), "p2");
        clickText(tab, "找车");
        // The poll waits for the common dialog layout, identified by its message view, not just
        // any dialog.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_message) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("该功能需要录入收储站点后开通，是否开通？", text(ask.findViewById(android.R.id.content), R.id.common_dialog_message));
        // The dialog's right button opens the add-site page and dismisses the dialog.
        AppDriver.click(ask.findViewById(R.id.common_dialog_right));
        assertEquals(HttpConfig.H5_tjzd, AppDriver.nextStarted().getStringExtra(EmptyWebActivity.WEBURL));
        assertFalse(ask.isShowing());
    }

    // ---- QR ----

    /** A scan from home opens a link result, ignores other text; a page's getQrCode gets the text. */
    @Test
    public void scanResultReachesHomeAndWebPage() {
        String base = AppDriver.server().baseUrl();
        // The camera permission is granted up front, so the scan button goes straight to the
        // capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = openMain("zhangsan", "123456");
        AppDriver.click(home.findViewById(R.id.iv_scan));
        CustomCaptureActivity capture = AppDriver.startNext(CustomCaptureActivity.class);
        scan(capture, base + "/station/p1");
        // A scanned link finishes the capture screen and opens that link in EmptyWebActivity.
        assertTrue(capture.isFinishing());
        assertEquals(base + "/station/p1", AppDriver.nextStarted().getStringExtra(EmptyWebActivity.WEBURL));

        AppDriver.click(home.findViewById(R.id.iv_scan));
        scan(AppDriver.startNext(CustomCaptureActivity.class), "JG-0001");
        // Scanned text that is not a link starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        EmptyWebActivity web = openSearchPage(home);
        // The page's getQrCode command opens the capture screen itself. The scanned text comes
        // back as the prompt's answer instead of opening a page.
        JsPromptResult answer = prompt(web, "{\"method\":\"getQrCode\",\"param\":{}}");
        scan(AppDriver.startNext(CustomCaptureActivity.class), "JG-0002");
        assertEquals("JG-0002", answer.getStringResult());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- cockpit ----

    /** The cockpit tab loads the map page with the token; its bridge hides/shows the bar and opens gas details. */
    @Test
    public void cockpitLoadsMapPageAndBridges() {
        HomeActivity home = openMain("zhangsan", "123456");
        AppDriver.click(home.findViewById(R.id.navigation_cockpit));
        X5WebView map = home.mapFragment.webView;
        // The map page URL gets the token as its only query parameter.
        assertEquals(HttpConfig.H5_MAP + "?token=" + token(), loadedUrl(map));

        // The cockpit registers its own bridge class under the name "android", distinct from
        // EmptyWebActivity's.
        CockpitFragment.JsInterface js = (CockpitFragment.JsInterface) bridge(map);
        // tabShow(0) hides the bottom navigation and tabShow(1) shows it again. Both take effect
        // only after the posted work settles.
        js.tabShow(0);
        AppDriver.settle();
        assertEquals(View.GONE, home.findViewById(R.id.nav_view).getVisibility());
        js.tabShow(1);
        AppDriver.settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.nav_view).getVisibility());
        // dealWith takes an id, a project id and a project code. GasDetailActivity receives the id
        // and code as the extras "id" and "projectCode".
        js.dealWith("g7", "pj1", "PC-1");
        Intent gas = AppDriver.nextStarted();
        assertEquals(GasDetailActivity.class.getName(), gas.getComponent().getClassName());
        assertEquals("g7", gas.getStringExtra("id"));
        assertEquals("PC-1", gas.getStringExtra("projectCode"));

        // The map has gone on to a second page and holds the focus: only the back key goes back in it.
        WebView sys = (WebView) map.getView();
        // Two history entries give the system web view a page to go back to.
        shadowOf(sys).pushEntryToHistory(HttpConfig.H5_MAP);
        shadowOf(sys).pushEntryToHistory(HttpConfig.H5_MAP + "?page=2");
        map.setFocusableInTouchMode(true);
        assertTrue(map.requestFocus());
        // A key other than back leaves the map's history alone.
        home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0, shadowOf(sys).getGoBackInvocations());
        // Back is consumed by the main screen and turned into one goBack on the focused map,
        // instead of moving the app to the background.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(sys).getGoBackInvocations());
    }

    // ---- mine ----

    /** Name, current role, device and site counts; refreshed from the server on RefreshUserInfoEvent. */
    @Test
    public void mineTabSummary() {
        HomeActivity home = openMain("zhangsan", "123456");
        AppDriver.click(home.findViewById(R.id.navigation_mine));
        View mine = home.mineFragment.getView();
        // The poll waits for the site count, the role label and the device count together, because
        // they arrive from different server answers.
        AppDriver.waitUntil(() -> "2".equals(text(mine, R.id.tv_point)) && "收储组织".equals(text(mine, R.id.tv_user_type))
                && "3".equals(text(mine, R.id.tv_devices)));
        assertEquals("张三", text(mine, R.id.tv_user_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_jgys).getVisibility());

        // Renaming the u1 row on the server is the change that RefreshUserInfoEvent must pick up.
        Data.byId(AppDriver.server().table("users"), "u1").addProperty("name", "张三丰");
        // The tab's own user request may still be answering with the old name: post until the new one shows.
        AppDriver.waitUntil(() -> {
            EventBus.getDefault().post(new RefreshUserInfoEvent());
            AppDriver.settle();
            return "张三丰".equals(text(mine, R.id.tv_user_name));
        });

        // This role has no devices and hides the site and QR rows.
        HomeActivity zg = openMain("lisi", "abcdef");
        AppDriver.click(zg.findViewById(R.id.navigation_mine));
        View mine2 = zg.mineFragment.getView();
        AppDriver.waitUntil(() -> "镇管理员".equals(text(mine2, R.id.tv_user_type)) && "0".equals(text(mine2, R.id.tv_devices)));
        assertEquals(View.GONE, mine2.findViewById(R.id.ll_points).getVisibility());
        assertEquals(View.GONE, mine2.findViewById(R.id.iv_qrcode).getVisibility());
    }

    /** Each mine row opens its H5 page; the page gets the token. */
    @Test
    public void mineRowsOpenTheirPages() {
        HomeActivity home = openMain("zhangsan", "123456");
        AppDriver.click(home.findViewById(R.id.navigation_mine));
        View mine = home.mineFragment.getView();
        // Rows and pages are parallel arrays, compared index by index. Both the head row and the
        // user-settings row lead to the user-edit page.
        int[] rows = {R.id.ll_feedback, R.id.iv_qrcode, R.id.ll_head, R.id.ll_user_set, R.id.ll_my_car, R.id.ll_my_score, R.id.ll_devices};
        String[] pages = {HttpConfig.H5_Feedback, HttpConfig.H5_Add_Qr, HttpConfig.H5_user_edit, HttpConfig.H5_user_edit,
                HttpConfig.H5_mycar, HttpConfig.H5_integral, HttpConfig.H5_Device};
        for (int i = 0; i < rows.length; i++) {
            AppDriver.click(mine.findViewById(rows[i]));
            Intent page = AppDriver.nextStarted();
            assertEquals(pages[i], page.getStringExtra(EmptyWebActivity.WEBURL));
            if (i == 0) {
                // Only the first page is built, to check that EmptyWebActivity appends the token
                // when it loads a WEBURL without a query.
                EmptyWebActivity web = Robolectric.buildActivity(EmptyWebActivity.class, page).setup().get();
                assertEquals(HttpConfig.H5_Feedback + "?token=" + token(), loadedUrl(web));
            }
        }
    }

    // ---- web page ----

    /** The page's android.* methods: gas detail, save files, save a base64 image, back and close. */
    @Test
    public void webPageAndroidMethods() {
        String base = AppDriver.server().baseUrl();
        HomeActivity home = openMain("zhangsan", "123456");
        EmptyWebActivity web = openSearchPage(home);
        EmptyWebActivity.JsInterface js = (EmptyWebActivity.JsInterface) bridge(webView(web));

        // In EmptyWebActivity, dealWith passes the project id on as the "projectId" extra.
        js.dealWith("g1", "pj9", "PC-9");
        Intent gas = AppDriver.nextStarted();
        assertEquals(GasDetailActivity.class.getName(), gas.getComponent().getClassName());
        assertEquals("pj9", gas.getStringExtra("projectId"));

        // saveFile splits its argument on commas, so two addresses queue two downloads and show
        // the start toast.
        js.saveFile(base + "/files/a.pdf," + base + "/files/b.xlsx");
        AppDriver.settle();
        DownloadManager dm = (DownloadManager) web.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(2, shadowOf(dm).getRequestCount());
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        // An empty string queues nothing; the request count stays at 2.
        js.saveFile("");
        AppDriver.settle();
        assertEquals(2, shadowOf(dm).getRequestCount());
        // The download-complete broadcast is what brings up the completion toast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        AppDriver.settle();
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());

        // The argument is the Base64 text of a 4×4 PNG built by png(). Saving it shows the gallery
        // toast.
        js.saveBase64Img(Base64.getEncoder().encodeToString(png()));
        AppDriver.settle();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());

        js.backPressed();
        AppDriver.settle();
        assertTrue(web.isFinishing());
        // backPressed already finished the first page, so closePressed needs a fresh one.
        EmptyWebActivity other = openSearchPage(home);
        ((EmptyWebActivity.JsInterface) bridge(webView(other))).closePressed();
        AppDriver.settle();
        assertTrue(other.isFinishing());
    }

    /** The page's prompt commands: map navigation, location (on and off), download, finish, log out. */
    @Test
    public void webPagePromptCommands() {
        String base = AppDriver.server().baseUrl();
        grantLocation();
        LocationManager lm = locationOn(true);
        HomeActivity home = openMain("zhangsan", "123456");
        EmptyWebActivity web = openSearchPage(home);
        // An ordinary prompt that is no command gets the web view's own handling.
        assertNull(prompt(web, "请输入备注").getStringResult());

        // mapNavigation answers at once and opens a dialog that lists the map choices, including
        // the web-map option string.
        JsPromptResult nav = prompt(web, "{\"method\":\"mapNavigation\",\"param\":{\"lat\":36.65,\"lng\":117.12,\"name\":\"历下一号收储站\"}}");
        assertEquals("打开成功", nav.getStringResult());
        Dialog maps = ShadowDialog.getLatestDialog();
        assertNotNull(findText(maps.findViewById(android.R.id.content), web.getString(R.string.map_nav_web)));

        // getLocation answers only after the next fix. The answer is the latitude and longitude
        // joined by a comma.
        JsPromptResult where = prompt(web, "{\"method\":\"getLocation\",\"param\":{}}");
        shadowOf(lm).simulateLocation(fix(36.61, 117.01));
        AppDriver.waitUntil(() -> where.getStringResult() != null);
        assertEquals("36.61,117.01", where.getStringResult());
        // With location off, getLocation answers "0,0" at once and shows the dialog asking the
        // user to turn location on.
        locationOn(false);
        assertEquals("0,0", prompt(web, "{\"method\":\"getLocation\",\"param\":{}}").getStringResult());
        assertEquals("未开启位置定位服务，请先到设置中开启",
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.common_dialog_message));

        JsPromptResult down = prompt(web, "{\"method\":\"downloadFile\",\"param\":{\"address\":\"" + base + "/files/c.pdf\"}}");
        assertEquals("打开成功", down.getStringResult());
        DownloadManager dm = (DownloadManager) web.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Shadow DownloadManager state starts empty in every test, so one request here is the
        // downloadFile call alone.
        assertEquals(1, shadowOf(dm).getRequestCount());

        assertEquals("成功", prompt(web, "{\"method\":\"finish\",\"param\":{}}").getStringResult());
        assertTrue(web.isFinishing());

        EmptyWebActivity other = openSearchPage(home);
        prompt(other, "{\"method\":\"loginOut\",\"param\":{}}");
        // loginOut clears the stored token, so token() falls back to its empty default. The page
        // finishes and the splash screen starts.
        assertEquals("", token());
        assertTrue(other.isFinishing());
        assertEquals("com.qd.jggl_app.ui.splash.SplashActivity", AppDriver.nextStarted().getComponent().getClassName());
    }

    /** Tel: links open the dialer; the page's file input gets the picked picture. */
    @Test
    public void webPageTelLinksAndFileChooser() {
        HomeActivity home = openMain("zhangsan", "123456");
        EmptyWebActivity web = openSearchPage(home);
        WebView sys = (WebView) webView(web).getView();
        // shouldOverrideUrlLoading returns true for a tel: URL and opens the dialer with it. An
        // http page returns false and loads in the web view.
        assertTrue(shadowOf(sys).getWebViewClient().shouldOverrideUrlLoading(sys, request("tel:13800000009")));
        Intent dial = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000009", dial.getDataString());
        assertFalse(shadowOf(sys).getWebViewClient().shouldOverrideUrlLoading(sys, request(HttpConfig.H5_mycar)));

        // A one-element array lets the lambda store the callback's value, since a lambda can only
        // capture effectively final locals.
        Uri[][] chosen = new Uri[1][];
        shadowOf(sys).getWebChromeClient().onShowFileChooser(sys, uris -> chosen[0] = uris, new android.webkit.WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        // The file chooser is started for a result, wrapped in an ACTION_CHOOSER intent.
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Delivering RESULT_OK with a picked URI makes the screen pass exactly that one URI to the
        // page's callback.
        shadowOf(web).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Arrays.asList(picked), Arrays.asList(chosen[0]));
    }

    // ---- WebViewFragment ----

    /** The routed web fragment loads its URL with the login token and bridges dealWith; its title bar backs out. */
    @Test
    public void webViewFragmentLoadsWithToken() {
        openMain("zhangsan", "123456");
        // The route opens GasMainActivity, whose first fragment is the WebViewFragment under test.
        ARouter.getInstance().build("/app/work/Gas/Main/Activity").navigation();
        GasMainActivity gas = AppDriver.startNext(GasMainActivity.class);
        WebViewFragment page = (WebViewFragment) gas.getSupportFragmentManager().getFragments().get(0);
        X5WebView web = page.getView().findViewById(R.id.webView);
        // This fragment's URL already has a modulename query, so the token follows an ampersand.
        assertEquals(HttpConfig.H5_GAS_TOXICDETAIL + "?modulename=ydyhqtjc&token=" + token(), loadedUrl(web));
        // Here the fragment hides its title bar. The position route below shows one with a title.
        assertEquals(View.GONE, page.getView().findViewById(R.id.toolbar).getVisibility());
        ((WebViewFragment.JsInterface) bridge(web)).dealWith("g3", "pj3", "PC-3");
        assertEquals("g3", AppDriver.nextStarted().getStringExtra("id"));

        ARouter.getInstance().build("/app/work/position/main").navigation();
        android.app.Activity position = AppDriver.startNext(com.qd.jggl_app.ui.work.position.PositionMainActivity.class);
        WebViewFragment titled = (WebViewFragment) ((androidx.fragment.app.FragmentActivity) position).getSupportFragmentManager().getFragments().get(0);
        com.wuhenzhizao.titlebar.widget.CommonTitleBar bar = titled.getView().findViewById(R.id.toolbar);
        assertEquals("隧道人员定位", bar.getCenterTextView().getText().toString());
        // The title bar's left button finishes the hosting activity.
        AppDriver.click(bar.getLeftImageButton());
        assertTrue(position.isFinishing());
    }

    // ---- share ----

    /** Share from mine and from a web page: WeChat only when installed; the link carries the user. */
    @Test
    public void shareToWeChatAndMoments() {
        HomeActivity home = openMain("zhangsan", "123456");
        AppDriver.click(home.findViewById(R.id.navigation_mine));
        // The last share params are kept so the next check can show that sharing without the app
        // installed sent nothing.
        ShareParams before = JShareInterface.getLastShareParams();
        AppDriver.click(home.mineFragment.getView().findViewById(R.id.ll_share));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // With the app not installed, the friend option only closes the popup.
        AppDriver.click(popup.getContentView().findViewById(R.id.weixinhaoyou));
        AppDriver.settle();
        assertFalse(popup.isShowing());
        assertSame(before, JShareInterface.getLastShareParams());

        // Installing a package under that name is enough for the share check to pass.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        AppDriver.click(home.mineFragment.getView().findViewById(R.id.ll_share));
        AppDriver.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pengyouquan));
        AppDriver.settle();
        assertEquals(WechatMoments.Name, JShareInterface.getLastSharePlatform());
        // The shared link carries the logged-in user's id u1 as recommendUserId.
        assertEquals(HttpConfig.H5_download + "?type=1&recommendUserId=u1", JShareInterface.getLastShareParams().getUrl());
        assertEquals("秸秆收储云平台", JShareInterface.getLastShareParams().getTitle());
        // Once the popup is gone the window alpha is back to fully opaque.
        assertEquals(1f, home.getWindow().getAttributes().alpha, 0f);

        EmptyWebActivity web = openSearchPage(home);
        // The page's share command adds its isInviteDriver value to the link.
        assertEquals("成功", prompt(web, "{\"method\":\"share\",\"param\":{\"isInviteDriver\":\"Y\"}}").getStringResult());
        AppDriver.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixinhaoyou));
        AppDriver.settle();
        assertEquals(Wechat.Name, JShareInterface.getLastSharePlatform());
        assertEquals(HttpConfig.H5_download + "?type=1&recommendUserId=u1&isInviteDriver=Y", JShareInterface.getLastShareParams().getUrl());
        // Without a param, the link ends with isInviteDriver=N.
        prompt(web, "{\"method\":\"share\"}");
        AppDriver.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pengyouquan));
        AppDriver.settle();
        assertTrue(JShareInterface.getLastShareParams().getUrl().endsWith("&isInviteDriver=N"));
    }

    // ---- helpers ----

    private static HomeActivity openMain(String user, String password) {
        AppDriver.login(user, password);
        AppDriver.launch();
        // Four seconds of clock carry the app past the splash screen before main is built.
        AppDriver.advance(4000);
        HomeActivity home = startMain();
        // getView may still be null at first, and findText accepts a null root. The wait ends when
        // a section title shown for every account used here is on screen.
        AppDriver.waitUntil(() -> home.homeFragment != null && findText(home.homeFragment.getView(), "通用功能") != null);
        return home;
    }

    /** Builds the started main screen and takes its permission request off the started list. */
    private static HomeActivity startMain() {
        // Robolectric records the main screen's permission request as a started activity. It is
        // taken off the list so later nextStarted calls see only the app's own intents.
        HomeActivity home = AppDriver.startNext(HomeActivity.class);
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        return home;
    }

    private static EmptyWebActivity openSearchPage(HomeActivity home) {
        AppDriver.click(home.findViewById(R.id.rl_search));
        return AppDriver.startNext(EmptyWebActivity.class);
    }

    private static String token() {
        // The token is read under key token1, and the empty string stands for no login.
        return MMKVUtils.getInstance().getString("token1", "");
    }

    /**
     * Counts log lines containing the fragment, so any path that merely contains it counts too.
     */
    private static int count(String pathPart) {
        int n = 0;
        // The lock on the server's log keeps its appends from changing the list while it is being
        // counted.
        synchronized (AppDriver.server().log) {
            for (String l : AppDriver.server().log) if (l.contains(pathPart)) n++;
        }
        return n;
    }

    private static UpdateDialogFragment waitForUpdateDialog(HomeActivity home) {
        // Polls until the dialog fragment with this tag has been added, then returns that same
        // instance.
        AppDriver.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") != null);
        return (UpdateDialogFragment) home.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
    }

    private static List<Dialog> adDialogs() {
        List<Dialog> list = new ArrayList<>();
        // getShownDialogs keeps dialogs even after they are dismissed, so this counts every ad
        // shown in the test, not only open ones.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.iv_ad) != null) list.add(d);
        return list;
    }

    private static void sendPush(String deeplink) {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast imitates JPush reporting an opened notification, addressed to this
        // package, with a message id taken from the uptime clock.
        Intent push = new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EVENT_ACTION, JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_MSG_ID, "m" + SystemClock.uptimeMillis())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "通知")
                .putExtra(JPushInterface.EXTRA_ALERT, "有新的通知");
        // The deep-link extra is left out for null, which is the no-link case.
        if (deeplink != null) push.putExtra(JPushInterface.EXTRA_DEEPLINK, deeplink);
        app.sendBroadcast(push);
        AppDriver.settle();
    }

    private static void grantLocation() {
        // Both location permissions are granted at application level, so checks from any activity
        // see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static LocationManager locationOn(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // The overall location switch and both providers are set together, because the app may
        // check any of them.
        shadowOf(lm).setLocationEnabled(on);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        return lm;
    }

    private static Location fix(double lat, double lng) {
        // Accuracy, wall time and elapsed realtime are set so the fix has the fields a complete
        // Location carries.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5f);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** The decoder reports a QR code with this text, as the camera preview would. */
    private static void scan(CustomCaptureActivity capture, String text) {
        // The scanner beeps: give Robolectric's media player a length for the beep sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        // The capture screen's BarcodeView handles decoded results on a private handler. Posting a
        // success message to it imitates a real decode.
        try {
            BarcodeView view = ((DecoratedBarcodeView) capture.findViewById(R.id.dbv_custom)).getBarcodeView();
            Field f = BarcodeView.class.getDeclaredField("resultHandler");
            f.setAccessible(true);
            // The Result carries only the text and the QR format, with no raw bytes and no points.
            Message.obtain((Handler) f.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                    new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget();
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an unchecked exception so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
        AppDriver.settle();
    }

    private static X5WebView webView(EmptyWebActivity web) {
        // The layout holds an X5WebView wrapper, and its getView gives the system WebView that the
        // shadows work on.
        return web.findViewById(R.id.webView);
    }

    private static String loadedUrl(EmptyWebActivity web) {
        return loadedUrl(webView(web));
    }

    private static String loadedUrl(X5WebView web) {
        // Reads the last URL passed to loadUrl, as recorded by the WebView shadow.
        return shadowOf((WebView) web.getView()).getLastLoadedUrl();
    }

    private static Object bridge(X5WebView web) {
        // Returns the object the page reaches as window.android, so tests can call its methods
        // directly.
        return shadowOf((WebView) web.getView()).getJavascriptInterface("android");
    }

    /** The page calls prompt(message): the web view hands it to the screen's chrome client. */
    private static JsPromptResult prompt(EmptyWebActivity web, String message) {
        WebView sys = (WebView) webView(web).getView();
        // The listener does nothing; the answer is read from getStringResult once the chrome
        // client has confirmed it.
        JsPromptResult result = new JsPromptResult(r -> { });
        // The default value is empty, as when a page calls prompt with one argument.
        shadowOf(sys).getWebChromeClient().onJsPrompt(sys, sys.getUrl(), message, "", result);
        AppDriver.settle();
        return result;
    }

    private static WebResourceRequest request(String url) {
        // A main-frame GET with a user gesture and no headers, enough for shouldOverrideUrlLoading
        // to decide by scheme.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    private static byte[] png() {
        // A 4×4 ARGB bitmap compressed to PNG gives a small but valid image.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String text(View root, int id) {
        TextView t = root.findViewById(id);
        // Returns null when the id is absent, so polling conditions can compare it with equals
        // without failing.
        return t == null ? null : t.getText().toString();
    }

    /** Texts of the shown views with this id, in screen order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // Views that are GONE or INVISIBLE are skipped together with their children, so hidden
        // rows never count.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Depth-first in child order, which matches on-screen top-to-bottom order for these
            // vertical lists.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    private static View findText(View v, String text) {
        // Returns the first visible TextView whose text matches exactly, searching depth-first.
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row showing this text (the nearest clickable view around it). */
    private static void clickText(View root, String text) {
        View v = findText(root, text);
        // The failure message names the missing text.
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        AppDriver.click(v);
    }
}
