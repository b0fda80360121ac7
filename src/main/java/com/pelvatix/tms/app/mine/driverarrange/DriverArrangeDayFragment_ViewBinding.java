/*
 * Connects `DriverArrangeDayFragment` to its inflated layout. It assigns every annotated field and
 * routes clicks on the today label to `onViewClicked`. `unbind` nulls all fields and clears the
 * single listener, and it may run only once.
 */
package com.pelvatix.tms.app.mine.driverarrange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvatix.tms.R;
import com.pelvatix.tms.widget.calendar.CalendarLayout;
import com.pelvatix.tms.widget.calendar.MonthCalendarView;
import com.pelvatix.tms.widget.calendar.WeekCalendarView;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DriverArrangeDayFragment_ViewBinding implements Unbinder {
  private DriverArrangeDayFragment target;

  private View txtTodayView;

  @UiThread
  public DriverArrangeDayFragment_ViewBinding(final DriverArrangeDayFragment target,
      View source) {
    this.target = target;

    View view;
    // Each `findRequiredViewAsType` call fails with the quoted description if the id is missing or
    // the view has the wrong type. Any layout change therefore has to keep these ids and view
    // classes.
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    target.mTitleParent = Utils.findRequiredViewAsType(source, R.id.title_parent, "field 'mTitleParent'", RelativeLayout.class);
    target.mMcvCalendar = Utils.findRequiredViewAsType(source, R.id.mcvCalendar, "field 'mMcvCalendar'", MonthCalendarView.class);
    target.mRlayoutMonthCalendar = Utils.findRequiredViewAsType(source, R.id.rlMonthCalendar, "field 'mRlayoutMonthCalendar'", RelativeLayout.class);
    target.mWcvCalendar = Utils.findRequiredViewAsType(source, R.id.wcvCalendar, "field 'mWcvCalendar'", WeekCalendarView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRlayoutScheduleList = Utils.findRequiredViewAsType(source, R.id.rlScheduleList, "field 'mRlayoutScheduleList'", RelativeLayout.class);
    target.mCLSchedule = Utils.findRequiredViewAsType(source, R.id.slSchedule, "field 'mCLSchedule'", CalendarLayout.class);
    target.mTxtArrangeRule = Utils.findRequiredViewAsType(source, R.id.txt_arrangeRule, "field 'mTxtArrangeRule'", TextView.class);
    // Only the today label is both a field and a click source, so its view is kept in
    // `txtTodayView` for `unbind`.
    view = Utils.findRequiredView(source, R.id.txt_today, "field 'txtToday' and method 'onViewClicked'");
    target.txtToday = Utils.castView(view, R.id.txt_today, "field 'txtToday'", TextView.class);
    txtTodayView = view;
    // Debounced so repeated quick taps forward only once to `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverArrangeDayFragment target = this.target;
    // A second call throws because `target` was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; a new field added there needs a
    // matching line here.
    target.mCenterTitle = null;
    target.mTitleParent = null;
    target.mMcvCalendar = null;
    target.mRlayoutMonthCalendar = null;
    target.mWcvCalendar = null;
    target.mRvList = null;
    target.mRlayoutScheduleList = null;
    target.mCLSchedule = null;
    target.mTxtArrangeRule = null;
    target.txtToday = null;

    // Detaching the listener drops the reference the lambda holds to the fragment.
    txtTodayView.setOnClickListener(null);
    txtTodayView = null;
  }
}
