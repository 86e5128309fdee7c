/*
 * Holds a participation count and an invitation count and formats them into one line of text with
 * both numbers colored.
 */
package com.norrenia.liveshop.entity;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class InvitationStatBean {
    private int participate_count;
    private int invitation_count;

    /**
     * Builds p, a fixed seven-character text, i, then one closing character, and colors the
     * numbers by index. For example, 12 and 345 give 13 characters: span 0 to 2 covers 12, and
     * start = 2 + 7 = 9 gives span 9 to 12 for 345. Editing the fixed text means updating the 7.
     */
    public CharSequence getTotalString() {
        String p = String.valueOf(participate_count);
        String i = String.valueOf(invitation_count);
        String totalString = p + "人参与，总邀请" + i + "人";
        SpannableStringBuilder sb = new SpannableStringBuilder(totalString);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#5498FF")), 0, p.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = p.length() + 7;
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#5498FF")), start, start + i.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public int getParticipate_count() {
        return participate_count;
    }

    public void setParticipate_count(int participate_count) {
        this.participate_count = participate_count;
    }

    public int getInvitation_count() {
        return invitation_count;
    }

    public void setInvitation_count(int invitation_count) {
        this.invitation_count = invitation_count;
    }
}
