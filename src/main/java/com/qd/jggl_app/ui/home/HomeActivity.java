/*
 * Hosts the app's main tabbed screen, where a bottom navigation bar drives a navigation graph
 * built in code with home, cockpit and mine fragment destinations. On creation it also starts work
 * through the user view model: a version check that can lead to an update dialog and APK download,
 * a one-time advertisement dialog, location reporting configured from the worker's schedule, and
 * opening any pending deep link. Runtime permissions are requested by reflection on each resume
 * until the user refuses one, and each request result retries the location setup. Event bus
 * subscribers let other screens show or hide the bar, select a tab, refresh data or open the
 * stored deep link. Two download-complete receivers run: one toasts for every finished download,
 * the other installs the update APK only when its id matches and its signatures match the
 * installed app.
 */
package com.qd.jggl_app.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qd.jggl_app.AppContext;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.AppNoticeJumpEvent;
import com.qd.jggl_app.event.RefreshUserInfoEvent;
import com.qd.jggl_app.event.TabSelectEvent;
import com.qd.jggl_app.event.TabShowEvent;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.model.PointsBean;
import com.qd.jggl_app.model.UpdateBean;
import com.qd.jggl_app.model.WorkTimeBean;
import com.qd.jggl_app.net.ServerManager;
import com.qd.jggl_app.ui.home.model.HomeBannerBean;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.util.DownloadManagerPro;
import com.qd.jggl_app.util.LocationUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.util.UpdateApp;
import com.qd.jggl_app.view.ADDialog;
import com.qd.jggl_app.view.CommonDialog;
import com.qd.jggl_app.view.UpdateDialogFragment;
import com.qd.jggl_app.view.X5WebView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {

  /**
   * 下载文件存放文件夹常量
   */
  public static final String DOWNLOAD_FOLDER_NAME = "Download";
  /**
   * Joined with DOWNLOAD_FOLDER_NAME in CompleteReceiver to build the APK path, for example
   * external storage root + "/Download/jggl.apk".
   */
  public static String DOWNLOAD_FILE_NAME = "jggl.apk";
  /**
   * Id of the update download, set by the update dialog's callback; CompleteReceiver compares each
   * broadcast's id with it to ignore other downloads.
   */
  public static long mDownloadId;
  /**
   * downloadManager is assigned in initDownLoad when the update dialog is shown;
   * fileDownloadManager is assigned in initFileDownLoad during onCreate.
   */
  public static DownloadManager downloadManager, fileDownloadManager;
  /**
   * Added to the permission list only on API 29+ with a target of 29+, and dropped again by
   * findDeniedPermissions while needCheckBackLocation is false.
   */
  private static String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
  private static DownloadManagerPro downloadManagerPro;
  public static DownloadManagerPro fileDownloadManagerPro;
  private final String TAG = "HomeActivity";
  /**
   * Set to the cockpit tab's web view while that tab is selected, otherwise null; onKeyDown uses
   * it to walk back through web history first.
   */
  public X5WebView handleWebView;
  /**
   * Created in onCreate on the main thread and used to delay opening the deep link.
   */
  Handler task;
  private long beforeTime;
  private CompleteReceiver completeReceiver;
  private FileCompleteReceiver fileCompleteReceiver;
  private Fragment currentFragment = null;
  /**
   * Stays true until LocationUtils accepts a start request, so the repeated configLocation calls
   * from onCreate and every permission result start location at most once successfully.
   */
  private boolean needConfigLocation = true;
  /**
   * While false, findDeniedPermissions leaves the background location permission out of every
   * request.
   */
  private boolean needCheckBackLocation = false;
  /**
   * 所需的全部权限
   */
  protected String[] needPermissions = new String[]{
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.READ_PHONE_STATE,
          Manifest.permission.CAMERA,
          Manifest.permission.CALL_PHONE
  };
  //Android M+:
  private static final int PERMISSON_REQUESTCODE = 0;
  /**
   * Cleared once the user denies any permission, so later onResume calls stop asking again.
   */
  private boolean isNeedCheck = true;
  private static final int REQUEST_CODE_CONTACTS_PERMISSIONS = 1;
  /**
   * These three fragment references are only read in this class, and always null-checked first,
   * when a tab is selected.
   */
  public MineFragment mineFragment;
  public HomeFragment homeFragment;
  public CockpitFragment mapFragment;
  BottomNavigationView navView;
  UserViewModel viewModel;
  private NavController navController;
  private ConstraintLayout rootRelativeLayout;
  private UpdateBean mUpdateBean;
  private UpdateDialogFragment mUpdateDialogFragment;

  /**
   * Opens a deep link stored in AppContext after 250 ms and then clears it, so the same link is
   * opened only once.
   */
  private void checkNoticationLink() {
    if (!StringUtils.isEmpty(AppContext.deepLinkUrl)) {
      task.postDelayed(new Runnable() {
        @Override
        public void run() {
          EmptyWebActivity.show(HomeActivity.this, AppContext.deepLinkUrl);
          AppContext.deepLinkUrl = null;
        }
      }, 250);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_main);
    task = new Handler();
    rootRelativeLayout = findViewById(R.id.container);
    // On API 29+ with a target of 29+, the list is replaced: camera and call phone are removed and
    // background location is added.
    if (Build.VERSION.SDK_INT > 28 && getApplicationContext().getApplicationInfo().targetSdkVersion > 28) {
      needPermissions = new String[]{
              Manifest.permission.ACCESS_COARSE_LOCATION,
              Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
              Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.READ_PHONE_STATE,
              BACKGROUND_LOCATION_PERMISSION
      };
    }
    navView = findViewById(R.id.nav_view);

    Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);

    navController = NavHostFragment.findNavController(navHostFragment);

    NavigatorProvider navigatorProvider = navController.getNavigatorProvider();

    // The custom navigator is built on the nav host's child fragment manager and container id, and
    // is registered before the graph is created so the fragment destinations below are made by it.
    FixFragmentNavigator fragmentNavigator = new FixFragmentNavigator(this, navHostFragment.getChildFragmentManager(), navHostFragment.getId());

    navigatorProvider.addNavigator(fragmentNavigator);

    // Wiring the bar happens before setGraph; the item listener installed here is replaced at the
    // next step, while the bar's highlighting still follows destination changes.
    NavigationUI.setupWithNavController(navView, navController);

    NavGraph navGraph = initNavGraph(navigatorProvider, fragmentNavigator);

    navController.setGraph(navGraph);

    // Menu item ids equal the destination ids set in initNavGraph, so navigate(item.getItemId())
    // reaches the matching fragment; selecting mine or home also refreshes that fragment's data.
    navView.setOnNavigationItemSelectedListener(item -> {
      navController.navigate(item.getItemId());

      if (item.getItemId() == R.id.navigation_mine) {
        if (mineFragment != null) {
          mineFragment.requestDate();
        }
      }

      if (item.getItemId() == R.id.navigation_home) {
        if (homeFragment != null) {
          homeFragment.initData();
        }
      }
      // Runs 50 ms later on a new handler, so mapFragment is read at that moment rather than at
      // selection; any tab other than cockpit clears handleWebView so the back key no longer
      // drives a web view.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (item.getItemId() == R.id.navigation_cockpit && mapFragment != null) {
            handleWebView = mapFragment.webView;

          } else {
            handleWebView = null;
          }
        }
      }, 50);

      return true;
    });
    navView.setItemTextAppearanceActive(R.style.bottom_selected_text);
    navView.setItemTextAppearanceInactive(R.style.bottom_normal_text);

    // The view model must exist before the requests that follow, since every one of them goes
    // through it.
    viewModel = new UserViewModel(this);
    requestDate();
    getNewVersion();
    initFileDownLoad();
    getDiglogInfo();
    configLocation();
    checkNoticationLink();
  }

  /**
   * Gets the worker's time settings, then starts location tracking with them; needConfigLocation
   * is cleared only when startLocation reports success, so a failed start is retried on the next
   * call.
   */
  private void configLocation() {
    if (!needConfigLocation) {
      return;
    }
    viewModel.getWokerTime(new Consumer<WorkTimeBean>() {
      @Override
      public void accept(WorkTimeBean workTimeBean) throws Exception {
        if (workTimeBean != null) {
          boolean reqOk = LocationUtils.getInstance().startLocation(HomeActivity.this, workTimeBean, new LocationUtils.LocationRt() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
              // A latitude of 0 or below is skipped, so a fix without coordinates is never pushed
              // to the server; southern latitudes are dropped too.
              if (aMapLocation != null && aMapLocation.getLatitude() > 0) {
                viewModel.pushLoc(aMapLocation.getLatitude(), aMapLocation.getLongitude(), new Consumer<BaseResultBean>() {
                  @Override
                  public void accept(BaseResultBean baseResultBean) throws Exception {

                  }
                });
              }
            }
          });
          if (reqOk) {
            needConfigLocation = false;
          }
        }
      }
    });

  }

  /**
   * The flag is cleared before the request is made, so the advertisement is asked for at most once
   * per time the flag is set, even if the request fails; only the first "mobile-dialogs" banner is
   * shown, and clicking it opens its jump URL.
   */
  void getDiglogInfo() {
    if (AppContext.getAppContext().needShowDiglogAd) {
      AppContext.getAppContext().needShowDiglogAd = false;
      viewModel.getHomeBanner("mobile-dialogs", new Consumer<List<HomeBannerBean>>() {
        @Override
        public void accept(List<HomeBannerBean> list) throws Exception {
          if (list.size() > 0) {
            HomeBannerBean adBanner = list.get(0);
            ADDialog adDialog = new ADDialog(HomeActivity.this, new ADDialog.OnAdClickListener() {
              @Override
              public void onClick() {
                EmptyWebActivity.show(HomeActivity.this, adBanner.getJumpUrl());
              }
            });
            adDialog.show(adBanner);
          }
        }
      });
    }
  }

  /**
   * Only the first entry of the returned list is checked; UpdateApp.needUpdate decides from its
   * version code whether the update dialog is shown.
   */
  void getNewVersion() {
    viewModel.getNewVersion(new Consumer<List<UpdateBean>>() {
      @Override
      public void accept(List<UpdateBean> list) throws Exception {
        if (list.size() > 0) {
          UpdateBean updateBean = list.get(0);
          if (UpdateApp.needUpdate(HomeActivity.this, updateBean.getVersionCode())) {
            getUpdateAppDataSuccess(updateBean);
          }
        }
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on each resume for API 23+ with a target of 23+, until isNeedCheck has been cleared by
    // a denial.
    if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
      if (isNeedCheck) {
        checkPermissions(needPermissions);
      }
    }

  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void eventBusEvent(TabShowEvent event) {
    // A show value of 1 makes the bar visible; any other value removes it from the layout.
    navView.setVisibility(event.getShow()==1? View.VISIBLE: View.GONE);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void eventBusEvent(AppNoticeJumpEvent event) {
    // Opens the stored deep link at once instead of after a delay, and clears it whether or not
    // one was present.
    if (!StringUtils.isEmpty(AppContext.deepLinkUrl)) {
      EmptyWebActivity.show(HomeActivity.this, AppContext.deepLinkUrl);
    }
    AppContext.deepLinkUrl = null;
  }

  /**
   * 通过反射申请尚未授予的权限
   */
  private void checkPermissions(String... permissions) {
    // Any reflection failure is caught, leaving the permissions unrequested without an error.
    try {
      if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
        List<String> needRequestPermissionList = findDeniedPermissions(permissions);
        if (null != needRequestPermissionList
                && needRequestPermissionList.size() > 0) {
          String[] array = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
          // getMethod resolves the public Activity.requestPermissions(String[], int) through the
          // runtime class, and the result arrives in onRequestPermissionsResult with
          // PERMISSON_REQUESTCODE.
          Method method = getClass().getMethod("requestPermissions",new Class[]{String[].class, int.class});


          method.invoke(this, array,PERMISSON_REQUESTCODE);
        }
      }
    } catch (Throwable e) {
    }
  }


  /**
   * 获取权限集中需要申请权限的列表
   */
  private List<String> findDeniedPermissions(String[] permissions) {
    // Returns an empty list below API 23 or a target below 23, so checkPermissions then requests
    // nothing.
    List<String> needRequestPermissionList = new ArrayList<String>();
    if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23){
      try {
        for (String perm : permissions){
          Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
          Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                  String.class);
          // A permission is listed when it is not granted, or when the system says a rationale
          // should be shown for it.
          if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                  || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)){

            if (!needCheckBackLocation
                    && BACKGROUND_LOCATION_PERMISSION.equals(perm)) {
              continue;
            }
            needRequestPermissionList.add(perm);
          }
        }
      } catch (Throwable e) {
      }

    }
    return needRequestPermissionList;
  }

     /*
     *  检测是否所有的权限都已经授权
     */
  private boolean verifyPermissions(int[] grantResults) {
    // An empty results array returns true, so an interrupted request with no results does not show
    // the missing-permission dialog.
    for(int result:grantResults) {
      if(result!=PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
    if (requestCode==PERMISSON_REQUESTCODE) {
      // Location setup is retried after every permission result, granted or not;
      // needConfigLocation keeps it from starting twice.
      configLocation();
      if(!verifyPermissions(grantResults)){
        showMissingPermissionDialog();
        isNeedCheck=false;
      }
    }

  }

    /*
      显示缺失权限提示
     */

  private void showMissingPermissionDialog() {
    // The dialog can't be dismissed by back or outside taps: cancel finishes the activity and the
    // setting button opens this app's system details page.
    AlertDialog.Builder builder=new AlertDialog.Builder(this);
    builder.setTitle(R.string.notifyTitle);
    builder.setMessage(R.string.notifyMsg);
    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });

    builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        startAppSettings();
      }
    });
    builder.setCancelable(false);
    builder.show();
  }

  // 启动应用的设置

  private void startAppSettings() {
    Intent intent=new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // The "package:" scheme plus this package name points the settings screen at this app.
    intent.setData(Uri.parse("package:" + getPackageName()));
    startActivity(intent);
  }

  /**
   * 让导航按钮充满导航栏
   *
   * @param view BottomNavigationView
   */
  @SuppressLint("RestrictedApi")
  private void adjustNavigationIcoSize(BottomNavigationView view) {
    // Treats the bar's first child as its menu view and sets each item's icon to 48 by 32 dp; at
    // density 3.0 that is 144 by 96 px.
    BottomNavigationMenuView bottomNavigationMenuView = ((BottomNavigationMenuView) view.getChildAt(0));
    for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++) {
      final View iconView = bottomNavigationMenuView.getChildAt(i).findViewById(R.id.icon);
      final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
      final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
      layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, displayMetrics);
      layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, displayMetrics);
      iconView.setLayoutParams(layoutParams);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first goes back in the cockpit web view's history, but only when that view has focus
    // and has history.
    if (keyCode == KeyEvent.KEYCODE_BACK && handleWebView != null && handleWebView.hasFocus() && handleWebView.canGoBack()) {
      handleWebView.goBack();
      return true;
    }
    // Any other back press moves the whole task to the background instead of finishing the
    // activity.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      //单击返回事件：退到后台
      moveTaskToBack(true);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void eventBusEvent(RefreshUserInfoEvent event) {
    // Lets other screens ask this activity to reload the user data through requestDate.
    requestDate();
  }

  private void requestDate() {
  }

  /**
   * Builds three destinations whose ids match the menu item ids; the workbench and address book
   * items have no destination and are hidden from the bar, and home is the start screen.
   */
  private NavGraph initNavGraph(NavigatorProvider navigatorProvider, FixFragmentNavigator fragmentNavigator) {
    NavGraph navGraph = new NavGraph(new NavGraphNavigator(navigatorProvider));
    FragmentNavigator.Destination homeDestination = fragmentNavigator.createDestination();
    homeDestination.setId(R.id.navigation_home);
    homeDestination.setClassName(HomeFragment.class.getCanonicalName());
    navGraph.addDestination(homeDestination);

    FragmentNavigator.Destination cockpitDestination = fragmentNavigator.createDestination();
    cockpitDestination.setId(R.id.navigation_cockpit);
    cockpitDestination.setClassName(CockpitFragment.class.getCanonicalName());
    navGraph.addDestination(cockpitDestination);

    navView.getMenu().findItem(R.id.navigation_workbench).setVisible(false);
    navView.getMenu().findItem(R.id.navigation_address_book).setVisible(false);

    FragmentNavigator.Destination mineDestination = fragmentNavigator.createDestination();
    mineDestination.setId(R.id.navigation_mine);
    mineDestination.setClassName(MineFragment.class.getCanonicalName());
    navGraph.addDestination(mineDestination);

    navGraph.setStartDestination(R.id.navigation_home);
    return navGraph;

  }

  /**
   * Logs the fragment manager's primary, nav host and first fragments, then returns the fragment
   * in the R.id.container view; getFragments().get(0) is called before the return.
   */
  private Fragment getCFragment() {
    Log.d(TAG, "Primary=" + getSupportFragmentManager().getPrimaryNavigationFragment());
    Log.d(TAG, "Fragment by id =" + getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    Log.d(TAG, "Fragment=" + getSupportFragmentManager().getFragments().get(0));
    return getSupportFragmentManager().findFragmentById(R.id.container);
  }

  /**
   * Returns the first child fragment whose class is c or a subclass of it, or null when none
   * matches.
   */
  public Fragment getPrimaryFragment(Class<?> c) {
    List<Fragment> arrayList = getCFragment().getChildFragmentManager().getFragments();

    for (Fragment fragment : arrayList) {
      if (c.isAssignableFrom(fragment.getClass())) {
        return fragment;
      }
    }
    return null;
  }

  public void getUpdateAppDataSuccess(UpdateBean updateBean) {
    // A null bean shows nothing; otherwise the completion receiver is registered before the dialog
    // is shown, so the download it starts can be tracked through mDownloadId.
    mUpdateBean = updateBean;
    if (null != mUpdateBean) {
      initDownLoad();
      FragmentManager fragmentManager = getSupportFragmentManager();
      mUpdateDialogFragment = new UpdateDialogFragment();
      mUpdateDialogFragment.setData(
              mUpdateBean,
              DOWNLOAD_FOLDER_NAME,
              DOWNLOAD_FILE_NAME,
              updateBean.getDownUrl(),
              downloadManager,
              rootRelativeLayout);
      mUpdateDialogFragment.setDownloadCallBackListenner(new UpdateDialogFragment.DownloadCallBackListenner() {
        @Override
        public void onDownload(long downloadID) {
          mDownloadId = downloadID;
        }
      });
      mUpdateDialogFragment.show(fragmentManager, "UpdateDialogFragment");
    }
  }

  //下载广播接收者，监听下载状态
  private void initFileDownLoad() {
    fileDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
    fileDownloadManagerPro = new DownloadManagerPro(fileDownloadManager);
    fileCompleteReceiver = new FileCompleteReceiver();
    registerReceiver(fileCompleteReceiver, new IntentFilter(
            DownloadManager.ACTION_DOWNLOAD_COMPLETE));
  }

  /**
   * Each call makes and registers a new CompleteReceiver and overwrites the field, so showing the
   * update dialog twice leaves two registered receivers.
   */
  private void initDownLoad() {
    downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
    downloadManagerPro = new DownloadManagerPro(downloadManager);
    completeReceiver = new CompleteReceiver();

    registerReceiver(completeReceiver, new IntentFilter(
            DownloadManager.ACTION_DOWNLOAD_COMPLETE));

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void eventBusEvent(TabSelectEvent event) {

    navView.setSelectedItemId(event.id);
  }

  void selectTab(int id) {
    navController.navigate(id);
  }

  public void push(final String url) {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        EmptyWebActivity.show(HomeActivity.this, url);
      }
    }, 50);
  }

  /**
   * Shows the progress indicator until the point list arrives; with at least one point, URLs under
   * the H5 domain open in the web activity and any other string is used as an ARouter path.
   */
  public void checkPointNumAndPush(final String url) {
    setProgressVisible(true);
    viewModel.getPointInfo(new Consumer<ArrayList<PointsBean>>() {
      @Override
      public void accept(ArrayList<PointsBean> pointsBeans) {
        setProgressVisible(false);
        if (pointsBeans.size() > 0) {
          if (url.startsWith(ServerManager.getInstance().getServer().getDoMainH5Url())) {
            EmptyWebActivity.show(HomeActivity.this, url);
          } else {
            ARouter.getInstance().build(url).navigation();
          }
        } else {
          // With no points, a two-button dialog offers to open the point-entry page; the left "否"
          // button just closes it and the right "是" button opens that page.
          new CommonDialog.noIconBuilder(HomeActivity.this).setMode(CommonDialog.MODE_TWO_BUTTONS).setLeftButtonText("否")
                  .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                      dialog.dismiss();
                    }
                  })
                  .setRightButtonText("是")
                  .setRightButtonClickListener((dialog) -> {
                    EmptyWebActivity.show(HomeActivity.this, HttpConfig.H5_tjzd);
                    dialog.dismiss();
                  })
                  .setTitle("提示")
                  .setMessage("该功能需要录入收储站点后开通，是否开通？")
                  .create().show();
        }
      }
    });
  }

  /**
   * Reads the archive's signatures and requires the same package name as this app and non-empty
   * signatures on both sides; the two signature sets are compared as sets, so order and duplicates
   * don't matter, and any exception gives false.
   */
  private static boolean isSignedLikeThisApp(Context context, String apkPath) {
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
      if (archive == null || !context.getPackageName().equals(archive.packageName)
              || archive.signatures == null || archive.signatures.length == 0) {
        return false;
      }
      PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
      if (installed.signatures == null || installed.signatures.length == 0) {
        return false;
      }
      return new HashSet<Signature>(Arrays.asList(archive.signatures))
              .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
    } catch (Exception e) {
      return false;
    }
  }

  class FileCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      ToastUtil.showMessage(HomeActivity.this, "下载完成");
    }
  }

  class CompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Uses -1 when the broadcast carries no download id, and only the recorded update download
      // goes on to the status check.
      long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
      if (mDownloadId == downloadApkId) {
        if (downloadManagerPro.getStatusById(mDownloadId) == DownloadManager.STATUS_SUCCESSFUL) {
          // filePath stays empty when external storage isn't mounted, and the update dialog is
          // then left open.
          String filePath = "";
          if (Environment.getExternalStorageState().equals(
                  Environment.MEDIA_MOUNTED)) {
            StringBuilder sb = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
            sb.append(File.separator).append(DOWNLOAD_FOLDER_NAME).append(File.separator).append(DOWNLOAD_FILE_NAME);
            filePath = sb.toString();
            mUpdateDialogFragment.dismissAllowingStateLoss();
          }
          // The APK is installed only when the signature check passes on the built path.
          if (isSignedLikeThisApp(context, filePath)) {
            new UpdateApp(context, "", "");
            UpdateApp.install(context, filePath);
          }
        }
      }
    }
  }
}
