package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for one list row. Because the constructor is private, only this class can create it.
 */
public class MaintenanceListItemHolder {
    public TextView labelView, valueView, extraView;
    public RelativeLayout layout;

    private MaintenanceListItemHolder() {
    }
}
