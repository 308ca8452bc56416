// Stand-in for Material's MaterialCheckBox: a CheckBox that tells its checked-state listeners of each change, STATE_CHECKED or STATE_UNCHECKED.
package com.google.android.material.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

public class MaterialCheckBox extends CheckBox {
    public static final int STATE_UNCHECKED = 0;
    public static final int STATE_CHECKED = 1;

    /** Set only after CheckBox's constructor, which may already call setChecked. */
    private List<OnCheckedStateChangedListener> listeners = new ArrayList<>();

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnCheckedStateChangedListener(OnCheckedStateChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && listeners != null) {
            for (OnCheckedStateChangedListener listener : new ArrayList<>(listeners))
                listener.onCheckedStateChangedListener(this, checked ? STATE_CHECKED : STATE_UNCHECKED);
        }
    }

    public interface OnCheckedStateChangedListener {
        void onCheckedStateChangedListener(MaterialCheckBox checkBox, int state);
    }
}
