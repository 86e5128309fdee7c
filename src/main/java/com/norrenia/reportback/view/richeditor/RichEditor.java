/*
 * WebView-based HTML editor that keeps the current body in the Java field html and shows it in an
 * editable div of an inline page. Changes made from Java (setHtml and inserted images, videos and
 * line breaks) replace the whole div content through RE.setHtml. Typing in the page comes back
 * through the RichEditorBridge JavaScript interface. Script calls are dropped until the page has
 * finished loading. onPageFinished then applies the stored placeholder, enabled state and body, so
 * the setters can be used right after construction.
 */
package com.norrenia.reportback.view.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * 正文编辑器：WebView 中一块可编辑的区域。正文（HTML）以这里保存的为准：插入的图片、视频、换行接在正文末尾，
 * 在页面里的输入经 JS 接口取回；正文每次变化都回调 OnTextChangeListener。
 */
public class RichEditor extends WebView {

    /**
     * The input listener sends the div's full innerHTML on every edit. The placeholder shows
     * through the CSS :empty rule only while the div has no content at all.
     */
    private static final String PAGE = "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
            + "<style>#editor{min-height:200px;outline:none}#editor:empty:before{content:attr(placeholder);color:#999}"
            + "img,video{max-width:100%}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var editor=document.getElementById('editor');var RE={};"
            + "RE.setHtml=function(h){editor.innerHTML=h;};"
            + "RE.setEnabled=function(b){editor.contentEditable=b;};"
            + "RE.setPlaceholder=function(p){editor.setAttribute('placeholder',p);};"
            + "RE.focus=function(){editor.focus();};"
            + "editor.addEventListener('input',function(){RichEditorBridge.onInput(editor.innerHTML);});"
            + "</script></body></html>";

    private String html = "";
    private boolean inputEnabled = true;
    private String placeholder = "";
    /**
     * Stays false until onPageFinished, and exec drops scripts while it is false. Nothing is lost,
     * because onPageFinished replays the saved placeholder, enabled state and html.
     */
    private boolean loaded;
    private OnTextChangeListener onTextChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
                // JSONObject.quote turns the Java string into a quoted, escaped JavaScript string
                // literal, so quotes and newlines in the text cannot break the script.
                exec("RE.setPlaceholder(" + JSONObject.quote(placeholder) + ");RE.setEnabled(" + inputEnabled + ");");
                render();
            }
        });
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setHtml(String contents) {
        // null is stored as an empty string, so a later insert never prepends the text null.
        // setHtml does not call the change listener.
        html = contents == null ? "" : contents;
        render();
    }

    public String getHtml() {
        return html;
    }

    public void insertImage(String url, String alt) {
        insert("<img src=\"" + url + "\" alt=\"" + alt + "\">");
    }

    public void insertVideo(String url) {
        insert("<video src=\"" + url + "\" controls=\"controls\"></video>");
    }

    public void insertNewLine() {
        insert("<br>");
    }

    public void focusEditor() {
        requestFocus();
        exec("RE.focus();");
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
        exec("RE.setEnabled(" + inputEnabled + ");");
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        exec("RE.setPlaceholder(" + JSONObject.quote(placeholder) + ");");
    }

    private void insert(String part) {
        // Parts always go at the end of the body, not at the caret. The whole body is then
        // re-rendered and reported.
        html = html + part;
        render();
        changed();
    }

    private void render() {
        exec("RE.setHtml(" + JSONObject.quote(html) + ");");
    }

    private void exec(String js) {
        if (loaded) {
            evaluateJavascript(js, null);
        }
    }

    /**
     * 与页面里的输入一样，变化在之后的主线程消息中回调，回调时给出当时的正文
     */
    private void changed() {
        // Posted instead of called inline, so changes from inserts reach the listener in a later
        // main-thread message, the same way typed input does. The lambda reads html when it runs,
        // so several quick inserts each report the latest body.
        post(() -> {
            if (onTextChangeListener != null) {
                onTextChangeListener.onTextChange(html);
            }
        });
    }

    private class Bridge {
        @JavascriptInterface
        public void onInput(String contents) {
            // JavaScript interface methods run on a WebView background thread, so updating html
            // and calling the listener are posted to the main thread.
            post(() -> {
                html = contents;
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(html);
                }
            });
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String html);
    }
}
