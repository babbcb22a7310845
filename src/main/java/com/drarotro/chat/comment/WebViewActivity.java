/*
 * Shows a page from the launching intent's "url" extra in an in-app WebView, with an optional
 * white title bar, a loading overlay driven by page progress, and back handling that walks page
 * history before closing. Navigation is routed in the WebViewClient: tel, sms and mailto links go
 * to system apps, and vni links either start as intents or, for the openvip host, first pass a
 * login interceptor chain whose completion arrives in onComplete2. A page file input asks for the
 * camera permission, then launches a chooser whose result returns through onActivityResult. That
 * result is matched against the requestCode and fileChooserRequest fields before it reaches the
 * page. onPause and onResume pause and resume the page's videos and the WebView timers.
 */
package com.drarotro.chat.comment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.bigshot.base.BaseActivity;
import com.kwai.common.android.ViewUtils;
import com.kwai.common.android.StatusBarUtil;
import com.kwai.common.lang.StringUtils;
import com.kwai.photopick.album.util.MediaValidator;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.drarotro.R;
import com.drarotro.application.VniApplication;
import com.drarotro.guard.ChainCallback;
import com.drarotro.guard.InterceptorChain;
import com.drarotro.guard.LoginInterceptor;
import com.drarotro.utils.DeviceUtils;
import com.drarotro.utils.FileChooserHelper;
import com.drarotro.utils.PermissionHelper;
import com.drarotro.view.VniProgressView;

import java.io.File;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pub.devrel.easypermissions.EasyPermissions;

public class WebViewActivity extends BaseActivity implements ChainCallback, EasyPermissions.PermissionCallbacks {
    /**
     * Read from the "url" extra in onCreate; when it is null the activity finishes before any view
     * is set up.
     */
    String url;
    FrameLayout loadingContainer;
    VniProgressView progressView;
    WebView webView;
    TextView titleView;
    ImageView backButton;
    WebSettings webSettings;
    /**
     * Bumped before each chooser launch, so the first launch uses 1235; onActivityResult accepts
     * only a result carrying the latest value.
     */
    private int requestCode = 1234;
    /**
     * Set when an openvip link is tapped and started by onComplete2 once the interceptor chain
     * finishes.
     */
    private Intent pendingVipIntent;//正准备跳转会员购买页面的Intent，如果不为空，onComplete2之后去开通会员
    /**
     * Random start value, incremented per chooser launch so each capture gets fresh image and
     * video file paths.
     */
    private long fileNameSeed = EditorSdk2Utils.getRandomID();

    /**
     * 展示通用浏览器
     */
    public static void openUrl(Context ctx, String url) {
        // FLAG_ACTIVITY_NEW_TASK lets callers holding a non-activity Context, such as the
        // application, start this screen.
        Intent i = new Intent(ctx, WebViewActivity.class);
        i.putExtra("url", url);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    /** The opener under the names the launch screens and the push receiver call. */
    public static void start(Context ctx, String url) {
        openUrl(ctx, url);
    }

    public static void startWithTitle(Context ctx, String url, String title) {
        openUrlWithTitle(ctx, url, title);
    }

    /**
     * Same as openUrl but also passes a title; a non-empty title makes onCreate show the white
     * title bar.
     */
    public static void openUrlWithTitle(Context ctx, String url, String title) {
        Intent i = new Intent(ctx, WebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this, true);
        setContentView(R.layout.activity_web_view);
        this.url = getIntent().getStringExtra("url");
        Log.d("WebViewActivity", "onCreate, url: " + this.url);
        // Returning right after finish() keeps the rest of onCreate from running, so webView stays
        // null and onPause and onResume must check for it.
        if (this.url == null) {
            finish();
            return;
        }
        String title = getIntent().getStringExtra("title");
        titleView = findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.web_view);
        loadingContainer = (FrameLayout) findViewById(R.id.fl_loading);
        backButton = findViewById(R.id.iv_back);
        progressView = (VniProgressView) findViewById(R.id.progress);
        webSettings = webView.getSettings();
        // With a title, the bar turns white and both back icons are tinted black so they stay
        // visible against it.
        if (StringUtils.isNotEmpty(title)) {
            titleView.setBackgroundColor(Color.WHITE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            backButton.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            ImageView iv = findViewById(R.id.iv_back1);
            iv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            // The title height is unknown until layout; the listener waits for the first layout
            // with a positive height, removes itself so it runs once, and moves the WebView down
            // by that height.
            titleView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (titleView.getHeight() > 0) {
                        titleView.removeOnLayoutChangeListener(this);
                        ViewUtils.setTopMargin(webView, titleView.getHeight());
                    }
                }
            });
        }
        webView.requestFocusFromTouch();
        webSettings.setAllowFileAccess(true);
        String userAgentString = webSettings.getUserAgentString();
        // Appends the app's version name twice, under two product tokens, to the default user
        // agent so pages can tell they are running inside the app.
        webSettings.setUserAgentString(userAgentString + ";VNi/" + DeviceUtils.getVersionName() + " Bigshot/" + DeviceUtils.getVersionName());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // setMixedContentMode exists only from Lollipop, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone, SMS and mail links are handed to the system with ACTION_VIEW; if no app
                // can take them the exception is swallowed and the page stays as it is.
                if (url.startsWith("tel:")
                    || url.startsWith("sms:")
                    || url.startsWith("mailto:")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    // vni://openvip
                    String scheme = Uri.parse(url).getScheme();
                    // For vni links, the openvip host stores the intent and runs the login chain
                    // with this activity as callback; any other vni host is started at once, and
                    // both paths return true so the WebView does not load it.
                    if ("vni".equals(scheme)) {

                        if ("openvip".equalsIgnoreCase(Uri.parse(url).getHost())) {
                            pendingVipIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            InterceptorChain.getInstance().setCallback(WebViewActivity.this)
                                .addInterceptor(new LoginInterceptor(VniApplication.instance))
                                .proceed();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                            return true;
                        }

                        return true;
                    }

                    // Every other URL is loaded in this same WebView; returning true below tells
                    // the WebView the app has handled the navigation.
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The top back button shows only while there is history to go back to; INVISIBLE
                // keeps its space in the layout.
                if (webView.canGoBack()) {
                    backButton.setVisibility(View.VISIBLE);
                } else
                    backButton.setVisibility(View.INVISIBLE);
            }

            // Both shouldInterceptRequest overrides just defer to the default behaviour.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            // On any SSL error the load is cancelled, so a page with a bad certificate is not
            // shown; the catch only logs a failure of the handler.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                try {
                    handler.cancel();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        // This button closes the screen at once, while iv_back1 goes through getContext2, which
        // steps back in page history first.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        findViewById(R.id.iv_back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext2();
            }
        });
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, int newProgress) {
                // At 100 the overlay is hidden one second later; below 100 it is shown and the
                // progress set as a fraction, so 45 becomes 0.45.
                if (newProgress == 100) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingContainer.setVisibility(View.GONE);
                            progressView.stopAnimation();
                        }
                    }, 1000);
                } else {
                    loadingContainer.setVisibility(View.VISIBLE);
                    progressView.setProgress((float) newProgress / 100);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, final String title) {
            }

            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> callback, final FileChooserParams params) {
                // Only handles the request when the WebView has a current URL; returning true
                // commits this activity to answering the callback, otherwise the default handling
                // is used.
                if (!TextUtils.isEmpty(webView.getUrl())) {
                    WebViewActivity.this.openFileChooser(callback, params);
                    return true;
                } else {
                    return super.onShowFileChooser(webView, callback, params);
                }
            }
        });
        // Exposes JsBridge to page scripts as the global object local_obj, whose showSource method
        // receives HTML from the page.
        webView.addJavascriptInterface(new JsBridge(), "local_obj");

        webView.loadUrl(this.url);
    }

    /**
     * Pending file request holding the page's callback and the capture paths; set on each chooser
     * launch and cleared once its result is delivered.
     */
    private WebFileChoiceCallback fileChooserRequest;

    /**
     * Asks for the camera permission through PermissionHelper; the chooser is launched from
     * onPermissionsChecked whatever hasPermissions says, while onPermissionsGranted answers the
     * page with null.
     */
    private void openFileChooser(final ValueCallback<Uri[]> callback, final WebChromeClient.FileChooserParams params) {
        // 检查权限
        PermissionHelper.INSTANCE.requestPermissionsSimple(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onPermissionsChecked(boolean hasPermissions) {
                launchCamera();
            }

            @Override
            public void onPermissionsGranted(List<String> perms) {
                callback.onReceiveValue(null);
            }

            private void launchCamera() {
                // Both counters move before the paths are built, so each launch gets a new request
                // code and new file names, and the new fileChooserRequest replaces any earlier
                // one.
                requestCode++;
                fileNameSeed++;
                // ImagePath
                String picPath = FileChooserHelper.INSTANCE.createImagePath(fileNameSeed);
                // videoPath
                String videoPath = FileChooserHelper.INSTANCE.createVideoPath(fileNameSeed);
                fileChooserRequest = new WebFileChoiceCallback(callback, picPath, videoPath);
                // new Uri
                Uri imageUri = Uri.fromFile(new File(picPath));
                Uri videoUri = Uri.fromFile(new File(videoPath));

                try {
                    Intent chooser = FileChooserHelper.INSTANCE.buildChooserIntent(params.isCaptureEnabled(), params, imageUri, videoUri);
                    startActivityForResult(chooser, requestCode);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    callback.onReceiveValue(null);
                }
            }

        }, getString(R.string.camera_permission_tips), new String[]{Manifest.permission.CAMERA});
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when a request is pending and its code is the latest one issued;
        // clearing the field afterwards keeps a second result from reaching the same callback.
        if (fileChooserRequest != null && requestCode == this.requestCode) {
            handleFileChooserResult(fileChooserRequest, resultCode, data);
            fileChooserRequest = null;
        }
    }

    /**
     * 把文件选择或拍摄的结果交给网页
     */
    private void handleFileChooserResult(WebFileChoiceCallback fileRequest, Integer contentCode, Intent contentIntent) {
        // Every branch below calls the page's callback exactly once: a Uri returned in the intent
        // wins, then a captured image, then a captured video, and anything else, including a
        // cancelled result, yields null.
        ValueCallback<Uri[]> callBack = fileRequest.getCallBack();

        if (Activity.RESULT_OK == contentCode) {
            if (contentIntent != null && contentIntent.getData() != null) {
                Uri uri = contentIntent.getData();
                if (uri != null) {
                    callBack.onReceiveValue(new Uri[]{uri});
                    return;
                }
                callBack.onReceiveValue(null);
                return;
            }

            String picPath = fileRequest.getImageValueCallBackPath();
            String videoPath = fileRequest.getVideoValueCallBackPath();
            // The image path is checked before the video path, so if both files exist the image is
            // what the page gets.
            if (MediaValidator.INSTANCE.fileExists(picPath)) {
                Uri imageUri = Uri.fromFile(new File(picPath));
                // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file so
                // it shows up in the gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picPath)));
                callBack.onReceiveValue(new Uri[]{imageUri});
            } else if (MediaValidator.INSTANCE.fileExists(videoPath)) {
                Uri videoUri = Uri.fromFile(new File(videoPath));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + videoPath)));
                callBack.onReceiveValue(new Uri[]{videoUri});
            } else {
                callBack.onReceiveValue(null);
            }
        } else {
            callBack.onReceiveValue(null);
        }
    }

    final class JsBridge {

        @JavascriptInterface
        public void showSource(String html) {
            parseDescription(html);
        }
    }

    /**
     * Parses the HTML with Jsoup and logs the content attribute of the first description meta tag;
     * nothing else is done with it, and any exception is caught and printed.
     */
    private void parseDescription(String html) {
        try {
            Document doc = Jsoup.parse(html);
            Elements descriptionElements = doc.select("meta[name=description]");
            if (descriptionElements != null && descriptionElements.size() > 0) {
                Element descriptionElement = descriptionElements.get(0);
                String description = descriptionElement.attr("content");
                Log.d("LOGCAT", "description:" + description);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like iv_back1; the method returns false for every key and never
        // calls super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 表示按返回键
            getContext2();
        }
        return false;
    }

    /**
     * Steps back in page history when there is any, otherwise closes the activity.
     */
    public void getContext2() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            closeActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != webView) {
            // Pauses each video element on the page through a javascript: URL before pausing the
            // WebView, so playback stops when the screen leaves the foreground; pauseTimers
            // affects every WebView in the process until resumeTimers runs.
            webView.loadUrl("javascript: var v = document.getElementsByTagName('video'); "
                    + "for(var i=0;i<v.length;i++){v[i].pause();} ");
            webView.onPause();
            webView.pauseTimers();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (null != webView) {
            // Undoes onPause in reverse order: timers first, then the WebView itself.
            webView.resumeTimers();
            webView.onResume();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system permission result to PermissionHelper, which drives the callbacks
        // passed from openFileChooser.
        PermissionHelper.INSTANCE.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        PermissionHelper.INSTANCE.onPermissionsDenied(this, requestCode, perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        PermissionHelper.INSTANCE.onPermissionsGranted(this, requestCode, perms);
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onComplete2() {
        if (pendingVipIntent != null) {
            startActivity(pendingVipIntent);
        }
    }

}
