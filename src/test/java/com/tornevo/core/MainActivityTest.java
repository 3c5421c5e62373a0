/*
 * Robolectric tests for MainActivity, started through the launcher intent that the package manager
 * resolves. `launch` builds the activity. `shown` reads the fragment in main_content, which is how
 * each test follows navigation between the home, course and current-affairs fragments.
 * `cardTitles`, `tabTitles` and `pages` turn the rendered views into plain lists that the tests
 * compare with what the test server serves. The course-tab test keeps one ActivityController
 * across users and re-creates it, so the tabs must be rebuilt from each user's home data rather
 * than kept from the previous one.
 */
package com.tornevo.core;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.activity.FreeCourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.HorizontalFreeCourseAdapter;
import com.tornevo.core.databinding.HorizontalHomeFreeCoursesItemBinding;
import com.tornevo.core.fragment.AllCourseFragment;
import com.tornevo.core.fragment.CategoryCourseFragment;
import com.tornevo.core.fragment.ComboFragment;
import com.tornevo.core.fragment.CourseFragment;
import com.tornevo.core.fragment.CurrentAffairsByteFragment;
import com.tornevo.core.fragment.CurrentAffairsFragment;
import com.tornevo.core.fragment.CurrentAffairsPDFFragment;
import com.tornevo.core.fragment.ExamSpecialVideoFragment;
import com.tornevo.core.fragment.HorizontalHomeFragment;
import com.tornevo.core.fragment.TelegramFragment;
import com.tornevo.core.utils.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /** The launcher starts MainActivity with its drawer and the home in main_content. */
    @Test
    public void launcherShowsDrawerAndHome() throws Exception {
        MainActivity activity = launch();
        // The root of the content view is expected to be the DrawerLayout itself; if the layout
        // gains a wrapper view, this cast fails.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(drawer.findViewById(R.id.nav_view));
        waitUntil(() -> shown(activity) instanceof HorizontalHomeFragment);
    }

    /** Home: free courses from the server as cards, other sections hidden, pull to refresh refetches, drawer home. */
    @Test
    public void homeListsFreeCoursesAndRefetches() throws Exception {
        MainActivity activity = launch();
        RecyclerView recycler = activity.findViewById(R.id.free_video_recycler);
        // The wait is on the adapter's type, not just on a non-null adapter, so the free-course
        // adapter has surely been attached before the cards are read.
        waitUntil(() -> recycler.getAdapter() instanceof HorizontalFreeCourseAdapter);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.free_video_layout).getVisibility());
        assertEquals(Arrays.asList("Banking", "SSC"), cardTitles(recycler));
        // With this server's data, only the free-course section is expected; each of these six
        // other sections must stay GONE.
        for (int id : new int[]{R.id.slider_layout, R.id.featured_video_layout, R.id.live_course_layout,
                R.id.recorded_course_layout, R.id.study_material_layout, R.id.test_series_layout}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // The first adapter is kept so the refetch can be seen as a new adapter instance; a
        // refresh that reused and updated the same adapter would never satisfy this wait.
        RecyclerView.Adapter<?> first = recycler.getAdapter();
        pull(swipe);
        waitUntil(() -> recycler.getAdapter() != first && !swipe.isRefreshing());

        // more_courses replaces the home with CourseFragment, and home_layout brings a new home
        // fragment back, so the wait also needs that new fragment's list to have an adapter.
        activity.findViewById(R.id.more_courses).performClick();
        waitUntil(() -> shown(activity) instanceof CourseFragment);
        activity.findViewById(R.id.home_layout).performClick();
        waitUntil(() -> shown(activity) instanceof HorizontalHomeFragment
                && ((RecyclerView) activity.findViewById(R.id.free_video_recycler)).getAdapter() != null);
    }

    /** Home and home data with the server unreachable: the wait dialog goes, the home stays empty, nothing is stored. */
    @Test
    public void unreachableServerLeavesHomeEmpty() throws Exception {
        System.setProperty("tornevo.base_url", "http://localhost:1/");
        MainActivity activity = launch();
        // This assumes launch showed a wait dialog; if no dialog had been shown, getLatestDialog
        // would return null and the lambda would throw.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // settle lets any callbacks still queued after the failure run, so the checks below see
        // the final state.
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.free_video_layout).getVisibility());
        // With the fetch failed, no category list may be written to the app preferences under
        // ALL_CATEGORIES_LIST.
        assertFalse(AppUtil.getAppPreferences(activity).contains("ALL_CATEGORIES_LIST"));
    }

    /** Home: a card and its view button open FreeCourseActivity for that exam. */
    @Test
    public void freeCourseTapOpensItsExam() throws Exception {
        MainActivity activity = launch();
        RecyclerView recycler = activity.findViewById(R.id.free_video_recycler);
        waitUntil(() -> recycler.getAdapter() != null);
        // Clicks and checks alternate, because assertStarted consumes one started intent each
        // time: the card body for row 0, then the viewButton for row 1.
        row(recycler, 0).performClick();
        assertStarted(activity, "1", "Banking");
        row(recycler, 1).findViewById(R.id.viewButton).performClick();
        assertStarted(activity, "2", "SSC");
    }

    /** Course tabs: each user's home data, arriving while the last user's tabs show (re-created as on rotation), sets the tabs. */
    @Test
    public void courseTabsFollowHomeData() throws Exception {
        // Each case gives a user id and then the fixed tabs that user should see, in order; the
        // exam tabs "Banking" and "SSC" are appended after them. For example, user u3 expects "All
        // Courses", "Doubts", "Banking", "SSC".
        String[][] cases = {
                {"u4", "All Courses"},
                {"u1", "Combo", "All Courses", "Doubts"},
                {"u2", "Combo", "All Courses"},
                {"u3", "All Courses", "Doubts"}};
        ActivityController<MainActivity> controller = null;
        for (String[] c : cases) {
            // Signing in before the activity is built or re-created means the home data fetched at
            // that point belongs to the new user.
            signIn(c[0]);
            if (controller == null) {
                // Only the first case builds the activity and opens the courses screen. Later
                // cases call recreate, which must bring CourseFragment back in main_content with
                // tabs for the new user.
                controller = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
                controller.get().findViewById(R.id.more_courses).performClick();
            } else {
                controller.recreate();
            }
            MainActivity activity = controller.get();
            List<String> expected = new ArrayList<>(Arrays.asList(c).subList(1, c.length));
            expected.addAll(Arrays.asList("Banking", "SSC"));
            // expected.equals is polled until the tabs match, because they are rebuilt only once
            // the home data arrives.
            waitUntil(() -> expected.equals(tabTitles(activity, R.id.course_tabs)));
            CourseFragment course = (CourseFragment) shown(activity);
            List<Fragment> pages = pages(course, R.id.course_tabs);
            for (int i = 0; i < expected.size(); i++) {
                Fragment page = pages.get(i);
                switch (expected.get(i)) {
                    case "Combo": assertTrue(page instanceof ComboFragment); break;
                    case "All Courses":
                        assertTrue(page instanceof AllCourseFragment);
                        // assertSame requires the All Courses page to get the very same Bundle as
                        // its CourseFragment, not a copy.
                        assertSame(course.getArguments(), page.getArguments());
                        break;
                    case "Doubts": assertTrue(page instanceof TelegramFragment); break;
                    default:
                        assertTrue(page instanceof CategoryCourseFragment);
                        // Any tab that is not a fixed one is an exam tab, and its
                        // CategoryCourseFragment must carry the tab's own title as "category".
                        assertEquals(expected.get(i), page.getArguments().getString("category"));
                }
            }
        }
    }

    /** Current affairs: the more row shows Videos, PDF and Bytes tabs with their fragments. */
    @Test
    public void currentAffairsShowsItsTabs() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.more_current_affairs).performClick();
        waitUntil(() -> shown(activity) instanceof CurrentAffairsFragment);
        assertEquals(Arrays.asList("Videos", "PDF", "Bytes"), tabTitles(activity, R.id.ca_tabs));
        List<Fragment> pages = pages(shown(activity), R.id.ca_tabs);
        assertTrue(pages.get(0) instanceof ExamSpecialVideoFragment);
        assertTrue(pages.get(1) instanceof CurrentAffairsPDFFragment);
        assertTrue(pages.get(2) instanceof CurrentAffairsByteFragment);
    }

    /** The launcher's Intent, resolved through the package manager. */
    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity returns null when no activity answers the launcher intent, so the
        // manifest's launcher entry is checked here as well as the class name.
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(MainActivity.class.getName(), info.name);
        // Making the intent explicit lets buildActivity start the very component the package
        // manager resolved.
        return intent.setClassName(info.packageName, info.name);
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private static void layout(View view) {
        // A fixed 1080 by 1920 layout gives the tab strip and pager real sizes, so tab clicks in
        // pages select pages that have actually been created.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The names on the cards, each card's logo having been handed to Glide. */
    private static List<String> cardTitles(RecyclerView recycler) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            HorizontalHomeFreeCoursesItemBinding card = HorizontalHomeFreeCoursesItemBinding.bind(row(recycler, i));
            // A Glide custom view target tag on the thumbnail shows that Glide was given this view
            // to load the card's logo into.
            assertNotNull(card.thumbnail.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
            titles.add(card.title.getText().toString());
        }
        return titles;
    }

    private static List<String> tabTitles(MainActivity activity, int tabsId) {
        TabLayout tabs = activity.findViewById(tabsId);
        List<String> titles = new ArrayList<>();
        // A missing TabLayout yields an empty list rather than an exception, so waitUntil can keep
        // polling until the tabbed fragment is shown.
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /** The fragment that each tab shows when tapped: the one its pager resumes. */
    private static List<Fragment> pages(Fragment host, int tabsId) {
        layout(host.requireView());
        TabLayout tabs = host.requireView().findViewById(tabsId);
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Idling the main looper after each click lets the pager finish the switch before
            // resumed fragments are counted.
            tabs.getTabAt(i).view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment page : host.getChildFragmentManager().getFragments()) {
                if (page.isResumed()) {
                    pages.add(page);
                }
            }
            // pages keeps growing across tabs, so this requires exactly one newly resumed page per
            // tab. For example, after the second tab it must hold two pages, or a tab showed no
            // page or several.
            assertEquals(i + 1, pages.size());
        }
        return pages;
    }

    private static void assertStarted(MainActivity activity, String examId, String examName) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts in order; if nothing was started, it returns null and the next line
        // throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreeCourseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(examId, started.getStringExtra("examid"));
        assertEquals(examName, started.getStringExtra("examName"));
    }
}
