// Stand-in for Android-PickerView (com.bigkoo.pickerview): a working minimal replacement, called members only.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

/**
 * Up to three linked wheels: the second lists options2Items.get(first index), the third
 * options3Items.get(first).get(second). Submit reports the three indexes.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             String cancelText, String submitText, boolean outSideCancelable,
                             int textColorCenter, float contentTextSize) {
        super(context, title, cancelText, submitText, outSideCancelable);
        this.listener = listener;
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            if (textColorCenter != 0 && android.os.Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(textColorCenter);
            }
            if (contentTextSize > 0 && android.os.Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
            wheel.setVisibility(View.GONE);
            content.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Another first choice has its own second list, which starts from its top.
                fillSecond();
                wheels[1].setValue(0);
                fillThird();
                wheels[2].setValue(0);
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird();
                wheels[2].setValue(0);
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheels[0], options1Items);
        fillSecond();
        fillThird();
    }

    /** Moves the wheels to the given indexes (out-of-range indexes are clamped). */
    public void setSelectOptions(int option1, int option2, int option3) {
        setValue(wheels[0], option1);
        fillSecond();
        setValue(wheels[1], option2);
        fillThird();
        setValue(wheels[2], option3);
    }

    private void fillSecond() {
        if (wheels[0].getVisibility() == View.VISIBLE) {
            fill(wheels[1], pick(options2Items, wheels[0].getValue()));
        } else {
            fill(wheels[1], null);
        }
    }

    private void fillThird() {
        List<List<T>> byFirst = wheels[0].getVisibility() == View.VISIBLE
                ? pick(options3Items, wheels[0].getValue()) : null;
        if (byFirst != null && wheels[1].getVisibility() == View.VISIBLE) {
            fill(wheels[2], pick(byFirst, wheels[1].getValue()));
        } else {
            fill(wheels[2], null);
        }
    }

    private static <E> E pick(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void fill(NumberPicker wheel, List<?> items) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            items = Collections.singletonList("");
        } else {
            wheel.setVisibility(View.VISIBLE);
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        int keep = wheel.getValue();
        // Displayed values must never be shorter than the range, so they are cleared first.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        setValue(wheel, keep);
    }

    private static void setValue(NumberPicker wheel, int value) {
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(wheel.getMaxValue(), value)));
    }

    private int index(int i) {
        return wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getValue() : 0;
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            listener.onOptionsSelect(index(0), index(1), index(2), v);
        }
    }
}
