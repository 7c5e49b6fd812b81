/*
 * onCreate copies the start extras into fields because toggleFavorite later builds the stored
 * FavourArticle from them. The author is only shown, never stored. A missing extra is null, and
 * its TextView shows empty. Each toggle opens the default Realm, looks the post up, then adds or
 * deletes it inside one transaction and closes the instance again.
 */
package com.elleno.than.newsofbangla.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elleno.than.newsofbangla.R;
import com.elleno.than.newsofbangla.models.FavourArticle;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

/**
 * Shows one post from the extras it is started with; its favourite action stores the post in
 * Realm, or removes it when it is stored already.
 */
public class DetailsActivity extends AppCompatActivity {

    private String mUrl;
    private String mTitle;
    private String mImage;
    private String mDate;
    private String mDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // This needs a theme with an action bar; getSupportActionBar returns null otherwise and
        // this line throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mTitle = intent.getStringExtra("title");
        mImage = intent.getStringExtra("image");
        mDate = intent.getStringExtra("date");
        mDescription = intent.getStringExtra("description");

        getSupportActionBar().setTitle(mTitle);
        ((TextView) findViewById(R.id.details_title)).setText(mTitle);
        ((TextView) findViewById(R.id.details_date)).setText(mDate);
        ((TextView) findViewById(R.id.details_author)).setText(intent.getStringExtra("author"));
        ((TextView) findViewById(R.id.details_description)).setText(mDescription);
        Picasso.with(this).load(mImage).into((ImageView) findViewById(R.id.details_image));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.details_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true ends handling here; every other item, such as home, falls through to the
        // superclass.
        if (item.getItemId() == R.id.action_favorite) {
            toggleFavorite();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A post is stored already when a FavourArticle with its url and title is.
     */
    private void toggleFavorite() {
        Realm realm = Realm.getDefaultInstance();
        // The lookup runs before the transaction. findFirst gives null when nothing matches, and
        // that one result picks both the write and the toast. The same url under another title
        // counts as a different favourite.
        FavourArticle stored = realm.where(FavourArticle.class).equalTo("url", mUrl).equalTo("title", mTitle).findFirst();
        realm.beginTransaction();
        if (stored == null) {
            realm.copyToRealm(new FavourArticle(mUrl, mTitle, mDescription, mImage, mDate));
        } else {
            // After this delete, stored is still a non-null reference, which the toast below
            // relies on to choose the removal message.
            stored.deleteFromRealm();
        }
        realm.commitTransaction();
        realm.close();
        Toast.makeText(this, stored == null ? "Added to favourite news" : "Removed from favourite news", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back and returns to whichever screen started this one, not to a fixed parent.
        onBackPressed();
        return true;
    }
}
