/*
 * Builds the main screen: a navigation drawer and a tab strip of news pages, one per category.
 * mViewPagerSourceId holds category ids as strings in the same order as the fragments in
 * mViewPagerAdapter, so an index in the list is also a page index. onCreate fills both with seven
 * default categories. The drawer's click handlers then select an existing page or append a new one
 * to both when the id is absent. Each page is a NewsFragment that gets its category through a
 * "category_id" argument from getPostFragment. The options menu opens the app's store page, a
 * share chooser or FavoriteNewsActivity.
 */
package com.elleno.than.newsofbangla.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.elleno.than.newsofbangla.R;
import com.elleno.than.newsofbangla.ViewPagerAdapter;
import com.elleno.than.newsofbangla.fragments.NewsFragment;
import com.elleno.than.newsofbangla.models.Categories;
import com.elleno.than.newsofbangla.transformers.Rotation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    private TabLayout mMainTabLayout;
    private ViewPager mMainViewPager;

    /**
     * Parallel to the adapter's fragment list; every add here must be paired with an addFragment
     * so that indexes keep matching page positions.
     */
    private List<String> mViewPagerSourceId = new ArrayList<>();

    private ViewPagerAdapter mViewPagerAdapter;
    private DrawerLayout mDrawer;
    private ImageView mLogo;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        mViewPagerSourceId.clear();

        mDrawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(MainActivity.this, mDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        mMainTabLayout = findViewById(R.id.main_tab_layout);
        mMainViewPager = findViewById(R.id.main_view_pager);
        mLogo = findViewById(R.id.news_headlines_logo);

        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        mViewPagerSourceId.clear();

        // Seven default tabs. Each id here must match the getPostFragment call at the same
        // position below, e.g. Sports is index 3.
        mViewPagerSourceId.add(String.valueOf(Categories.National));
        mViewPagerSourceId.add(String.valueOf(Categories.International));
        mViewPagerSourceId.add(String.valueOf(Categories.Politics));
        mViewPagerSourceId.add(String.valueOf(Categories.Sports));
        mViewPagerSourceId.add(String.valueOf(Categories.Entertainment));
        mViewPagerSourceId.add(String.valueOf(Categories.Health));
        mViewPagerSourceId.add(String.valueOf(Categories.CrimeScene));

        mViewPagerAdapter.addFragment(getPostFragment(Categories.National), "\u099c\u09be\u09a4\u09c0\u09df");
        mViewPagerAdapter.addFragment(getPostFragment(Categories.International), "আন্তর্জাতিক");
        mViewPagerAdapter.addFragment(getPostFragment(Categories.Politics), "রাজনীতি");
        mViewPagerAdapter.addFragment(getPostFragment(Categories.Sports), "খেলাধুলা");
        mViewPagerAdapter.addFragment(getPostFragment(Categories.Entertainment), "বিনোদন");
        mViewPagerAdapter.addFragment(getPostFragment(Categories.Health), "স্বাস্থ্য");
        mViewPagerAdapter.addFragment(getPostFragment(Categories.CrimeScene), "অপরাধ ও দুর্নীতি");

        mMainViewPager.setAdapter(mViewPagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so nearby categories are
        // not recreated on every swipe.
        mMainViewPager.setOffscreenPageLimit(2);
        // Passing true draws the pages in reverse order while the Rotation transformer animates
        // them.
        mMainViewPager.setPageTransformer(true, new Rotation());
        // The tabs are built from the pager's adapter, so they follow the fragments added above in
        // the same order.
        mMainTabLayout.setupWithViewPager(mMainViewPager);

        // The drawer is built only after the default ids exist, because its click handlers look
        // them up in mViewPagerSourceId.
        loadNavigationDrawer(findViewById(R.id.nav_view));

        mLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is the first default tab, National.
                mMainViewPager.setCurrentItem(0);
            }
        });
    }

    /**
     * Wraps the category id in the argument bundle the fragment reads under the key "category_id";
     * a new fragment is created on each call.
     */
    private NewsFragment getPostFragment(int id) {
        NewsFragment fragment = new NewsFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("category_id", id);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Adds one drawer entry per category. EntireBangla and Sports each get their own sub menu,
     * headed by the category name plus "---". Every other category goes into the shared subMenu
     * created first. Every branch uses the same click logic: select the page if it exists,
     * otherwise append one.
     */
    private void loadNavigationDrawer(NavigationView navigationView) {
        SubMenu subMenu = navigationView.getMenu().addSubMenu("খবর এর বিভাগ---");

        //total category
        Categories categories = new Categories();
        List<Map<String, Object>> allCategories = categories.getAllCategories();
        for (final Map<String, Object> category : allCategories) {
            //if bangladesh news
            if (((Integer) category.get("category_id")) == Categories.EntireBangla) {
                Menu categorySubMenu = navigationView.getMenu().addSubMenu(category.get("category_name").toString() + "---");

                categorySubMenu.add(R.id.menu_entire_bangla_list, 0, 0, category.get("category_name").toString()).setIcon(R.drawable.ic_location).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The id is looked up in its string form, so an Integer id matches the
                        // String.valueOf text stored in onCreate.
                        int pageIndex = mViewPagerSourceId.indexOf(String.valueOf(category.get("category_id")));
                        if (pageIndex == -1) {
                            // The id and the fragment are appended together, so the new page's
                            // index is the list size minus one, e.g. the first category added
                            // after the seven defaults becomes page 7.
                            mViewPagerSourceId.add(String.valueOf(category.get("category_id")));
                            mViewPagerAdapter.addFragment(getPostFragment((int) category.get("category_id")), category.get("category_name").toString());
                            // The pager must learn the new page count before setCurrentItem, or
                            // the new index would be past the pages it knows.
                            mViewPagerAdapter.notifyDataSetChanged();

                            mMainViewPager.setCurrentItem(mViewPagerSourceId.indexOf(String.valueOf(category.get("category_id"))));
                        } else {
                            mMainViewPager.setCurrentItem(pageIndex);
                        }
                        // The drawer is closed in both cases so the selected page is visible.
                        mDrawer.closeDrawer(GravityCompat.START);
                        return true;
                    }
                });

                // Exclusive checkable means at most one item in this group shows as checked at a
                // time.
                categorySubMenu.setGroupCheckable(R.id.menu_entire_bangla_list, true, true);
            }
            //if sports
            else if (((Integer) category.get("category_id")) == Categories.Sports) {
                Menu categorySubMenu = navigationView.getMenu().addSubMenu(category.get("category_name").toString() + "---");

                categorySubMenu.add(R.id.menu_sports_list, 0, 0, category.get("category_name").toString()).setIcon(R.drawable.ic_sports).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Sports is one of the default tabs, so this lookup finds index 3 and only
                        // selects that page.
                        int pageIndex = mViewPagerSourceId.indexOf(String.valueOf(category.get("category_id")));
                        if (pageIndex == -1) {
                            mViewPagerSourceId.add(String.valueOf(category.get("category_id")));
                            mViewPagerAdapter.addFragment(getPostFragment((int) category.get("category_id")), category.get("category_name").toString());
                            mViewPagerAdapter.notifyDataSetChanged();

                            mMainViewPager.setCurrentItem(mViewPagerSourceId.indexOf(String.valueOf(category.get("category_id"))));
                        } else {
                            mMainViewPager.setCurrentItem(pageIndex);
                        }
                        mDrawer.closeDrawer(GravityCompat.START);
                        return true;
                    }
                });

                categorySubMenu.setGroupCheckable(R.id.menu_sports_list, true, true);
            } else {
                // Categories without their own sub menu share the subMenu heading created at the
                // top of this method.
                subMenu.add(R.id.menu_category_list, 0, 0, category.get("category_name").toString()).setIcon(R.drawable.ic_newspaper).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int pageIndex = mViewPagerSourceId.indexOf(String.valueOf(category.get("category_id")));
                        if (pageIndex == -1) {
                            mViewPagerSourceId.add(String.valueOf(category.get("category_id")));
                            mViewPagerAdapter.addFragment(getPostFragment((int) category.get("category_id")), category.get("category_name").toString());
                            mViewPagerAdapter.notifyDataSetChanged();

                            mMainViewPager.setCurrentItem(mViewPagerSourceId.indexOf(String.valueOf(category.get("category_id"))));
                        } else {
                            mMainViewPager.setCurrentItem(pageIndex);
                        }
                        mDrawer.closeDrawer(GravityCompat.START);
                        return true;
                    }
                });
                // This runs once per category in this branch, but it always sets the same group,
                // so the result is the same as setting it once.
                subMenu.setGroupCheckable(R.id.menu_category_list, true, true);

            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.rate_news_of_bangla:
                String appPackageName = getApplicationContext().getPackageName();

                // Opens the store listing for this app's own package name through whatever app
                // handles the link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                break;

            case R.id.send_to_friends:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                String shareBody = null;

                appPackageName = getApplicationContext().getPackageName();
                try {
                    shareBody = "https://play.google.com/store/apps/details?id=" + appPackageName;
                } catch (Exception e) {
                    e.printStackTrace();
                    shareBody = "https://play.google.com/store/apps/details?id=" + appPackageName;
                }
                // The plain-text type limits the chooser to apps that accept shared text.
                sharingIntent.setType("text/plain");
                String shareSub = "Hey! this is the gorgeous app. Download and install it...\n" + shareBody;
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "News Headlines");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                // The chooser asks the user to pick the target app every time instead of using a
                // default.
                startActivity(Intent.createChooser(sharingIntent, "Sharing via"));

                break;

            case R.id.action_favorite_news:
                Intent intent = new Intent(MainActivity.this, FavoriteNewsActivity.class);
                startActivity(intent);
                // A custom open animation replaces the default one; FavoriteNewsActivity uses its
                // own animation when it closes.
                overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
