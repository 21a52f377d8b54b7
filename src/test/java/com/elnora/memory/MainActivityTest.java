/*
 * Drives MainActivity under Robolectric and checks what reaches the game, the engine and the user.
 * Calls to the game are read back from the log under ExportJavaFunction's tag, one entry per call
 * in the form "NativeModule.method: value", so each test compares that list. Push data and deep
 * links stay parked in AppConstance until JSBridge.hideSplash's posted task runs, which the tests
 * trigger by idling the main looper.
 */
package com.elnora.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnora.memory.utils.AppConstance;
import com.elnora.memory.widget.jsBridge.DataApi;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zbsw.jsbridge.bean.JSRequest;

import common.NativeModule_File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import layaair.game.config.config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The text expected on the splash and the gameUrl option expected in the engine's log.
     */
    private static final String GAME_URL = "https://cdn.game-host.example/memory/release/manifest.js";
    /**
     * Kept so tests can pause, resume, deliver new intents to and destroy the activity that launch
     * built.
     */
    private ActivityController<MainActivity> controller;

    /**
     * The parked push data, link and photo are static, so without this a value left by one test
     * would reach the game in the next.
     */
    @Before
    public void clearParkedData() {
        AppConstance.pushCustomData = null;
        AppConstance.uri = null;
        NativeModule_File.photoBase64 = null;
    }

    private MainActivity launch(Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the splash and the
        // engine are up when this returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    private MainActivity launchLoaded() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // hideSplash only posts its work, so the looper must be idled before the game counts as
        // loaded.
        JSBridge.hideSplash();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What reached the game, one line a call. */
    private static List<String> game() {
        return logs(layaair.game.browser.ExportJavaFunction.TAG);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void startShowsSplashAndEngine() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // SplashDialog sets its TextView as the content view, so it is child 0 of the content
        // frame.
        TextView splash = (TextView) ((ViewGroup) MainActivity.mSplashDialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(GAME_URL, splash.getText().toString());
        // The engine logs each option it receives under the GameEngine tag.
        assertTrue(logs("GameEngine").containsAll(Arrays.asList("option localize=false", "option gameUrl=" + GAME_URL)));
        assertTrue(shadowOf(activity).getContentView() != null);
    }

    @Test
    public void gameLoadHandsOnParkedPushAndLinkOnce() {
        // The link and the push body both arrive before load: the custom value is parked at once
        // and nothing reaches the game yet.
        MainActivity activity = launch(link("elnoramemory://room?id=7").putExtra("body", "{\"body\":{\"custom\":\"c7\"}}"));
        assertEquals("c7", AppConstance.pushCustomData);
        assertTrue(game().isEmpty());

        JSBridge.hideSplash();
        // Two load calls: the first hands on and clears both parked values, so the second finds
        // nothing and each reaches the game once, the push before the URL-encoded link.
        JSBridge.hideSplash();
        idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());
        assertTrue(activity.isLoad);
        assertEquals(Arrays.asList("NativeModule.receivePush: c7",
                "NativeModule.routCfg: {\"url\":\"elnoramemory%3A%2F%2Froom%3Fid%3D7\"}"), game());
    }

    @Test
    public void pushClickAfterLoadReachesGameAndEmptyBodyIsIgnored() {
        MainActivity activity = launchLoaded();
        // An empty body is ignored; a valid one goes straight to the game because loading is done.
        activity.onMessage(new Intent().putExtra("body", ""));
        activity.onMessage(new Intent().putExtra("body", "{\"body\":{\"custom\":\"c8\"}}"));
        assertEquals(Arrays.asList("NativeModule.receivePush: c8"), game());
    }

    @Test
    public void deepLinkIsCleanedAndNewIntentDeliversNewLink() {
        // Both the space and the encoded space are removed, so "id=a%20b c" reaches the game as
        // "id=abc".
        MainActivity activity = launch(link("elnoramemory://room?id=a%20b c"));
        JSBridge.hideSplash();
        idle();
        // The new link reaches the game after onPause and before onResume's call.
        controller.pause().newIntent(link("elnoramemory://room?id=9")).resume();
        assertEquals(Arrays.asList("NativeModule.routCfg: {\"url\":\"elnoramemory%3A%2F%2Froom%3Fid%3Dabc\"}", "NativeModule.onPause: ",
                "NativeModule.routCfg: {\"url\":\"elnoramemory%3A%2F%2Froom%3Fid%3D9\"}", "NativeModule.onResume: "), game());
        // Once delivered, the link is removed from the activity's intent.
        assertEquals(null, activity.getIntent().getData());
    }

    @Test
    public void pickedFileReachesGameUnlessFileUri() throws Exception {
        MainActivity activity = launchLoaded();
        File file = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        Files.write(file.toPath(), "level 3".getBytes("UTF-8"));
        activity.onActivityResult(10000, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Uri document = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:notes.txt");
        // The document id "primary:notes.txt" maps through AppUtils.getPath to the same file in
        // external storage, so its name and text reach the game.
        activity.onActivityResult(10000, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals(Arrays.asList("NativeModule.readFile: {\"name\":\"notes.txt\",\"content\":\"level 3\"}"), game());
    }

    @Test
    public void pickedPhotoReachesGame() {
        MainActivity activity = launchLoaded();
        Uri photo = Uri.parse("content://media/external/images/media/5");
        // The content resolver serves these three bytes for the Uri; base64 of 1, 2, 3 is "AQID".
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // 10006 is the photo-picker request code.
        activity.onActivityResult(10006, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(Arrays.asList("NativeModule.showPhotoPicker: AQID"), game());
    }

    @Test
    public void settingsResultRerunsUpdateCheckOtherCodesGoToShareApi() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // 10001 is the settings result; after it reruns the update check the AutoUpdateAPK log
        // holds two entries.
        activity.onActivityResult(10001, Activity.RESULT_CANCELED, null);
        assertEquals(2, logs("AutoUpdateAPK").size());
        // Any other request code goes to UMShareAPI's onActivityResult, logged here with its code
        // and result, RESULT_OK being -1.
        activity.onActivityResult(42, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("onActivityResult 42 -1"), logs("UMShareAPI"));
    }

    @Test
    public void socialLoginResultsReachGame() {
        MainActivity activity = launchLoaded();
        Map<String, String> user = new HashMap<>();
        user.put("name", "Ann");
        user.put("unionid", "union-1");
        user.put("uid", "uid-1");
        // The expected JSON takes the uid from unionid for WEIXIN and QQ but from uid for SINA.
        activity.onComplete(SHARE_MEDIA.WEIXIN, 0, user);
        activity.onComplete(SHARE_MEDIA.SINA, 0, user);
        activity.onComplete(SHARE_MEDIA.QQ, 0, user);
        // Without the platform's app installed, an error reaches the game as code 0 with a "not
        // installed" message for that platform.
        activity.onError(SHARE_MEDIA.WEIXIN, 0, null);
        activity.onError(SHARE_MEDIA.QQ, 0, null);
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weixin);
        // With com.tencent.mm installed, this WEIXIN error and the QQ cancel below add only one
        // more entry together, code 1 with an empty msg.
        activity.onError(SHARE_MEDIA.WEIXIN, 0, new RuntimeException("network"));
        activity.onCancel(SHARE_MEDIA.QQ, 0);
        assertEquals(Arrays.asList(
                "NativeModule.loginSuc: {\"uid\":\"union-1\",\"accountType\":\"weixin\",\"name\":\"Ann\"}",
                "NativeModule.loginSuc: {\"uid\":\"uid-1\",\"accountType\":\"sina\",\"name\":\"Ann\"}",
                "NativeModule.loginSuc: {\"uid\":\"union-1\",\"accountType\":\"qq\",\"name\":\"Ann\"}",
                "NativeModule.loginError: {\"code\":0,\"msg\":\"您还没有安装微信\"}",
                "NativeModule.loginError: {\"code\":0,\"msg\":\"您还没有安装QQ\"}",
                "NativeModule.loginError: {\"code\":1,\"msg\":\"\"}"), game());
    }

    @Test
    public void storageGrantSavesPhotoAndPermanentDenialOffersSettings() throws Exception {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        String[] write = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        NativeModule_File.photoBase64 = "AQID";
        // 10004 is the storage request; granting it writes the parked base64 image into Pictures
        // as the bytes 1, 2, 3.
        activity.onRequestPermissionsResult(10004, write, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(Arrays.equals(new byte[]{1, 2, 3}, Files.readAllBytes(saved[0].toPath())));

        // A denial shows a toast that permission was refused and then a dialog offering the
        // settings.
        activity.onRequestPermissionsResult(10004, write, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("已拒绝权限获取，部分功能将受限", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void networkCheckAndSettingsDialog() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // The default connection passes the check, no active network fails it, and turning off the
        // engine config's m_bCheckNetwork makes it pass again.
        assertTrue(activity.isOpenNetwork(activity));
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(activity.isOpenNetwork(activity));
        config.GetInstance().m_bCheckNetwork = false;
        assertTrue(activity.isOpenNetwork(activity));

        activity.settingNetwork(activity, 7);
        // The positive button starts the wireless settings screen for a result; the negative one
        // below finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        activity.settingNetwork(activity, 7);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleAndClipboardReachGameOnlyAfterLoad() {
        launch(new Intent(Intent.ACTION_MAIN));
        // Before load neither the engine nor the game hears of the pause or resume.
        controller.pause().resume();
        assertFalse(logs("GameEngine").contains("onPause") || !game().isEmpty());

        JSBridge.hideSplash();
        idle();
        ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "invite 42"));
        controller.pause().resume();
        // The clipboard check runs 700 ms after resume: at 699 ms only the pause and resume calls
        // have arrived, and the next millisecond adds it as the third entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(699));
        assertEquals(Arrays.asList("NativeModule.onPause: ", "NativeModule.onResume: "), game());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("NativeModule.checkClipBoard: invite 42", game().get(2));
        // With the earlier pause and resume, destroying leaves the engine's onPause, onResume and
        // onDestory entries.
        controller.destroy();
        assertTrue(logs("GameEngine").containsAll(Arrays.asList("onPause", "onResume", "onDestory")));
    }

    @Test
    public void webInviteReachesGame() {
        MainActivity activity = launchLoaded();
        JSRequest request = new JSRequest();
        request.method = "invite";
        request.data = "room 7";
        // A web page's invite request reaches the game as the request's JSON through
        // methodFromWeb.
        DataApi.collectionInvite(new WebView(activity), activity, request);
        assertEquals(Arrays.asList("NativeModule.methodFromWeb: {\"method\":\"invite\",\"data\":\"room 7\"}"), game());
    }
}
