package com.ca.testingtools.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The Class CalendarAttribute contains a string, a title and a value as objects.
 */
public class CalendarAttribute extends StringAttribute implements com.ca.testingtools.common.IAttribute {


	static String cacopyright="Copyright © 2011 CA";
	/**
	 * One shared formatter is used by every instance; SimpleDateFormat is not thread-safe, so it
	 * is used only while holding its lock.
	 */
	private static final SimpleDateFormat df = new SimpleDateFormat("yyyy'/'MM'/'dd HH:mm:ss");
	static {
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
	
	/** The value. */
	protected Calendar value;

	public CalendarAttribute(String name, String title, String value) {
		super(name, title, value);
	}


	@Override
	public Object setValue(String value1) {
		super.setValue(value1);
		value = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		try {
			// A null input is not a ParseException and lands in the general catch, leaving the
			// value as the current time and the string unchanged.
			synchronized (df) {
				Date date=df.parse(value1);
				value.setTime(date);
				date=value.getTime();
				// Reformatting normalises the string, so "2011/1/5 3:04:05" is stored as "2011/01/05
				// 03:04:05".
				string=df.format(date);
			}
		} catch (ParseException e) {
			// An unparseable string gives the current GMT time while the string keeps the raw
			// input.
			value=Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		} catch (Exception e) {
		}
		return value;
	}


	@Override
	public int getType() {
		return CALENDARATTRIBUTE;
	}


}
