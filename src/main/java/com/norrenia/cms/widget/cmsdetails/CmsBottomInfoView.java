/*
 * Shows one grey, single-line summary under a content item: the author name, the editor name when
 * it applies, and a formatted view count when allowed. The constructors build the TextView once.
 * Each call to setContentEntry rebuilds the whole text from the entry, and getType reports which
 * block this view fills.
 */
package com.norrenia.cms.widget.cmsdetails;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrenia.cms.ui.activity.details.detail.BlockType;
import com.norrenia.core.CoreApp;
import com.norrenia.core.utils.Util;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

public class CmsBottomInfoView extends FrameLayout implements ICmsContentView {
    public CmsBottomInfoView(Context context) {
        this(context, null);
    }

    public CmsBottomInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    TextView textInfo;

    public CmsBottomInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textInfo = createView();
        addView(textInfo);
    }

    @Override
    public void setContentEntry(ContentCmsInfoEntry contentCmsInfoEntry) {
        String view="";
        // The view count is added only when both the show-mode check and the entry's own
        // showViewCount flag allow it; otherwise view stays an empty string.
        if (CoreApp.getInstance().showModeBean.checkViewDetailsShow(UtilHelp.isShowViewCount(1,contentCmsInfoEntry.getShowViewCount()))) {
            long position = contentCmsInfoEntry.getView_count();
            view = CommonExtensionMethods.formatCount(position) + "浏览";
        }

        String author = "";
        String editor = "";
        if (!TextUtils.isEmpty(contentCmsInfoEntry.getAuthor_nickname())) {
            author = "编辑: \t" + contentCmsInfoEntry.getAuthor_nickname() +"\t\t\t";
        }
        if (!TextUtils.isEmpty(contentCmsInfoEntry.getEditor_nickname())) {
            editor =  "责任编辑: \t" +contentCmsInfoEntry.getEditor_nickname() +"\t\t\t";
        }
        // When the author and editor ids match, the editor part is dropped so the same person is
        // not listed twice; with different ids, author A and editor B give the author part, then
        // the editor part, then the count.
        if(contentCmsInfoEntry.getAuthor_id()== contentCmsInfoEntry.getEditor_id()){
            textInfo.setText(String.format("%s%s", author,  view));
        }else {
            textInfo.setText(String.format("%s%s%s", author,editor, view));
        }
    }

    private TextView createView() {
        TextView textView = new TextView(getContext());
        // Kept to one line and ellipsized at the end, so long names are cut off instead of
        // wrapping; padding is 16dp on every side except the bottom.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#999999"));
        int dp16 = Util.dp2px(getContext(), 16);
        textView.setPadding(dp16, dp16, dp16, 0);
        textView.setTextSize(14);
        return textView;
    }

    @Override
    public BlockType getType() {
        return BlockType.bottomInfo;
    }
}
