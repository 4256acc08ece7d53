package com.bridador.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that shows its input in groups, for card and phone numbers: with the pattern {3, 4, 4}
 * typing "13800001111" shows "138 0000 1111". getTextEx gives the input without the separators;
 * the input is limited to the pattern's total length.
 */
public class XEditText extends EditText {

    private static final char SEPARATOR = ' ';

    private int[] mPattern;
    private boolean mFormatting;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                format(s);
            }
        });
    }

    /**
     * Group sizes, left to right; text already entered is regrouped at once.
     */
    public void setPattern(int[] pattern) {
        this.mPattern = pattern;
        int total = 0;
        for (int size : pattern) {
            total += size;
        }
        // The limit counts the separators: {3, 4, 4} allows 11 characters plus 2 spaces, 13 in
        // all.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(total + pattern.length - 1)});
        format(getText());
    }

    /**
     * The input without separators.
     */
    public String getTextEx() {
        // Every space is removed, including ones the user typed.
        return getText() == null ? "" : getText().toString().replace(String.valueOf(SEPARATOR), "");
    }

    private void format(Editable s) {
        // mFormatting stops the replace below from re-entering through afterTextChanged. Without a
        // pattern the text stays as typed.
        if (mFormatting || mPattern == null || s == null) {
            return;
        }
        // Separators are stripped and the groups rebuilt from scratch, so an edit in the middle
        // shifts all later groups.
        String plain = s.toString().replace(String.valueOf(SEPARATOR), "");
        StringBuilder grouped = new StringBuilder();
        int index = 0;
        // Stops at the first group the input does not reach, so there is never a trailing
        // separator: "1380" shows "138 0".
        for (int g = 0; g < mPattern.length && index < plain.length(); g++) {
            if (g > 0) {
                grouped.append(SEPARATOR);
            }
            int end = Math.min(plain.length(), index + mPattern[g]);
            grouped.append(plain, index, end);
            index = end;
        }
        if (index < plain.length()) {
            // More input than the pattern holds: kept ungrouped at the end, the length filter
            // stops it from growing.
            grouped.append(plain.substring(index));
        }
        String text = grouped.toString();
        // Replacing only when the text differs ends the watcher loop and leaves the cursor alone
        // when nothing changed.
        if (!text.equals(s.toString())) {
            mFormatting = true;
            s.replace(0, s.length(), text);
            mFormatting = false;
            // After a regroup the cursor goes to the end, even when the edit was in the middle.
            setSelection(getText().length());
        }
    }
}
