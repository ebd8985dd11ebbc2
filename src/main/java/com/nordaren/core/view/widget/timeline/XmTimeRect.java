package com.nordaren.core.view.widget.timeline;

import android.text.format.Time;

/**
 * Pairs a begin and end Time in public fields, keeping the references passed in.
 */
public class XmTimeRect {
	public Time BeginTime;
	public Time EndTime;


	public XmTimeRect(Time b, Time e) {
		this.BeginTime = b;
		this.EndTime = e;
	}
}
