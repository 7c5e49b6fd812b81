/*
 * Declares the three Retrofit GET endpoints, each resolved against the client's base URL: a post
 * list filtered by category, a single post by id, and an image URL by post id.
 */
package com.elleno.than.newsofbangla.api;

import com.elleno.than.newsofbangla.models.ImageUrl;
import com.elleno.than.newsofbangla.models.PostNews;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("posts.php")
    Call<List<PostNews>> getPosts(@Query("category_id") String category_id);

    @GET("post.php")
    Call<PostNews> getPost(@Query("post_id") int post_id);

    @GET("image_url.php")
    Call<ImageUrl> getImageUrl(@Query("post_id") int post_id);
}
