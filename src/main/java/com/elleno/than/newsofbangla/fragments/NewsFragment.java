/*
 * Shows one category's posts in a swipe-to-refresh RecyclerView and opens DetailsActivity for a
 * tapped post. onCreateView binds the views, reads the category id from the arguments and starts
 * loadPosts. Pull-to-refresh and the retry button call loadPosts again. loadPosts enqueues a
 * Retrofit request whose callbacks switch between the content area and the error layout, and retry
 * network failures by calling loadPosts again. The callbacks share mAttemptCount and mPosts with
 * the click handler, so the view fields must be bound in onCreateView before any load runs.
 */
package com.elleno.than.newsofbangla.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elleno.than.newsofbangla.NewsRecyclerViewAdapter;
import com.elleno.than.newsofbangla.R;
import com.elleno.than.newsofbangla.activities.DetailsActivity;
import com.elleno.than.newsofbangla.api.ApiClient;
import com.elleno.than.newsofbangla.api.ApiInterface;
import com.elleno.than.newsofbangla.models.PostNews;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class NewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Network attempts in the current run; only a successful response or the retry button sets it
     * back to 0.
     */
    private int mAttemptCount = 0;
    /**
     * Zero means the id has not yet been read from the arguments; a nonzero value survives view
     * recreation, so the arguments are read once.
     */
    private int mCategoryId = 0;
    /**
     * Holds the latest non-null response body, the same list the current adapter shows, so the
     * click handler indexes the rows on screen.
     */
    private List<PostNews> mPosts = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ApiInterface mApiInterface;
    private ProgressBar mProgressBar;

    private ConstraintLayout mHomeContentContainer;

    private LinearLayout mErrorLayout;
    private TextView mErrorTitle;
    private TextView mErrorMessage;
    private Button mErrorRetryButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news, container, false);

        // Each loadPosts call builds a fresh Call from this, because a Retrofit Call can run only
        // once.
        mApiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        mProgressBar = view.findViewById(R.id.home_progressBar);
        mRecyclerView = view.findViewById(R.id.headlines_recyclerView);
        mSwipeRefreshLayout = view.findViewById(R.id.home_swipe_refresh_layout);
        mHomeContentContainer = view.findViewById(R.id.home_frag_content_holder);
        mErrorLayout = view.findViewById(R.id.layout_error);
        mErrorTitle = view.findViewById(R.id.error_title);
        mErrorMessage = view.findViewById(R.id.error_message);
        mErrorRetryButton = view.findViewById(R.id.retry_button);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(true);

        // If the "category_id" argument is missing, getInt gives 0, so the lookup is repeated on
        // the next onCreateView.
        if (mCategoryId == 0) {
            mCategoryId = getArguments().getInt("category_id");
        }

        loadPosts(String.valueOf(mCategoryId));

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        mErrorRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the count so that a fresh run of up to six attempts follows the tap.
                mAttemptCount = 0;
                loadPosts(String.valueOf(mCategoryId));
            }
        });

        return view;
    }


    private void loadPosts(String categoryId) {

        // The indicator stays on across retries; the success path and both error paths turn it
        // off.
        mSwipeRefreshLayout.setRefreshing(true);

        // Counts attempts since the last reset. Starting from 0, a run of failures makes six
        // requests (attempts 1 to 6) before the error layout appears.
        mAttemptCount = mAttemptCount + 1;

        Call<List<PostNews>> call = mApiInterface.getPosts(categoryId);

        if (call != null) {

            call.enqueue(new Callback<List<PostNews>>() {
                @Override
                public void onResponse(Call<List<PostNews>> call, Response<List<PostNews>> response) {

                    // Any response, even an HTTP error, first shows the content area; the else
                    // branch below switches back to the error layout.
                    mProgressBar.setVisibility(View.GONE);
                    mErrorLayout.setVisibility(View.GONE);
                    mHomeContentContainer.setVisibility(View.VISIBLE);

                    // HTTP error codes and null bodies land in the else branch, which shows "No
                    // Result..." at once: only onFailure retries, and the count is not reset here.
                    if (response.isSuccessful() && response.body() != null) {
                        // A success ends the run of attempts, so later failures get their own.
                        mAttemptCount = 0;

                        // The old list is the previous body that the current adapter still holds,
                        // so clearing it empties that adapter's rows before mPosts is replaced.
                        if (!mPosts.isEmpty()) {
                            mPosts.clear();
                        }

                        mPosts = response.body();

                        // An empty list keeps the adapter, whose cleared list it is told of, and
                        // shows no error layout.
                        if (mPosts.size() > 0) {

                            // Each non-empty result gets a new adapter and a new listener instead
                            // of updating the old adapter's list.
                            final NewsRecyclerViewAdapter adapter = new NewsRecyclerViewAdapter(mPosts, getContext());

                            mRecyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            adapter.setOnItemClickListener(new NewsRecyclerViewAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    Intent intent = new Intent(getActivity(), DetailsActivity.class);

                                    // mPosts is read when the tap happens, not when the listener
                                    // is made, and position comes from the adapter built over that
                                    // same list.
                                    PostNews tempNews = mPosts.get(position);
                                    intent.putExtra("url", tempNews.getImage_url());
                                    intent.putExtra("title", tempNews.getPost_title());
                                    intent.putExtra("image", tempNews.getImage_url());
                                    intent.putExtra("date", tempNews.getPost_date());
                                    intent.putExtra("source", tempNews.getPost_author());
                                    intent.putExtra("author", tempNews.getPost_author());
                                    intent.putExtra("description", tempNews.getDescription());

                                    startActivity(intent);
                                    // Called right after startActivity so that the push-up
                                    // animation applies to this transition.
                                    getActivity().overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
                                }
                            });
                        } else if (mRecyclerView.getAdapter() != null) {
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        }

                        mSwipeRefreshLayout.setRefreshing(false);

                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mProgressBar.setVisibility(View.GONE);
                        mHomeContentContainer.setVisibility(View.GONE);
                        mErrorLayout.setVisibility(View.VISIBLE);
                        mErrorTitle.setText("No Result...");
                        mErrorMessage.setText("Please try again.");
                    }

                }

                @Override
                public void onFailure(Call<List<PostNews>> call, Throwable t) {

                    // Retries at once with no delay and re-reads mCategoryId. For example, with
                    // the count at 3 a failure starts attempt 4, and at 6 it shows the error
                    // layout.
                    if (mAttemptCount <= 5) {
                        loadPosts(String.valueOf(mCategoryId));
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mProgressBar.setVisibility(View.GONE);
                        mHomeContentContainer.setVisibility(View.GONE);
                        mErrorLayout.setVisibility(View.VISIBLE);
                        mErrorTitle.setText("Opps...");
                        mErrorMessage.setText("Network failure, please try again.");
                    }
                }
            });
        }
    }

    /**
     * mAttemptCount is not reset here. After the error layout appears the count is at least 6, so
     * a refresh raises it to 7 and a single further failure shows the error again.
     */
    @Override
    public void onRefresh() {
        loadPosts(String.valueOf(mCategoryId));
    }
}
