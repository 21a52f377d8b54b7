/*
 * Hosts the game engine's view as the app's activity and bridges Android events to the JavaScript
 * side through NativeModule calls. onCreate installs logging hooks on device-identifier APIs, goes
 * fullscreen, publishes itself to JSBridge, shows the splash dialog, loads config.ini for the
 * update check and then builds the engine. The isLoad flag decides whether push payloads and
 * deep-link URIs go to JavaScript at once or are parked in AppConstance for later pickup. Activity
 * results, third-party login outcomes and permission results arrive here and are forwarded to the
 * matching native module or to JavaScript.
 */
package com.elnora.memory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.elnora.memory.bean.ReceiveBody;
import com.elnora.memory.utils.AppConstance;
import com.elnora.memory.utils.AppUtils;
import com.elnora.memory.utils.MyToast;
import com.elnora.memory.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zbsw.yizhan.common.util.LogUtils;

import common.NativeModule;
import common.NativeModuleOperation;
import common.NativeModule_File;
import common.NativeModule_Login;
import common.NativeModule_Photo;
import common.SendToJSDataByString;

import de.robv.android.xposed.DexposedBridge;
import de.robv.android.xposed.XC_MethodHook;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.autoupdateversion.data.DeliverBean;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ExportJavaFunction;
import layaair.game.config.config;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also serves as the callback for third-party login results, EasyPermissions outcomes and the
 * splash dialog's dismissal.
 */
public class MainActivity extends UmengNotifyClickActivity implements UMAuthListener, EasyPermissions.PermissionCallbacks, DialogInterface.OnDismissListener {
    public static final int AR_CHECK_UPDATE = 1;
    /**
     * Set in onCreate to the application context, so static code can reach a context without
     * holding the activity.
     */
    public static Context appContext;
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Nothing in this class sets it to true; while it is false, push data and deep links are
     * stored in AppConstance instead of being sent, and the engine's lifecycle calls are skipped.
     */
    public boolean isLoad = false;
    boolean isExit = false;
    /**
     * Static so other classes can reach the splash; onDestroy dismisses it.
     */
    public static SplashDialog mSplashDialog;

    private String TAG = "ddddd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hooks go in first so that identifier calls made later in this process are logged from
        // the start.
        startHook();

        // 去掉标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // 去掉信息栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Set before the engine starts, because delayCheck and onPermissionsDenied reach the
        // activity through this static reference.
        JSBridge.mMainActivity = MainActivity.this;
        appContext = getApplicationContext();

        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        mSplashDialog.setOnDismissListener(this);

        // Besides checking for updates, this loads config.ini into the config singleton that
        // isOpenNetwork reads.
        checkApkUpdate(this);
        // initEngine calls setContentView, so the window feature and fullscreen flags above must
        // already be applied; requestFeature after content is set throws.
        initEngine();
    }

    /**
     * Registers one shared hook on BLE scan start, device-ID reads, WifiManager construction,
     * connection-info reads and MAC reads; both callbacks only log the receiver's class and the
     * method name under TAG, so every call site touching these identifiers shows up in the log.
     */
    private void startHook() {
        XC_MethodHook xcMethodHook = new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
                super.beforeHookedMethod(param);

                // Static methods have no receiver, so the placeholder names remain in that case.
                String callerClassName = "unknownClass";
                Object thisObject = param.thisObject;
                if (thisObject != null)
                    callerClassName = thisObject.getClass().getName();

                String callerMethodName = "unknownMethod";
                Method method = param.method;
                if (method != null)
                    callerMethodName = method.getName();

                Log.d(TAG, "beforeHookedMethod: " + callerClassName + "-" + callerMethodName);
            }

            @Override
            protected void afterHookedMethod(MethodHookParam param) throws Throwable {
                super.beforeHookedMethod(param);
                String callerClassName = "unknownClass";
                Object thisObject = param.thisObject;
                if (thisObject != null)
                    callerClassName = thisObject.getClass().getName();

                String callerMethodName = "unknownMethod";
                Method method = param.method;
                if (method != null)
                    callerMethodName = method.getName();

                Log.d(TAG, "afterHookedMethod: " + callerClassName + "-" + callerMethodName);
            }
        };

        // A failure while installing any hook is printed and swallowed so onCreate continues;
        // hooks registered before the failure stay active.
        try {
            //蓝牙
            Class BluetoothLeScannerClass = BluetoothLeScanner.class;
            DexposedBridge.hookAllMethods(BluetoothLeScannerClass, "startScan", xcMethodHook);

            //IMEI
            Class TelephonyManagerClass = TelephonyManager.class;
            DexposedBridge.hookAllMethods(TelephonyManagerClass, "getDeviceId", xcMethodHook);

            //WiFi
            Class WifiManagerClass = WifiManager.class;
            DexposedBridge.hookAllMethods(WifiManagerClass, "getConnectionInfo", xcMethodHook);
            DexposedBridge.hookAllConstructors(WifiManagerClass, xcMethodHook);
            DexposedBridge.hookAllMethods(WifiInfo.class, "getMacAddress", xcMethodHook);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * The "body" extra is JSON parsed into ReceiveBody; its custom field goes to JavaScript now if
     * isLoad is set, otherwise into AppConstance.pushCustomData. An empty or missing body does
     * nothing.
     */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        if (intent == null)
            return;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            LogUtils.d("MainActivity", "bundle: " + bundle);
        }
        String body = intent.getStringExtra("body");
        LogUtils.d("MainActivity", "body: " + body);
        if (!TextUtils.isEmpty(body)) {
            Gson gson = new Gson();
            ReceiveBody receiveBody = gson.fromJson(body, ReceiveBody.class);
            if (receiveBody == null) {
                return;
            }
            UMessage umMessage = receiveBody.getBody();
            if (umMessage != null) {
                if (isLoad) {
                    NativeModule.receivePush(umMessage.custom);
                } else
                    AppConstance.pushCustomData = umMessage.custom;
            }
        }
    }

    /**
     * Only replaces the stored intent; the deep link it carries is read by getData in the onResume
     * that follows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        this.setIntent(intent);
    }

    /**
     * 获取 data
     */
    void getData() {
        // Only ACTION_VIEW intents with a URI are handled: once loaded the link goes to JavaScript
        // under "routCfg", otherwise it is kept in AppConstance.uri.
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && uri != null) {
            if (isLoad) {
                AppConstance.uri = null;
                try {
                    DeliverBean deliverBean = new DeliverBean();
                    String deep_url = uri.toString();
                    deep_url = URLDecoder.decode(deep_url, "UTF-8").replace(" ", "");
                    deep_url = URLEncoder.encode(deep_url, "UTF-8");
                    deliverBean.setUrl(deep_url);
                    NativeModule.sendToJSCommon(deliverBean, "routCfg");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                AppConstance.uri = uri;
            }
            // Clearing the data marks the link handled, so a later resume with the same intent
            // does not send it again.
            getIntent().setData(null);
        }
    }

    public void initEngine() {
        // The runtime proxy and both options must be set before game_plugin_init; the view is
        // fetched only after init and becomes the content view.
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "false");
        mPlugin.game_plugin_set_option("gameUrl", "https://cdn.game-host.example/memory/release/manifest.js");
        mPlugin.game_plugin_init(1);

        // The splash gets the same manifest URL the engine loads.
        mSplashDialog.setEnvoriment("https://cdn.game-host.example/memory/release/manifest.js");

        this.setContentView(mPlugin.game_plugin_get_view());

        Log.d("ctTest", "initEngine:" + System.currentTimeMillis() / 1000);
    }

    /**
     * Returns true without checking when config turns off m_bCheckNetwork; otherwise true only if
     * an active network exists and is both available and connected.
     */
    public boolean isOpenNetwork(Context context) {
        if (!config.GetInstance().m_bCheckNetwork) {
            return true;
        }

        boolean ret = false;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connManager.getActiveNetworkInfo() != null) && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
            ret = true;
        }
        return ret;
    }

    /**
     * context must be an Activity, since both buttons cast it; "yes" opens wireless settings for a
     * result with requestCode and "no" finishes the activity.
     */
    public void settingNetwork(final Context context, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");

        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                try {
                    // Build.VERSION.SDK is the API level as a string; above 10 the public settings
                    // action is used, while older levels target the settings component directly.
                    if (Integer.valueOf(Build.VERSION.SDK) > 10) {
                        intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, requestCode);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });

        AlertDialog dialog = builder.create();
        // Outside taps are ignored, but the back key can still cancel the dialog without finishing
        // the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The AutoUpdateAPK instance is not kept; the value it reports is logged and forwarded to
     * callback, which must be non-null because it is called unconditionally.
     */
    public void checkApkUpdate(Context context, final ValueCallback<Integer> callback) {
        new AutoUpdateAPK(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer value) {
                LogUtils.e("", ">>>>>>>>>>>>>>>>>>" + value);
                callback.onReceiveValue(value);
            }
        });
    }

    /**
     * Reloads config.ini into the config singleton on each call; the reported result is discarded.
     * onActivityResult calls this again for REQUEST_CHECK_UPDATE.
     */
    public void checkApkUpdate(Context context) {
        InputStream inputStream = getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(inputStream);
        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer value) {
                value.intValue();
            }
        });
    }

    /**
     * The request codes must stay distinct, since any unmatched code falls through to UMShareAPI.
     */
    private final int REQUEST_FILE_PICKER = 10000;
    /**
     * Handled only together with RESULT_OK and non-null data.
     */
    private final int REQUEST_PHOTO = 10006;
    private final int REQUEST_CHECK_UPDATE = 10001;

    /**
     * Branches are checked in order: the update retry ignores resultCode, photo and file picks
     * need RESULT_OK, and everything else, including cancelled photo or file picks, goes to
     * UMShareAPI so login and share flows can finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHECK_UPDATE) {
            checkApkUpdate(this);
        } else if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            NativeModule_Photo.showPhotoPickerCallJs(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_FILE_PICKER && resultCode == RESULT_OK) {
            String fileData = getData(data);
            // File content read before the engine has loaded is dropped.
            if (!TextUtils.isEmpty(fileData) && isLoad) {
                ExportJavaFunction.CallBackToJS(NativeModule.class, "readFile", fileData);
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the text after the last '/', or "" when there is none; e.g. "/sdcard/a/notes.txt"
     * gives "notes.txt", "notes.txt" gives "", and a path ending in '/' gives "". uri must be
     * non-null.
     */
    public String getFileName(String uri) {
        String name = "";
        int index = uri.lastIndexOf("/");
        if (index != -1) {
            name = uri.substring(index + 1);
        }
        return name;
    }

    public String getData(Intent data) {
        if (data == null) {
            return "";
        }
        Uri uri = data.getData();
        String scheme = uri.getScheme();

        String path;
        if ("file".equalsIgnoreCase(scheme)) {
            return "";
        } else {
            // Above API 19 AppUtils.getPath resolves the URI, and older levels use
            // getRealPathFromURI.
            if (Build.VERSION.SDK_INT > 19) {
                path = AppUtils.getPath(this, uri);
            } else {
                path = AppUtils.getRealPathFromURI(this, uri);
            }
        }

        String name = getFileName(path);
        String content = AppUtils.getString(path);
        SendToJSDataByString sendToJSData = new SendToJSDataByString(name, content);
        return new Gson().toJson(sendToJSData);
    }

    protected void onPause() {
        super.onPause();
        // Analytics hears of every pause; the engine only after loading, and NativeModule always.
        MobclickAgent.onPause(this);
        if (isLoad)
            mPlugin.game_plugin_onPause();

        NativeModule.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Deep links are read here so links from both the launch intent and onNewIntent are
        // handled once the intent is current.
        getData();
        if (isLoad)
            mPlugin.game_plugin_onResume();
        NativeModule.onResume();

        delayCheck();
    }

    /**
     * When loaded, posts a clipboard check 700 ms later on JSBridge's handler; resumes before
     * isLoad schedule nothing.
     */
    private void delayCheck(){
        if(isLoad){
            JSBridge.m_Handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NativeModuleOperation.checkClipBoard(JSBridge.mMainActivity);
                }
            },700);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSplashDialog != null)
            mSplashDialog.dismiss();
        // The engine is torn down only if it was marked loaded, matching the pause and resume
        // guards.
        if (isLoad)
            mPlugin.game_plugin_onDestory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registered in onCreate as the splash listener and takes no action.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogUtils.i("==onLoginStart==", " " + share_media);
    }

    /**
     * Maps each platform's auth map to the id passed to loginSucCallBackToJs: WEIXIN and QQ use
     * unionid, SINA uses uid, and other platforms send "". Missing keys yield "" rather than null;
     * e.g. a QQ map {unionid=U1, name=N1} sends ("U1", accountType, "N1").
     */
    @Override
    @SuppressLint("CheckResult")
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        LogUtils.i("LoginResult", "onComplete: share_media= " + share_media);
        if (share_media == null || map == null) {
            return;
        }
        String accountType = AppUtils.getAccountType(share_media);
        switch (share_media) {
            case WEIXIN:
                String unionid = "";
                String name = "";
                if (map.containsKey("name")) {
                    name = map.get("name");
                }
                if (map.containsKey("unionid")) {
                    unionid = map.get("unionid");
                }
                NativeModule_Login.loginSucCallBackToJs(unionid, accountType, name);
                break;
            case SINA:
                String uid = "";
                String name1 = "";
                if (map.containsKey("name")) {
                    name1 = map.get("name");
                }
                if (map.containsKey("uid")) {
                    uid = map.get("uid");
                }
                NativeModule_Login.loginSucCallBackToJs(uid, accountType, name1);
                break;
            case QQ:
                String unionid1 = "";
                String name2 = "";

                if (map.containsKey("unionid")) {
                    unionid1 = map.get("unionid");
                }
                if (map.containsKey("name")) {
                    name2 = map.get("name");
                }
                NativeModule_Login.loginSucCallBackToJs(unionid1, accountType, name2);
                break;
            default:
                String name3 = "";
                if (map.containsKey("name")) {
                    name3 = map.get("name");
                }
                NativeModule_Login.loginSucCallBackToJs("", accountType, name3);
                break;
        }
    }


    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable error) {
        LogUtils.e("LoginResult", "onError: " + (error != null ? error.getCause() : null));

        // A missing client for WEIXIN or QQ is reported to JavaScript with code 0; other errors
        // are only logged, so JavaScript gets no callback for them.
        if (share_media.toSnsPlatform().mPlatform == SHARE_MEDIA.WEIXIN && !isWeixinAvilible(this)) {
            NativeModule_Login.loginErrorCallBackToJs(0, "您还没有安装微信");
            return;
        }
        if (share_media.toSnsPlatform().mPlatform == SHARE_MEDIA.QQ && !isQQClientAvailable(this)) {
            NativeModule_Login.loginErrorCallBackToJs(0, "您还没有安装QQ");
            return;
        }
        if (error != null)
            LogUtils.e("==错误==" + error.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        // Code 1 with an empty message marks a user cancel, apart from code 0 for a missing
        // client.
        NativeModule_Login.loginErrorCallBackToJs(1, "");
    }

    /**
     * Scans the installed package list for the WEIXIN client's package name and returns false when
     * the list is null or has no match.
     */
    public static boolean isWeixinAvilible(Context context) {
        PackageManager pm = context.getPackageManager(); // 获取packagemanager
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isWeixinAvilible, for the QQ client's package name.
     */
    public static boolean isQQClientAvailable(Context context) {
        PackageManager pm = context.getPackageManager(); // 获取packagemanager
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 申请权限相关回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Request code 10004 resumes the pending base64 photo save once permission is granted;
        // other codes are ignored.
        if (requestCode == 10004) {
            NativeModule_File.savePhotoBase64();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial shows a toast; if a permission is permanently denied, the app settings dialog
        // opens, since the system prompt can no longer be shown.
        MyToast.showMsg("已拒绝权限获取，部分功能将受限");
        if (EasyPermissions.somePermissionPermanentlyDenied(JSBridge.mMainActivity, perms)) {
            new AppSettingsDialog.Builder(JSBridge.mMainActivity).build().show();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on both gaining and losing focus.
        super.onWindowFocusChanged(hasFocus);
        /**
         * 当界面从后台返回到前台创建时调用隐藏方法
         * 当弹出输入法键盘时调用隐藏方法
         */
        ScreenUtils.hideBottomUIMenu(this);
    }
}
