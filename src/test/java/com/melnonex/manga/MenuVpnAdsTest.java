/*
 * Drives the main screen, the chapter reader, the detail screen and the VPN service under
 * Robolectric, and checks menu navigation, exiting on back, VPN start and stop, and when banner
 * ads replace the reader's next button. Helpers set up stored state first: main() saves English as
 * the language before building MainActivity, and reader(n) saves n as the open count before
 * building ViewPictureActivity on chapter 1 of a comic on the test site. VPN registration is read
 * from the default EventBus, which ties the service to MainActivity's teardown.
 */
package com.melnonex.manga;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.melnonex.manga.activity.BookMarkActivity;
import com.melnonex.manga.activity.DetailComicActivity;
import com.melnonex.manga.activity.DownloadActivity;
import com.melnonex.manga.activity.MainActivity;
import com.melnonex.manga.activity.ViewPictureActivity;
import com.melnonex.manga.services.MyVpnService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppConstants;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuVpnAdsTest extends AppHost {
    /**
     * Store page URL the share action must carry, both inside the Facebook sharer link and as the
     * plain text sent to the Facebook app.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.melnonex.manga";

    /**
     * Opens the comic preferences file in private mode (0); the twelfth-open test reads the
     * reader's updated open count back from this same file.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.sharedPrefComicKey, 0);
    }

    private ActivityController<MainActivity> main() {
        // commit() writes synchronously, so the value is stored before setup() runs the activity's
        // onCreate.
        prefs().edit().putString(AppConstants.languageKey, AppConstants.languageEnglish).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private ActivityController<ViewPictureActivity> reader(int opens) {
        // opens is the count before launch; the reader adds one as it starts, so reader(12) leaves
        // 13 stored.
        prefs().edit().putInt(AppConstants.totalUseAppKey, opens).commit();
        return Robolectric.buildActivity(ViewPictureActivity.class, new Intent().putExtra(AppConstants.sendUrlKey,
                site.baseUrl("en") + "chapter/iron-lotus/1-1000-1")).setup();
    }

    private Intent menu(MainActivity main, int id) {
        // Fails the test if the click is not handled, then pops the started intent, so each call
        // sees only the activity its own click started, or null.
        assertTrue(shadowOf(main).clickMenuItem(id));
        return shadowOf(main).getNextStartedActivity();
    }

    private AdView bannerFollowsScreen(ActivityController<?> screen) {
        // Requires a loaded ad request and checks that the ad pauses and resumes with its screen;
        // the ad is returned so the caller can work with its listener.
        AdView ad = screen.get().findViewById(R.id.ads_bottom);
        assertNotNull(ad.getAdRequest());
        screen.pause();
        assertTrue(ad.isPaused());
        screen.resume();
        assertFalse(ad.isPaused());
        return ad;
    }

    private boolean vpnRegistered(ServiceController<MyVpnService> vpn) {
        return EventBus.getDefault().isRegistered(vpn.get());
    }

    @Test
    public void menuOpensBookmarksDownloadsAndSharesTheStoreLink() throws Exception {
        MainActivity main = main().get();
        assertEquals(BookMarkActivity.class.getName(), menu(main, R.id.action_book_mark).getComponent().getClassName());
        assertEquals(DownloadActivity.class.getName(), menu(main, R.id.action_comic_download).getComponent().getClassName());
        // With no app able to take SEND text, sharing falls back to viewing the Facebook sharer
        // page with the store URL as its u parameter.
        Intent web = menu(main, R.id.action_share);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + STORE, web.getDataString());
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        // An activity in the Facebook app package with a text/plain SEND filter makes the next
        // share go straight to that package, with the store URL as EXTRA_TEXT.
        ShadowPackageManager pm = shadowOf(main.getPackageManager());
        pm.addActivityIfNotPresent(facebook);
        pm.addIntentFilterForActivity(facebook, filter);
        Intent send = menu(main, R.id.action_share);
        assertEquals("com.facebook.katana", send.getPackage());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClosesSearchThenExitsOnASecondPressWithinThreeSeconds() {
        MainActivity main = main().get();
        main.searchView.showSearch();
        // While search is open, the first back press only closes it and shows no toast.
        main.onBackPressed();
        assertFalse(main.searchView.isSearchOpen());
        assertNull(ShadowToast.getLatestToast());
        // This press shows the exit toast and opens the three-second window.
        main.onBackPressed();
        assertEquals(main.getString(R.string.string_exit_app), ShadowToast.getTextOfLatestToast());
        // Once three seconds of looper time pass the window has expired, so the next press counts
        // as a first press again and the activity stays open; only the press right after it
        // finishes the activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void vpnConsentStartsTheServiceAndMainActivityStopsIt() throws Exception {
        ViewPictureActivity reader = reader(1).get();
        // Delivers RESULT_OK for request code 0, as if the user accepted the VPN consent dialog.
        shadowOf(reader).callOnActivityResult(0, Activity.RESULT_OK, null);
        // Posted work alone does not close the reader; it finishes only after 1500 ms of looper
        // time.
        shadowOf(getMainLooper()).idle();
        assertFalse(reader.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(reader.isFinishing());
        Application app = RuntimeEnvironment.getApplication();
        // Polls until the application records a started service before popping it.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyVpnService.class.getName(), start.getComponent().getClassName());
        // Builds the service from the intent that was actually sent and runs one start command,
        // after which it is registered on the default EventBus.
        ServiceController<MyVpnService> vpn = Robolectric.buildService(MyVpnService.class, start).create().startCommand(0, 1);
        assertTrue(vpnRegistered(vpn));
        // Building and destroying a MainActivity is what unregisters the service, makes it call
        // stopSelf and records a stopService call for it.
        main().destroy();
        assertFalse(vpnRegistered(vpn));
        assertTrue(shadowOf(vpn.get()).isStoppedBySelf());
        assertEquals(MyVpnService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void vpnServiceStopsOnRevokeAndOnDestroy() {
        // Started twice, ids 1 and 2, before onRevoke; revoking must still unregister it and stop
        // it by itself.
        ServiceController<MyVpnService> vpn = Robolectric.buildService(MyVpnService.class).create().startCommand(0, 1).startCommand(0, 2);
        vpn.get().onRevoke();
        assertFalse(vpnRegistered(vpn));
        assertTrue(shadowOf(vpn.get()).isStoppedBySelf());
        // A fresh service torn down through destroy() without any revoke must also leave the
        // EventBus.
        vpn = Robolectric.buildService(MyVpnService.class).create().startCommand(0, 1);
        vpn.destroy();
        assertFalse(vpnRegistered(vpn));
    }

    @Test
    public void bannersFollowTheScreensAndTheTwelfthReaderOpenGoesNextThroughTheAd() throws Exception {
        // The detail screen's banner must load a request and follow pause and resume just like the
        // reader's.
        bannerFollowsScreen(Robolectric.buildActivity(DetailComicActivity.class, new Intent()
                .putExtra(AppConstants.sendUrlKey, site.baseUrl("en") + "manga/no-such-comic/")).setup());
        // At 12 stored opens (13 after launch) the next button gets no click listener, so moving
        // on goes through the ad.
        ActivityController<ViewPictureActivity> controller = reader(12);
        ViewPictureActivity reader = controller.get();
        assertEquals(13, prefs().getInt(AppConstants.totalUseAppKey, 0));
        assertFalse(reader.findViewById(R.id.btnNextComic).hasOnClickListeners());
        // Waits for the progress layout to be hidden before checking the banner.
        waitFor(() -> reader.findViewById(R.id.layoutProgressBar).getVisibility() == View.GONE);
        // After the listener call nothing starts at once; only after 2000 ms of looper time does
        // the reader finish and open the next chapter, whose URL turns 1-1000-1 into 2-1000-1.
        bannerFollowsScreen(controller).getAdListener().d();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(reader).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(reader.isFinishing());
        assertEquals(site.baseUrl("en") + "chapter/iron-lotus/2-1000-1",
                shadowOf(reader).getNextStartedActivity().getStringExtra(AppConstants.sendUrlKey));
    }

    @Test
    public void theSixthReaderOpenKeepsTheNextButton() {
        // At 6 opens the banner has no listener and the next button keeps its click listener,
        // unlike at 12.
        ViewPictureActivity reader = reader(6).get();
        assertNull(((AdView) reader.findViewById(R.id.ads_bottom)).getAdListener());
        assertTrue(reader.findViewById(R.id.btnNextComic).hasOnClickListeners());
    }
}
