/*
 * Keeps a local list of server addresses and lets the user add one, pick one as active, or delete
 * one. On open, the stored list from LocalChangeUrlHelper is loaded into ChangeServerAdapter, and
 * it is seeded from resources when it is empty. Each edit writes the adapter's whole list back
 * through saveAllUrl, so storage and screen stay in step. Picking an entry marks that entry alone
 * as chosen, clears the current account, and tells the user to restart the app.
 */
package com.norrenia.usercenter.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.base.activity.BaseActivity;
import com.norrenia.core.global_config.api_config.LocalChangeUrlHelper;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.usercenter.ChangeServerEntity;
import com.norrenia.usercenter.R;

import java.util.List;

public class ChangeServerActivity extends BaseActivity {

    private RecyclerView recycler_change_server;
    /**
     * Built in initData and kept as a field so the click handlers can reach its live data list.
     */
    private ChangeServerAdapter adapter;
    private EditText et_change_server_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_server);
        Util.applyKitKatTranslucency(this, ContextCompat.getColor(this, R.color.transparent));
        initView();
    }

    private void initView() {
        findViewById(R.id.img_change_server_back).setOnClickListener(v -> finish());
        recycler_change_server = (RecyclerView) findViewById(R.id.recycler_change_server);
        et_change_server_add = (EditText) findViewById(R.id.et_change_server_add);
        findViewById(R.id.tv_change_server_add).setOnClickListener(v -> {
            // Trimmed so that surrounding spaces neither count as content nor reach storage.
            String url = et_change_server_add.getText().toString().trim();
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    LocalChangeUrlHelper.addUrl(url);
                    if (adapter != null) {
                        // The list is reloaded from the helper rather than appended locally, so
                        // the adapter shows exactly what the helper stored.
                        adapter.setNewData(LocalChangeUrlHelper.getAllUrl());
                    }
                    // The field is cleared only on success, so a rejected address stays in place
                    // for editing.
                    et_change_server_add.setText("");
                    ToastUtils.toastMsgFunction(this, "添加成功");
                } else {
                    ToastUtils.toastMsgFunction(this, "地址格式错误");
                }
            } else {
                ToastUtils.toastMsgFunction(this, "请输入地址");
            }
        });
        // Runs last, so the list is set up only after every view above is bound.
        initData();
    }

    private void initData() {
        recycler_change_server.setLayoutManager(new LinearLayoutManager(this));
        List<ChangeServerEntity> list = LocalChangeUrlHelper.getAllUrl();
        // An empty or missing stored list is seeded with the three default addresses of the
        // change_server_urls setting, so the screen never opens with nothing to pick.
        if (list == null || list.size() < 1) {
            //初始化添加3个数据
            for (String url : getResources().getStringArray(R.array.change_server_urls)) {
                LocalChangeUrlHelper.addUrl(url);
            }
            list = LocalChangeUrlHelper.getAllUrl();
        }
        adapter = new ChangeServerAdapter(list);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the adapter's current list rather than the list captured at setup, because an
            // add replaces it through setNewData and a delete shrinks it.
            List<ChangeServerEntity> servers = ChangeServerActivity.this.adapter.getData();
            //点击的item选中,其他非选
            for (int j = 0; j < servers.size(); j++) {
                ChangeServerEntity en = servers.get(j);
                // For example, with three entries and a tap at position 1, the flags become false,
                // true, false.
                en.setChose(j == position);
            }
            // The whole list is saved so the chosen flag survives a relaunch.
            LocalChangeUrlHelper.saveAllUrl(servers);
            ChangeServerActivity.this.adapter.notifyDataSetChanged();
            //清除当前账号强制登出
            AppUserManager.getInstance().setCurrentAccount(null);
            ToastUtils.toastMsgFunction(this, "切换成功请务必重启App!");
        });
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            new AlertDialog.Builder(this).setMessage("是否删除？").setNegativeButton("取消", (dialog, which) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }).setPositiveButton("删除", (dialog, which) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                //删除后保存到本地并更新列表
                ChangeServerActivity.this.adapter.getData().remove(position);
                LocalChangeUrlHelper.saveAllUrl(ChangeServerActivity.this.adapter.getData());
                ChangeServerActivity.this.adapter.notifyDataSetChanged();
            }).create().show();
            // Returning true marks the long press as handled, so no item click follows.
            return true;
        });
        recycler_change_server.setAdapter(adapter);
    }

    public class ChangeServerAdapter extends BaseQuickAdapter<ChangeServerEntity, BaseViewHolder> {

        public ChangeServerAdapter(List<ChangeServerEntity> data) {
            super(R.layout.item_change_server, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ChangeServerEntity entity) {
            holder.setText(R.id.tv_url, entity.getUrl());
            // The chosen entry is drawn in the highlight colour and the rest in #333333.
            // notifyDataSetChanged rebinds every row, so an old selection loses its colour.
            holder.setTextColor(R.id.tv_url, Color.parseColor(entity.isChose() ? "#ff6eb6d7" : "#333333"));
        }
    }
}
