/*
 * Shows the content list for one topic, with a header that displays the topic's name, view count,
 * comment count and icon. inject builds the Dagger component and then hands topicId from the
 * arguments to the presenter, so the id must be stored under "topicId" before injection runs.
 * initView inflates the header and sets up its title bar. It then starts the topic details request
 * and adds the header to the content adapter inherited from the base class.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.presenter.TopicContentListPresenter;
import com.norrenia.serviceaccounts.view.TitleBar;

public class TopicContentListFragment extends BaseContentListFragment<TopicContentListPresenter> {

    TitleBar titleBar;
    CircleImageView circleHead;
    TextView accountName;
    TextView textView;
    TextView textComment;
    ImageView imageBackground;
    View viewBackground;

    private long topicId;

    @Override
    protected void inject() {
        // Injection must come first: mPresenter is only filled in by the component, and setTopicId
        // is called on it right after.
        DaggerUIComponent.builder().uIModule(new UIModule()).build().inject(this);
        if (getArguments()!=null){
            topicId = getArguments().getLong("topicId");
            mPresenter.setTopicId(topicId);
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Inflated with no parent because it becomes an adapter header, not a child of the root
        // view.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_topic_list_content,null);
        titleBar = headView.findViewById(R.id.title_bar);
        circleHead = headView.findViewById(R.id.circle_head);
        accountName = headView.findViewById(R.id.account_name);
        textView = headView.findViewById(R.id.text_view);
        textComment = headView.findViewById(R.id.text_comment);
        imageBackground = headView.findViewById(R.id.image_background);
        viewBackground = headView.findViewById(R.id.view_background);
        // Empty title and hidden more-view; the back button finishes the hosting activity.
        titleBar.setTitle("");
        titleBar.showOrHideMoreView(false);

        titleBar.setOnBackClickListener(v -> getActivity().finish());
        titleBar.setBackImageResource(R.drawable.ic_back_white);

        // The details arrive asynchronously. The callback ignores a reply that arrives after the
        // fragment detaches, when the context is null.
        TopicRequestManager.getTopicDetails(topicId, data -> {
            if (getContext() == null) {
                return;
            }
            accountName.setText(data.getName());
            textView.setText(getContext().getString(R.string.string_view_count,data.getViewCount()));
            textComment.setText(getContext().getString(R.string.string_comment_count,data.getRefCount()));
            ImageManager.getImageLoader().loadImage(circleHead,data.getIconUrl());

            // The icon URL also serves as the header background. The mask and its 0.78 alpha are
            // applied only when a URL is present, so an empty icon leaves the background as laid
            // out.
            if (!TextUtils.isEmpty(data.getIconUrl())){
                ImageManager.getImageLoader().loadImage(imageBackground,data.getIconUrl());
                viewBackground.setBackgroundResource(R.drawable.shape_content_bg_masking);
                viewBackground.setAlpha(0.78f);
            }
        }, Throwable::printStackTrace);


        // The header is added right away, while the details arrive later and fill its views in
        // place.
        mContentAdapter.addHeaderView(headView);
    }
}
