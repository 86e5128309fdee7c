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

    public ObservableList<String> itemViewModels = new ObservableArrayList<>();
    public BindingCommand<String> onItemClick = new BindingCommand<>(type -> {
        if (onConditionClickListener != null) {
            onConditionClickListener.onConditionClick(type);
        }
    });
    public ItemBinding<String> itemBinding = ItemBinding.<String>of(BR.model, R.layout.item_lottery_condition_list)
            .bindExtra(BR.listener, onItemClick);

    public LotteryConditionListDialog(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_lottery_condition_list, null, false);
        setContentView(binding.getRoot());
        binding.setConditionListDialog(this);
        binding.imageCancel.setOnClickListener(v -> dismiss());
    }

    public void setOnConditionClickListener(OnConditionClickListener listener) {
        this.onConditionClickListener = listener;
    }

    public void show(ArrayList<String> conditions) {
        itemViewModels.clear();
        itemViewModels.addAll(conditions);
        binding.textNumber.setText("还需完成" + conditions.size() + "项任务");
        show();
    }

    /**
     * 条件的说明文字
     */
    public static String getConditionText(String type) {
        switch (type) {
            case "chat":
                return "发送一条评论";
            case "follow":
                return "关注主播";
            case "invitation":
                return "邀请好友助力";
            default:
                return type;
        }
    }
}
