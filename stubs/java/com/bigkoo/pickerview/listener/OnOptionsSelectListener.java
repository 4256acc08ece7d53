// Stand-in for Android-PickerView (com.bigkoo.pickerview): a working minimal replacement, called members only.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen index of each column (0 for a column that is not shown) and the clicked view. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
