/*
 * Prints, and asserts nothing, what the main screen shows once started. It prints each tab title
 * with a star on the selected one, then each drawer group with its items indented beneath it.
 * Last, for every tab it prints either the headline rows with their dates or the error title. The
 * drawer loop calls getSubMenu().size() on every top item, so each one must have a submenu.
 */
package com.elleno.than.newsofbangla;

import static com.elleno.than.newsofbangla.MainLooper.waitFor;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.elleno.than.newsofbangla.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start, kept out of the normal test run: starts MainActivity from the manifest, lets
 * each default tab load from the server at root.url and prints what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        System.out.println("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("  " + (tabs.getTabAt(i).isSelected() ? "* " : "  ") + tabs.getTabAt(i).getText());
        }

        System.out.println("Drawer:");
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("  " + drawer.getItem(i).getTitle());
            for (int j = 0; j < drawer.getItem(i).getSubMenu().size(); j++) {
                System.out.println("      " + drawer.getItem(i).getSubMenu().getItem(j).getTitle());
            }
        }

        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            // Selecting the tab makes the pager attach that page's fragment. Without it, getView
            // can be null for pages away from the current one.
            pager.setCurrentItem(tab);
            final View page = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView();
            final RecyclerView list = page.findViewById(R.id.headlines_recyclerView);
            // Either rows or the error layout ends the wait. If neither comes within MainLooper's
            // limit, the run fails with timed out.
            waitFor(() -> list.getChildCount() > 0 || page.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
            System.out.println("Headlines of " + tabs.getTabAt(tab).getText() + ":");
            if (list.getChildCount() == 0) {
                System.out.println("  " + ((TextView) page.findViewById(R.id.error_title)).getText());
            }
            // Only laid-out rows are children, so a long list prints just its visible part.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                System.out.println("  " + ((TextView) row.findViewById(R.id.news_title)).getText()
                        + " (" + ((TextView) row.findViewById(R.id.news_date)).getText() + ")");
            }
        }
    }
}
