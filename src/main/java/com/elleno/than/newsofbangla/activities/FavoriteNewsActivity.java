/*
 * Shows the favorite articles saved in Realm as a list and opens DetailsActivity for a tapped one.
 * onCreate opens the default Realm instance and hands the shared mArticles list to the adapter. It
 * then registers a Realm change listener. loadFavoriteNews is the one method that rebuilds
 * mArticles, copying each FavourArticle into a PostNews; it runs at start, on swipe, on the
 * refresh menu item and on every Realm change. onDestroy undoes the listener and closes the Realm
 * opened in onCreate.
 */
package com.elleno.than.newsofbangla.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.elleno.than.newsofbangla.FavoriteRecyclerViewAdapter;
import com.elleno.than.newsofbangla.R;
import com.elleno.than.newsofbangla.models.FavourArticle;
import com.elleno.than.newsofbangla.models.PostNews;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class FavoriteNewsActivity extends AppCompatActivity {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private FavoriteRecyclerViewAdapter mFavoriteRecyclerViewAdapter;
    private Realm mRealm;
    private RealmChangeListener mRealmChangeListener;
    /**
     * The adapter holds this same list object, so loadFavoriteNews clears and refills it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<PostNews> mArticles = new ArrayList<>();

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_news);

        mRealm = Realm.getDefaultInstance();

        mSwipeRefreshLayout = findViewById(R.id.favorite_swipe_refresh_layout);
        mRecyclerView = findViewById(R.id.favorite_recyclerView);

        getSupportActionBar().setTitle("Favorite News");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mFavoriteRecyclerViewAdapter = new FavoriteRecyclerViewAdapter(mArticles, FavoriteNewsActivity.this);
        mFavoriteRecyclerViewAdapter.setOnItemClickListener(new FavoriteRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(FavoriteNewsActivity.this, DetailsActivity.class);

                try {
                    // The position indexes mArticles directly; if it is out of range, the
                    // exception is caught below and the tap does nothing.
                    PostNews article = mArticles.get(position);

                    intent.putExtra("url", article.getImage_url());
                    intent.putExtra("title", article.getPost_title());
                    intent.putExtra("image", article.getImage_url());
                    intent.putExtra("date", article.getPost_date());
                    intent.putExtra("description", article.getDescription());

                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Reverse layout combined with stack-from-end draws the last entry of mArticles at the
        // top, e.g. with three favorites the third one appears first.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setAdapter(mFavoriteRecyclerViewAdapter);

        // The listener is attached to the whole Realm, so a change to any stored object, not only
        // FavourArticle, reloads the full list.
        mRealmChangeListener = new RealmChangeListener() {
            @Override
            public void onChange(Object element) {
                loadFavoriteNews();
            }
        };

        mRealm.addChangeListener(mRealmChangeListener);

        // The first load must be done by hand, because the listener only fires on later changes.
        loadFavoriteNews();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFavoriteNews();
            }
        });
    }

    /**
     * Rebuilds mArticles from every FavourArticle in Realm, showing the refresh spinner while it
     * runs.
     */
    private void loadFavoriteNews() {
        mSwipeRefreshLayout.setRefreshing(true);
        // The query is synchronous, so its results can be read straight away below.
        final RealmResults<FavourArticle> articles = mRealm.where(FavourArticle.class).findAll();

        if (mArticles != null) mArticles.clear();
        // With no favorites, the list is cleared and shown empty here; the loop below then runs
        // zero times and the spinner is stopped again at the end.
        if (articles.isEmpty()) {
            mArticles.clear();
            mFavoriteRecyclerViewAdapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
        }

        for (FavourArticle article : articles) {
            try {
                PostNews postNews = new PostNews();
                postNews.setPost_title(article.getTitle());
                postNews.setImage_url(article.getImage());
                postNews.setPost_date(article.getDate());
                postNews.setDescription(article.getDescription());

                mArticles.add(postNews);
                // The adapter is notified after each add, so N favorites cause N full redraws.
                mFavoriteRecyclerViewAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // A failure on one record skips only that entry; the rest of the list still loads.
                e.printStackTrace();
            }
        }

        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favorite_news_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // The refresh item falls through to super, and its result is what gets returned.
                loadFavoriteNews();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        supportFinishAfterTransition();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed before close so it cannot be called on a closed Realm instance.
        mRealm.removeChangeListener(mRealmChangeListener);
        mRealm.close();
    }
}
