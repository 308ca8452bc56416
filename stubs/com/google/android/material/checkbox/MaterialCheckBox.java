// Stand-in for Material's MaterialCheckBox: a CheckBox that tells its checked-state listeners (obfuscated b_2) of each change, 1 checked, 0 unchecked.
package com.google.android.material.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

public class MaterialCheckBox extends CheckBox {
    /** Set only after CheckBox's constructor, which may already call setChecked. */
    private List<b_2> listeners = new ArrayList<>();

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnCheckedStateChangedListener(b_2 listener) {
        listeners.add(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && listeners != null) {
            for (b_2 listener : new ArrayList<>(listeners)) listener.a(checked ? 1 : 0);
        }
    }

    /** The checked-state listener: a(state) with 1 for checked, 0 for unchecked. */
    public interface b_2 {
        void a(int state);
    }
}
