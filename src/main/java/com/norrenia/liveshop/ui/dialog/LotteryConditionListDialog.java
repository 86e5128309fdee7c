/*
 * Bottom sheet listing the lottery conditions still to do. show fills itemViewModels from type
 * strings and sets the count line, and data binding renders each item with
 * item_lottery_condition_list. Tapping an item passes its raw type to the listener. Known types
 * get fixed labels; any other type is shown as its raw string.
 */
package com.norrenia.liveshop.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.databinding.DialogLotteryConditionListBinding;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 参与抽奖还需完成的条件（chat 发评论、follow 关注主播、invitation 邀请助力），点一项交给监听去完成。
 */
public class LotteryConditionListDialog extends BaseBottomSheetDialog {

    public interface OnConditionClickListener {
        void onConditionClick(String type);
    }

    private OnConditionClickListener onConditionClickListener;
    private final DialogLotteryConditionListBinding binding;

    /**
     * Public so the layout's binding expressions can reach the list and item binding.
     */
    public ObservableList<LotteryConditionListItemViewModel> itemViewModels = new ObservableArrayList<>();
    public ItemBinding<LotteryConditionListItemViewModel> itemBinding = ItemBinding.of(BR.model, R.layout.item_lottery_condition_list);

    public LotteryConditionListDialog(Context context) {
        super(context);
        // Inflated without a parent, then set as the whole dialog content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_lottery_condition_list, null, false);
        setContentView(binding.getRoot());
        binding.setConditionListDialog(this);
        binding.imageCancel.setOnClickListener(v -> dismiss());
    }

    public void setOnConditionClickListener(OnConditionClickListener listener) {
        this.onConditionClickListener = listener;
    }

    /**
     * Replaces any earlier items, so calling show again does not stack lists. For example,
     * ["chat","follow"] gives two items and "还需完成2项任务".
     */
    public void show(ArrayList<String> conditions) {
        itemViewModels.clear();
        for (String type : conditions) {
            itemViewModels.add(new LotteryConditionListItemViewModel(type));
        }
        binding.textNumber.setText("还需完成" + conditions.size() + "项任务");
        // Calls the dialog's own no-argument show to display it.
        show();
    }

    /**
     * 一项条件：说明文字，点击交给监听去完成
     */
    public class LotteryConditionListItemViewModel {
        public final String text;
        public final BindingCommand itemClick;

        LotteryConditionListItemViewModel(String type) {
            switch (type) {
                case "chat":
                    text = "发送一条评论";
                    break;
                case "follow":
                    text = "关注主播";
                    break;
                case "invitation":
                    text = "邀请好友助力";
                    break;
                default:
                    // An unknown type, e.g. "share", is displayed as the raw string.
                    text = type;
                    break;
            }
            itemClick = new BindingCommand(() -> {
                // Checked at click time, so a listener set after show still works, and no listener
                // means taps do nothing.
                if (onConditionClickListener != null) {
                    onConditionClickListener.onConditionClick(type);
                }
            });
        }
    }
}
