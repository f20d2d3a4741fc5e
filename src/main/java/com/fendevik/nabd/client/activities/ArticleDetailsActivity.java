package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.widget.TextView;
import com.fendevik.nabd.model.Article;
import com.fendevik.quarafen.R;

/**
 * The screen of one article, opened with the article or its id: its title and source.
 */
public class ArticleDetailsActivity extends OptimizedFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        Article article = (Article) getIntent().getSerializableExtra("article");
        TextView title = findViewById(R.id.screen_title);
        if (article != null) {
            title.setText(article.getArticleTitle());
            ((TextView) findViewById(R.id.screen_text)).setText(article.getSourceName());
        } else {
            title.setText(getIntent().getStringExtra("articleId"));
        }
    }
}
