/*
 * Robolectric tests for FreeCourseActivity, the screen that lists one exam's free classes, run
 * against the base class's test server. Each test opens the screen with `open`, passing the exam
 * id and name as extras. `rows` then reads the rendered list as "title url" strings, and
 * `row(String, String)` builds the strings each test expects, so the two are compared as whole
 * ordered lists. The tests check the list for each exam, the empty case, and recovery by
 * pull-to-refresh after a failed fetch. They also check that tapping a row starts ExoLiveActivity,
 * and that a tap whose screen is destroyed before the reply arrives starts nothing.
 */
package com.tornevo.core;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.tornevo.core.activity.ExoLiveActivity;
import com.tornevo.core.activity.FreeCourseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FreeClassesTest extends AppTestBase {

    private static FreeCourseActivity open(String examId, String examName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeCourseActivity.class)
                .putExtra("examid", examId).putExtra("examName", examName);
        // setup() drives the activity through create, start and resume, so the class fetch has
        // already begun when this returns.
        return Robolectric.buildActivity(FreeCourseActivity.class, intent).setup().get();
    }

    /** Waits for the class list, lays it out and gives each row as "title thumbnail-url". */
    private static List<String> rows(RecyclerView list) throws Exception {
        // Polling waits until the list is both visible and has an adapter, so a list still hidden
        // behind the wait dialog is not read as empty.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Wrapping the row's thumbnail in a fresh DrawableImageViewTarget gives back the
            // request Glide already stored on that view, which carries the image the adapter asked
            // for.
            Object request = new DrawableImageViewTarget(row.findViewById(R.id.thumbnail)).getRequest();
            // getDeclaredField looks only at the request's own class, not its superclasses, so
            // this lookup throws NoSuchFieldException if Glide hands back a request of another
            // class.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " " + model.get(request));
        }
        return rows;
    }

    private String row(String title, String classId) {
        // For example, row("SSC GK Marathon", "44") yields "SSC GK Marathon " followed by the
        // server base URL and "images/classes-44.png", which matches what rows builds for that
        // row.
        return title + " " + server.baseUrl() + "images/classes-" + classId + ".png";
    }

    /** The screen, titled with the exam's name, shows a wait dialog, then that exam's classes. */
    @Test
    public void eachExamListsItsOwnLiveAndUpcomingClasses() throws Exception {
        FreeCourseActivity banking = open("1", "Banking");
        assertEquals("Banking", banking.getTitle().toString());
        // The dialog is taken right after setup, while loading is still under way; it is checked
        // as hidden only after the rows have arrived.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The comparison is of ordered lists, so the adapter must keep the server's order: the
        // class with id 41 first, then 42.
        assertEquals(Arrays.asList(row("Banking Reasoning Live", "41"), row("Banking Quant Premiere", "42")), rows(banking.findViewById(R.id.e_book_rcv)));
        assertFalse(wait.isShowing());

        // A second exam, opened in the same test, shows the list is filtered by exam id rather
        // than being the same list every time.
        FreeCourseActivity ssc = open("2", "SSC");
        assertEquals("SSC", ssc.getTitle().toString());
        assertEquals(Arrays.asList(row("SSC GK Marathon", "44")),
                rows(ssc.findViewById(R.id.e_book_rcv)));
    }

    /** An exam with no live or upcoming class shows the no-data layout. */
    @Test
    public void examWithoutClassesShowsNoData() throws Exception {
        FreeCourseActivity railways = open("3", "Railways");
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        View noData = railways.findViewById(R.id.no_data_layout);
        // This waits on the no-data layout itself, because with no classes the list may never
        // become visible, and rows would wait forever.
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, railways.findViewById(R.id.e_book_rcv).getVisibility());
        assertFalse(wait.isShowing());
    }

    /** An unreachable server shows no data; pulling to refresh fetches again and shows the classes. */
    @Test
    public void pullToRefreshFetchesAgainAfterAFailure() throws Exception {
        // Nothing listens on localhost port 1, so the first fetch fails with a connection error.
        System.setProperty("tornevo.base_url", "http://localhost:1/");
        FreeCourseActivity ssc = open("2", "SSC");
        View noData = ssc.findViewById(R.id.no_data_layout);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);

        // The property is pointed back at the live server before the pull, so the refetch started
        // by pull can succeed.
        System.setProperty("tornevo.base_url", server.baseUrl());
        SwipeRefreshLayout swipe = ssc.findViewById(R.id.swipe_refresher);
        pull(swipe);
        assertEquals(Arrays.asList(row("SSC GK Marathon", "44")),
                rows(ssc.findViewById(R.id.e_book_rcv)));
        // Both the spinner and the no-data layout must be cleared on success; otherwise a refresh
        // would leave the failure state on screen.
        assertFalse(swipe.isRefreshing());
        assertEquals(View.GONE, noData.getVisibility());
    }

    /** Tapping a class opens ExoLiveActivity on its player config's stream, which plays it under the title; leaving first opens nothing. */
    @Test
    public void tappingAClassPlaysItsStream() throws Exception {
        FreeCourseActivity banking = open("1", "Banking");
        RecyclerView list = banking.findViewById(R.id.e_book_rcv);
        // rows is called only to wait for and lay out the list; without a layout,
        // findViewHolderForAdapterPosition returns null and the click below would throw.
        rows(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity shadow = shadowOf(banking);
        // A one-slot array lets the lambda store the intent it finds, since a lambda can capture
        // only effectively final locals. getNextStartedActivity removes the intent it returns, so
        // the intent must be kept from the first non-null poll.
        Intent[] started = new Intent[1];
        // The start is polled for rather than checked at once, because the activity is started
        // only after the class's player config has been fetched.
        waitUntil(() -> (started[0] = shadow.getNextStartedActivity()) != null);

        Intent intent = started[0];
        String url = "https://stream.example.com/hls/880042/master.m3u8";
        assertEquals(ExoLiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals("Banking Quant Premiere", intent.getStringExtra("title"));
        assertEquals("1", intent.getStringExtra("isPremiere"));
        assertEquals("42", intent.getStringExtra("chatID"));
        assertEquals(server.baseUrl() + "images/classes-42.png", intent.getStringExtra("image"));
        assertEquals("-1", intent.getStringExtra("chat_status"));
        assertEquals("-1", intent.getStringExtra("live_quiz_id"));

        // The captured intent is fed straight into ExoLiveActivity, so this checks that the extras
        // the list sends are the ones the player reads.
        ExoLiveActivity live = Robolectric.buildActivity(ExoLiveActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) live.findViewById(R.id.video_view));
        assertEquals(url, video.getVideoURIString());
        // START means the VideoView's start() was called after the URI was set, not merely that a
        // video was loaded.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("Banking Quant Premiere", ((TextView) live.findViewById(R.id.title)).getText().toString());

        // A second screen is built from the same intent, so that leaving can be tested without
        // disturbing the first screen's started-activity queue.
        ActivityController<FreeCourseActivity> left = Robolectric.buildActivity(FreeCourseActivity.class, banking.getIntent()).setup();
        RecyclerView leftList = left.get().findViewById(R.id.e_book_rcv);
        rows(leftList);
        leftList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The order matters: the tap comes before destroy, so the player-config reply arrives
        // after the screen is gone. settle then lets that reply run before the check.
        left.pause().stop().destroy();
        settle();
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
