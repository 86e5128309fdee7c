/*
 * Lists record titles, each cut to two lines with ">>" appended, and puts a divider line under
 * every row but the last. makeTextViewResizable cannot measure lines until layout, so it waits for
 * one global layout pass, then removes its listener and rewrites the text once.
 */
package com.norrenia.cms.ui.adapter.party_building;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.entity.PartyRecordListDetailsBean;

import java.util.List;

public class PartyMonthDetailAdapter extends BaseQuickAdapter<PartyRecordListDetailsBean.DataBean, BaseViewHolder> {


    public PartyMonthDetailAdapter(int layoutResId, List<PartyRecordListDetailsBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PartyRecordListDetailsBean.DataBean item) {
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = helper.getView(R.id.item_parth_month_detail_text);
        textView.setText(item.getContent_title());
        // Called after the title is set, because the resize step reads the text now in the view.
        makeTextViewResizable(textView, 2, ">>");

        // setGone with false hides the divider, so only the last row in the data has no line
        // beneath it.
        if (helper.getPosition() == mData.size() - 1) {
            helper.setGone(R.id.item_parth_month_detail_line, false);
        } else {
            helper.setGone(R.id.item_parth_month_detail_line, true);
        }
    }


    /**
     * The original text is put in the tag only when the tag is empty, so a later call never
     * overwrites it. The listener removes itself on its first callback, so each call changes the
     * text at most once.
     */
    public void makeTextViewResizable(final TextView textView, final int maxLine, final String expandText) {
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = textView.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                // With maxLine 0 or less, the first line is cut so the marker still fits on it: a
                // line ending at 20 with ">>" keeps 19 chars and then adds ">>".
                if (maxLine <= 0) {
                    int lineEndIndex = textView.getLayout().getLineEnd(0);
                    String text = textView.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + expandText;
                    textView.setText(text);
                } else if (textView.getLineCount() >= maxLine) {
                    int lineEndIndex = textView.getLayout().getLineVisibleEnd(maxLine - 1);
                    String text = textView.getText().subSequence(0, lineEndIndex - expandText.length()) + expandText;
                    textView.setText(text);
                } else if (textView.getLineCount() < maxLine) {
                    String text = textView.getText() + expandText;
                    textView.setText(text);
                }
            }
        });

    }
}
