/*
 * Shows driver arrangements for a single day chosen on a month/week calendar layout. `setupViews`
 * creates the initial `selectedDate`, sets the month title and registers `CalendarListener`.
 * `lazyLoad` then asks the presenter for that day. Tapping a date in the month view updates
 * `selectedDate` and the title, opens the schedule state and reloads after a short delay. The
 * presenter's callback `showDayArranges` chooses between the list and the rule text based on the
 * response type.
 */
package com.pelvatix.tms.app.mine.driverarrange;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.module.response.DriverArrangeParentRes;
import com.pelvatix.tms.module.response.DriverArrangeRes;
import com.pelvatix.tms.widget.EmptyView;
import com.pelvatix.tms.widget.calendar.CalendarLayout;
import com.pelvatix.tms.widget.calendar.CalendarUtil;
import com.pelvatix.tms.widget.calendar.MonthCalendarView;
import com.pelvatix.tms.widget.calendar.OnCalendarClickListener;
import com.pelvatix.tms.widget.calendar.ScheduleState;
import com.pelvatix.tms.widget.calendar.WeekCalendarView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DriverArrangeDayFragment extends BaseLazyFragment implements DriverArrangeDayContract.View2 {
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.title_parent)
    RelativeLayout mTitleParent;
    @BindView(R.id.mcvCalendar)
    MonthCalendarView mMcvCalendar;
    @BindView(R.id.rlMonthCalendar)
    RelativeLayout mRlayoutMonthCalendar;
    @BindView(R.id.wcvCalendar)
    WeekCalendarView mWcvCalendar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.rlScheduleList)
    RelativeLayout mRlayoutScheduleList;
    @BindView(R.id.slSchedule)
    CalendarLayout mCLSchedule;
    @BindView(R.id.txt_arrangeRule)
    TextView mTxtArrangeRule;
    @BindView(R.id.txt_today)
    TextView txtToday;
    Unbinder binding;
    /**
     * Shared between the initial load and `CalendarListener`; the delayed reload reads this field
     * when it runs, not when it is scheduled.
     */
    private DateTime selectedDate;
    private DriverArrangeDayContract.Presenter presenter;
    private Context context;
    private DriverArrangeAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = DriverArrangeDayPresenter.newInstance();
        presenter.attachView(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View view = View.inflate(context, R.layout.fragment_driver_arrange_day, null);
        binding = ButterKnife.bind(this, view);

        setupViews();
        return view;
    }

    private void setupViews() {
        // Created here rather than in `lazyLoad`, so the first request uses the value set while
        // the view was built.
        selectedDate = new DateTime();
        mCenterTitle.setText(selectedDate.toString("yyyy年MM月"));

        mCLSchedule.setOnCalendarClickListener(new DriverArrangeDayFragment.CalendarListener());
        // Passes an empty list to the calendar utility and then refreshes the layout so it redraws
        // from that state.
        CalendarUtil.resetTimes(new ArrayList<>());
        mCLSchedule.refreshView();

        mRvList.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void lazyLoad() {
        presenter.loadDayArranges(selectedDate);
    }

    @Override
    public void showDayArranges(DriverArrangeParentRes day) {
        List<DriverArrangeRes> arranges = day.getRecords();
        // Type 1 hides the list and shows the rule text instead. The adapter below still receives
        // the records in either case, so switching back to another type shows current data.
        if (day.getType() == 1) {
            mRvList.setVisibility(View.GONE);
            mTxtArrangeRule.setVisibility(View.VISIBLE);
        } else {
            mRvList.setVisibility(View.VISIBLE);
            mTxtArrangeRule.setVisibility(View.GONE);
        }
        // Built once per view with its empty view and click handler; later responses only replace the data.
        if (adapter == null) {
            adapter = new DriverArrangeAdapter(arranges);
            mRvList.setAdapter(adapter);
            adapter.setEmptyView(new EmptyView(context));
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    DriverArrangeRes res = (DriverArrangeRes) adapter.getData().get(position);
                    if (view.getId() == R.id.txt_duty) {
                        if (!TextUtils.isEmpty(res.getDutyDriverMobilePhone())) {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + res.getDutyDriverMobilePhone()));
                            startActivity(dialIntent);
                        }
                    }
                }
            });
        } else {
            adapter.setNewData(arranges);
        }
    }

    @OnClick(R.id.txt_today)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_today:
                // Delegates the jump to the calendar layout. The `switch` has only this one case,
                // matching the single id in `@OnClick`.
                mCLSchedule.setTodayToView(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
        adapter = null;
    }

    private void updateTitle(DateTime selectedDate) {
        mCenterTitle.setText(selectedDate.toString("yyyy年MM月"));
    }

    /**
     * Receives calendar callbacks. Only date taps do anything; the order status is fixed and page
     * changes are ignored.
     */
    private class CalendarListener implements OnCalendarClickListener {
        CalendarListener() {
        }

        @Override
        public void onClickDate(int year, int month, int day, boolean isOnMonth) {
            // The callback's month is shifted by one before it is passed to `withDate` together with the
            // year and day.
            selectedDate = new DateTime().withDate(year, month + 1, day);
            updateTitle(selectedDate);
            // Only taps reported with `isOnMonth` open the layout and reload. Other taps only
            // change `selectedDate` and the title.
            if (isOnMonth) {
                mCLSchedule.switchState(ScheduleState.OPEN);
                // The request is sent 300 ms after the state switch. If a second tap comes within
                // that window, both pending runs load the newest `selectedDate`.
                mCLSchedule.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadDayArranges(selectedDate);
                    }
                }, 300);
            }
        }

        @Override
        public int getOrderStatus() {
            // Always reports 0 to the calendar.
            return 0;
        }

        /**
         * Left empty, so page swipes never change `selectedDate` or trigger loads.
         */
        @Override
        public void onPageChange(int year, int month, int day) {

        }

    }
}
