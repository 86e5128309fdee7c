/*
 * Builds a home-page top bar with a logo, a search area and a location label that opens a
 * full-screen popup for picking a child column of "linyi_pindao". The popup is built on the first
 * tap and reused afterwards, and a tap while it is showing closes it. Picking a column asks
 * importNewsFragment to reload with that column's machine code, shows its name in the bar, and
 * stores the code through SPUtils. getLocationColumn reads the stored code back, falling back to
 * the first child column, to fill the popup's current-location line.
 */
package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;

import java.util.List;

public class LinyiHomePageTopBar extends AbsHomePageTopBar {

    /**
     * Serves two roles: the parent code whose child columns are listed, and the machine code of
     * the column whose name titles the popup.
     */
    private static final String ROOT_CODE = "linyi_pindao";//根栏目标识
    /**
     * SPUtils key under which the chosen column's machine code is stored.
     */
    private static final String LOCATION_COLUMN_KEY = "location_column_key";

    private ImageView mIvLogo;
    private TextView linyi_tv_location_name;
    /**
     * Created together with the popup and reused on every later show.
     */
    BaseQuickAdapter<ColumnCmsEntry, BaseViewHolder> adapter;
    private PopupWindow popupWindow;
    /**
     * Kept in a field so each show can refresh the current-location text without rebuilding the
     * popup.
     */
    private TextView item_tv_location_now;

    public LinyiHomePageTopBar(Context context, ImportNewsFragment importNewsFragment) {
        super(context, importNewsFragment);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.linyi_honmepager_top_bar, this, true);

        linyi_tv_location_name = (TextView) findViewById(R.id.linyi_tv_location_name);
        mIvLogo = (ImageView) findViewById(R.id.linyi_iv_logo);

        findViewById(R.id.linyi_ll_topbar_location).setOnClickListener(v -> {
            //选择位置
            showLocationChosePop(v);
        });
        findViewById(R.id.linyi_ll_topbar_search).setOnClickListener(v -> {
            onSearchClick();
        });
    }

    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        super.onThemeChanged(config);
        int textColor = config.topTxtColor;
        Context context = getContext();
        String iconUrl = config.topIconUrl;
        if (!TextUtils.isEmpty(iconUrl) && context != null && mIvLogo != null) {
            mIvLogo.setVisibility(View.VISIBLE);
            ImageManager.getImageLoader().loadImage(mIvLogo, iconUrl, new ImageOptions.Builder().setSize(new Size(mIvLogo.getWidth(), mIvLogo.getHeight())).build());
        }
    }

    /**
     * 重新选择栏目，刷新首页数据
     */
    private void onLocationChange(ColumnCmsEntry column) {
        // Nothing happens when no fragment was given. Otherwise the fragment reloads using the
        // column's machine code.
        if (column != null && importNewsFragment != null) {
            importNewsFragment.initAction(column.getMachine_code());
        }
    }

    /**
     * 位置选择
     */
    public void showLocationChosePop(View v) {
        List<ColumnCmsEntry> entries = ColumnBasicListManager.getInstance().findColumnListByCodes(ROOT_CODE);
        ColumnCmsEntry locationColumn = ColumnBasicListManager.getInstance().findColumnByMachine(ROOT_CODE);
        // With no child columns, the popup is neither built nor shown, and a toast appears
        // instead.
        if (entries != null && entries.size() >= 1) {

            if (popupWindow == null) {
                View popup = LayoutInflater.from(getContext()).inflate(R.layout.pop_location_all, null);
                ImageView image_finish = popup.findViewById(R.id.image_finish);
                item_tv_location_now = popup.findViewById(R.id.tv_location_now);
                TextView tv_location_title = popup.findViewById(R.id.tv_location_title);
                TextView tv_location_now_title = popup.findViewById(R.id.tv_location_now_title);
                TextView tv_location_all_title = popup.findViewById(R.id.tv_location_all_title);

                RecyclerView recycler_location_all = popup.findViewById(R.id.recycler_location_all);

                // If the root column itself is missing, the three titles keep their layout text.
                if (locationColumn != null) {
                    tv_location_title.setText(locationColumn.getName());
                    tv_location_now_title.setText("当前" + locationColumn.getName());
                    tv_location_all_title.setText("全部" + locationColumn.getName());
                }

                // Fills the screen and takes focus.
                popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                image_finish.setOnClickListener(view -> {
                    popupWindow.dismiss();
                });

                // Four columns per row, so nine child columns lay out as rows of 4, 4 and 1.
                recycler_location_all.setLayoutManager(new GridLayoutManager(getContext(), 4));
                // The adapter is bound to the list from this first build. Later taps fetch the
                // list again but use it only to decide whether to show the popup.
                adapter = new BaseQuickAdapter<ColumnCmsEntry, BaseViewHolder>(R.layout.item_location_all, entries) {
                    @Override
                    protected void convert(BaseViewHolder helper, ColumnCmsEntry item) {
                        helper.setText(R.id.tv_location_item, item.getName());
                    }
                };

                adapter.setOnItemClickListener((adapter, view, position) -> {
                    // Reads from the adapter field because the lambda's first parameter shadows
                    // it.
                    ColumnCmsEntry item = this.adapter.getData().get(position);
                    if (item != null) {
                        onLocationChange(item);
                        linyi_tv_location_name.setText(item.getName());
                        // Storing the code lets the next show's current-location line, through
                        // getLocationColumn, report this pick.
                        saveLocationColumnMachineCode(item);
                    }
                    // The popup closes after any tap, even when the item is null.
                    popupWindow.dismiss();
                });

                recycler_location_all.setAdapter(adapter);
            } else {
                // Works as a toggle: a tap while the popup is showing only dismisses it.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                }
            }

            // Runs on every show, the first one included. It refreshes the grid and the
            // current-location line before the popup is shown centered.
            adapter.notifyDataSetChanged();
            item_tv_location_now.setText(getLocationColumnName());
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else {
            //提示一下
            ToastUtils.toastMsgFunction(getContext(), "未获取到数据");
        }
    }

    /**
     * 保存当前选择的位置栏目
     */
    private void saveLocationColumnMachineCode(ColumnCmsEntry column) {
        SPUtils.put(LOCATION_COLUMN_KEY, column.getMachine_code());
    }

    /**
     * 获取当前位置选择栏目code
     */
    private String getLocationColumnMachineCode() {
        // Returns "" when nothing has been stored yet.
        return SPUtils.get(LOCATION_COLUMN_KEY, "");
    }

    /**
     * 获取当前位置选择栏目
     */
    private ColumnCmsEntry getLocationColumn() {
        String machineCode = getLocationColumnMachineCode();
        // If a stored code's column can no longer be found, this falls through to the default.
        if (!TextUtils.isEmpty(machineCode)) {
            ColumnCmsEntry column = ColumnBasicListManager.getInstance().findColumnByMachine(machineCode);
            if (column != null) return column;
        }
        //如果缓存未获取到，就默认获取位置栏目下的第一个子栏目
        List<ColumnCmsEntry> entries = ColumnBasicListManager.getInstance().findColumnListByCodes(ROOT_CODE);
        if (entries != null && entries.size() > 0) return entries.get(0);
        // Returns null only when there is no usable stored column and no child columns.
        return null;
    }

    /**
     * 获取当前位置选择栏目名称
     */
    private String getLocationColumnName() {
        // Looks the column up twice. When there is none it returns "", which leaves the popup line
        // blank.
        return getLocationColumn() != null ? getLocationColumn().getName() : "";
    }
}
