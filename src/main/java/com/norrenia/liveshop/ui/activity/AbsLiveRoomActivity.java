/*
 * Base room screen with a fixed setup order. onCreate sets the status bar, reads the show id and
 * binds the layout. It then creates the view model from the subclass's second generic argument and
 * wires the loading and finish events. Next come the subclass hooks initData and
 * initViewObservable. Last, it registers the view model on the bus and enters the room with the id
 * and password. onDestroy removes the bus registration and dismisses the loading dialog.
 */
package com.norrenia.liveshop.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.norrenia.liveshop.ui.viewmodel.BaseLiveRoomModel;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.reflect.ParameterizedType;

/**
 * 直播间页面的基类：Intent 中 room_show_id 为直播 id，room_password 为直播间密码，页面建好后进入直播间（enter-room）。
 */
public abstract class AbsLiveRoomActivity<V extends ViewDataBinding, VM extends BaseLiveRoomModel> extends AppCompatActivity {
    public static final String KEY_SHOW_ID = "room_show_id";
    public static final String KEY_PASSWORD = "room_password";

    /**
     * Set per instance from the runtime class, so each subclass gets its own tag.
     */
    protected String TAG = getClass().getSimpleName();
    protected V binding;
    protected VM viewModel;
    /**
     * 0 when the Intent has no KEY_SHOW_ID.
     */
    protected long showId;
    private QMUITipDialog loadingDialog;

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initData() {
    }

    public void initViewObservable() {
    }

    /**
     * true：状态栏用浅色文字（深色背景）
     */
    protected boolean setStatusBarDarkMode() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        if (setStatusBarDarkMode()) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        showId = getIntent().getLongExtra(KEY_SHOW_ID, 0);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // Reads the second type argument of the direct superclass. A subclass must extend this
        // class directly with concrete types, e.g. AbsLiveRoomActivity<XBinding, XModel>. A deeper
        // subclass or a type variable makes this cast fail.
        Class<VM> modelClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        // Scoped to this activity, so the same view model survives configuration changes.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(modelClass);
        // Binds the view model to the layout variable id the subclass returns.
        binding.setVariable(initVariableId(), viewModel);
        viewModel.loadingEvent.observe(this, this::showLoading);
        viewModel.finishEvent.observe(this, unused -> finish());
        // The hooks run before the bus registration and enterRoom, so subclass observers exist
        // before any room data arrives.
        initData();
        initViewObservable();
        viewModel.registerRxBus();
        viewModel.enterRoom(showId, getIntent().getStringExtra(KEY_PASSWORD));
    }

    private void showLoading(Boolean show) {
        // Built on first use and reused for later show and hide calls.
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create();
        }
        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so bus events stop reaching a destroyed screen.
        viewModel.removeRxBus();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
