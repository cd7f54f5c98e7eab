package melrifen.com.library.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import melrifen.com.library.interfaces.BaseUtilInterface;
import melrifen.com.library.tool.FLogUtil;
import melrifen.com.library.tool.FToastUtil;

/**
 * Base activity of the library: toast/log helpers, activity jumps and WebView setup.
 */
public abstract class BaseWevviewAc extends FragmentActivity implements BaseUtilInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FToastUtil.show(String) needs a context before any screen has shown a toast
        FToastUtil.init(getApplicationContext());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void toast(String msg) {
        FToastUtil.show(this, msg);
    }

    @Override
    public void log(String msg) {
        FLogUtil.d(getClass().getSimpleName(), msg);
    }

    /**
     * True when any of the values is null or empty.
     */
    @Override
    public boolean isEmpty(String... values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) return true;
        }
        return false;
    }

    @Override
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * is2Dimen true: the real height of the display; false: the height available to the app.
     */
    @Override
    public int getScreemHeight(boolean is2Dimen) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (is2Dimen) {
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        return metrics.heightPixels;
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void gotoActivity(Class<?> cls, Intent intent) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void gotoActivity(Class<?> cls, Intent intent, int requestCode) {
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The bundle's entries become the intent's extras, so the target reads them with getXxxExtra.
     */
    public void gotoActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * JavaScript and DOM storage on; links open inside the same WebView.
     */
    public void initWevview(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewId(int id) {
        return (T) findViewById(id);
    }
}
