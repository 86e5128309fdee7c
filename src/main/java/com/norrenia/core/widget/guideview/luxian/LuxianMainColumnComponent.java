/*
 * Supplies the overlay content for the home step, the last in the chain. Tapping its thumbnail
 * calls the manager's dismiss, which records the walkthrough as seen and closes every step; the
 * getters return fixed placement values for the guide library.
 */
package com.norrenia.core.widget.guideview.luxian;

import android.view.LayoutInflater;
import android.view.View;

import com.norrenia.core.R;
import com.norrenia.core.widget.guideview.Component;

public class LuxianMainColumnComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.luxian_layout_main_column_component, null);
        view.findViewById(R.id.image_thumbnail).setOnClickListener(v -> {
            LuxianGuideViewManager.getInstance().dismiss();
        });
        return view;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 20;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
