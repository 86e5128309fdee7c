/*
 * Lays out a poster from an article's cover, title and publish date, and offers sharing to WeChat
 * friends or moments. The constructor fills the poster view and prepares a web-page ShareContent
 * whose URL is the content share base URL plus the cms id. A share tap dismisses the popup,
 * renders the poster to a PNG in the cache directory, sets that path as the share thumb and hands
 * the content to the chosen platform.
 */
package com.norrenia.core.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrenia.core.R;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.widget.liveroom.AbsPopupwindow;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.norrenia.thirdloginandshare.share.ShareFactory;
import com.norrenia.thirdloginandshare.share.SharePlatform;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 海报分享：把文章的封面、标题、发布日期排成一张海报，分享到微信好友或朋友圈时海报图作为缩略图，链接指向文章。
 */
public class HaiBaoSharePopupWindow extends AbsPopupwindow {

    /**
     * Assigned in onInitWindowView. The constructor body reads it right after super(context), so
     * it depends on that lookup having run by then.
     */
    private View poster;
    private final ShareContent shareContent = new ShareContent();

    /**
     * @param time 发布时间(秒)
     */
    public HaiBaoSharePopupWindow(Context context, String title, String thumb, long time, long cmsId) {
        // After the base popup is built, the title and date are written into the poster. time is
        // in seconds, and multiplying by 1000L turns it into the milliseconds Date expects.
        super(context);
        ((TextView) poster.findViewById(R.id.haibao_title)).setText(title);
        ((TextView) poster.findViewById(R.id.haibao_time)).setText(
                new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(time * 1000L)));
        ImageManager.getImageLoader().loadImage((ImageView) poster.findViewById(R.id.haibao_image), thumb);
        shareContent.setId(cmsId);
        shareContent.title = title;
        // The description repeats the title.
        shareContent.disc = title;
        shareContent.type = ShareContent.UrlType.WebPage;
        // For example, cmsId 42 appends "42" directly to the base share URL; no separator is added
        // here.
        shareContent.url = AppApiManager.getInstance().getContentShareUrl() + cmsId;
    }

    @Override
    protected int getPopupwindowLayoutId() {
        return R.layout.corewidget_pop_haibao;
    }

    @Override
    protected void onInitWindowView(View view) {
        poster = view.findViewById(R.id.haibao_poster);
        view.findViewById(R.id.empty_view).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        LinearLayout row = view.findViewById(R.id.share_ll);
        row.addView(ShareItemViews.cell(context, "微信好友", v -> share(SharePlatform.Wechat)));
        row.addView(ShareItemViews.cell(context, "朋友圈", v -> share(SharePlatform.Wechat_FRIENDS)));
    }

    private void share(SharePlatform platform) {
        dismiss();
        // If the save fails, the path is null, the thumb stays null and the share still goes
        // ahead.
        shareContent.thumb = savePoster();
        ShareFactory.createShare(context, platform).share(shareContent);
    }

    /**
     * 海报画成图片存到缓存目录，返回文件路径(失败时用不上海报图，返回 null)。
     */
    private String savePoster() {
        // Bitmap.createBitmap rejects zero sizes, so a poster with no measured size still yields a
        // 1x1 bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(poster.getWidth(), 1), Math.max(poster.getHeight(), 1), Bitmap.Config.ARGB_8888);
        poster.draw(new Canvas(bitmap));
        // There is one file per cms id, so sharing the same article again overwrites the earlier
        // image.
        File file = new File(context.getCacheDir(), "haibao_" + shareContent.getId() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
