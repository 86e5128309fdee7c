/*
 * A view with a title text and a content text, inflated from a layout and bound by ButterKnife in
 * the two-argument constructor. The two setters write straight into those views.
 */
package com.norrenia.serviceaccounts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;

public class TwoLabel extends LinearLayout {

    @BindView(R2.id.title)
    TextView title;

    @BindView(R2.id.content)
    TextView content;

    public TwoLabel(Context context) {
        super(context);
    }

    public TwoLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.two_label_layout, this, true);
        // Binds the fields against the inflated root. This is the constructor a layout inflater
        // calls when the view is declared in XML.
        ButterKnife.bind(this, root);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setContent(String content) {
        this.content.setText(content);
    }
}
