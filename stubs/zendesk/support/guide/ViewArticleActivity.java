// Stand-in for Zendesk Guide's article screen: a plain screen naming the article.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zendesk.configurations.Configuration;

public class ViewArticleActivity extends Activity {
    private static final String EXTRA_ARTICLE = "article";

    public static Builder builder(long articleId) {
        return new Builder(articleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Article " + getIntent().getLongExtra(EXTRA_ARTICLE, 0));
        setContentView(text);
    }

    public static class Builder {
        private final long articleId;

        Builder(long articleId) {
            this.articleId = articleId;
        }

        public Builder withContactUsButtonVisible(boolean visible) {
            return this;
        }

        /**
         * Returns an empty configuration holding none of this builder's settings, unlike the real
         * builder, whose configuration carries them.
         */
        public Configuration config() {
            return new Configuration() {
            };
        }

        public void show(Context context) {
            context.startActivity(new Intent(context, ViewArticleActivity.class).putExtra(EXTRA_ARTICLE, articleId));
        }
    }
}
