/*
 * Robolectric tests of the test-series screen, driven against the stub server that AppTestBase
 * starts for each test, so every count and text asserted here is what that server answers. The
 * open helper starts the screen for a series id and waits until the first pager page exists. The
 * fragment and tab helpers then reach each page's view, select steps through tabs, and refresh
 * pulls a list and waits for the reload. The started helper captures the next intent the screen
 * fires, and shown launches it to read back the test screen's class, name and mode.
 */
package com.tornevo.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.activity.NewTestTitleActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.fragment.NewTestPDFFragment;
import com.tornevo.core.fragment.NewTestSubjectiveFragment;
import com.tornevo.core.fragment.NewTestTitleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TestSeriesTest extends AppTestBase {

    /**
     * Fragment class expected on each pager page, indexed by tab position.
     */
    private static final Class<?>[] TABS = {NewTestTitleFragment.class, NewTestPDFFragment.class, NewTestSubjectiveFragment.class};

    /** The series loads into a heading and three tabs; an unknown series shows no data. */
    @Test
    public void showsSeriesInTabs() throws Exception {
        NewTestTitleActivity activity = open(1).get();
        assertEquals("IBPS PO Mock Series", text(activity.findViewById(R.id.test_series_heading)));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            select(activity, i);
            assertEquals(new String[] {"Tests", "PDF", "Subjective"}[i], tabs.getTabAt(i).getText().toString());
            assertTrue(TABS[i].isInstance(fragment(activity, i)));
        }

        // Built directly rather than through open, because open waits for a first page, and this
        // screen is expected to hide its pager.
        NewTestTitleActivity unknown = Robolectric.buildActivity(NewTestTitleActivity.class, seriesIntent(9)).setup().get();
        waitUntil(() -> unknown.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unknown.findViewById(R.id.tab_view_pager).getVisibility());
    }

    /** The titles tab shows the series, pages its tests by 10 (once more a page after it is rebuilt), reloads on pull, shares from a tap on the share icon, and a series without tests shows no data. */
    @Test
    public void titlesTabShowsPagesRefreshesAndShares() throws Exception {
        NewTestTitleActivity activity = open(1).get();
        View tab = tab(activity, 0);
        assertEquals("IBPS PO Mock Series", text(tab.findViewById(R.id.name)));
        assertEquals("₹ 199", text(tab.findViewById(R.id.offer_price)));
        TextView price = tab.findViewById(R.id.price);
        assertEquals("₹ 499", text(price));
        // "₹ 499" is five characters, so spans 0 to 5 cover the whole old price; exactly one
        // strikethrough span is expected over it.
        assertEquals(1, ((Spanned) price.getText()).getSpans(0, 5, StrikethroughSpan.class).length);
        assertEquals("23 full mocks 12 solution PDFs All-India rank", text(tab.findViewById(R.id.feature_1)) + " "
                + text(tab.findViewById(R.id.feature_2)) + " " + text(tab.findViewById(R.id.feature_3)));
        // Reads the private model field of the object Glide keeps under its custom-view-target
        // tag, to learn which URL the logo was requested from.
        Object logo = tab.findViewById(R.id.package_image).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = logo.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(server.baseUrl() + "images/series-1.png", model.get(logo));
        assertEquals(View.GONE, tab.findViewById(R.id.mock_test_layout).getVisibility());

        RecyclerView list = tab.findViewById(R.id.test_title_list);
        // 23 tests load in pages of 10: the first page gives 10, each scroll to the end adds a
        // page (20), and the last, partial page brings it to 23.
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToBottom(tab);
        assertEquals(20, list.getAdapter().getItemCount());
        scrollToBottom(tab);
        assertEquals(23, list.getAdapter().getItemCount());
        // Position 22 is the 23rd and last test; row lays the list out first, because a list with
        // no layout has no view holders.
        View last = row(list, 22);
        assertEquals("PO Mock 23: 100 Questions 200 Marks 60 Mins", text(last.findViewById(R.id.name)) + ": " + text(last.findViewById(R.id.questions))
                + " " + text(last.findViewById(R.id.marks)) + " " + text(last.findViewById(R.id.minutes)));

        // A pull reload starts over from the first page, so the count drops back to 10.
        refresh(tab);
        assertEquals(10, list.getAdapter().getItemCount());
        select(activity, 2);
        select(activity, 0);
        // Going to page 2 and back rebuilds page 0's view, so the held tab and list are stale from
        // here on and each step looks the page up afresh. The new page must still page by 10 after
        // a reload.
        assertNotSame(tab, tab(activity, 0));
        refresh(tab(activity, 0));
        scrollToBottom(tab(activity, 0));
        assertEquals(20, ((RecyclerView) tab(activity, 0).findViewById(R.id.test_title_list)).getAdapter().getItemCount());

        // Tapped through the window rather than with performClick, so the touch goes to whichever
        // view actually takes it at the icon's position.
        tap(tab(activity, 0).findViewById(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Get \"IBPS PO Mock Series\" test series from the Tornevo app\nDownload the Tornevo app now.",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Series 4 has no tests; after a reload its titles tab is expected to show the no-data
        // layout.
        View empty = tab(open(4).get(), 0);
        refresh(empty);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data_layout).getVisibility());
    }

    /** A free series lists only its free tests and offers the mock-test layout while it has a price; a PREVIOUS series shares as previous papers. */
    @Test
    public void freeSeriesListsFreeTests() throws Exception {
        View tab = tab(open(2).get(), 0);
        RecyclerView list = tab.findViewById(R.id.test_title_list);
        // Only the free tests of series 2 are listed: two rows, the second named "CGL Free Test
        // 2".
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("CGL Free Test 2", text(row(list, 1).findViewById(R.id.name)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.mock_test_layout).getVisibility());

        NewTestTitleActivity previousPapers = open(3).get();
        View zeroPriced = tab(previousPapers, 0);
        // Series 3 has no price, so both the mock-test layout and the price are expected to be
        // hidden.
        assertEquals(1, ((RecyclerView) zeroPriced.findViewById(R.id.test_title_list)).getAdapter().getItemCount());
        assertEquals(View.GONE, zeroPriced.findViewById(R.id.mock_test_layout).getVisibility());
        assertEquals(View.GONE, zeroPriced.findViewById(R.id.price).getVisibility());

        zeroPriced.findViewById(R.id.share_layout).performClick();
        Intent chooser = shadowOf(previousPapers).getNextStartedActivity();
        assertEquals("Get \"RRB NTPC PREVIOUS Papers\" previous papers from the Tornevo app\nDownload the Tornevo app now.",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Attempting a test picks its mode and screen from the attempts on the server. */
    @Test
    public void attemptOpensTestInItsMode() throws Exception {
        signIn("u1");
        NewTestTitleActivity activity = open(1).get();
        RecyclerView list = tab(activity, 0).findViewById(R.id.test_title_list);

        // Row positions are zero-based, so row 4 is "PO Mock 5". The mode each attempt opens in,
        // and whether it opens TestActivity or TestSectionActivity, follow from that test's
        // attempts on the stub server for user u1.
        row(list, 4).findViewById(R.id.attempt).performClick();
        assertEquals("TestActivity PO Mock 5 Mode: 3", shown(started(activity)));
        row(list, 2).findViewById(R.id.attempt).performClick();
        assertEquals("TestActivity PO Mock 3 Mode: 2", shown(started(activity)));
        row(list, 5).findViewById(R.id.attempt).performClick();
        assertEquals("TestSectionActivity PO Mock 6 Mode: 1", shown(started(activity)));
        row(list, 6).findViewById(R.id.attempt).performClick();
        Intent intent = started(activity);
        assertEquals("TestActivity PO Mock 7 Mode: 1", shown(intent));
        // With no stored deep-link flag, the intent carries no isdeeplink extra at all.
        assertFalse(intent.hasExtra("isdeeplink"));
        // The flag is stored as the string "true", but the intent is expected to carry it as a
        // boolean extra.
        activity.getSharedPreferences("IS_DEEP_LINK", Activity.MODE_PRIVATE).edit().putString("isdeeplink", "true").commit();
        row(list, 6).findViewById(R.id.attempt).performClick();
        assertTrue(started(activity).getBooleanExtra("isdeeplink", false));

        // Rows 1 and 3 open the max-attempt dialog instead of a test; its view-result button opens
        // the result in mode 3 only when the server has one.
        row(list, 1).findViewById(R.id.attempt).performClick();
        viewResult().performClick();
        assertEquals("TestActivity PO Mock 2 Mode: 3", shown(started(activity)));

        row(list, 3).findViewById(R.id.attempt).performClick();
        viewResult().performClick();
        assertEquals("The result is not available yet", ShadowToast.getTextOfLatestToast());
        // Lets any late server answer arrive, so that the null check proves no screen was started
        // rather than not started yet.
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Back from a test the titles reload; a completed test's reattempt drops its paper and starts mode 1. */
    @Test
    public void reattemptStartsAfresh() throws Exception {
        signIn("u1");
        ActivityController<NewTestTitleActivity> controller = open(1);
        RecyclerView list = tab(controller.get(), 0).findViewById(R.id.test_title_list);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.reattempt).getVisibility());
        row(list, 0).findViewById(R.id.attempt).performClick();
        assertEquals("TestActivity PO Mock 1 Mode: 3", shown(started(controller.get())));

        // Pauses and stops the screen, then restarts and resumes it, as on coming back from the
        // test screen; the titles reload on return, which brings up the reattempt button.
        controller.pause().stop().restart().start().resume();
        waitUntil(() -> row(list, 0).findViewById(R.id.reattempt).getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.reattempt).performClick();
        assertEquals("TestActivity PO Mock 1 Mode: 1", shown(started(controller.get())));
        // After the reattempt dropped its paper, a reload is expected to hide the reattempt button
        // again. The page is not rebuilt here, so the earlier list reference is still current.
        refresh(tab(controller.get(), 0));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.reattempt).getVisibility());
    }

    /** Attempting a test of a free series records a lead; a paid series records none. */
    @Test
    public void freeSeriesRecordsLead() throws Exception {
        signIn("u1");
        NewTestTitleActivity paid = open(1).get();
        row(tab(paid, 0).findViewById(R.id.test_title_list), 7).findViewById(R.id.attempt).performClick();
        // Waits until the test screen is started, so an attempt that had recorded a lead would
        // have done so before leads is read.
        started(paid);
        assertEquals("[]", get("leads"));

        NewTestTitleActivity free = open(2).get();
        row(tab(free, 0).findViewById(R.id.test_title_list), 0).findViewById(R.id.attempt).performClick();
        // The lead is posted from another thread, so leads is polled until it is no longer empty.
        waitUntil(() -> !get("leads").equals("[]"));
        assertEquals("[{\"user_id\":\"u1\",\"item_id\":\"2\",\"type\":\"3\",\"remarks\":\"CGL Free Test 1\"}]", get("leads"));
    }

    /** The PDF and subjective tabs list the series' papers, reload on pull, and a PDF opens in the viewer. */
    @Test
    public void pdfAndSubjectiveTabsListPapers() throws Exception {
        NewTestTitleActivity activity = open(1).get();
        select(activity, 1);
        RecyclerView pdfs = tab(activity, 1).findViewById(R.id.test_pdf_list);
        assertEquals(10, pdfs.getAdapter().getItemCount());
        refresh(tab(activity, 1));
        // The second PDF row opens PdfViewerActivity with the paper's title and its file URL on
        // the stub server.
        row(pdfs, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("PO Solutions 2", intent.getStringExtra("title"));
        assertEquals(server.baseUrl() + "files/502.pdf", intent.getStringExtra("url"));

        select(activity, 2);
        RecyclerView papers = tab(activity, 2).findViewById(R.id.test_subjective_list);
        assertEquals("PO Essay Set 1, PO Letter Set 1", text(row(papers, 0).findViewById(R.id.name)) + ", "
                + text(row(papers, 1).findViewById(R.id.name)));
        refresh(tab(activity, 2));
    }

    static Intent seriesIntent(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), NewTestTitleActivity.class).putExtra("TEST_SERIES_ID", id);
    }

    /** Starts the series screen as a series row would, and waits for its tabs. */
    static ActivityController<NewTestTitleActivity> open(int id) throws InterruptedException {
        // setup takes the activity through create, start, resume and visible. Waiting on page 0
        // ensures the series has loaded before any test reads a tab.
        ActivityController<NewTestTitleActivity> controller = Robolectric.buildActivity(NewTestTitleActivity.class, seriesIntent(id)).setup();
        waitUntil(() -> fragment(controller.get(), 0) != null);
        return controller;
    }

    static Fragment fragment(NewTestTitleActivity activity, int page) {
        // Uses the tag form that ViewPager's fragment pager adapters give each page they add, from
        // the pager's view id and the page index. It returns null until that page's fragment is
        // added, which open relies on.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_view_pager + ":" + page);
    }

    static View tab(NewTestTitleActivity activity, int page) {
        // Throws if the page's fragment is not added or has no view yet.
        return fragment(activity, page).requireView();
    }

    /** Taps the tabs one step at a time: a longer jump keeps every page until a scroll ends that Robolectric never draws. */
    static void select(NewTestTitleActivity activity, int page) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.tab_view_pager);
        // With three tabs, any page is at most two steps away, hence the limit of two. From page 0
        // to page 2, signum(2 - 0) = 1 taps tab 1 first and then tab 2, settling after each tap so
        // the pager's move completes.
        for (int i = 0; i < 2 && pager.getCurrentItem() != page; i++) {
            ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(pager.getCurrentItem() + Integer.signum(page - pager.getCurrentItem())).view.performClick();
            settle();
        }
        assertEquals(page, pager.getCurrentItem());
    }

    /** Taps the middle of the view as a finger would: down and up through the window, to whichever view takes the touch. */
    static void tap(View view) {
        // Asks the scrolling parents to bring the whole view on screen first, so the touch at its
        // middle lands on it.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is taken in window coordinates, since the events are dispatched from the root
        // view.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, a short press that counts as a click.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Scrolls to the end; Robolectric draws no frame, so the frame's scroll-changed dispatch is made here. */
    static void scrollToBottom(View tab) {
        // Scrolls the tab's nested scroll view, whose end is what loads the next page of titles.
        scrollToEnd(tab.findViewById(R.id.nested_scroll));
    }

    /** Pulls the tab's list down and waits until the reload has answered. */
    static void refresh(View tab) throws Exception {
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipe_refresh);
        pull(swipe);
        // The pull starts the app's reload and turns the spinner on; the reload is taken as
        // answered once the app turns the spinner off, and this times out after ten seconds
        // otherwise.
        waitUntil(() -> !swipe.isRefreshing());
    }

    /** The view-result button of the max-attempt dialog, once it shows. */
    static View viewResult() throws InterruptedException {
        // Waits for both conditions, because the dialog may already be showing before its
        // view-result button is in place.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.view_result) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.view_result);
    }

    static Intent started(Activity activity) throws InterruptedException {
        AtomicReference<Intent> intent = new AtomicReference<>();
        // getNextStartedActivity consumes the intent it returns, so the holder keeps the first one
        // found and hands it out of the lambda.
        waitUntil(() -> intent.updateAndGet(i -> i != null ? i : shadowOf(activity).getNextStartedActivity()) != null);
        return intent.get();
    }

    /** Opens the test screen an intent names and tells its class, test name and mode. */
    static String shown(Intent intent) throws Exception {
        // Fails with ClassCastException if the named component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity test = Robolectric.buildActivity(type, intent).setup().get();
        // Produces strings such as "TestActivity PO Mock 5 Mode: 3": the simple class name, then
        // the texts of the test_name and test_mode views.
        return type.getSimpleName() + " " + text(test.findViewById(R.id.test_name)) + " " + text(test.findViewById(R.id.test_mode));
    }

    String get(String path) {
        // A plain GET to the stub server, read as UTF-8. The IOException is turned into an
        // AssertionError so this can be called inside waitUntil's lambda, which cannot throw
        // checked exceptions.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
