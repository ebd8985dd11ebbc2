/*
 * Base callback for calendar interval selection.
 */
package com.tubb.calendarselector.library;

import java.util.List;

/**
 * Interval select listener
 *
 */
public abstract class IntervalSelectListener {

    public abstract void onIntervalSelect(List<FullDay> intervalDays);

    /**
     * Defaults to false; subclasses may override using the already selected days.
     */
    public boolean onInterceptSelect(List<FullDay> selectedDays, FullDay nextSelectedDay){
        return false;
    }
}
