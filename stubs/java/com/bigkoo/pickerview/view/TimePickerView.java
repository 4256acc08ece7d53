// Stand-in for Android-PickerView (com.bigkoo.pickerview): a working minimal replacement, called members only.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A date picker (shown when year, month or day is wanted) and a time picker (when hours or
 * minutes are wanted), limited to the range; submit reports the chosen moment.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, String title, String cancelText,
                          String submitText, boolean outSideCancelable) {
        super(context, title, cancelText, submitText, outSideCancelable);
        this.listener = listener;
        this.start = startDate == null ? null : (Calendar) startDate.clone();
        this.end = endDate == null ? null : (Calendar) endDate.clone();
        boolean showDate = type == null || (type.length > 0 && type[0]) || (type.length > 1 && type[1]) || (type.length > 2 && type[2]);
        // Only type[3] (hours) and type[4] (minutes) turn on the time picker. A sixth entry for
        // seconds, which Android-PickerView shows as its own wheel, is ignored in this stub.
        boolean showTime = type != null && ((type.length > 3 && type[3]) || (type.length > 4 && type[4]));

        datePicker = new DatePicker(context);
        if (start != null) {
            datePicker.setMinDate(dayStart(start));
        }
        if (end != null && (start == null || !end.before(start))) {
            datePicker.setMaxDate(dayStart(end) + 24L * 60 * 60 * 1000 - 1);
        }
        datePicker.setVisibility(showDate ? View.VISIBLE : View.GONE);
        content.addView(datePicker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        content.addView(timePicker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setDate(date != null ? date : Calendar.getInstance());
    }

    private static long dayStart(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d.getTimeInMillis();
    }

    /** Moves the pickers to the given moment, kept inside the range. */
    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (start != null && c.before(start)) {
            c = (Calendar) start.clone();
        }
        if (end != null && c.after(end) && (start == null || !end.before(start))) {
            c = (Calendar) end.clone();
        }
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(c.get(Calendar.MINUTE));
    }

    @Override
    protected void onSubmit(View v) {
        if (listener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        // Seconds are always set to 0 in this stub, even where Android-PickerView would report a
        // chosen second. When the time picker is hidden, the hour and minute also come back as 0.
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getVisibility() == View.VISIBLE ? timePicker.getHour() : 0,
                timePicker.getVisibility() == View.VISIBLE ? timePicker.getMinute() : 0, 0);
        listener.onTimeSelect(c.getTime(), v);
    }
}
