/*
 * Turns one chat message into styled text for a room's message list, colouring the sender's
 * nickname differently when the sender owns the room.
 */
package com.norrenia.liveshop.ui.viewmodel;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.norrenia.liveshop.core.base.ItemViewModel;
import com.norrenia.liveshop.entity.message.UserChatMessage;

public class LiveRoomMessageItemViewModel extends ItemViewModel<LiveRoomViewModel> {
    public ObservableField<CharSequence> message = new ObservableField<>();

    public LiveRoomMessageItemViewModel(@NonNull LiveRoomViewModel viewModel, UserChatMessage entity) {
        super(viewModel);
        // The sender counts as the owner only when the room entity is loaded and its owner id
        // equals the message's user id; otherwise the flag is false.
        boolean isLive = viewModel.entity.get() != null && entity.getUserId() == viewModel.entity.get().getOwner_id();
        this.message.set(getShowMessage(entity, isLive));
    }

    public CharSequence getShowMessage(UserChatMessage entity, boolean isLive) {
        final String nickInput = entity.getUserNickname();
        String body = entity.getBody();
        String nickname = TextUtils.isEmpty(nickInput) ? "" : nickInput;
        String bodys = TextUtils.isEmpty(body) ? "" : body;
        SpannableString spannableString;
        int color;
        // Missing parts become empty strings, so nickname Max and body hi give Max hi with the
        // colour span over indices 0 to 3; an empty nickname gives an empty span and text starting
        // with a space.
        spannableString = new SpannableString(nickname + " " + bodys);
        color = Color.parseColor(isLive ? "#6AF0FF" : "#D1B873");
        spannableString.setSpan(new ForegroundColorSpan(color), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }



}
