/*
 * A non-cancelable loading dialog, sized to wrap its content, that shows a loading image and can
 * be shown after a delay. The delayed show runs through an Rx timer whose handle is kept. Either
 * dismiss call then cancels a show that is still pending before releasing the fragment.
 */
package com.norrenia.core.widget.loading_dialog;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.norrenia.core.R;
import com.norrenia.core.R2;
import com.norrenia.core.common_components.img.ImageManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ServiceLoadingDialog extends BaseDialog {

    @BindView(R2.id.image_load)
    ImageView imageLoad;

    /**
     * Handle of the pending delayed show; null until the delayed show overload runs.
     */
    private Disposable disposable;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Must come before super, which reads the stored size in this same call.
        setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onActivityCreated(savedInstanceState);
        setCancelable(false);
    }

    @Override
    protected int getContentId() {
        return R.layout.layout_service_loading;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded on every resume, after imageLoad was bound in onCreateDialog.
        ImageManager.getImageLoader().loadImage(imageLoad, R.drawable.ic_service_loading);
    }

    public void show(FragmentManager fragmentManager, String tag, final long delayMills) {
        // Fires once on the main thread after delayMills. For example, 500 shows the dialog half a
        // second later unless a dismiss disposes the timer first.
        disposable = Observable.timer(delayMills, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Committing a fragment transaction after the state is saved throws, so in
                    // that case the show is dropped rather than deferred.
                    if (!fragmentManager.isStateSaved() && !fragmentManager.isDestroyed()) {
                        show(fragmentManager, tag);
                    }
                });
    }

    @Override
    public void dismiss() {
        // Disposing stops a timer that has not fired yet, so dismissing before the delay ends
        // keeps the dialog from appearing at all.
        if (disposable != null) {
            disposable.dispose();
        }
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (disposable != null) {
            disposable.dispose();
        }
        // When the delayed show never ran, the fragment is not added, so only the timer is
        // cancelled.
        if(isAdded()){
            super.dismissAllowingStateLoss();
        }
    }
}
