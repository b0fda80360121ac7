/*
 * Shows a scrollable list of driver arrangements for one week at a time and lets the user move
 * between weeks. A tap on the date label opens a picker, and the previous-week and next-week
 * controls step by seven days. Each of these changes moves `selectedDate`, asks the presenter for
 * the new range through `loadWeek`, and updates the label. The presenter calls back into
 * `showAllArranges`, which builds the adapter on the first result and swaps in the data after
 * that. The presenter is attached in `onCreate`, before any view exists, so it has a target before
 * `lazyLoad` triggers the first request.
 */
package com.pelvatix.tms.app.mine.driverarrange;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.module.response.DriverArrangeRes;
import com.pelvatix.tms.widget.EmptyView;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.pelvatix.util.DateUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DriverArrangeAllFragment extends BaseLazyFragment implements DriverArrangeAllContract.View2 {


    @BindView(R.id.txt_date)
    TextView mTxtDate;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    Unbinder binding;
    private Context context;
    private DriverArrangeAllAdapter adapter;
    private DriverArrangeAllContract.Presenter presenter;
    /**
     * The anchor day for the week being shown. It is first set in `lazyLoad` and then moved by the
     * week buttons and the date picker; `loadWeek` and the label both derive from it.
     */
    private Date selectedDate;
    /**
     * The last requested range bounds in `yyyyMMdd` form, overwritten on every `loadWeek` call.
     */
    private String startDate, endDate;
    /**
     * Turns a picked day into `selectedDate`, then reloads the week and the label. The order
     * matters because `loadWeek` reads the new `selectedDate`.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // The Android picker gives a zero-based month, so one is added, and both parts are
            // padded to two digits. For example, month index 0 and day 5 give "01" and "05", so
            // the string is the year followed by "0105", which is then parsed back into a `Date`.
            DecimalFormat df = new DecimalFormat("00");
            String sMonth = df.format(month + 1);
            String sDay = df.format(day);
            String date = year + sMonth + sDay;
            selectedDate = DateUtils.parseDateCompact(date);

            loadWeek();
            mTxtDate.setText(DateUtils.formatWeekRange(selectedDate));
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = DriverArrangeAllPresenter.newInstance();
        presenter.attachView(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View view = View.inflate(context, R.layout.fragment_driver_arrange_all, null);
        // Keeps the `Unbinder` so `onDestroyView` can release the bound views.
        binding = ButterKnife.bind(this, view);

        setupViews();
        return view;
    }

    private void setupViews() {
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(2)));
        // The label shows the current week as soon as the view is built, even though data is only
        // requested later from `lazyLoad`.
        mTxtDate.setText(DateUtils.formatWeekRange(new Date()));
    }

    @Override
    protected void lazyLoad() {
        // The first load always starts from the current moment; earlier navigation is not kept
        // across lazy loads.
        selectedDate = new Date();
        loadWeek();
    }

    /**
     * Computes both range bounds from `selectedDate` using the same shift helper with 1 and 7 as
     * the last argument. It formats them as `yyyyMMdd` and hands them to the presenter, whose
     * callback ends in `showAllArranges`.
     */
    private void loadWeek() {
        startDate = DateUtils.formatDateDefault(
                DateUtils.shiftWeek(selectedDate, 0, 1), "yyyyMMdd");
        endDate = DateUtils.formatDateDefault(
                DateUtils.shiftWeek(selectedDate, 0, 7), "yyyyMMdd");
        presenter.loadArranges(startDate, endDate);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // `unbind` throws if it runs twice, so it is called once per created view.
        binding.unbind();
        adapter = null;
    }

    @OnClick({R.id.llayout_pre_week, R.id.llayout_next_week, R.id.txt_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayout_pre_week:
                // Steps exactly seven days back; the next case steps seven days forward, and each
                // then reloads and relabels.
                selectedDate = DateUtils.subtractDays(selectedDate, 7);
                loadWeek();
                mTxtDate.setText(DateUtils.formatWeekRange(selectedDate));
                break;
            case R.id.llayout_next_week:
                selectedDate = DateUtils.addDays(selectedDate, 7);
                loadWeek();
                mTxtDate.setText(DateUtils.formatWeekRange(selectedDate));
                break;
            case R.id.txt_date:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        // The picker always opens on today's date, not on the week currently shown.
        Calendar cal = Calendar.getInstance();
        int yy = cal.get(Calendar.YEAR);
        int mm = cal.get(Calendar.MONTH);
        int dd = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(context, dateSetListener, yy, mm, dd);
        dialog.show();
    }

    @Override
    public void showAllArranges(List<DriverArrangeRes> arranges) {
        // The adapter, its empty view and its click handler are set up once per view. Later results
        // only replace the data, so the listener is never registered twice.
        if (adapter == null) {
            adapter = new DriverArrangeAllAdapter(arranges);
            mRvList.setAdapter(adapter);
            adapter.setEmptyView(new EmptyView(context));
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    DriverArrangeRes res = (DriverArrangeRes) adapter.getData().get(position);
                    if (view.getId() == R.id.txt_duty) {
                        // Only a non-empty phone number is used. `ACTION_DIAL` opens the dialer
                        // with the number filled in and does not place the call itself.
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
}
