/*
 * Bottom share bar that inflates the cms_bottom_share_ui layout and wires its five share buttons.
 * Every click goes to one OnShareClickListener along with the tapped view, so the caller tells the
 * targets apart by that view, for example by its id. In the LINYI build the share_qqfriends button
 * is hidden and so cannot be tapped. Clicks made while no listener is set are dropped.
 */
package com.norrenia.cms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;

/**
 * Description: 下面分享的对话框UI
 */
public class ShareBottomContainerUI extends LinearLayout {
    /**
     * Root of the inflated share layout, added to this view at full width.
     */
    private View popContainer;
    private Context context;
    private TextView shareQQ, shareWx, shareQQZone, shareWB, shareFriend;

    public ShareBottomContainerUI(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ShareBottomContainerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ShareBottomContainerUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        this.context = context;
        init();
    }

    private void init() {
        //加载布局
        popContainer = LayoutInflater.from(context).inflate(R.layout.cms_bottom_share_ui, null);
        initView(popContainer);
        // The layout was inflated without a parent, so its params are set here: full width and
        // wrap-content height.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(popContainer, params);
    }

    private void initView(View popContainer) {
        shareQQ = popContainer.findViewById(R.id.share_qq);
        // Field names and view ids differ here: shareQQZone holds share_qqfriends and shareFriend
        // holds share_wxfriends.
        shareQQZone = popContainer.findViewById(R.id.share_qqfriends);
        shareWB = popContainer.findViewById(R.id.share_wb);
        shareWx = popContainer.findViewById(R.id.share_wx);
        shareFriend = popContainer.findViewById(R.id.share_wxfriends);
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LINYI) {
            shareQQZone.setVisibility(GONE);
        }
        // Each handler reads the listener at click time, so a listener set after construction
        // still receives clicks.
        shareQQ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick(v);
                }
            }
        });
        shareQQZone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick(v);
                }
            }
        });
        shareWB.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick(v);
                }
            }
        });
        shareWx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick(v);
                }
            }
        });
        shareFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick(v);
                }
            }
        });
    }

    /**
     * Null until setOnShareClickListener is called.
     */
    private ShareBottomContainerUI.OnShareClickListener onShareClickListener;

    public void setOnShareClickListener(ShareBottomContainerUI.OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    /**
     * Receives the share TextView that was tapped.
     */
    public interface OnShareClickListener {
        public void onShareClick(View view);
    }

}
