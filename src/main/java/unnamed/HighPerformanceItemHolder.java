package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for one list row. The private constructor allows creation only from inside this
 * class.
 */
public class HighPerformanceItemHolder {
    public TextView labelView, valueView, extraView;
    public RelativeLayout layout;

    private HighPerformanceItemHolder() {
    }
}
