package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.mellerel.tdrone.HighPerformanceAdd;

public class ObjectSelectListener implements AdapterView.OnItemSelectedListener {

    final HighPerformanceAdd activity;

    public ObjectSelectListener(HighPerformanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        HighPerformanceAdd.selectObject(
                activity,
                HighPerformanceAdd.getObjectList(activity).get(position).getObject()
        );
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
