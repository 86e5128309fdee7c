/*
 * Adapter for footmark rows that puts the content title into both the title and content views,
 * then trims the content view to two lines ending in ">>". makeTextViewResizable waits for the
 * next global layout, unregisters itself so it runs once per call, and picks a trimming rule from
 * the laid-out line count.
 */
package com.norrenia.cms.ui.adapter.party_building;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.entity.PartyFootmarkDetailsBean;

import java.util.List;

public class PartyFootMarkListAdapter extends BaseQuickAdapter<PartyFootmarkDetailsBean.ContentsBean, BaseViewHolder> {
    public PartyFootMarkListAdapter(int layoutResId, List<PartyFootmarkDetailsBean.ContentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartyFootmarkDetailsBean.ContentsBean item) {
        // Both dimensions wrap content, so each row is only as large as its text.
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        helper.setText(R.id.party_foot_mark_item_title, item.getContent_title());
        TextView content = helper.getView(R.id.party_foot_mark_item_content);
        content.setText(item.getContent_title());
        // Trims to two lines with ">>" as the marker.
        makeTextViewResizable(content, 2, ">>");
    }

    public void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText) {
        // Keeps the text first set on the view in its tag; later calls do not overwrite it.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Removing the listener first makes the trim run once. Otherwise the setText below
                // would cause another layout and append the marker again.
                obs.removeGlobalOnLayoutListener(this);

                // With a max line count of zero or less, the first line is cut so the marker fits.
                // For example, a line ending at index 20 with ">>" keeps 19 characters, then adds
                // the marker.
                if (maxLine <= 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + expandText;
                    tv.setText(text);

                } else if (tv.getLineCount() >= maxLine) {
                    // The line index is zero-based, so maxLine 2 reads the visible end of the
                    // second line. If that end is 40, 38 characters are kept and ">>" brings the
                    // text back to 40.
                    int lineEndIndex = tv.getLayout().getLineVisibleEnd(maxLine - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length()) + expandText;
                    tv.setText(text);

                } else if (tv.getLineCount() < maxLine) {
                    // Text shorter than maxLine lines keeps everything and just gets the marker
                    // appended.
                    String text = tv.getText() + expandText;
                    tv.setText(text);
                }

            }
        });
    }

}
