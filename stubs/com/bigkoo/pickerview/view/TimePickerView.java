// Stand-in for Android-PickerView: a date choice shown with DatePickerDialog.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private Context context;
    private OnTimeSelectListener listener;
    private String titleText;
    private Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, String titleText) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    /**
     * @param v passed to onTimeSelect
     */
    public void show(final View v) {
        // Android's DatePickerDialog is shown, where Android-PickerView draws its own date wheels
        // along the window's bottom unless built as a dialog.
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = (Calendar) date.clone();
                calendar.set(year, month, dayOfMonth);
                listener.onTimeSelect(calendar.getTime(), v);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(titleText);
        dialog.show();
    }
}
