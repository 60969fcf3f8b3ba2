package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for one list row. It is constructible only inside this class, because the
 * constructor is private.
 */
public class HistoryItemHolder {
    public TextView labelView, valueView, extraView;
    public RelativeLayout layout;

    private HistoryItemHolder() {
    }
}
