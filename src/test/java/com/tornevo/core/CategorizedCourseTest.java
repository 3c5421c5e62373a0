/*
 * Drives CategorizedCourseActivity under Robolectric against the stub server and its fixed Banking
 * and SSC data. open starts the activity with a category extra and waits for the pager adapter.
 * page switches the pager and finds the fragment by the tag a FragmentPagerAdapter gives it, and
 * rows lays out a page's list to read each row. The share tests read the chooser intent the app
 * starts. answer checks and replies to the storage permission request that must come before that
 * chooser.
 */
package com.tornevo.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.fragment.CourseSubCategoryFragment;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.viewmodel.CourseViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CategorizedCourseTest extends AppTestBase {

    /**
     * Appended after a newline to the plain share text and compared verbatim, so any change to the
     * app's share string breaks both tests that use it.
     */
    private static final String APP_LINE = "\n  Download the Sample Academy app now: https://play.google.com/store/apps/details?id=com.example.academy";

    private static CategorizedCourseActivity open(String category) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CategorizedCourseActivity.class).putExtra("category", category);
        CategorizedCourseActivity activity = Robolectric.buildActivity(CategorizedCourseActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.category_view_pager);
        // The pager gets its adapter only after the server's answer, which comes from another
        // thread. waitUntil idles the main looper until then, or fails after ten seconds.
        waitUntil(() -> pager.getAdapter() != null);
        return activity;
    }

    /** Shows page i and returns its fragment. */
    private static CourseSubCategoryFragment page(CategorizedCourseActivity activity, int i) {
        ((ViewPager) activity.findViewById(R.id.category_view_pager)).setCurrentItem(i, false);
        // Idling the main looper runs pending fragment work, so the page's fragment is added
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // A null result here means the page has not been created yet.
        return (CourseSubCategoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.category_view_pager + ":" + i);
    }

    private static List<String> rows(CourseSubCategoryFragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.recycler);
        List<String> rows = new ArrayList<>();
        // AppTestBase.row measures the whole list at 1080 px wide, so rows past the first screen
        // still get view holders.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Each row reads as "name / price", for example "IBPS PO Complete / ₹ 999", matching
            // the expected lists below.
            rows.add(((TextView) row.findViewById(R.id.name)).getText() + " / " + ((TextView) row.findViewById(R.id.price)).getText());
        }
        return rows;
    }

    private static View row(CourseSubCategoryFragment page, int i, int id) {
        View row = row(page.requireView().findViewById(R.id.recycler), i);
        // An id of 0 gives the whole row, which is what a tap on the course hits. Any other id
        // gives the child with that id, such as the share button.
        return id == 0 ? row : row.findViewById(id);
    }

    /** The text of the chooser just started, or null when nothing was shared. */
    private static String shared() {
        // getNextStartedActivity removes the intent it returns, so a second call after a single
        // share gives null.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (chooser == null) {
            return null;
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, whose EXTRA_TEXT holds the shared
        // text.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Answers the fragment's storage permission request as the system's permission dialog would. */
    private static void answer(CategorizedCourseActivity activity, int result) {
        // Requesting a permission starts the system permission activity. Consuming its intent here
        // leaves only the chooser for shared() to see next.
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The code is masked to 16 bits because a request made from a fragment carries extra bits
        // above the code the fragment passed; that code is 9.
        assertEquals(9, request.requestCode & 0xffff);
        answerPermissions(activity, result);
    }

    /** The category's courses go to the view model and show on an "All" page, then a page per sub-category. */
    @Test
    public void eachSubCategoryPageListsItsCourses() throws Exception {
        CategorizedCourseActivity banking = open("Banking");
        List<String> ids = new ArrayList<>();
        // The view model holds all three Banking courses in the server's order.
        for (CourseModel course : ViewModelProviders.of(banking).get(CourseViewModel.class).getAllCourse()) {
            ids.add(course.getId());
        }
        assertEquals(Arrays.asList("11", "12", "13"), ids);
        ViewPager pager = banking.findViewById(R.id.category_view_pager);
        // The two sub-categories give three pages, because "All" comes first.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("All", "PO", "Clerk"), Arrays.asList(pager.getAdapter().getPageTitle(0),
                pager.getAdapter().getPageTitle(1), pager.getAdapter().getPageTitle(2)));

        assertEquals(Arrays.asList("IBPS PO Complete / ₹ 999", "SBI Clerk Crash Course / ₹ 499", "PO + Clerk Combo / ₹ 1299"),
                rows(page(banking, 0)));
        // PO lists courses 11 and 13 and Clerk lists only 12, while All keeps the view model's
        // order.
        assertEquals(Arrays.asList("IBPS PO Complete / ₹ 999", "PO + Clerk Combo / ₹ 1299"), rows(page(banking, 1)));
        assertEquals(Arrays.asList("SBI Clerk Crash Course / ₹ 499"), rows(page(banking, 2)));
    }

    /** Without a connection, or when the server can't be reached, the no-network layout shows. */
    @Test
    public void noConnectionShowsNoNetworkLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as disconnected before the activity is built, so its connection
        // check fails.
        shadowOf(connectivity.getActiveNetworkInfo()).setConnectionStatus(false);
        Intent intent = new Intent(app, CategorizedCourseActivity.class).putExtra("category", "Banking");
        CategorizedCourseActivity offline = Robolectric.buildActivity(CategorizedCourseActivity.class, intent).setup().get();
        // settle idles for about 300 ms so that any late answer would have arrived. The adapter
        // staying null shows that nothing filled the pager.
        settle();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_network_layout).getVisibility());
        assertNull(((ViewPager) offline.findViewById(R.id.category_view_pager)).getAdapter());

        shadowOf(connectivity.getActiveNetworkInfo()).setConnectionStatus(true);
        // Points the app at a port where nothing is expected to listen, so the call fails while
        // the network reports itself connected. AppTestBase sets the property again before each
        // test.
        System.setProperty("tornevo.base_url", "http://localhost:1/");
        CategorizedCourseActivity unreachable = Robolectric.buildActivity(CategorizedCourseActivity.class, intent).setup().get();
        View noNetwork = unreachable.findViewById(R.id.no_network_layout);
        // The failure is reported from another thread, so waitUntil polls until the layout shows.
        waitUntil(() -> noNetwork.getVisibility() == View.VISIBLE);
    }

    /** Tapping a course makes it the activity's selected course. */
    @Test
    public void tappingACourseSelectsIt() throws Exception {
        CategorizedCourseActivity banking = open("Banking");
        // Row 1 of page 1 (PO) is the combo, id 13, as listed in the first test.
        row(page(banking, 1), 1, 0).performClick();
        assertEquals("13", ViewModelProviders.of(banking).get(CourseViewModel.class).getSelectedCourse().getId());
    }

    /** With the storage permission, a course's share button shares its name and link. */
    @Test
    public void shareButtonSharesTheCourseLink() throws Exception {
        // The permission is granted up front, so sharing goes straight to the chooser with no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        CategorizedCourseActivity banking = open("Banking");
        row(page(banking, 1), 1, R.id.share).performClick();
        // The link carries the id, the URL-encoded name (space as %20, plus as %2B) and the type.
        assertEquals("Get \"PO + Clerk Combo\" https://tornevo.app/link?id=13&name=PO%20%2B%20Clerk%20Combo&type=course", shared());
    }

    /** With the storage permission, shareWithoutLink shares the title and the app line at once. */
    @Test
    public void shareWithoutLinkSharesPlainText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Called directly on page 0 of the SSC category rather than through a view.
        page(open("SSC"), 0).shareWithoutLink("CGL Notes");
        assertEquals("Get \"CGL Notes\" from the Tornevo app" + APP_LINE, shared());
    }

    /** Both shares without the storage permission: it is requested; a denial shares nothing, a grant shares what was asked last. */
    @Test
    public void sharingAsksForStoragePermission() throws Exception {
        CategorizedCourseActivity banking = open("Banking");
        CourseSubCategoryFragment all = page(banking, 0);
        // Without the grant, tapping share requests WRITE_EXTERNAL_STORAGE instead of starting the
        // chooser.
        row(all, 0, R.id.share).performClick();
        answer(banking, PackageManager.PERMISSION_DENIED);
        // After a denial only a toast shows, and no chooser is started.
        assertEquals("Storage permission is needed to share", ShadowToast.getTextOfLatestToast());
        assertNull(shared());

        row(all, 0, R.id.share).performClick();
        // The grant completes the share of the row that was tapped, course 11.
        answer(banking, PackageManager.PERMISSION_GRANTED);
        assertEquals("Get \"IBPS PO Complete\" https://tornevo.app/link?id=11&name=IBPS%20PO%20Complete&type=course", shared());

        // answerPermissions only delivers a result and grants nothing, so the permission is still
        // missing and each later share asks again.
        all.shareWithoutLink("CGL Notes");
        answer(banking, PackageManager.PERMISSION_GRANTED);
        assertEquals("Get \"CGL Notes\" from the Tornevo app" + APP_LINE, shared());

        // The course is shared this time, not the earlier plain text, because a grant shares the
        // most recent request.
        row(all, 0, R.id.share).performClick();
        answer(banking, PackageManager.PERMISSION_GRANTED);
        assertEquals("Get \"IBPS PO Complete\" https://tornevo.app/link?id=11&name=IBPS%20PO%20Complete&type=course", shared());
    }
}
