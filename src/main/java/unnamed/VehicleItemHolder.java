/*
 * Plain holder for a vehicle row's brand, model and plate views and its layout.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for one list row, built by its list adapter.
 */
public class VehicleItemHolder {
    public TextView brandText, modelText, licenseText;
    public RelativeLayout itemLayout;
}
