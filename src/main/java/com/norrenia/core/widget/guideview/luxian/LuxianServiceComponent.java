/*
 * Supplies the overlay content for the service step. Tapping its thumbnail asks the shared manager
 * to show the home step, which closes this service overlay first. The getters return fixed
 * placement values, and the Y offset is the only negative one among the three components.
 */
package com.norrenia.core.widget.guideview.luxian;

import android.view.LayoutInflater;
import android.view.View;

import com.norrenia.core.R;
import com.norrenia.core.widget.guideview.Component;

public class LuxianServiceComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.luxian_layout_service_component, null);
        view.findViewById(R.id.image_thumbnail).setOnClickListener(v -> {
            LuxianGuideViewManager.getInstance().showHomeGuide();
        });
        return view;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -20;
    }
}
