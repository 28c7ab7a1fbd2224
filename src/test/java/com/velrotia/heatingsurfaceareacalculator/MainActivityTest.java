/*
 * Drives MainActivity under Robolectric through its two calculator tabs, the network check, the
 * rate-app menu item and the exit paths, reading the result text, button state and latest toast.
 * Each test builds a fresh activity, and most use start, which also drains the main looper so
 * queued work such as the interstitial's load has run. The helpers type values into fields in a
 * fixed order and click the tab's button. Spinner position 1 switches a tab from millimetres to
 * gauge input.
 */
package com.velrotia.heatingsurfaceareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    private void start() {
        // setup() runs the activity through create, start and resume. Without the following idle,
        // the ad load that InterstitialAd posts to the main looper would still be pending.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after the selection lets any selection callback queued on the main looper run before
     * the next values are typed, so the unit change applies to the next click.
     */
    private void unit(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    /** Types each value into its field, then clicks the button; returns the result text. */
    private String calculate(int buttonId, int resultId, int[] fieldIds, String... values) {
        // values must hold at least fieldIds.length entries or this throws
        // ArrayIndexOutOfBoundsException; each array here has five fields.
        for (int i = 0; i < fieldIds.length; i++) {
            ((EditText) activity.findViewById(fieldIds[i])).setText(values[i]);
        }
        activity.findViewById(buttonId).performClick();
        return ((TextView) activity.findViewById(resultId)).getText().toString();
    }

    /**
     * The order of ids fixes which argument of hsa or qty goes into which field, so reordering
     * them changes every test's inputs.
     */
    private static final int[] HSA = {R.id.od, R.id.lg, R.id.tthk, R.id.nos, R.id.tpthk};
    private static final int[] QTY = {R.id.hsa2, R.id.od2, R.id.tlg2, R.id.tthk2, R.id.tpthk2};

    private String hsa(String... values) {
        return calculate(R.id.calculate, R.id.resultTxt, HSA, values);
    }

    private String qty(String... values) {
        return calculate(R.id.calculate1, R.id.resultTxt1, QTY, values);
    }

    @Test
    public void startShowsBothTabsReadyToCalculate() {
        start();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("HSA", tabs.getTabAt(0).getText().toString());
        assertEquals("Tube Quantity", tabs.getTabAt(1).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.noNetwork).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.noNetwork1).getVisibility());
        assertTrue(activity.findViewById(R.id.calculate).isEnabled());
    }

    @Test
    public void heatingSurfaceAreaInMillimetres() {
        start();
        assertEquals("43.56", hsa("50", "3000", "3", "100", "20"));
    }

    @Test
    public void heatingSurfaceAreaByGaugeOnlyFrom8To20() {
        start();
        unit(R.id.spinner, 1);
        assertEquals("43.33", hsa("50", "3000", "10", "100", "20"));
        // A rejected input leaves the previous result text in place, so "43.33" still showing here
        // comes from the earlier call; only the toast tells the failure apart.
        assertEquals("43.33", hsa("50", "3000", "21", "100", "20"));
        assertEquals("Enter Suitable Value", ShadowToast.getTextOfLatestToast());
        assertEquals("43.33", hsa("50", ".", "10", "100", "20"));
        assertEquals("Enter Correct Value", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heatingSurfaceAreaRejectsEmptyAndUnsuitableInput() {
        start();
        assertEquals("", hsa("50", "3000", "3", "", "20"));
        assertEquals("Enter Correct Value", ShadowToast.getTextOfLatestToast());
        // Clearing toasts makes the next toast assertion see only what the following click
        // produced, not the message left from this step.
        ShadowToast.reset();
        assertEquals("", hsa(".", "3000", "3", "100", "20"));
        assertEquals("Enter Correct Value", ShadowToast.getTextOfLatestToast());
        // On a fresh activity a rejected input leaves the result empty, so a valid call is needed
        // to set "43.56" before the later rejections can be seen to keep it.
        assertEquals("43.56", hsa("50", "3000", "3", "100", "20"));
        ShadowToast.reset();
        assertEquals("43.56", hsa("50", "3000", "4.5", "100", "20"));
        assertEquals("Enter Suitable Value", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertEquals("43.56", hsa("50", "49", "3", "100", "20"));
        assertEquals("Enter Suitable Value", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tubeQuantityInMillimetresRoundsUp() {
        start();
        assertEquals("23", qty("10", "50", "3000", "2", "20"));
    }

    @Test
    public void tubeQuantityByGauge() {
        start();
        unit(R.id.spinner1, 1);
        assertEquals("24", qty("10", "50", "3000", "10", "20"));
        assertEquals("24", qty("10", "50", "3000", "7", "20"));
        assertEquals("Enter Suitable Value", ShadowToast.getTextOfLatestToast());
        assertEquals("24", qty(".", "50", "3000", "10", "20"));
        assertEquals("Enter Correct Value", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tubeQuantityRejectsEmptyAndUnsuitableInput() {
        start();
        assertEquals("", qty("", "50", "3000", "2", "20"));
        assertEquals("Enter Correct Value", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertEquals("", qty("10", ".", "3000", "2", "20"));
        assertEquals("Enter Correct Value", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertEquals("", qty("10", "50", "3000", "0.5", "20"));
        assertEquals("Enter Suitable Value", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertEquals("", qty("10", "50", "40", "2", "20"));
        assertEquals("Enter Suitable Value", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkBothTabsCannotCalculate() {
        // The network must be cleared before start, because the test expects the activity to read
        // connectivity while it is being created.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        assertFalse(activity.findViewById(R.id.calculate).isEnabled());
        assertFalse(activity.findViewById(R.id.calculate1).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noNetwork).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noNetwork1).getVisibility());
    }

    @Test
    public void rateAppOpensTheMarketOrElseTheWebPage() {
        start();
        // Robolectric records started intents without resolving them at first, so the market URI
        // is recorded even though nothing handles it.
        shadowOf(activity).clickMenuItem(R.id.rateApp);
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.velrotia.heatingsurfaceareacalculator"), market.getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.velrotia.heatingsurfaceareacalculator"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // From here an intent that no activity resolves throws ActivityNotFoundException. Only the
        // web URL has a registered handler, so the test expects the activity to fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.rateApp);
        assertEquals(web.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void exitBeforeTheAdHasLoadedFinishes() {
        // create() alone runs no queued tasks, so the posted ad load has not finished and isLoaded
        // is still false.
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertFalse(activity.interstitialAd.isLoaded());
        shadowOf(activity).clickMenuItem(R.id.exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterTheAdHasLoadedFinishesOnceItCloses() {
        start();
        // With the ad loaded, back shows it instead of finishing. InterstitialAd.show posts
        // onAdClosed, so finishing is expected only after idle runs that close.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
    }
}
