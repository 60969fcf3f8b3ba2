package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.mellerel.tdrone.PurposeAdd;

//     shows the purpose sub type spinner only when the first purpose type is selected
public class PurposeTypeSelectListener implements AdapterView.OnItemSelectedListener{

    final PurposeAdd activity;

    public PurposeTypeSelectListener(PurposeAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) {
        // Only position 0 shows the sub type spinner. GONE also removes it from the layout, so it takes
        // no space.
        if (i==0){PurposeAdd.getPurposeSubTypeSpinner(activity).setVisibility(View.VISIBLE);
        } else {PurposeAdd.getPurposeSubTypeSpinner(activity).setVisibility(View.GONE);}
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) { }
}
