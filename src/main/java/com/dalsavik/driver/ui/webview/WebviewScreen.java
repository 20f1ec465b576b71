package com.dalsavik.driver.ui.webview;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalsavik.driver.R;
import com.dalsavik.driver.base.BaseActivity;

/**
 * Shows a page in a WebView. The title comes from the KEY_TITLE extra as a string resource id, and
 * the address comes from the KEY_URL extra.
 */
public class WebviewScreen extends BaseActivity {

    // WebView
    private WebView webView;

    // Layout
    private ProgressBar loading;

    // Text de error
    private TextView errorMessage;

    // Titulo
    public static final String KEY_TITLE =
            "title";

    // Url
    public static final String KEY_URL =
            "url";

    // region Activity callbacks

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inicializar vista
        setContentView(R.layout.screen_generic_web);

        // Seguimiento
        FirebaseAnalytics analytics =
                FirebaseAnalytics.getInstance(
                        this
                );

        // The screen is reported under the fixed name "WebView", with the concrete class name as
        // the screen class.
        analytics.setCurrentScreen(
                this,
                "WebView",
                this.getClass().getSimpleName()
        );

        // Obtener vistas
        webView =
                findViewById(
                        R.id.webview
                );

        loading =
                findViewById(
                        R.id.loading
                );

        errorMessage =
                findViewById(
                        R.id.error
                );

        // Obtener Toolbar
        Toolbar toolbar =
                findViewById(
                        R.id.toolbar
                );

        TextView title =
                findViewById(
                        R.id.title
                );

        // Integrar Toolbar
        setSupportActionBar(toolbar);

        // KEY_TITLE is read as an int, so callers must pass a string resource id and not text. If
        // the extra is absent, the title shows R.string.app_name.
        title.setText(
                getIntent().getIntExtra(
                        KEY_TITLE,
                        R.string.app_name
                )
        );

        // Iniciar Toolbar
        ActionBar actionBar =
                getSupportActionBar();

        // The built-in action bar title is turned off because the title is drawn by the R.id.title
        // TextView inside the toolbar.
        if (actionBar != null) {

            // Definir icono
            actionBar.setHomeAsUpIndicator(
                    R.drawable.icon_close_light
            );

            // Configuraciones de Toolbar
            actionBar.setDisplayShowTitleEnabled(
                    false
            );

            actionBar.setDisplayHomeAsUpEnabled(
                    true
            );

            actionBar.setDisplayShowHomeEnabled(
                    true
            );

        }

        // Iniciar configuración de WebView
        setWeb(
                getIntent().getStringExtra(
                        KEY_URL
                )
        );

    }

    // endregion

    // region MenuItem

    @Override
    public boolean onOptionsItemSelected(
            MenuItem item
    ) {

        // Back button
        if (item.getItemId() == android.R.id.home) {

            // Back pressed
            onBackPressed();

            // Home is handled here by going back, so the close icon behaves like the back button.
            return true;

        }

        return super.onOptionsItemSelected(
                item
        );

    }

    /**
     * Cerramos actividad
     */
    @Override
    public void finish() {

        super.finish();

    }

    // endregion

    // region Configuración de WebView

    /**
     * Configuración de WebView
     *
     * @param url
     */
    private void setWeb(
            String url
    ) {

        // WebSettings
        WebSettings webSettings =
                webView.getSettings();

        // Caracteristicas
        webSettings.setJavaScriptEnabled(
                true
        );

        // The cache is emptied just below, before the first load. So the first page always comes
        // from the network, and only later loads in this WebView can be served from cache.
        webSettings.setCacheMode(
                WebSettings.LOAD_CACHE_ELSE_NETWORK
        );

        // Definir control del webView
        webView.setWebViewClient(
                new MyWebViewClient()
        );

        // Limpiamos la cache
        webView.clearCache(
                true
        );

        // Cargamos la URL
        webView.loadUrl(
                url
        );

    }

    /**
     * Control de WebView
     */
    private class MyWebViewClient
            extends WebViewClient {

        // Constructor
        MyWebViewClient() {

            // Mostrar vista
            loading.setVisibility(
                    View.VISIBLE
            );

        }

        /**
         * Carga de las URLs dentro del propio WebView
         *
         * @param view
         * @param url
         * @return
         */
        @Override
        public boolean shouldOverrideUrlLoading(
                WebView view,
                String url
        ) {

            // Cargamos la URL
            view.loadUrl(
                    url
            );

            // Returning true after loadUrl keeps every link inside this WebView instead of handing
            // it to another app.
            return true;

        }

        /**
         * Control de errores
         *
         * @param view
         * @param request
         * @param error
         */
        @Override
        public void onReceivedError(
                WebView view,
                WebResourceRequest request,
                WebResourceError error
        ) {

            // Mostrar error
            Log.d("APP-WEB",
                  "ERROR: " + error.getDescription());

            // On API 23 and up this overload runs for failed subresources as well as the main
            // page. Only a failed page is replaced with a blank one and the error text.
            if (request.isForMainFrame()) {
                webView.loadUrl("about:blank");

                // Mostramos mensaje de error
                errorMessage.setVisibility(
                        View.VISIBLE
                );
            }

            // onPageFinished also runs for the blank page, so the spinner is hidden after an error
            // too.
            super.onReceivedError(
                    view,
                    request,
                    error
            );

        }

        /**
         * Control de pagina finalizada
         *
         * @param view
         * @param url
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            // The WebView is made visible only after a page has finished loading, and the spinner
            // is hidden at the same time.
            super.onPageFinished(view, url);

            // Ocultar loading
            loading.setVisibility(
                    View.GONE
            );

            // Mostramos el webview
            webView.setVisibility(
                    View.VISIBLE
            );

        }

    }

    // endregion

}
