/*
 * Binds each LiveInfo row to its views: the cover image, a title rendered from HTML, the visitor
 * count, elapsed-time text, a password marker, a pay marker and a state icon. When state is 1 and
 * the planned start is still ahead, a per-row CountDownTimer is created and stored as the tag of
 * the countdown layout. That timer rewrites the day, hour, minute and second texts through
 * parserTimeShow once a second. Rows are recycled, so every bind first calls cancelDownTimer to
 * stop whatever timer the reused row still holds. This ensures only one timer writes into a row's
 * texts.
 */
package com.norrenia.lzcms.liveroom.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.core.base.adapter.BaseListViewAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.utils.EMTextUtil;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.modulecommon.liveroom.model.LiveInfo;

import java.util.Calendar;

public class LiveServiceRoomAdapter extends BaseListViewAdapter<LiveInfo> {

    public LiveServiceRoomAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_item_live_service;
    }

    @Override
    public void setItemViewData(BaseViewHodler hodler, final int position) {
        ImageView item_bkg_image = hodler.getView(R.id.item_bkg_image);
        TextView item_live_info_text = hodler.getView(R.id.item_live_info_text);
        ImageView item_live_type_text = hodler.getView(R.id.item_live_type_text);
        ImageView item_live_type_pay = hodler.getView(R.id.item_live_type_pay);
        TextView item_user_num_text = hodler.getView(R.id.item_user_num_text);
        ImageView center_password_image = hodler.getView(R.id.center_password_image);
        TextView item_time_text = hodler.getView(R.id.item_time_text);

        View item_yugao_layout = hodler.getView(R.id.item_yugao_layout);
        TextView time_text_day = hodler.getView(R.id.time_text_day);
        TextView time_text_hour = hodler.getView(R.id.time_text_hour);
        TextView time_text_minute = hodler.getView(R.id.time_text_minute);
        TextView time_text_second = hodler.getView(R.id.time_text_second);
        final LiveInfo liveBean = list.get(position);
        center_password_image.setVisibility(liveBean.isPassword() ? View.VISIBLE : View.GONE);
        ImageManager.getImageLoader().loadImage(item_bkg_image, liveBean.getCoverUrl());
        // EMTextUtil turns the title into an HTML string, and Html.fromHtml renders that markup as
        // styled text.
        item_live_info_text.setText(Html.fromHtml(EMTextUtil.getShowTitleHtmlString(list.get(position).getTitle())));
        item_user_num_text.setText(list.get(position).getCurrentVisitorCount() + "人参与");
        item_time_text.setText(StringUtil.getTimeAgoText(list.get(position).getRoomTime()));

        // Every branch below assigns a drawable, so the icon never stays at 0.
        int stateImage = 0;
        int state = liveBean.getState();
        if (state == 1) {
            // Cancel first, because a recycled row may still run a timer for a different entry,
            // and that timer would keep overwriting these texts.
            cancelDownTimer(hodler);
            // The planned start is multiplied by 1000 to compare it with the millisecond clock, so
            // it is read as seconds; for example, 1,000,000 becomes 1,000,000,000 ms.
            long plantStart = liveBean.getPlanStartTime() * 1000L;
            // deta is the number of milliseconds left before the planned start. For example,
            // 90,061,000 ms is shown as 01天 01小时 01分 01秒.
            long deta = plantStart - Calendar.getInstance().getTimeInMillis();
            if (deta <= 0) {
                item_yugao_layout.setVisibility(View.GONE);
            } else {
                YuGaoDownTimer yuGaoDownTimer = new YuGaoDownTimer(deta, hodler);
                // Fill the texts now rather than leaving whatever the recycled row showed until
                // the first tick.
                parserTimeShow(deta, time_text_day, time_text_hour, time_text_minute, time_text_second);
                // The tag is how cancelDownTimer finds this timer when the row is bound again.
                item_yugao_layout.setTag(yuGaoDownTimer);
                yuGaoDownTimer.start();
                item_yugao_layout.setVisibility(View.VISIBLE);
            }
            stateImage = R.drawable.icon_live_no_start;
        } else {
            item_yugao_layout.setVisibility(View.GONE);
            cancelDownTimer(hodler);
            if (state == 2) {
                stateImage = R.drawable.icon_living_on;
            } else if (state == 3) {
                stateImage = R.drawable.icon_back_live;
            } else {
                stateImage = R.drawable.icon_living_on;
            }

        }
        // The pay marker appears for any nonzero price, except when state is 3.
        if (liveBean.getPrice() != 0 && state != 3) {
            item_live_type_pay.setVisibility(View.VISIBLE);
        } else {
            item_live_type_pay.setVisibility(View.GONE);
        }

        item_live_type_text.setImageResource(stateImage);
    }

    /**
     * Cancels the countdown the row holds, for a row that is recycled or whose list goes away.
     */
    public void cancelDownTimer(BaseViewHodler hodler) {
        View item_yugao_layout = hodler.getView(R.id.item_yugao_layout);
        Object tag = item_yugao_layout.getTag();
        // Only a YuGaoDownTimer tag is cancelled, and a null or other tag is left alone. Clearing
        // the tag afterwards makes a second call do nothing.
        if (tag instanceof YuGaoDownTimer) {
            ((YuGaoDownTimer) tag).cancel();
            item_yugao_layout.setTag(null);
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Ticks every 1000 ms and writes into the four text views of the row it was built for. Those
     * views are captured at construction, so the timer must be cancelled before the row shows
     * another entry.
     */
    class YuGaoDownTimer extends CountDownTimer {
        private TextView dayText;
        private TextView hourText;
        private TextView minuteText;
        private TextView secondText;

        public YuGaoDownTimer(long millisInFuture, BaseViewHodler hodler) {
            super(millisInFuture, 1000);
            dayText = hodler.getView(R.id.time_text_day);
            hourText = hodler.getView(R.id.time_text_hour);
            hourText = hodler.getView(R.id.time_text_hour);
            minuteText = hodler.getView(R.id.time_text_minute);
            secondText = hodler.getView(R.id.time_text_second);
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            //必须在主线程更新ui
            parserTimeShow(millisUntilFinished, dayText, hourText, minuteText, secondText);
        }

        /**
         * Passing 0 makes parserTimeShow hide the countdown container once time runs out.
         */
        @Override
        public void onFinish() {
            parserTimeShow(0, dayText, hourText, minuteText, secondText);
        }
    }

    /**
     * Splits deta into days, hours, minutes and seconds by repeated division and remainder, then
     * writes each as a two-digit, zero-padded text with a unit suffix. The parent of hourText is
     * hidden when deta is 0 or less and shown otherwise.
     */
    void parserTimeShow(long deta, TextView dayText, TextView hourText, TextView minuteText, TextView secondText) {
        final View parent = (View) hourText.getParent();
        if (deta <= 0) {
            if (parent != null) {
                parent.setVisibility(View.GONE);
            }
            return;
        } else {
            if (parent != null) {
                parent.setVisibility(View.VISIBLE);
            }
        }
        // The products are computed in int, but the largest is 86,400,000, which is well under
        // 2^31, so nothing overflows before widening to long.
        final long dayMillis = 1000 * 60 * 60 * 24;
        final long hourMillis = 1000 * 60 * 60;
        final long minuteMillis = 1000 * 60;
        final long secondMillis = 1000;
        int dayCount = (int) (deta / dayMillis);
        long remainder = deta % dayMillis;
        int hourCount = (int) (remainder / hourMillis);
        remainder = remainder % hourMillis;
        int minuteCount = (int) (remainder / minuteMillis);
        // The cast applies to the sub-minute remainder, and the int division then drops the
        // leftover milliseconds; for example, 61,999 % 60,000 = 1,999, which gives 1 second.
        int secondCount = (int) (remainder % minuteMillis) / 1000;

        String dayStr = String.format("%d", dayCount);
        String hourStr = String.format("%d", hourCount);
        String minuteStr = String.format("%d", minuteCount);
        String secondStr = String.format("%d", secondCount);
        dayStr = appendTwoStr(dayStr);
        hourStr = appendTwoStr(hourStr);
        minuteStr = appendTwoStr(minuteStr);
        secondStr = appendTwoStr(secondStr);
        dayText.setText(dayStr + "天");
        hourText.setText(hourStr + "小时");
        minuteText.setText(minuteStr + "分");
        secondText.setText(secondStr + "秒");
        final View dayParent = (View) dayText.getParent();
        if (dayParent != null) {
            // When less than a full day remains, the day field's parent is hidden. For example,
            // 3,661,000 ms shows only 01小时 01分 01秒.
            dayParent.setVisibility(dayCount == 0 ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * A one-character string gets a leading "0", and an empty string becomes "0". Two or more
     * characters, such as a 120-day count, pass through unchanged.
     */
    String appendTwoStr(String str) {
        if (str.length() < 2) {
            str = "0" + str;
        }
        return str;
    }
}
