// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.TextureMapView (vendor jar, not on Maven Central).
// A FrameLayout whose one child is a plain view that draws the BaiduMap's markers over a flat background
// (simple linear projection around the map centre: 256 * 2^zoom px per 360 degrees). A tap on a marker
// calls the OnMarkerClickListener; dragging pans the map when scroll gestures are on. No tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * A FrameLayout whose one child view draws the BaiduMap's markers and turns touches into pans and
 * marker taps. The map and that view share the overlay list and map status, and moveTo invalidates
 * the view after each change.
 */
public class TextureMapView extends FrameLayout {
    private final Surface surface;
    private final BaiduMap map;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new Surface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new BaiduMap(surface);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        surface.setVisibility(VISIBLE);
    }

    public void onPause() {
        surface.setVisibility(INVISIBLE);
    }

    public void onDestroy() {
        map.clear();
        map.setOnMarkerClickListener(null);
        map.setOnMapStatusChangeListener(null);
    }

    private final class Surface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final SparseArray<Bitmap> icons = new SparseArray<>();
        private final int touchSlop;
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        Surface(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE0));
        }

        private double pixelsPerDegree() {
            return 256 * Math.pow(2, map.getMapStatus().zoom) / 360;
        }

        private PointF toScreen(LatLng p) {
            LatLng c = map.getMapStatus().target;
            double ppd = pixelsPerDegree();
            return new PointF((float) (getWidth() / 2f + (p.longitude - c.longitude) * ppd),
                    (float) (getHeight() / 2f - (p.latitude - c.latitude) * ppd));
        }

        private Bitmap icon(Marker m) {
            if (m.icon == null) return null;
            Bitmap b = icons.get(m.icon.resourceId);
            if (b == null) {
                b = BitmapFactory.decodeResource(getResources(), m.icon.resourceId);
                if (b != null) icons.put(m.icon.resourceId, b);
            }
            return b;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float r = 8 * getResources().getDisplayMetrics().density;
            for (Overlay o : map.overlays) {
                if (!(o instanceof Marker) || ((Marker) o).getPosition() == null) continue;
                PointF p = toScreen(((Marker) o).getPosition());
                Bitmap b = icon((Marker) o);
                if (b != null) {
                    canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight(), null);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(p.x, p.y - r, r, paint);
                }
            }
        }

        private Marker markerAt(float x, float y) {
            float reach = 24 * getResources().getDisplayMetrics().density;
            for (int i = map.overlays.size() - 1; i >= 0; i--) {
                Overlay o = map.overlays.get(i);
                if (!(o instanceof Marker) || ((Marker) o).getPosition() == null) continue;
                PointF p = toScreen(((Marker) o).getPosition());
                if (Math.abs(x - p.x) <= reach && y <= p.y + reach / 2 && y >= p.y - 2 * reach) return (Marker) o;
            }
            return null;
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = e.getX();
                    downY = lastY = e.getY();
                    dragging = false;
                    return true;
                // This view handles only one-finger drags. There is no pinch or double-tap zoom,
                // and zoomGestures and rotateGestures are never read, whereas the Baidu SDK view
                // zooms and rotates on gestures.
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop) dragging = true;
                    if (dragging && map.getUiSettings().scrollGestures) {
                        double ppd = pixelsPerDegree();
                        LatLng c = map.getMapStatus().target;
                        map.moveTo(new MapStatus(new LatLng(c.latitude + (e.getY() - lastY) / ppd,
                                c.longitude - (e.getX() - lastX) / ppd), map.getMapStatus().zoom));
                    }
                    lastX = e.getX();
                    lastY = e.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        Marker m = markerAt(e.getX(), e.getY());
                        if (m != null && map.onMarkerClickListener != null) map.onMarkerClickListener.onMarkerClick(m);
                        else performClick();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
