/*
 * Gives the favourites list the same rows, binding and click reporting as NewsRecyclerViewAdapter,
 * and adds nothing of its own.
 */
package com.elleno.than.newsofbangla;

import android.content.Context;

import com.elleno.than.newsofbangla.models.PostNews;

import java.util.List;

/**
 * The favourites list shows the same rows as the news lists.
 */
public class FavoriteRecyclerViewAdapter extends NewsRecyclerViewAdapter {

    public FavoriteRecyclerViewAdapter(List<PostNews> posts, Context context) {
        super(posts, context);
    }
}
