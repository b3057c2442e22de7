/*
 * Alert dialog that stacks a date picker above a 24-hour time picker, with setters for the shown
 * value and for hiding single fields. The constructor is protected, so instances come from the
 * static factories. Each factory builds a dialog that starts at the current time, then shows or
 * hides year, month, day, hour and minute. Field visibility works by child position inside each
 * picker's first child view, so it rests on the platform picker layout.
 */
package com.pelvobex.cmcc.hn.idcard.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class DateTimePickerDialog extends AlertDialog
{

	DatePicker datePicker = null;

	TimePicker timePicker = null;

	/**
	 * Stored here and exposed through its getter; nothing in this class calls it.
	 */
	OnDateTimeSelectListener onDateTimeSelectListener = null;

	OnCancelListener onCancelListener = null;

	protected DateTimePickerDialog(Context context)
	{
		super(context);
		init();
	}

	/**
	 * 返回年月日时分的dialog
	 * 
	 * @param context
	 * @return
	 */
	public static DateTimePickerDialog getYearMonthDateDayDialog(Context context)
	{
		DateTimePickerDialog dialog = new DateTimePickerDialog(context);
		dialog.setYearVisible(true);
		dialog.setMonthVisible(true);
		dialog.setDateVisible(true);
		dialog.setHourVisible(true);
		dialog.setMinuteVisible(true);
		return dialog;
	}

	/**
	 * 返回年月日的dialog
	 * 
	 * @param context
	 * @return
	 */
	public static DateTimePickerDialog getYearMonthDateDialog(Context context)
	{
		DateTimePickerDialog dialog = new DateTimePickerDialog(context);
		dialog.setYearVisible(true);
		dialog.setMonthVisible(true);
		dialog.setDateVisible(true);
		dialog.setHourVisible(false);
		dialog.setMinuteVisible(false);
		return dialog;
	}

	public static DateTimePickerDialog getYearMonthDialog(Context context)
	{
		DateTimePickerDialog dialog = new DateTimePickerDialog(context);
		dialog.setYearVisible(true);
		dialog.setMonthVisible(true);
		dialog.setDateVisible(false);
		dialog.setHourVisible(false);
		dialog.setMinuteVisible(false);
		return dialog;
	}

	private void init()
	{
		datePicker = new DatePicker(getContext());
		timePicker = new TimePicker(getContext());
		// The 24-hour view lets setHour take 0 to 23 directly, matching the HOUR_OF_DAY value
		// setCalendar passes.
		timePicker.setIs24HourView(true);
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(datePicker);
		linearLayout.addView(timePicker);
		setTitle("请选择");
		// Starts at the current date and time before any factory adjusts visibility.
		setCalendar(Calendar.getInstance());
		// setButton and setButton2 are the older AlertDialog setters for the positive and negative
		// buttons.
		setButton("确定", new DateTimeConfirmListener(this));
		setButton2("取消", new DateTimeCancelListener(this));

		setView(linearLayout);
	}

	public DatePicker getDatePicker()
	{
		return datePicker;
	}

	/**
	 * @return the onDateTimeSelectListener
	 */
	public OnDateTimeSelectListener getOnDateTimeSelectListener()
	{
		return onDateTimeSelectListener;
	}

	public TimePicker getTimePicker()
	{
		return timePicker;
	}

	/**
	 * Months are zero-based in both Calendar and DatePicker, so 0 is January. The date is set in
	 * one init; each single date setter re-inits the picker and keeps the other two current values.
	 */
	public void setCalendar(Calendar calendar)
	{
		// The date goes in through one init call with no change listener, then hour and minute go
		// to the time picker; example: a calendar at 14:05 sets hour 14 and minute 5.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
		setHour(calendar.get(Calendar.HOUR_OF_DAY));
		setMinute(calendar.get(Calendar.MINUTE));
	}

	public void setDate(Date date)
	{
		// Converts through a Calendar in the default time zone, so the pickers show local time.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		setCalendar(calendar);
	}

	public void setDatePicker(DatePicker datePicker)
	{
		this.datePicker = datePicker;
	}

	public void setDateVisible(boolean visible)
	{
		if (visible)
		{
			// Index 2 of the date picker's first child is treated as the day field, while the
			// month and year setters use indexes 1 and 0.
			ViewGroup parent = (ViewGroup) datePicker.getChildAt(0);
			parent.getChildAt(2).setVisibility(View.VISIBLE);
		}
		else
		{
			ViewGroup parent = (ViewGroup) datePicker.getChildAt(0);
			parent.getChildAt(2).setVisibility(View.GONE);
		}
	}

	public void setDayOfMonth(int dayOfMonth)
	{
		// Keeps the current year and month; example: with month index 1 and day 15, the picker is
		// re-initialised to the 15th of that month.
		datePicker.init(datePicker.getYear(), datePicker.getMonth(), dayOfMonth, null);
	}

	public void setHour(int hour)
	{
		timePicker.setCurrentHour(hour);
	}

	public void setHourVisible(boolean visible)
	{
		if (visible)
		{
			// In the time picker's first child, index 0 is treated as the hour field and index 1
			// as the minute field.
			ViewGroup parent = (ViewGroup) timePicker.getChildAt(0);
			parent.getChildAt(0).setVisibility(View.VISIBLE);
		}
		else
		{
			ViewGroup parent = (ViewGroup) timePicker.getChildAt(0);
			parent.getChildAt(0).setVisibility(View.GONE);
		}
	}

	public void setMinute(int minute)
	{
		timePicker.setCurrentMinute(minute);
	}

	public void setMinuteVisible(boolean visible)
	{
		if (visible)
		{
			ViewGroup parent = (ViewGroup) timePicker.getChildAt(0);
			parent.getChildAt(1).setVisibility(View.VISIBLE);
		}
		else
		{
			ViewGroup parent = (ViewGroup) timePicker.getChildAt(0);
			parent.getChildAt(1).setVisibility(View.GONE);
		}
	}

	public void setMonth(int month)
	{
		datePicker.init(datePicker.getYear(), month, datePicker.getDayOfMonth(), null);
	}

	public void setMonthVisible(boolean visible)
	{
		if (visible)
		{
			ViewGroup parent = (ViewGroup) datePicker.getChildAt(0);
			parent.getChildAt(1).setVisibility(View.VISIBLE);
		}
		else
		{
			ViewGroup parent = (ViewGroup) datePicker.getChildAt(0);
			parent.getChildAt(1).setVisibility(View.GONE);
		}
	}

	@Override
	public void setOnCancelListener(OnCancelListener onCancelListener)
	{
		// Kept in the field as well, so the listener stays readable on this instance.
		this.onCancelListener = onCancelListener;
		super.setOnCancelListener(onCancelListener);
	}

	/**
	 * @param onDateTimeSelectListener
	 *            the onDateTimeSelectListener to set
	 */
	public void setOnDateTimeSelectListener(OnDateTimeSelectListener onDateTimeSelectListener)
	{
		this.onDateTimeSelectListener = onDateTimeSelectListener;
	}

	public void setTime(long time)
	{
		Calendar calendar = Calendar.getInstance();
		// Takes epoch milliseconds and applies them the same way setDate does.
		calendar.setTimeInMillis(time);
		setCalendar(calendar);
	}

	public void setTimePicker(TimePicker timePicker)
	{
		this.timePicker = timePicker;
	}

	public void setYear(int year)
	{
		datePicker.init(year, datePicker.getMonth(), datePicker.getDayOfMonth(), null);
	}

	public void setYearVisible(boolean visible)
	{
		if (visible)
		{
			ViewGroup parent = (ViewGroup) datePicker.getChildAt(0);
			parent.getChildAt(0).setVisibility(View.VISIBLE);
		}
		else
		{
			ViewGroup parent = (ViewGroup) datePicker.getChildAt(0);
			parent.getChildAt(0).setVisibility(View.GONE);
		}
	}

	/**
	 * Callback type that receives the chosen value as a Calendar.
	 */
	public interface OnDateTimeSelectListener
	{
		abstract void onDateTimeSelected(Calendar params);
	}
}
