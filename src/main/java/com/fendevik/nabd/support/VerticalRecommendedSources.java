package com.fendevik.nabd.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.SourceItem;
import com.fendevik.quarafen.R;

/**
 * The feed's card of recommended sources, one row per source: its logo and name open its profile,
 * its button follows or unfollows it. A card that asks to hide on follow is removed once a source
 * in it is followed.
 */
public class VerticalRecommendedSources extends LinearLayout {

    public interface RecommendedSourceListener {
        void onFollowSource(SourceItem source);

        void onUnfollowSource(SourceItem source);

        void onRemoveArticle(Article article);

        void onOpenSourceProfile(SourceItem source);
    }

    public VerticalRecommendedSources(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public VerticalRecommendedSources(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bind(Article article, RecommendedSourceListener listener) {
        removeAllViews();
        for (SourceItem source : article.getRecommendedSourcesList()) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.recommended_source_item, this, false);
            bindSource(row, article, source, listener);
            addView(row);
        }
    }

    static void bindSource(View view, final Article article, final SourceItem source, final RecommendedSourceListener listener) {
        TextView name = view.findViewById(R.id.recommended_source_name);
        ImageView logo = view.findViewById(R.id.recommended_source_logo);
        final Button followButton = view.findViewById(R.id.recommended_source_follow_btn);
        name.setText(source.getSourceName());
        Glide.with(view.getContext()).load(source.getSourceImageUrl()).into(logo);
        OnClickListener openProfile = v -> listener.onOpenSourceProfile(source);
        name.setOnClickListener(openProfile);
        logo.setOnClickListener(openProfile);
        followButton.setText(source.isFollowed() ? R.string.following : R.string.follow);
        followButton.setOnClickListener(v -> {
            if (source.isFollowed()) {
                source.setFollowed(false);
                listener.onUnfollowSource(source);
            } else {
                source.setFollowed(true);
                listener.onFollowSource(source);
                if (article.getRecomSourcesHideOnFollow() == 1) {
                    listener.onRemoveArticle(article);
                }
            }
            followButton.setText(source.isFollowed() ? R.string.following : R.string.follow);
        });
    }
}
