/*
 * Base bottom-sheet dialog that makes the sheet container transparent and ties RxBus subscriptions
 * to the dialog being on screen. Each show calls initEvent, which subscribes to LoginEvent and
 * forwards it to loginSucceed; subclasses override loginSucceed or initEvent and register further
 * streams through addObserve. Dismiss clears the shared CompositeDisposable, so every subscription
 * added while the dialog was shown is disposed. Because clear, unlike dispose, leaves the
 * container usable, the next show can subscribe again.
 */
package com.norrenia.liveshop.ui.dialog;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.core.bus.RxBus;
import com.norrenia.liveshop.event.LoginEvent;
import com.norrenia.liveshop.ui.CommonHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BaseBottomSheetDialog extends BottomSheetDialog {

    protected Context context;
    private Disposable mLoginSubscription;

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
        this.context = context;

        //设置透明背景角
        setTransparent();
    }

    /**
     * Invokes a private BottomSheetDialog method by reflection to get the container view, then
     * looks up design_bottom_sheet inside it. Any reflection failure is only printed, and the
     * sheet keeps its default background.
     */
    private void setTransparent() {
        try {
            Method method = BottomSheetDialog.class.getDeclaredMethod("ensureContainerAndBehavior");
            method.setAccessible(true);
            FrameLayout bottomSheet = (FrameLayout) ((FrameLayout) method.invoke(this)).findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(getContext().getResources().getColor(R.color.qmui_config_color_transparent));
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers such as the recharge button in GiftPanelDialog act only when this returns true.
     */
    protected boolean checkLogin() {
        return CommonHelper.checkLoginWithDialog(context);
    }

    @Override
    public void show() {
        super.show();
        initEvent();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mSubscriptions.clear();
    }

    protected void initEvent() {
        addObserve(RxBus.getDefault().toObservable(LoginEvent.class)
                .subscribe(user -> {
                    loginSucceed();
                }));
    }

    protected void loginSucceed(){}

    /**
     * Field initialisers run before the constructor body, so this container already exists when
     * show first calls initEvent, even though it is declared below its first use.
     */
    private CompositeDisposable mSubscriptions = new CompositeDisposable();

    protected void addObserve(Disposable disposable) {
        if (disposable != null) {
            mSubscriptions.add(disposable);
        }
    }

    protected void removeObserve(Disposable disposable) {
        if (disposable != null) {
            mSubscriptions.remove(disposable);
        }
    }
}
