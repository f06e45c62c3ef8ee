/*
 * Drives the real account screens under Robolectric against the stub server that AccountSteps
 * starts for each test. Each test points the program at the stub, creates accounts over plain
 * HTTP, clicks through activities, fragments and sheets, and then checks both the app's own state
 * (UserSession, the POINTS preference, the downloads table) and the stub's records, which are read
 * by reflection. WeChat answers are simulated by building its entry activities with the SDK's
 * intent extras. Web logins are simulated by calling the WebView client with a hand-made request.
 * Server answers arrive on the main looper, so every wait keeps stepping that looper.
 */
package com.zennodor.stay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import account.user.UserSession;
import app.account.bind.AccountBindDialog;
import app.compat.Headers;
import app.ui.dialog.ChoicePage;
import app.ui.dialog.ConfirmDialogPage;
import app.ui.dialog.TaskListFragment;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.module.account.AccountActivity;
import com.zennodor.stay.ui.module.account.SubscribeActivity;
import com.zennodor.stay.ui.module.login.LoginMailActivity;
import com.zennodor.stay.ui.module.login.LoginStartActivity;
import com.zennodor.stay.ui.module.login.LoginWebActivity;
import com.zennodor.stay.wxapi.WXEntryActivity;
import com.zennodor.stay.wxapi.WXPayEntryActivity;
import databinding.ActivitySubscribeBinding;
import databinding.LoginMailBinding;
import databinding.LoginWebBinding;
import membership.HandoffStates;
import app.browser.tab2.TabWebListener;
import app.callback.DownloadManager;
import app.download.DownloadItem2;
import app.sheet.SheetPage;
import app.ui.dialog.DownloadDialogFragment;
import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.SplashActivity;
import com.zennodor.stay.ui.TabContainerActivity;
import com.zennodor.stay.ui.web.PlaybackService;
import com.zennodor.stay.ui.widget.MyWebView;
import databinding.DownloadBinding;

/** Guest session, login, account sheet, subscribe, points, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AccountSteps {
    /**
     * Needed only because the inherited constructor throws; JUnit makes a new instance for each
     * test method, so every test gets a fresh stub.
     */
    public AccountTest() throws Exception {
    }

    @Test
    public void guestSessionAtStartKeepsTheFreeLimits() throws Exception {
        // Before consent nobody is signed in: the plan reads as free all the same.
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(UserSession.getInstance().plan == HandoffStates.FREE);

        AccountSteps.startProgram(stub);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The condition never holds, so this just steps the main looper in 100 ms slices for about
        // 500 ms; later calls of the same shape are plain waits too.
        AccountSteps.waitFor(() -> false, 500);
        UserSession session = UserSession.getInstance();
        assertTrue(session.isGuest());
        // A guest is identified by a fixed id and still carries the free plan.
        assertEquals("guest.stay", session.currentUserId);
        assertTrue(session.plan == HandoffStates.FREE);
    }

    /** The start screen's labels say what they do: Apple web sign-in, WeChat sign-in (on the web without the app), guest. */
    @Test
    public void loginStartLabelsSayWhatTheyDo() throws Exception {
        AccountSteps.startProgram(stub);
        android.view.View root = Robolectric.buildActivity(LoginStartActivity.class).setup().get().getWindow().getDecorView();
        AccountSteps.find(root, "Sign in with Apple").performClick();
        // waitForStarted drains every started intent, so the next wait cannot pick up the Apple
        // intent again and must find the new WeChat one.
        assertEquals("apple_web", AccountSteps.waitForStarted(LoginWebActivity.class).getStringExtra("LOGIN_TYPE"));
        AccountSteps.find(root, "Sign in with WeChat").performClick();
        assertEquals("wechat_web", AccountSteps.waitForStarted(LoginWebActivity.class).getStringExtra("LOGIN_TYPE"));
        AccountSteps.find(root, "Continue as guest").performClick();
        AccountSteps.waitForStarted(MainActivity.class);
        assertTrue(UserSession.getInstance().isGuest());
    }

    @Test
    public void passwordLoginAfterAWrongOneAndWechatAppLogin() throws Exception {
        AccountSteps.startProgram(stub);
        AccountSteps.signUpElsewhere(stub, "reader@example.org", "secret-42");

        AccountSteps.typePassword("reader@example.org", "wrong-one");
        AccountSteps.waitFor(() -> ShadowToast.getLatestToast() != null, 5000);
        // A refused password may leave a guest session, but never a real signed-in account.
        assertFalse(UserSession.getInstance().isLoggedIn() && !UserSession.getInstance().isGuest());

        AccountSteps.signIn("reader@example.org", "secret-42");
        assertEquals("reader@example.org", UserSession.getInstance().mail);

        // WeChat login: the login screen is open, WeChat answers the SendAuth request through WXEntryActivity.
        UserSession.getInstance().logout();
        Robolectric.buildActivity(LoginStartActivity.class).setup();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        // fromWechat builds the intent as the WeChat app would send it back; the entry activity
        // passes the response on and finishes.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWechat(WXEntryActivity.class, resp)).setup().get();
        assertTrue(entry.isFinishing());
        AccountSteps.waitForStarted(MainActivity.class);
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertFalse(UserSession.getInstance().isGuest());
        assertEquals("wechat", UserSession.getInstance().userType);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the image is decoded and scaled for real
    public void accountSheetAvatarUploadAndRemoveForAPoint() throws Exception {
        AccountSteps.startProgram(stub);
        AccountSteps.signUpElsewhere(stub, "reader@example.org", "secret-42");
        AccountSteps.signUpElsewhere(stub, "second@example.org", "secret-43");
        AccountSteps.signIn("reader@example.org", "secret-42");
        Robolectric.buildActivity(MainActivity.class).setup(); // asks /point/get for a free account
        // Waits for the balance of 10, which the later checks count down from and back up to.
        AccountSteps.waitFor(() -> points() == 10, 5000);

        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        AccountSteps.waitFor(() -> false, 300);
        AccountBindDialog sheet = (AccountBindDialog) account.getSupportFragmentManager().findFragmentByTag("AccountFragment");

        // Free account: the avatar costs a point; confirm, then the picker sheet offers "choose" and "remove".
        sheet.binding.avatar.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountSteps.waitFor(() -> false, 300);
        // This is the class's own find over the fragment tree, not the view search in
        // AccountSteps.
        ChoicePage choice = find(account, ChoicePage.class);
        assertNotNull("no picker sheet after the points confirmation", choice);
        // The choose entry starts a pick activity for a result; Robolectric only records it, so
        // the result is handed back by hand below.
        choice.getBinding().contentLayout.performClick();
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image is a real 40 by 40 PNG written to the cache directory, so the native
        // graphics mode can decode and scale it.
        sheet.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image())));
        AccountSteps.waitFor(() -> !stubUser("reader@example.org").get("headPicUrl").toString().isEmpty(), 5000);
        assertTrue(stubUser("reader@example.org").get("headPicUrl").toString().contains("/files/avatar/"));
        // One point spent on the avatar: 10 becomes 9 on the server.
        assertEquals(9L, ((Number) stubUser("reader@example.org").get("points")).longValue());


        // Remove it again: confirm the point, then "remove" on the picker sheet.
        sheet.binding.avatar.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountSteps.waitFor(() -> false, 300);
        // positiveButton is the remove entry on the same picker sheet.
        find(account, ChoicePage.class).getBinding().positiveButton.performClick();
        assertTrue(AccountSteps.waitFor(() -> stubUser("reader@example.org").get("headPicUrl").toString().isEmpty(), 5000));
        // The local session clears its avatar as well as the server.
        assertEquals("", UserSession.getInstance().headImage);
    }

    @Test
    public void accountSheetBindsMailAndGoogleAndUnbindsMail() throws Exception {
        AccountSteps.startProgram(stub);
        AccountSteps.signUpElsewhere(stub, "reader@example.org", "secret-42");
        // Signed in with Apple (web login); the mail account made elsewhere gets bound to it.
        LoginWebActivity apple = Robolectric.buildActivity(LoginWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginWebActivity.class).putExtra("LOGIN_TYPE", "apple_web")).setup().get();
        // Feeds the WebView the redirect that ends an Apple web login, carrying a token for the
        // stub to accept.
        redirect(apple, "https://api.browser-app.example/v1/app/user/apple-auth-resp?success=true&id_token=apple-1");
        AccountSteps.waitForStarted(MainActivity.class);
        String main = UserSession.getInstance().currentUserId;

        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        AccountSteps.waitFor(() -> false, 300);
        AccountBindDialog sheet = (AccountBindDialog) account.getSupportFragmentManager().findFragmentByTag("AccountFragment");
        // The account is already signed in with Apple, so the Apple row is expected to be hidden.
        assertEquals(android.view.View.GONE, sheet.binding.appleRow.getVisibility());

        // Mail row -> the mail screen; a wrong password is refused there, the right one asks to bind.
        sheet.binding.mailRow.performClick();
        // The recorded intent is turned into the activity itself, since Robolectric does not
        // launch started activities.
        LoginMailActivity mail = Robolectric.buildActivity(LoginMailActivity.class, AccountSteps.waitForStarted(LoginMailActivity.class)).setup().get();
        ((LoginMailBinding) mail.getBinding()).mailInput.setText("reader@example.org");
        ((LoginMailBinding) mail.getBinding()).passwordInput.setText("wrong-one");
        // Clears earlier toasts so that the wait below is satisfied only by this attempt's answer.
        ShadowToast.reset();
        ((LoginMailBinding) mail.getBinding()).loginButton.performClick();
        AccountSteps.waitFor(() -> ShadowToast.getLatestToast() != null, 5000);
        assertEquals("Incorrect mail or password", ShadowToast.getTextOfLatestToast());
        assertFalse(mail.isFinishing());
        ((LoginMailBinding) mail.getBinding()).passwordInput.setText("secret-42");
        ((LoginMailBinding) mail.getBinding()).loginButton.performClick();
        confirmBind(account);
        // bindEnabled is indexed per provider; in these checks 3 is mail and 2 is Google.
        assertTrue("mail not bound", AccountSteps.waitFor(() -> sheet.bindEnabled.get(3), 5000));
        // On the server, the mail user's main id now points at the Apple account.
        assertEquals(main, stubUser("reader@example.org").get("mainId"));
        assertEquals(account.getString(R.string.bind_status_linked), sheet.binding.nameLabel.getText().toString());

        // Google row -> web login marked as a bind; its redirect asks to bind.
        sheet.binding.googleRow.performClick();
        Intent toGoogle = AccountSteps.waitForStarted(LoginWebActivity.class);
        // The bind flag tells the web login to ask for a bind instead of signing in.
        assertTrue(toGoogle.getBooleanExtra("IS_BIND", false));
        redirect(Robolectric.buildActivity(LoginWebActivity.class, toGoogle).setup().get(), "https://browser-app.example/google/authorize?code=g-1");
        confirmBind(account);
        assertTrue("google not bound", AccountSteps.waitFor(() -> sheet.bindEnabled.get(2), 5000));

        // Unbind mail: confirm; the mail identity is its own account again, Google stays bound.
        sheet.binding.mailRow.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("mail still bound", AccountSteps.waitFor(() -> !sheet.bindEnabled.get(3), 5000));
        assertTrue(sheet.bindEnabled.get(2));
        // After unbinding, the mail user is its own main account again.
        assertEquals(stubUser("reader@example.org").get("id"), stubUser("reader@example.org").get("mainId"));
    }

    @Test
    public void subscribeOffersTheProductAndPaymentStaysUnpaid() throws Exception {
        startSignedIn();
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        ActivitySubscribeBinding binding = (ActivitySubscribeBinding) subscribe.getBinding();
        // paymentProductId is filled once the product list has come back from the server.
        AccountSteps.waitFor(() -> subscribe.paymentProductId != null, 5000);
        assertNotNull(subscribe.paymentProductId);
        assertFalse(binding.subscribeButton.getText().toString().isEmpty());

        // No WeChat on this device: buying asks for WeChat and creates no order.
        binding.subscribeButton.performClick();
        // With no WeChat package installed, the button only shows the notice and no order id is
        // set.
        assertEquals(subscribe.getString(R.string.wechat_update_notice), ShadowToast.getTextOfLatestToast());
        assertEquals(null, subscribe.orderId);

        // WeChat returns from a payment: the screen asks the server, which answers unpaid; the plan stays free.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat(WXPayEntryActivity.class, resp)).setup().get();
        assertTrue(entry.isFinishing());
        // Gives the screen time to ask the server for the payment status and show the answer
        // sheet.
        AccountSteps.waitFor(() -> false, 1500);
        assertNotNull(find(subscribe, app.sheet.MessageSheetPage.class));
        assertTrue(UserSession.getInstance().plan == HandoffStates.FREE);
    }

    /** With WeChat on the device, buying creates an order; back from WeChat the screen keeps asking for its status (unpaid), the plan stays free. */
    @Test
    public void afterWechatPayTheScreenPollsTheTransactionStatus() throws Exception {
        startSignedIn();
        // Installed before the screen opens so that the SDK's check finds WeChat.
        installWechat();
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        AccountSteps.waitFor(() -> subscribe.paymentProductId != null, 5000);
        ((ActivitySubscribeBinding) subscribe.getBinding()).subscribeButton.performClick();
        assertTrue("no order", AccountSteps.waitFor(() -> subscribe.orderId != null, 5000));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat(WXPayEntryActivity.class, resp)).setup();
        // Two or more status asks for the same order show that the screen keeps polling rather
        // than asking once.
        assertTrue("status not polled", AccountSteps.waitFor(() -> statusAsks(subscribe.orderId) >= 2, 8000));
        assertNotNull(find(subscribe, app.sheet.MessageSheetPage.class));
        assertTrue(UserSession.getInstance().plan == HandoffStates.FREE);
    }

    @Test
    public void pointsTasksShowTheirValueAndARatingIsCredited() throws Exception {
        startSignedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountSteps.waitFor(() -> false, 500);
        // The More page: the bottom bar's third tab.
        main.findViewById(R.id.more_tab).performClick();
        AccountSteps.waitFor(() -> false, 500);
        app.ui.settings.SettingsFragment settings = find(main, app.ui.settings.SettingsFragment.class);
        settings.requireBinding().pointsRow.performClick();
        AccountSteps.waitFor(() -> false, 300);
        TaskListFragment tasks = find(main, TaskListFragment.class);
        RecyclerView list = tasks.getBinding().recyclerView;
        AccountSteps.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000);
        // Raw ints serve as measure specs here: with no mode bits set they are UNSPECIFIED specs
        // of 1080 and 1920.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        String first = text(list.getChildAt(0)), second = text(list.getChildAt(1));
        // Each row must show its own point value; +0 would mean the value was not filled in.
        assertTrue(first, first.contains("2"));
        assertTrue(second, second.contains("5"));
        assertFalse(first, first.contains("+0"));

        // The rating task: the store opens, and coming back to the More page commits it.
        list.getChildAt(1).performClick();
        AccountSteps.waitFor(() -> false, 500);
        // Pause and resume stand for leaving for the store and coming back, which is what commits
        // the rating task.
        settings.onPause();
        Thread.sleep(50);
        settings.onResume();
        // The rating is worth 5 points: 10 + 5 = 15 on the server.
        assertTrue(AccountSteps.waitFor(() -> ((Number) stubUser("reader@example.org").get("points")).longValue() == 15, 5000));
    }

    @Test
    public void videoDownloadSpendsAPointAndDeletingItPutsItBack() throws Exception {
        startSignedIn();
        PlaybackService playback = Robolectric.buildService(PlaybackService.class).create().get();
        // Binding to PlaybackService from the browser is answered with this hand-built instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), PlaybackService.class),
                playback.onBind(new Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)));
        String page = stub.baseUrl() + "/files/page.html";
        // Opens a stub page through the splash screen's VIEW intent, then builds each activity
        // that the chain starts in turn.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(page))).setup();
        Robolectric.buildActivity(MainActivity.class, AccountSteps.waitForStarted(MainActivity.class)).setup();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, AccountSteps.waitForStarted(BrowserActivity.class)).setup().get();
        AccountSteps.waitFor(() -> false, 500);
        MyWebView webView = findView(browser.getWindow().getDecorView(), MyWebView.class);

        // A sniffed video (the stand-in has no such playlist, so the download fails): a free account spends a point on it.
        String url = stub.baseUrl() + "/files/hls/none.m3u8";
        sniffAndConfirm(webView, url, page);
        assertTrue(AccountSteps.waitFor(() -> download(url) != null, 5000));
        // The free account paid one point for the video: 10 becomes 9.
        assertEquals(9L, ((Number) stubUser("reader@example.org").get("points")).longValue());
        // The download keeps the id of the point it consumed so that deleting it can refund that
        // point.
        assertNotNull(download(url).userInfo.get("consume_id"));
        // Waits for the status code to rise above 4 before the task is deleted.
        AccountSteps.waitFor(() -> download(url).status.code > 4, 10000);

        // Downloads screen: deleting the task puts the point back.
        TabContainerActivity screen = Robolectric.buildActivity(TabContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabContainerActivity.class).putExtra("TAB", 3)).setup().get();
        AccountSteps.waitFor(() -> false, 500);
        // Lays the window out at phone size so that the list creates its rows and the first child
        // exists.
        AccountSteps.layOut(screen);
        RecyclerView tasks = findView(screen.getWindow().getDecorView(), RecyclerView.class);
        ((android.view.MenuItem.OnMenuItemClickListener) tasks.getChildViewHolder(tasks.getChildAt(0))).onMenuItemClick(new org.robolectric.fakes.RoboMenuItem());
        // Deleting the task refunds the point: 9 back to 10 both locally and on the server, and
        // the row is gone.
        assertTrue(AccountSteps.waitFor(() -> points() == 10, 5000));
        assertEquals(10L, ((Number) stubUser("reader@example.org").get("points")).longValue());
        assertEquals(null, download(url));
        // The service was created by hand, so the test also destroys it.
        playback.onDestroy();
    }

    // ---- helpers ----

    static void sniffAndConfirm(MyWebView webView, String url, String page) throws InterruptedException {
        // The JSON list goes into the query unencoded; Uri.parse keeps it as it is.
        String list = "[{\"downloadUrl\":\"" + url + "\",\"title\":\"clip\",\"websiteUrl\":\"" + page + "\",\"hostUrl\":\"127.0.0.1\"}]";
        Uri uri = Uri.parse("stay://app/snifferVideo?list=" + list);
        // Reaches the page's sniffer link by calling the WebView client directly, as a
        // user-initiated navigation (not a redirect, with a gesture).
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(uri, false));
        AccountSteps.waitFor(() -> false, 300);
        // The download sheet is expected to be the top page of the browser fragment's pager.
        SheetPage top = ((TabWebListener) webView.actionListener).fragment.getBrowserFragment().pager.getTopPage();
        ((DownloadBinding) ((DownloadDialogFragment) top).getBinding()).confirmButton.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns the first row for the URL converted to a task, or null when the table has none.
     */
    static DownloadItem2 download(String url) {
        for (Object row : DownloadManager.database.query("SELECT * FROM downloads WHERE download_url = ?", new Object[]{url})) {
            return DownloadManager.taskConverter.fromMap((Map) row);
        }
        return null;
    }

    /**
     * The first view of the type in a depth-first walk, the same search as in AccountSteps.
     */
    static <T> T findView(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = findView(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }


    /**
     * Waits for the bind confirmation, checks its title, and accepts it.
     */
    static void confirmBind(FragmentActivity account) throws InterruptedException {
        AccountSteps.waitFor(() -> find(account, ConfirmDialogPage.class) != null, 5000);
        assertTrue(find(account, ConfirmDialogPage.class).getBinding().titleText.getText().toString().startsWith("Bind your "));
        find(account, ConfirmDialogPage.class).getBinding().primaryButton.performClick();
    }

    static void redirect(LoginWebActivity activity, String url) {
        android.webkit.WebView view = ((LoginWebBinding) activity.getBinding()).webView;
        Uri uri = Uri.parse(url);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request(uri, true));
    }

    /**
     * A minimal main-frame GET request; a redirect is reported without a gesture and a click with
     * one.
     */
    static android.webkit.WebResourceRequest request(Uri uri, boolean redirect) {
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return redirect; }
            public boolean hasGesture() { return !redirect; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    static Intent fromWechat(Class<?> to, BaseResp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response's fields as extras, which the entry activities read back.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = 0x28000000;
        return new Intent(RuntimeEnvironment.getApplication(), to).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    /** WeChat on this device as its SDK checks it: the package with WeChat's signature (read from the SDK) and its open-SDK level. */
    static void installWechat() throws Exception {
        // Reads the SDK class file as ISO-8859-1 so that each byte becomes one char and the regex
        // can scan it.
        String sdk = new String(com.tencent.mm.opensdk.openapi.IWXAPI.class.getResourceAsStream("WXApiImplComm.class").readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher signature = java.util.regex.Pattern.compile("308202eb[0-9a-f]+").matcher(sdk);
        // The first hex run with that prefix is taken as the package signature.
        assertTrue(signature.find());
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(signature.group())};
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // Sets the same level that fromWechat sends as the SDK version.
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /**
     * Counts the stub's status asks for a transaction, reading under the stub's monitor; the
     * transaction must already exist.
     */
    @SuppressWarnings("unchecked")
    int statusAsks(String transaction) {
        try {
            java.lang.reflect.Field f = server.StubServer.class.getDeclaredField("transactions");
            f.setAccessible(true);
            synchronized (stub) {
                return (Integer) ((Map<String, Map<String, Object>>) f.get(stub)).get(transaction).getOrDefault("status_asks", 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static long points() {
        // -1 while no balance has been stored yet.
        return RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0).getLong("POINTS", -1L);
    }

    static <T> T find(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /**
     * Flattens each stub user object's declared fields into a map by field name and returns the
     * one with that mail, or null.
     */
    Map<String, Object> stubUser(String mail) {
        try {
            java.lang.reflect.Field f = server.StubServer.class.getDeclaredField("users");
            f.setAccessible(true);
            synchronized (stub) {
                for (Object u : ((Map<String, Object>) f.get(stub)).values()) {
                    Map<String, Object> m = new java.util.HashMap<>();
                    for (java.lang.reflect.Field uf : u.getClass().getDeclaredFields()) {
                        uf.setAccessible(true);
                        m.put(uf.getName(), uf.get(u));
                    }
                    if (mail.equals(m.get("mail"))) return m;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    static File image() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Joins the text of every TextView under v, depth first, with spaces, so that a row's point
     * value can be matched.
     */
    static String text(android.view.View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(text(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    // The program started, with the mail account made elsewhere signed in.
    private void startSignedIn() throws Exception {
        AccountSteps.startProgram(stub);
        AccountSteps.signUpElsewhere(stub, "reader@example.org", "secret-42");
        AccountSteps.signIn("reader@example.org", "secret-42");
    }
}
