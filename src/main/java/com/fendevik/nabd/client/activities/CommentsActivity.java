package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.widget.TextView;
import com.fendevik.nabd.model.Article;
import com.fendevik.quarafen.R;

/**
 * The comments of the article it is opened with: the article's title and its comment count.
 */
public class CommentsActivity extends OptimizedFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        Article article = (Article) getIntent().getSerializableExtra("article");
        if (article != null) {
            ((TextView) findViewById(R.id.screen_title)).setText(article.getArticleTitle());
            ((TextView) findViewById(R.id.screen_text)).setText(article.getArticleComments());
        }
    }
}
