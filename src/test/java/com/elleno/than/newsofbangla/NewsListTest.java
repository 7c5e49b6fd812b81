/*
 * Runs MainActivity against a local MockWebServer and checks the first tab's list in four cases:
 * normal rows and the details intent, an empty refresh, an HTTP 500, and repeated disconnects
 * followed by a retry. The dispatcher answers the first tab's category from the volatile national
 * field and counts those requests. Each test sets national before starting the activity and may
 * swap it mid-test.
 */
package com.elleno.than.newsofbangla;

import static com.elleno.than.newsofbangla.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elleno.than.newsofbangla.activities.DetailsActivity;
import com.elleno.than.newsofbangla.activities.MainActivity;
import com.elleno.than.newsofbangla.fragments.NewsFragment;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    /**
     * Two posts, the second with only an id and a title, so a row must also bind with a null date,
     * image and description.
     */
    private static final String NATIONAL_POSTS = "[{\"post_id\":1,\"post_title\":\"Budget passed\",\"post_date\":\"2026-12-01\","
            + "\"post_author\":\"Rahim\",\"description\":\"The budget.\"},{\"post_id\":2,\"post_title\":\"Rain in Dhaka\"}]";

    private final MockWebServer server = new MockWebServer();
    /**
     * What the server answers to posts.php?category_id=47. Every other category gets an empty
     * list, or the same disconnect, so that no connection is pooled for OkHttp to retry on.
     */
    private volatile MockResponse national;
    /**
     * Incremented on the server's thread and read on the test thread, so it is atomic. It counts
     * only category 47 requests.
     */
    private final AtomicInteger nationalRequests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/posts.php?category_id=47")) {
                    nationalRequests.incrementAndGet();
                    return national;
                }
                return national.getSocketPolicy() == SocketPolicy.DISCONNECT_AFTER_REQUEST ? national : new MockResponse().setBody("[]");
            }
        });
        // The server binds a free loopback port, and root.url points at it before any activity
        // builds its Retrofit client.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("root.url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private NewsFragment firstFragment(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        // getItem returns the stored fragment, not a new one, so its view is the one on screen.
        return (NewsFragment) ((ViewPagerAdapter) pager.getAdapter()).getItem(0);
    }

    private View firstPage(MainActivity activity) {
        return firstFragment(activity).getView();
    }

    private String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void sevenTabsAndTheFirstListsItsCategoryThenATapOpensDetails() throws Exception {
        national = new MockResponse().setBody(NATIONAL_POSTS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        // Seven default tabs, checked through two of their titles.
        assertEquals(7, tabs.getTabCount());
        assertEquals("আন্তর্জাতিক", tabs.getTabAt(1).getText());
        assertEquals("অপরাধ ও দুর্নীতি", tabs.getTabAt(6).getText());

        final RecyclerView list = firstPage(activity).findViewById(R.id.headlines_recyclerView);
        // Position 1 being bound means both rows are, which needs the response parsed and the
        // adapter set.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Budget passed", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.news_title));
        assertEquals("2026-12-01", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.news_date));

        // The click goes through the adapter's listener and starts DetailsActivity with the post's
        // fields as extras.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Budget passed", details.getStringExtra("title"));
        assertEquals("Rahim", details.getStringExtra("author"));
        assertEquals("The budget.", details.getStringExtra("description"));

        // The Rotation transformer turns the page that leaves.
        ((ViewPager) activity.findViewById(R.id.main_view_pager)).setCurrentItem(1, false);
        // With page 1 current, the first page sits at position -1, and Rotation turns it 15 × -1 =
        // -15 degrees.
        assertEquals(-15f, firstPage(activity).getRotation(), 0.01f);
    }

    @Test
    public void aRefreshThatFindsNoPostsLeavesNoRowsOnScreen() throws Exception {
        national = new MockResponse().setBody(NATIONAL_POSTS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = firstPage(activity).findViewById(R.id.headlines_recyclerView);
        // Two rows are laid out first, so a later zero shows rows removed, not rows never added.
        waitFor(() -> list.getChildCount() == 2);

        national = new MockResponse().setBody("[]");
        firstFragment(activity).onRefresh();
        // Both conditions are needed. The request count shows the refresh reached the server, so
        // the empty list comes from its answer.
        waitFor(() -> nationalRequests.get() == 2 && list.getChildCount() == 0);
    }

    @Test
    public void anHttpErrorShowsNoResult() throws Exception {
        // A 500 arrives as a response, not a connection failure. The page shows the no-result
        // title after a single request.
        national = new MockResponse().setResponseCode(500);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        final View page = firstPage(activity);
        waitFor(() -> page.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        assertEquals("No Result...", text(page, R.id.error_title));
        assertEquals(1, nationalRequests.get());
    }

    @Test
    public void networkFailuresMakeSixRequestsThenRetryLoadsAgain() throws Exception {
        // Every request has its connection dropped, which is a failure with no response at all.
        national = new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        final View page = firstPage(activity);
        waitFor(() -> page.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        assertEquals("Opps...", text(page, R.id.error_title));
        // One failed load makes exactly six requests before the error shows, so changing the
        // number of attempts breaks this.
        assertEquals(6, nationalRequests.get());

        national = new MockResponse().setBody(NATIONAL_POSTS);
        // With national a real answer now, the retry button loads again. That is one more request,
        // seven in all, and the error layout is hidden.
        page.findViewById(R.id.retry_button).performClick();
        final RecyclerView list = page.findViewById(R.id.headlines_recyclerView);
        // Waiting on the item count, not laid-out children, keeps this independent of the list
        // being drawn.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, page.findViewById(R.id.layout_error).getVisibility());
        assertEquals(7, nationalRequests.get());
    }
}
