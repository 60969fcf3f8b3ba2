/*
 * Plain holder: the adapter sets these public fields once per inflated row and reads them back.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for one list row, built by its list adapter.
 */
public class PurposeListItemHolder {
    public TextView titleText, purposeTypeText, purposeSubTypeText;
    public RelativeLayout itemLayout;
}
