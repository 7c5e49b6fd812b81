/*
 * Drives MainActivity's drawer and options menu with no news server. pick opens the drawer,
 * invokes an item by its title and runs the closing slide to its end. The first test checks that a
 * picked category gets a new tab only once and is selected, that the logo returns to the first
 * tab, and that back closes the drawer before it finishes the activity. The second test checks the
 * intents that the menu items start.
 */
package com.elleno.than.newsofbangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.Menu;
import android.view.MenuItem;

import com.elleno.than.newsofbangla.activities.FavoriteNewsActivity;
import com.elleno.than.newsofbangla.activities.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndMenuTest {

    /** No news server: the tabs' requests are refused at once. */
    @Before
    public void noServer() {
        // Nothing normally listens on port 1 of loopback, so each tab's request is refused at once
        // instead of waiting out a network timeout.
        System.setProperty("root.url", "http://127.0.0.1:1/");
    }

    /** Picks the drawer item with this title with the drawer open, as a user does. */
    private void pick(MainActivity activity, String title) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer opens at once, without animation, and the looper then idles, so the item is
        // picked from an open drawer.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            for (int j = 0; j < menu.getItem(i).getSubMenu().size(); j++) {
                MenuItem item = menu.getItem(i).getSubMenu().getItem(j);
                if (item.getTitle().equals(title)) {
                    ((MenuItemImpl) item).invoke();
                }
            }
        }
        // Closing slides the drawer, so settle must run before the assert can see it shut. The
        // assert shows that picking an item closes the drawer.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Runs the drawer's slide, which moves on each frame drawn, to its end. */
    private void settle(DrawerLayout drawer) {
        // Runs 60 frames of 16 ms, about a second. Each frame steps the drawer's scroller with
        // computeScroll, then idles the looper for that frame's time.
        for (int frame = 0; frame < 60; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void aPickedCategoryGetsATabOnceAndBackClosesTheDrawerFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Three groups. The first holds 22 category items, and the third group's first item is the
        // title picked last below.
        assertEquals(3, menu.size());
        assertEquals(22, menu.getItem(0).getSubMenu().size());
        assertEquals("সমগ্র বাংলা", menu.getItem(2).getSubMenu().getItem(0).getTitle());

        pick(activity, "লাইফস্টাইল");
        // Seven default tabs plus the picked category, which is added at index 7 and selected.
        assertEquals(8, tabs.getTabCount());
        assertEquals("লাইফস্টাইল", tabs.getTabAt(7).getText());
        assertEquals(7, pager.getCurrentItem());

        pick(activity, "খেলাধুলা");
        // Picking a category already shown moves to its tab instead of adding one. The count of 8
        // after the repeat pick below shows that neither pick added a tab.
        assertEquals(3, pager.getCurrentItem());
        pick(activity, "লাইফস্টাইল");
        assertEquals(8, tabs.getTabCount());
        assertEquals(7, pager.getCurrentItem());
        pick(activity, "সমগ্র বাংলা");
        // A further new category goes after the one added earlier, at index 8.
        assertEquals(9, tabs.getTabCount());
        assertEquals(8, pager.getCurrentItem());

        activity.findViewById(R.id.news_headlines_logo).performClick();
        assertEquals(0, pager.getCurrentItem());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the drawer open, back only closes it. The activity keeps running until a second
        // back.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMenuRatesSharesAndOpensFavourites() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rate item opens this store page, and the shared text ends with it on its own line.
        String store = "https://play.google.com/store/apps/details?id=com.elleno.than.newsofbangla";

        // clickMenuItem runs the options-menu handler. getNextStartedActivity then removes the
        // intent it started, so each check sees only its own item's intent.
        shadowOf(activity).clickMenuItem(R.id.rate_news_of_bangla);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        shadowOf(activity).clickMenuItem(R.id.send_to_friends);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + store));

        shadowOf(activity).clickMenuItem(R.id.action_favorite_news);
        assertEquals(FavoriteNewsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
