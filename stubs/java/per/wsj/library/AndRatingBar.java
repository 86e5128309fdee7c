// Stand-in for wdsqjq's AndRatingBar, per.wsj.library.AndRatingBar (JitPack library, not on Maven
// Central): the star rating view, here the AppCompat rating bar (rating, indicator mode, touch to rate).
package per.wsj.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

public class AndRatingBar extends AppCompatRatingBar {
    public AndRatingBar(Context context) {
        super(context);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
