/*
 * Keeps the gift panel's coin text in step with the balance held in
 * CoinsManager.getInstance().getCoins(), an ObservableLong that this binding registers in its only
 * watched slot. A change to that value sets bit 0x1 and invalidateAll sets 0x2. On either bit,
 * executeBindings formats string_coins with the balance and shows the HTML-parsed result in
 * textCoins. No other view is bound here.
 */
package com.norrenia.liveshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;

public class DialogGiftPanelBindingImpl extends DialogGiftPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views get fixed slots 2 to 5, and slots 0 and 1 are the root layout and textCoins.
        sViewsWithIds.put(R.id.image_cancel, 2);
        sViewsWithIds.put(R.id.gift_panel, 3);
        sViewsWithIds.put(R.id.text_recharge, 4);
        sViewsWithIds.put(R.id.image_arrow, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // runtime flags
    private long mDirtyFlags = -1L;

    public DialogGiftPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogGiftPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The binding watches 1 observable: slot 0, the coin balance.
        super(bindingComponent, root, 1
                , (com.norrenia.liveshop.ui.widget.GiftPanelLayout) views[3], (android.widget.ImageView) views[5], (android.widget.ImageView) views[2], (android.widget.TextView) views[1]
                , (android.widget.TextView) views[4]
        );
        // initialize
        this.mboundView0 = (android.widget.LinearLayout) views[0];
        this.mboundView0.setTag(null);
        this.textCoins.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the full-refresh bit, and the 0x3 mask includes it, so the first pass reads
            // the balance.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only watched slot.
                return onChangeCoinsManagerInstanceCoins((androidx.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCoinsManagerInstanceCoins(androidx.databinding.ObservableLong CoinsManagerInstanceCoins, int fieldId) {
        // Only BR._all marks the binding dirty; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spanned htmlFromHtmlStringCoinsCoinsManagerInstanceCoinsGet = null;
        com.norrenia.liveshop.business.CoinsManager coinsManagerInstance = null;
        long coinsManagerInstanceCoinsGet = 0;
        androidx.databinding.ObservableLong coinsManagerInstanceCoins = null;

        // 0x3 covers both bits, so a coin change or a full refresh looks up the singleton again.
        if ((dirtyFlags & 0x3L) != 0) {


            // read CoinsManager.getInstance()
            coinsManagerInstance = com.norrenia.liveshop.business.CoinsManager.getInstance();

            if (coinsManagerInstance != null) {
                // read CoinsManager.getInstance().coins
                coinsManagerInstanceCoins = coinsManagerInstance.getCoins();
            }
            // Registering on every pass ties the listener to whatever ObservableLong getCoins
            // returns now, and null drops the old one.
            updateRegistration(0, coinsManagerInstanceCoins);


            // If the manager or its coins is null, the balance stays 0 and 0 is formatted into the
            // text.
            if (coinsManagerInstanceCoins != null) {
                // read CoinsManager.getInstance().coins.get()
                coinsManagerInstanceCoinsGet = coinsManagerInstanceCoins.get();
            }

            // read Html.fromHtml(@string/string_coins with CoinsManager.getInstance().coins.get())
            htmlFromHtmlStringCoinsCoinsManagerInstanceCoinsGet = android.text.Html.fromHtml((this.textCoins.getResources()).getString(R.string.string_coins, java.lang.Long.valueOf(coinsManagerInstanceCoinsGet)));
        }
        // The formatted string is parsed as HTML, so markup in string_coins shapes the text; for
        // example, a balance of 120 is inserted as Long 120 before parsing.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCoins, htmlFromHtmlStringCoinsCoinsManagerInstanceCoinsGet);
        }
    }
}
