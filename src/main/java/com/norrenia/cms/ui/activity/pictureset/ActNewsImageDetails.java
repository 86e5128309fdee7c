/*
 * Shows a picture set. onCreate reads the content id, title and comment count from the intent and
 * wires a ViewPager to the shared pictures list, then loadPictures runs off the main thread. It
 * loads the content entry, takes its pictureset_id field, requests that components set, and on the
 * main thread replaces pictures with the first set's images, refreshes the pager and resets the
 * index label. Tapping the comment label opens a bottom popup, built once and reused, that posts a
 * comment after a login check.
 */
package com.norrenia.cms.ui.activity.pictureset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.cms.R;
import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.modulecommon.cms.model.ComponentsPostData;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 图集：extra index 为图集内容 id，title 为标题，comnuber 为评论数；左右滑看图，底部写评论。
 */
public class ActNewsImageDetails extends AppCompatActivity {

    /**
     * Created lazily on the first showReply call and reused afterwards; mReplyContent is the input
     * field inside it.
     */
    PopupWindow mMorePopupWindow;
    EditText mReplyContent;

    /**
     * Read from the "index" extra and 0 when missing. The same value drives both the content
     * lookup and the posted comment.
     */
    private long contentId;
    /**
     * Shared by the adapter and the load callback. It is final and refilled in place, so the
     * adapter always sees the same list reference.
     */
    private final List<ContentCmsInfoEntry.GroupImgsBean> pictures = new ArrayList<>();
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_news_image_details);
        contentId = getIntent().getLongExtra("index", 0);
        ((TextView) findViewById(R.id.image_details_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.image_details_comment)).setText("评论 " + getIntent().getLongExtra("comnuber", 0));
        indexText = findViewById(R.id.image_details_index);
        findViewById(R.id.image_details_back).setOnClickListener(v -> finish());
        findViewById(R.id.image_details_comment).setOnClickListener(v -> showReply(v));
        ViewPager pager = findViewById(R.id.image_details_pager);
        // The adapter is set before any data arrives, so the pager starts with getCount 0 until
        // loadPictures finishes.
        pager.setAdapter(new PicturePagerAdapter());
        // Updates the position label on every swipe; for example, moving to position 2 of 5
        // pictures shows 3/5.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The result is delivered later on the main thread, not inside this call.
        loadPictures(pager);
    }

    private void loadPictures(ViewPager pager) {
        ContentCmsApi api = new ContentCmsApi(this);
        // Wraps the id in a one-item stream so that the entry lookup in map runs on the io
        // scheduler chosen by subscribeOn. On error only a stack trace is printed, and the pager
        // stays empty.
        Observable.just(contentId)
                .map(api::getEnteyFromJson)
                .flatMap(entry -> {
                    ComponentsPostData data = new ComponentsPostData();
                    // The fields map may be null or lack pictureset_id. Any Number is accepted, so
                    // an Integer or a Double both work; for example, 42.0 becomes 42.
                    Object id = entry.getFieldsMap() == null ? null : entry.getFieldsMap().get("pictureset_id");
                    // When no usable id is found, the components request still goes out with an
                    // empty picturesets list.
                    if (id instanceof Number) {
                        data.getPicturesets().add(((Number) id).longValue());
                    }
                    // flatMap switches to the components request, so its emissions replace the
                    // entry in the stream.
                    return CmsApi.getInstance().getComponents(data);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(components -> {
                    // Clears before adding, so a repeated load replaces pictures rather than
                    // duplicating them.
                    pictures.clear();
                    // Only the first picture set is used, and any further sets in the response are
                    // ignored. With no sets, or null pictures, the list stays empty.
                    if (components.getPicturesets() != null && !components.getPicturesets().isEmpty()
                            && components.getPicturesets().get(0).getPictures() != null) {
                        pictures.addAll(components.getPicturesets().get(0).getPictures());
                    }
                    // Works together with getItemPosition returning POSITION_NONE, so the pager
                    // rebuilds its pages after the list changes.
                    pager.getAdapter().notifyDataSetChanged();
                    // Resets the label for the first page, for example 1/5, or to empty text when
                    // no pictures came back.
                    showIndex(0);
                }, Throwable::printStackTrace);
    }

    private void showIndex(int position) {
        // Shows position+1 over the total; for example, position 0 of 3 gives 1/3. An empty list
        // shows empty text instead of 1/0.
        indexText.setText(pictures.isEmpty() ? "" : (position + 1) + "/" + pictures.size());
    }

    private void showReply(View anchor) {
        // When checkLogin returns false the method stops here, so no popup is built or shown.
        if (!AppUserManager.getInstance().checkLogin(this)) {
            return;
        }
        // Builds the popup only once; later calls just show the existing one.
        if (mMorePopupWindow == null) {
            LinearLayout box = new LinearLayout(this);
            // 0xffffffff is opaque white in ARGB.
            box.setBackgroundColor(0xffffffff);
            mReplyContent = new EditText(this);
            mReplyContent.setHint("写评论");
            TextView send = new TextView(this);
            send.setText("发送");
            send.setPadding(24, 24, 24, 24);
            // A width of 0 with weight 1 makes the input take all the space the send button
            // leaves.
            box.addView(mReplyContent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            box.addView(send);
            // The last argument, true, makes the popup focusable so the EditText can take keyboard
            // input.
            mMorePopupWindow = new PopupWindow(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The listener reads mReplyContent when tapped, not when built, so it always sends the
            // current text.
            send.setOnClickListener(v -> {
                String text = mReplyContent.getText().toString().trim();
                // Whitespace-only input trims to empty and is not sent.
                if (!TextUtils.isEmpty(text)) {
                    // Posts against contentId with this activity wrapped in the callback; the
                    // popup is not dismissed here.
                    new ContentCmsApi(this).createCmsCommend(contentId, 0, text, new ImageDetailsCommentPostedCallback(this));
                }
            });
        }
        // Shown at the bottom of the window that holds anchor; the anchor's own position within
        // that window is not used.
        mMorePopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * An inner class that reads the activity's pictures list directly, so it holds no data of its
     * own.
     */
    private class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Creates a new ImageView for each page on every call; pages are not recycled.
            ImageView imageView = new ImageView(container.getContext());
            // position stays below pictures.size() because getCount reads the same list.
            ImageManager.getImageLoader().loadImage(imageView, pictures.get(position).getUrl());
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem returned, which matches isViewFromObject's
            // identity check.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE marks every page as stale, so notifyDataSetChanged destroys and
            // recreates them all.
            return POSITION_NONE;
        }
    }
}
