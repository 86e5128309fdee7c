/*
 * Shows a fallback message detail card. newInstance stores the title and content in the arguments
 * bundle, and onCreateView reads them back into fields. onViewCreated then fills the two text
 * views, or hides the whole card when both texts are empty.
 */
package com.norrenia.messagecenter.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.norrenia.messagecenter.R;

public class DefaultMessageClickFragment extends Fragment {
    public static final String MESSAGE_TITLE = "title";
    public static final String MESSAGE_CONTENT = "content";

    /**
     * Starting empty means a fragment created without arguments hides its card.
     */
    private String mTitle = "";
    private String mContent = "";

    public DefaultMessageClickFragment() {
    }

    public static DefaultMessageClickFragment newInstance(String title, String content) {
        DefaultMessageClickFragment contentFragment = new DefaultMessageClickFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_TITLE, title);
        bundle.putString(MESSAGE_CONTENT, content);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnt_default_message_click, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null for a missing key, and TextUtils.isEmpty treats null like an
            // empty string, so a missing key counts as empty in the check below.
            mTitle = bundle.getString(MESSAGE_TITLE);
            mContent = bundle.getString(MESSAGE_CONTENT);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CardView cardView = view.findViewById(R.id.card_default_message);
        TextView title = view.findViewById(R.id.tv_default_message_title);
        TextView content = view.findViewById(R.id.tv_default_message_content);

        // The card is hidden only when both texts are empty; if just one is set, the card shows
        // with the other text view blank.
        if (TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mContent)) {
            cardView.setVisibility(View.GONE);
        } else {
            title.setText(mTitle);
            content.setText(mContent);
        }
    }
}
