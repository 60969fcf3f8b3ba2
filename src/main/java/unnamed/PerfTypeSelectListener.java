/*
 * Refills the form's sub type choices when the perf type selection changes, using the payload of
 * the ObjectCommon at the same position in the activity's perf type list, so spinner and list
 * order must agree.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.mellerel.tdrone.HighPerformanceAdd;

public class PerfTypeSelectListener implements AdapterView.OnItemSelectedListener {

    final HighPerformanceAdd activity;

    public PerfTypeSelectListener(HighPerformanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        HighPerformanceAdd.setPerfSubTypes(
                activity,
                HighPerformanceAdd.getPerfTypes(activity).get(position).getObject()
        );
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
