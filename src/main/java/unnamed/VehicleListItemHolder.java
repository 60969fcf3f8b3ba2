package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for one list row. Its constructor is private, so it can be built only inside this
 * class.
 */
public class VehicleListItemHolder {
    public TextView labelView, valueView, extraView;
    public RelativeLayout layout;

    private VehicleListItemHolder() {
    }
}
