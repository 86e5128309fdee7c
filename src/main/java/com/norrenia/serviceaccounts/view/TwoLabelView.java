/*
 * Inflates a two-label layout into this frame, binds both labels through ButterKnife, and fills
 * them with the "new" and "hot" strings in the order held by typeOrders. A tap on either label
 * makes it bold in the selected colour and turns the other label back to normal. The tap then
 * passes the type stored at that label's slot in typeOrders to the listener, if one is set.
 * ButterKnife binding must finish before setLabelText runs, because that method writes to the
 * bound TextViews.
 */
package com.norrenia.serviceaccounts.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrenia.serviceaccounts.R;

public class TwoLabelView extends FrameLayout {


    @BindView(R.id.text_first)
    TextView textFirst;
    @BindView(R.id.text_second)
    TextView textSecond;

    /**
     * Slot 0 belongs to the first label and slot 1 to the second. The default shows new then hot.
     * Text choice checks only slot 0: any value other than TYPE_NEW puts hot first. For example,
     * {TYPE_HOT_HOT, TYPE_NEW} shows hot, new, and a tap on the first label reports TYPE_HOT_HOT.
     */
    private int[] typeOrders = {OnChooseTypeListener.TYPE_NEW, OnChooseTypeListener.TYPE_HOT_HOT};

    private OnChooseTypeListener chooseTypeListener;


    public TwoLabelView(@NonNull Context context) {
        this(context, null);
    }

    public TwoLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with attachToRoot false and then added by hand, so the inflated
        // root becomes this frame's only child.
        View root = inflater.inflate(R.layout.service_two_label, this, false);
        addView(root);
        // Fills textFirst and textSecond and wires their clicks to onViewClicked through the
        // generated TwoLabelView_ViewBinding.
        ButterKnife.bind(this);
        setLabelText();
    }


    /**
     * Clicks later read indices 0 and 1, so the array must hold at least two entries. Label texts
     * refresh at once, but the bold/normal styling keeps whatever the last tap set.
     */
    public void setTypeOrders(int[] typeOrders) {
        this.typeOrders = typeOrders;
        setLabelText();
    }

    private void setLabelText() {
        if (typeOrders[0] == OnChooseTypeListener.TYPE_NEW) {
            textFirst.setText(getContext().getString(R.string.label_new));
            textSecond.setText(getContext().getString(R.string.label_hot));
        } else {
            textFirst.setText(getContext().getString(R.string.label_hot));
            textSecond.setText(getContext().getString(R.string.label_new));
        }
    }

    public void setChooseTypeListener(OnChooseTypeListener chooseTypeListener) {
        this.chooseTypeListener = chooseTypeListener;
    }

    @OnClick({R.id.text_first, R.id.text_second})
    public void onViewClicked(View view) {
        // Styling is applied only here, so until the first tap both labels keep the look defined
        // in the layout.
        int id = view.getId();
        if (id == R.id.text_first) {
            setSelectedStyle(textFirst);
            setNormalStyle(textSecond);
            if (chooseTypeListener != null) {
                chooseTypeListener.onChooseType(typeOrders[0]);
            }
        } else if (id == R.id.text_second) {
            setSelectedStyle(textSecond);
            setNormalStyle(textFirst);
            if (chooseTypeListener != null) {
                chooseTypeListener.onChooseType(typeOrders[1]);
            }
        }
    }


    private void setNormalStyle(TextView textView) {
        textView.setTextColor(getContext().getResources().getColor(R.color.color_label_unselect));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    private void setSelectedStyle(TextView textView) {
        textView.setTextColor(getContext().getResources().getColor(R.color.color_label_select));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public interface OnChooseTypeListener {
        int TYPE_NEW = 0;
        int TYPE_HOT_HOT = 1;

        void onChooseType(int type);
    }
}
