/*
 * Robolectric tests that run MainActivity against the Fyber singleton and the SponsorPay stubs.
 * Every test builds its activities through start, which grants permissions to the application
 * before setup runs the lifecycle. The @After hook releases the shared singleton so that one
 * test's initialization does not carry into the next. The coin test writes into the stub's shared
 * preferences, and requestNewCoins reads them back on each resume.
 */
package com.belretix.piratesolitarefree;

import static android.Manifest.permission.*;
import static com.sponsorpay.publisher.SponsorPayPublisher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.yl.devkit.android.thirdparty.Fyber;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is the same instance the activity uses, so the assertions here see the state the
     * activity left behind.
     */
    private final Fyber fyber = Fyber.getInstance();

    @After
    public void release() {
        fyber.release();
    }

    private static ActivityController<MainActivity> start(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // setup runs create, start and resume, so Fyber has been initialized and has already
        // requested coins once by the time this returns.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static ActivityController<MainActivity> start() {
        return start(ACCESS_NETWORK_STATE, INTERNET, READ_PHONE_STATE);
    }

    @Test
    public void startNeedsAllThreePermissions() {
        // READ_PHONE_STATE is missing here, so initialization must fail and the offer-wall click
        // must start nothing.
        MainActivity activity = start(ACCESS_NETWORK_STATE, INTERNET).get();
        assertFalse(fyber.isInitialized());
        assertFalse(Fyber.checkPermissions(null));
        activity.findViewById(R.id.offer_wall).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A second activity, started with all three permissions, initializes Fyber and becomes its
        // activity, so an earlier failed start does not block a later one.
        assertSame(start().get(), fyber.getActivity());
        assertTrue(fyber.isInitialized());
    }

    @Test
    public void offerWallButtonStartsTheIntentOfTheFirstAppId() {
        MainActivity activity = start().get();
        // A second initialize is expected to return false and keep the first app id, which the
        // intent extra then confirms.
        assertFalse(fyber.initialize(activity, "other", "other"));
        activity.findViewById(R.id.offer_wall).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.sponsorpay_app_id), intent.getStringExtra(EXTRA_APP_ID));
        assertFalse(intent.getBooleanExtra(EXTRA_SHOULD_STAY_OPEN, true));
    }

    @Test
    public void coinsEarnedShowOnceAfterAResume() {
        ActivityController<MainActivity> controller = start();
        // The stub reports earned minus reported. The first resume reported 0, the next resume
        // reports 5 and shows 5.0, and a later resume reports 0, so 5.0 stays.
        controller.get().getSharedPreferences(PREFERENCES, 0).edit().putFloat(EARNED, 5).commit();
        TextView coins = controller.pause().resume().get().findViewById(R.id.coins);
        assertEquals("5.0", coins.getText().toString());
        controller.pause().resume();
        assertEquals("5.0", coins.getText().toString());
    }

    @Test
    public void pausedFyberGivesNoOfferWallAndNoCoins() {
        // After a pause with no resume, both calls must refuse.
        start().pause();
        assertNull(fyber.getIntentForOfferWallActivity(false));
        assertFalse(fyber.requestNewCoins());
    }

    @Test
    public void destroyReleasesFyberAndANewActivityStartsItAgain() {
        // The full teardown reaches onDestroy, which releases Fyber, so the next start has to
        // initialize it again.
        start().pause().stop().destroy();
        assertFalse(fyber.isInitialized());
        start();
        assertTrue(fyber.isInitialized());
    }
}
