/*
 * Supplies the overlay content for the dynamic step of the walkthrough. It inflates a layout whose
 * thumbnail, when tapped, asks the shared manager to show the service step, which closes this
 * dynamic overlay as it opens.
 */
package com.norrenia.core.widget.guideview.luxian;

import android.view.LayoutInflater;
import android.view.View;

import com.norrenia.core.R;
import com.norrenia.core.widget.guideview.Component;

public class LuxianDynamicComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.luxian_layout_home_component, null);
        view.findViewById(R.id.image_thumbnail).setOnClickListener(v -> {
            LuxianGuideViewManager.getInstance().showServiceGuide();
        });
        return view;
    }

    @Override
    public int getAnchor() {
        // The four getters return constants that the guide library reads when placing this view.
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 25;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
