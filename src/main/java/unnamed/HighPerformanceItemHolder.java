package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for one list row, built by its list adapter.
 */
public class HighPerformanceItemHolder {
    public TextView brandText, modelText, licenseText;
    public RelativeLayout itemLayout;

    public HighPerformanceItemHolder(Object unused) {
    }
}
