/*
 * Checks that DetailsActivity shows its extras and that its favourite action stores and removes
 * posts, which FavoriteNewsActivity lists. details passes no url or image, so every stored post
 * has a null url. Realm matches that null by equality, so toggles pair up by title alone.
 */
package com.elleno.than.newsofbangla;

import static com.elleno.than.newsofbangla.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elleno.than.newsofbangla.activities.DetailsActivity;
import com.elleno.than.newsofbangla.activities.FavoriteNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private RecyclerView list(FavoriteNewsActivity activity) {
        return activity.findViewById(R.id.favorite_recyclerView);
    }

    private DetailsActivity details(String title) {
        Intent intent = new Intent().putExtra("title", title).putExtra("date", "2026-12-15")
                .putExtra("author", "Desk").putExtra("description", "About " + title);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    @Test
    public void detailsShowsTheExtras() {
        DetailsActivity activity = details("Budget");
        assertEquals("Budget", ((TextView) activity.findViewById(R.id.details_title)).getText().toString());
        assertEquals("2026-12-15", ((TextView) activity.findViewById(R.id.details_date)).getText().toString());
        assertEquals("Desk", ((TextView) activity.findViewById(R.id.details_author)).getText().toString());
        assertEquals("About Budget", ((TextView) activity.findViewById(R.id.details_description)).getText().toString());
    }

    @Test
    public void theFavouriteActionStoresAndRemovesAndTheListFollows() throws Exception {
        final FavoriteNewsActivity open = Robolectric.buildActivity(FavoriteNewsActivity.class).setup().get();
        // This list is opened first and kept open, so its count shows the list following later
        // commits without a restart.
        assertEquals(0, list(open).getAdapter().getItemCount());

        DetailsActivity first = details("Budget");
        shadowOf(first).clickMenuItem(R.id.action_favorite);
        // A second DetailsActivity with another title gives a second stored post.
        shadowOf(details("Rain")).clickMenuItem(R.id.action_favorite);
        // The count is read right after the clicks, with no looper run, so the open list must
        // update synchronously when a transaction commits.
        assertEquals(2, list(open).getAdapter().getItemCount());

        // A list built after both posts were stored is read through its laid-out rows, so the test
        // first waits for both children.
        ActivityController<FavoriteNewsActivity> again = Robolectric.buildActivity(FavoriteNewsActivity.class).setup();
        final RecyclerView list = list(again.get());
        waitFor(() -> list.getChildCount() == 2);
        // The last stored is on top.
        assertEquals("Rain", ((TextView) list.findChildViewUnder(0, 0).findViewById(R.id.news_title)).getText().toString());
        list.findChildViewUnder(0, 0).performClick();
        Intent started = shadowOf(again.get()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Rain", started.getStringExtra("title"));
        assertEquals("About Rain", started.getStringExtra("description"));
        // Destroyed before the removals, which leaves only the first list open.
        again.destroy();

        // The same first activity toggles again. Its title is stored now, so this removes it.
        shadowOf(first).clickMenuItem(R.id.action_favorite);
        assertEquals(1, list(open).getAdapter().getItemCount());
        // A new activity for the same title also finds the post stored, since the match is on
        // field values, not on the activity that stored it.
        shadowOf(details("Rain")).clickMenuItem(R.id.action_favorite);
        assertEquals(0, list(open).getAdapter().getItemCount());
    }
}
