/*
 * Turns a list of PostNews into rows. onCreateViewHolder inflates news_item and ViewHolder looks
 * up its three views once; onBindViewHolder then fills them from the post at the given position,
 * with Picasso loading the image off the main thread. The list is the caller's own object, not a
 * copy, so changes to it show only after the adapter is notified. Clicks go to the one listener
 * from setOnItemClickListener, which is read when the click happens, so it may be set after rows
 * are bound.
 */
package com.elleno.than.newsofbangla;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleno.than.newsofbangla.models.PostNews;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A row per post (image, title, date); a click on a row reports its position.
 */
public class NewsRecyclerViewAdapter extends RecyclerView.Adapter<NewsRecyclerViewAdapter.ViewHolder> {

    private final List<PostNews> mPosts;
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public NewsRecyclerViewAdapter(List<PostNews> posts, Context context) {
        mPosts = posts;
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PostNews post = mPosts.get(position);
        holder.mTitle.setText(post.getPost_title());
        holder.mDate.setText(post.getPost_date());
        Picasso.with(mContext).load(post.getImage_url()).into(holder.mImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is used rather than the bound position, so a row moved
                    // since binding reports where it is now. It is NO_POSITION (-1) while an
                    // adapter change is pending.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPosts.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView mImage;
        final TextView mTitle;
        final TextView mDate;

        ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.news_image);
            mTitle = itemView.findViewById(R.id.news_title);
            mDate = itemView.findViewById(R.id.news_date);
        }
    }
}
