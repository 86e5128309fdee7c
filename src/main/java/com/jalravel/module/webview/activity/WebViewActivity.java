package com.jalravel.module.webview.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalravel.module.webview.IntentUtil;
import com.jalravel.module.webview.R;
import com.jalravel.module.webview.WebSDK;
import com.jalravel.module.webview.callback.WebViewCallback;
import com.jalravel.module.webview.event.BasicProtocol;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.event.action.ActionViewSetting;
import com.jalravel.module.webview.http.HttpConfig;
import com.jalravel.module.webview.http.NetworkUtil;
import com.jalravel.module.webview.utils.MapUtil;
import com.jalravel.module.webview.utils.ObjectFactory;
import com.jalravel.module.webview.widget.FlagWebView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";
    /**
     * Key in the JSON carried by the intent's data URI; its value is itself JSON text holding the
     * page "url".
     */
    private static final String KEY_EXTRAS = "n_extras";

    private FlagWebView mWebView;
    private Map<String, String> item;
    private TextView workbenchDetailTitle, exitLayout, popConfigTxt;
    private ImageView titleMore, popConfigBtn;
    private RelativeLayout relativeLayout, topLayout;
    private Context mContext;
    private Map<String, String> protocolParam;
    private List<Map<String, Object>> menuItems;

    private String loadUrl, protocolTarget, viewString, pageUrl;
    /**
     * Local asset page loaded in place of a page that fails; going back onto it closes the
     * activity, and reloadURL loads the remembered loadUrl instead.
     */
    private String localFailPath = "file:///android_asset/web_delay.html";

    /**
     * Holds one entry per accepted onReceivedTitle call; webviewGoBack pops it so the top tracks
     * the page being shown.
     */
    private Stack<String> titleStack;

    public static void start(Context context, Map<String, String> param) {
        IntentUtil.startActivity(context, WebViewActivity.class, param);
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mContext = this;
        titleStack = new Stack<>();


        workbenchDetailTitle = (TextView) findViewById(R.id.workbench_detail_title);
        mWebView = (FlagWebView) findViewById(R.id.webView);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);

        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        topLayout.setBackgroundColor(WebSDK.getInstance().getThemeColor());

        exitLayout = (TextView) findViewById(R.id.exit_text);
        exitLayout.setOnClickListener(onClickListener);

        popConfigBtn = (ImageView) findViewById(R.id.pop_btn_config);
        // Both option controls get the shared listener here; onEventMainThread replaces it with
        // one that runs the configured action when an action is given.
        popConfigBtn.setOnClickListener(onClickListener);

        popConfigTxt = (TextView) findViewById(R.id.pop_btn_text);
        popConfigTxt.setOnClickListener(onClickListener);

        findViewById(R.id.title_back).setOnClickListener(onClickListener);

        titleMore = (ImageView) findViewById(R.id.title_more);
        findViewById(R.id.title_more).setOnClickListener(onClickListener);

        //检测网络是否联接,并提示
        if (!NetworkUtil.isConnected(mContext)) {
            // The dialog only informs: it cannot be dismissed by touch or back, so the user must
            // press confirm, whose handler adds nothing to the default dismiss.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            builder.setMessage(getResources().getString(R.string.http_disconnect));
            builder.setNegativeButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog dlg = builder.create();
            dlg.setCanceledOnTouchOutside(false);
            dlg.setCancelable(false);
            dlg.show();
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When the extras carry no map, the else branch reads the URL from the intent's data URI
        // instead.
        item = IntentUtil.getData(getIntent());
        if (item != null) {

            //判断协议是否标准
            String url = MapUtil.getString(item, "url");
            if (url != null && !url.startsWith("umsapp://view/") && !url.startsWith("view://")) {
                viewString = "umsapp://view/webview?url=" + Uri.encode(url);
            } else {
                viewString = url;
            }

            // The parsed target decides header visibility below and names the request event built
            // in requestData.
            BasicProtocol protocol = new BasicProtocol(viewString);
            protocolTarget = protocol.getTarget();
            protocolParam = protocol.getParams();

            // These targets show no header; setWebbgAnimate reads this visibility to choose its
            // vertical offset, so the order of these calls matters.
            if ("login".equals(protocolTarget) || "guide".equals(protocolTarget)) {
                topLayout.setVisibility(View.GONE);
            }

            pageUrl = MapUtil.getString(protocolParam, "url");

            //url中的空格替换为+
            if (pageUrl.trim().contains(" ")) {
                pageUrl = pageUrl.trim().replace(' ', '+');
            }

            // "name" wins over "title"; a title reported later by the page overwrites either.
            if (protocolParam.containsKey("name")) {
                workbenchDetailTitle.setText(MapUtil.getString(protocolParam, "name"));
            } else if (protocolParam.containsKey("title")) {
                workbenchDetailTitle.setText(MapUtil.getString(protocolParam, "title"));
            }


        } else {
            Uri uri = getIntent().getData();
            String data = uri.toString();

            if (TextUtils.isEmpty(data)) {
                return;
            }

            Map<String, Object> enterUrl = JSON.parseObject(data, Map.class);
            // The extras entry is JSON text nested inside the outer JSON, so it is parsed a second
            // time to reach "url".
            String n_extras = MapUtil.getString(enterUrl, KEY_EXTRAS);
            Map<String, String> extramap = JSON.parseObject(n_extras, Map.class);
            pageUrl = MapUtil.getString(extramap, "url");
        }

        Map<String, String> uriParam = ObjectFactory.newHashMap();
        uriParam.put("url", pageUrl);
        uriParam.put("type", "remote");

        //封装WebViewClient对象，进行网页的加载
        setWebViewCallback();
        mWebView.loadUrl(pageUrl);
        Log.i(TAG, "initData: ----->" + pageUrl);
        // A transparent background lets the animated drawable set in setWebbgAnimate show until
        // the page paints over it.
        mWebView.setBackgroundColor(Color.TRANSPARENT);


        //设置网页背景动画
        setWebbgAnimate();

        setWebView(mWebView);
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_web_view;
    }

    /**
     * Builds a looping ten-frame AnimationDrawable in which a tip bitmap slides across a
     * placeholder image drawn at half the screen width and centred horizontally.
     */
    private void setWebbgAnimate() {
        int sleepTime = 100;
        float frameLength = 25;
        AnimationDrawable a = new AnimationDrawable();
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.web_bg, null);
        Bitmap bmtrans = BitmapFactory.decodeResource(getResources(), R.drawable.web_bg_tip, null);
        if (null == b || null == bmtrans) {
            return;
        }
        final Paint paint = new Paint();
        int screenWidth = displayMetrics.widthPixels / 2;
        // Locale.US keeps '.' as the decimal separator, so Float.parseFloat accepts the text under
        // locales that use ','. Example: screen 1080 px wide gives 540; with a 360 px image the
        // scale is "1.50".
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        float scal = Float.parseFloat(df.format((float) screenWidth / b.getWidth()));
        Matrix m = new Matrix();
        m.postScale(scal, scal);
        Bitmap resizeBmp = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
        // The tip is sized to the unscaled web_bg, not to resizeBmp.
        final Bitmap resizeBmpAnimation = Bitmap.createScaledBitmap(bmtrans, b.getWidth(), b.getHeight(), true);
        // A quarter of the width as left edge centres an image that is half the width.
        final int left = displayMetrics.widthPixels / 4;
        int bar;
        // Example: height 1920, density 3, header shown gives bar 204; with a 300 px scaled image
        // top = 960 - 204 - 150 = 606.
        if (topLayout.getVisibility() == View.GONE) {
            bar = (int) (24 * displayMetrics.density);
        } else {
            bar = (int) (68 * displayMetrics.density);
        }

        final int top = displayMetrics.heightPixels / 2 - bar - resizeBmp.getHeight() / 2;
        final Paint bg = new Paint();
        bg.setColor(0xffeaeaea);
        bg.setStyle(Paint.Style.FILL);
        final Paint peripheryBg = new Paint();
        peripheryBg.setColor(0xfff4f5f6);
        peripheryBg.setStyle(Paint.Style.FILL);
        final Bitmap resizeBmpFinal = resizeBmp;
        Drawable[] animationDrawables = new Drawable[10];
        for (int i = 0; i < animationDrawables.length; i++) {
            final int index = i;
            animationDrawables[i] = new Drawable() {
                @Override
                public void draw(Canvas canvas) {
                    // Draw order: grey base box, then the sliding tip, then the image over it,
                    // then three light rects that cover the areas left of, right of and above the
                    // image box.
                    canvas.drawRect(left, top, left + resizeBmpFinal.getWidth(), top + resizeBmpFinal.getHeight(), bg);
                    // Each frame moves the tip right by 25 dp; at density 3 frame 9 starts at 675
                    // px.
                    canvas.drawBitmap(resizeBmpAnimation, 0 + index * frameLength * displayMetrics.density, top, paint);
                    canvas.drawBitmap(resizeBmpFinal, left, top, paint);
                    canvas.drawRect(0, 0, left, top + resizeBmpFinal.getHeight(), peripheryBg);
                    canvas.drawRect(left + resizeBmpFinal.getWidth(), 0, displayMetrics.widthPixels, top + resizeBmpFinal.getHeight(), peripheryBg);
                    canvas.drawRect(left, 0, left + resizeBmpFinal.getWidth(), top, peripheryBg);
                }

                @Override
                public void setAlpha(int alpha) {

                }

                @Override
                public void setColorFilter(ColorFilter cf) {

                }

                @Override
                public int getOpacity() {
                    // 0 is PixelFormat.UNKNOWN, so the frames claim no opacity.
                    return 0;
                }
            };
            // Ten frames of 100 ms each make one pass last one second.
            a.addFrame(animationDrawables[i], sleepTime);
        }
        mWebView.setBackground(a);
        a.start();
    }


    private void setWebViewCallback()
    {
        mWebView.setWebViewCallback(new WebViewCallback() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                //校验title
                if (title.startsWith("http")) {
                    return;
                }

                // Each accepted report pushes, so a page reporting two titles leaves two entries
                // on the stack.
                titleStack.push(title);
                workbenchDetailTitle.setText(title);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, the fallback page included.
                requestData();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Map<String, String> uriParam = ObjectFactory.newHashMap();
                uriParam.put("url", url);
                uriParam.put("type", "remote");
                // The exit link shows only while the history allows going back.
                if (view.canGoBack()) {
                    exitLayout.setVisibility(View.VISIBLE);
                } else {
                    exitLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The URL is read before the fallback page replaces it, so reloadURL can load it
                // again.
                loadUrl = view.getUrl();
                view.loadUrl(localFailPath);
                Log.i(TAG, "onReceivedError: ------>code"+errorCode+"des"+description+"url"+failingUrl );
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app will answer; the callback is kept for
                // the picked result.
                chooseAlbumPicture();
                fileChooserHightCallback = filePathCallback;
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsgs, String s, String s1) {
                // The single-Uri callback variant is stored separately from the Uri[] one.
                fileChooserCallback = uploadMsgs;
                chooseAlbumPicture();
            }
        });
    }

    /**
     * Opens the system chooser for openable images under request code 32.
     */
    private void chooseAlbumPicture() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        ((Activity) mContext).startActivityForResult(
                Intent.createChooser(i, "File Chooser"),
                32);
    }


    @Subscribe
    public void onEventMainThread(ActionViewSetting event) {
        Map<String, Object> configData = event.getconfigData();
        Map<String, Object> style = MapUtil.getMap(configData, "style");
        Map<String, Object> header = MapUtil.getMap(style, "header");
        Map<String, Object> optBtn = MapUtil.getMap(header, "optBtn");
        menuItems = MapUtil.getList(optBtn, "actionBtns");
        boolean isHiddenHeader = MapUtil.getBoolean(header, "hide");
        if (isHiddenHeader) {
            topLayout.setVisibility(View.GONE);
            return;
        }
        topLayout.setVisibility(View.VISIBLE);
        Map<String, String> title = MapUtil.getMap(header, "title");
        String titleText = MapUtil.getString(title, "text");
        if (!"".equals(titleText)) {
            workbenchDetailTitle.setText(titleText);
        }
        String popText = MapUtil.getString(optBtn, "text");
        String popIcon = MapUtil.getString(optBtn, "icon");
        if (!"".equals(popText)) {
            popConfigTxt.setText(popText);
            popConfigTxt.setVisibility(View.VISIBLE);
        } else {
            popConfigTxt.setVisibility(View.GONE);
        }
        // The icon takes precedence: when text and icon are both set, only the icon button shows.
        if (!"".equals(popIcon)) {
            popConfigTxt.setVisibility(View.GONE);
            popConfigBtn.setVisibility(View.VISIBLE);

        } else {
            popConfigBtn.setVisibility(View.GONE);
        }
        final String popAction = MapUtil.getString(optBtn, "action");
        // With no menu items and no action there is nothing to trigger, so both option controls
        // are hidden.
        if (menuItems.size() == 0 && "".equals(popAction)) {
            popConfigTxt.setVisibility(View.GONE);
            popConfigBtn.setVisibility(View.GONE);
        }
        // Both controls are rebound so either one sends the action string to receive.
        if (!"".equals(popAction)) {
            popConfigBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    receive(popAction);
                }
            });
            popConfigTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    receive(popAction);
                }
            });

        }

        // This explicit hide comes last, so it overrides every visibility choice made above.
        if (MapUtil.getBoolean(optBtn, "hide")) {
            titleMore.setVisibility(View.GONE);
            popConfigTxt.setVisibility(View.GONE);
            popConfigBtn.setVisibility(View.GONE);
        }

    }


    /**
     * title_back steps back through the page history; exit_text hides the keyboard and closes the
     * activity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.title_back) {
                webviewGoBack();
            } else if (id == R.id.exit_text) {
                hideKeyBoard();
                finish();
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Exposed to page script; the load is posted to the web view because bridge calls arrive off
     * the UI thread.
     */
    @JavascriptInterface
    public void reloadURL() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(loadUrl, HttpConfig.getHeaderMap());
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Tells the page it lost the screen; onResume sends the matching becomeActive event.
        Map<String, String> uriParam = ObjectFactory.newHashMap();
        uriParam.put("eventName", "screen");
        uriParam.put("eventValue", "resignActive");
        requestTOJs("umsapp://data/events", uriParam);
    }


    @Override
    public void onResume() {
        super.onResume();
        Map<String, String> uriParam = ObjectFactory.newHashMap();
        uriParam.put("eventName", "screen");
        uriParam.put("eventValue", "becomeActive");
        requestTOJs("umsapp://data/events", uriParam);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is detached from its parent before destroy is called on it.
        if (mWebView != null) {
            relativeLayout.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it first closes a shown custom view, otherwise it goes
        // through webviewGoBack.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.getCustomView() != null) {
                mWebView.hideCustomView();
            } else {
                webviewGoBack();
            }


            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * url带有systemBack=1参数时直接关闭页面，否则在webview中后退一层，
     * 回退到加载失败页或无法后退时关闭页面
     */
    private void webviewGoBack() {
        String url = mWebView.getUrl();
        // A plain substring match, so "systemBack=1" anywhere in the URL closes the page.
        if (!TextUtils.isEmpty(url) && url.contains("systemBack=1")) {
            finish();
            return;
        }


        if (mWebView.canGoBack()) {
            mWebView.goBack();
            // Compares the history's current entry, with or without a trailing '#', against the
            // fallback page.
            if (localFailPath.equals(getCurrentUrl()) || (localFailPath + "#").equals(getCurrentUrl())) {
                finish();
            }
            // Pops the title of the page being left, then shows the new top; an empty stack leaves
            // the header unchanged.
            if (!titleStack.isEmpty()) {
                titleStack.pop();
            }
            if (!titleStack.isEmpty()) {
                String back = titleStack.peek();
                workbenchDetailTitle.setText(back);
            }


        } else {
            finish();
        }

    }

    /**
     * Reads the current entry from a copy of the back/forward list, or returns "" when the list is
     * empty.
     */
    private String getCurrentUrl() {
        WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
        if (mWebBackForwardList != null && mWebBackForwardList.getSize() != 0) {
            return mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()).getUrl();
        }
        return "";
    }


    /**
     * 页面加载完成之后，发出数据请求事件
     */
    private void requestData() {
        String event = "umsapp://data/" + protocolTarget + "-request";
        EventProcessor.getInstance(mContext).addAction(event, protocolParam, mContext);
    }


}
