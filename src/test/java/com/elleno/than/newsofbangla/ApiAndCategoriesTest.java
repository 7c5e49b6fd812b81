/*
 * Checks two things away from any screen. First, that ApiInterface asks the right paths of a
 * MockWebServer at root.url and parses the answers. Second, the sizes, order and first entries of
 * the category lists in Categories.
 */
package com.elleno.than.newsofbangla;

import static org.junit.Assert.assertEquals;

import com.elleno.than.newsofbangla.api.ApiClient;
import com.elleno.than.newsofbangla.api.ApiInterface;
import com.elleno.than.newsofbangla.models.Categories;

import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiAndCategoriesTest {

    @Test
    public void getPostAndGetImageUrlReadWhatTheServerHolds() throws Exception {
        MockWebServer server = new MockWebServer();
        // MockWebServer hands out answers in enqueue order, so getPost must be called first and
        // getImageUrl second.
        server.enqueue(new MockResponse().setBody("{\"post_id\":5,\"post_title\":\"Tigers win\",\"post_author\":\"Sports desk\"}"));
        server.enqueue(new MockResponse().setBody("{\"image_url\":\"http://news/tigers.png\"}"));
        server.start();
        // This is set before ApiClient builds the client, since the base URL is fixed when
        // Retrofit is built. The /news/ prefix shows that the endpoints resolve below the base
        // path, not at the host root.
        System.setProperty("root.url", server.url("/news/").toString());
        ApiInterface api = ApiClient.getApiClient().create(ApiInterface.class);

        assertEquals("Tigers win", api.getPost(5).execute().body().getPost_title());
        // takeRequest returns recorded requests in order. This checks the first call and shows
        // that post_id travels as a query parameter.
        assertEquals("/news/post.php?post_id=5", server.takeRequest().getPath());
        assertEquals("http://news/tigers.png", api.getImageUrl(5).execute().body().getImage_url());
        assertEquals("/news/image_url.php?post_id=5", server.takeRequest().getPath());
        server.shutdown();
    }

    @Test
    public void theHomeCategoriesAreTheFirstThirteen() {
        Categories categories = new Categories();
        List<Map<String, Object>> home = categories.getHomeCategories();
        assertEquals(13, home.size());
        assertEquals(Categories.National, home.get(0).get("category_id"));
        assertEquals(Categories.Others, home.get(12).get("category_id"));
        assertEquals(24, categories.getAllCategories().size());
        assertEquals(Categories.Football, categories.getSportsCategories().get(0).get("category_id"));
        assertEquals(8, categories.getEntireBanglaCategories().size());
    }
}
