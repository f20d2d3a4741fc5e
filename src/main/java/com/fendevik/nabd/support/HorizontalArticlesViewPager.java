package com.fendevik.nabd.support;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fendevik.nabd.model.Article;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

import app.articles.ArticlesCustomAdapter;

/**
 * The pager of a feed's horizontal stories cell: one page per story. The page shown is kept in the
 * feed adapter under the stories' id, so a rebound cell returns to it.
 */
public class HorizontalArticlesViewPager extends ViewPager {

    public interface ArticleSelectListener {
        void onArticleSelect(Article selectedArticle, int index);
    }

    public HorizontalArticlesViewPager(Context context) {
        super(context);
    }

    public HorizontalArticlesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(final Activity activity, final Article article, final ArticlesCustomAdapter articlesAdapter, final ArrayList<Article> stories, final ArticleSelectListener listener) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return stories.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final Article story = stories.get(position);
                View page = LayoutInflater.from(activity).inflate(R.layout.horizontal_article_page, container, false);
                ((TextView) page.findViewById(R.id.horizontal_article_title)).setText(story.getArticleTitle());
                ((TextView) page.findViewById(R.id.horizontal_article_source_name)).setText(story.getSourceName());
                Glide.with(activity).load(story.getArticleImageUrl()).into((ImageView) page.findViewById(R.id.horizontal_article_image));
                page.setOnClickListener(v -> listener.onArticleSelect(story, position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                articlesAdapter.positionsByKey.put(article.gethStoriesId(), position);
            }
        });
    }
}
