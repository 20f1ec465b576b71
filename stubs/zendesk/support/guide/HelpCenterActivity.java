// Stand-in for Zendesk Guide's help centre: a plain screen naming the article categories it shows.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Arrays;

import zendesk.configurations.Configuration;

public class HelpCenterActivity extends Activity {
    private static final String EXTRA_CATEGORIES = "categories";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Help centre, categories " + Arrays.toString(getIntent().getLongArrayExtra(EXTRA_CATEGORIES)));
        setContentView(text);
    }

    public static class Builder {
        private long[] categoryIds = new long[0];

        /**
         * This flag is ignored, as is the conversations flag below and the configurations passed
         * to show, whereas the real builder applies them to the help centre it opens.
         */
        public Builder withContactUsButtonVisible(boolean visible) {
            return this;
        }

        public Builder withShowConversationsMenuButton(boolean show) {
            return this;
        }

        public Builder withArticlesForCategoryIds(long... categoryIds) {
            this.categoryIds = categoryIds;
            return this;
        }

        public void show(Context context, Configuration... configurations) {
            context.startActivity(new Intent(context, HelpCenterActivity.class).putExtra(EXTRA_CATEGORIES, categoryIds));
        }
    }
}
