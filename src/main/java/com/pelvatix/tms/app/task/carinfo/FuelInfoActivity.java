/*
 * Shows and edits a vehicle's fuel records (type 1) that arrive through the intent, then returns
 * the edited list by posting a sticky CarInfoEvent and finishing. loadIntentData filters the
 * incoming list. initView builds the RecyclerView around displayList, adding one blank record when
 * none exist. The adapter's text watchers write typed fuel and price values straight into the same
 * CarInfoDetail objects the list holds. Row clicks open either a delete confirmation or a
 * date-then-time picker chain that stores a yyyyMMddHHmmss string. On confirm, validate flags
 * every record's fields, the adapter repaints the flagged ones, and only a fully valid list is
 * posted.
 */
package com.pelvatix.tms.app.task.carinfo;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.common.AppManager;
import com.pelvatix.util.DateUtils;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.module.event.CarInfoEvent;
import com.pelvatix.tms.module.request.CarInfoDetail;
import com.pelvatix.tms.widget.ClearEditText;
import com.pelvatix.tms.widget.NumberEditText;
import com.pelvatix.tms.widget.dialog.TipsDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Fuel filling records of a vehicle.
 */
public class FuelInfoActivity extends BaseLoadActivity {

    @BindView(R.id.txt_title)
    TextView                             mTxtTitle;
    @BindView(R.id.txt_right_add)
    ImageView                            mTxtRightAdd;
    @BindView(R.id.rv_list)
    RecyclerView                         mRvList;
    @BindView(R.id.rl_confirm)
    RelativeLayout                       mRlConfirm;
    /**
     * The adapter's data is the displayList object, so edits made through rows, add and delete all
     * land in that one list.
     */
    private FuelInfoAdapter              adapter;
    private int                          status;
    /**
     * Holds only the type-1 subset of the intent list and is used only to seed displayList.
     */
    private List<CarInfoDetail>          initialDetails;

    /**
     * Reassigned in addRecord to adapter.getData(), so new records always go into the list the
     * adapter actually renders.
     */
    private List<CarInfoDetail> displayList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_info);
        // Must run before initView, because binding fills mTxtTitle, mRvList and the other fields
        // initView uses.
        ButterKnife.bind(this);
        loadIntentData();
        initView();
    }

    private void loadIntentData() {
        // A missing extra defaults to 1000003, which lands in the editable branch of initView.
        status = getIntent().getIntExtra("status", 1000003);
        List<CarInfoDetail> list = getIntent().getParcelableArrayListExtra("detailList");
        initialDetails = new ArrayList<>();
        for (CarInfoDetail detail : list) {
            // type 1 marks a fuel record
            if (detail.getType() == 1) {
                initialDetails.add(detail);
            }
        }
    }

    private void initView() {
        mTxtTitle.setText("\u52a0\u6cb9\u4fe1\u606f");
        // only statuses 1000003 and 1000005 allow adding and confirming records
        if (status == 1000003 || status == 1000005) {
            mTxtRightAdd.setVisibility(View.VISIBLE);
            mRlConfirm.setVisibility(View.VISIBLE);
        } else {
            mTxtRightAdd.setVisibility(View.GONE);
            mRlConfirm.setVisibility(View.GONE);
        }
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        displayList = new ArrayList<>();
        // With no incoming fuel records, one blank type-1 record is shown so the user has a row to
        // fill in.
        if (PresenterBinder.isEmpty(initialDetails)) {
            CarInfoDetail detail = new CarInfoDetail();
            detail.setType(1);
            displayList.add(detail);
        } else {
            displayList.addAll(initialDetails);
        }
        adapter = new FuelInfoAdapter(R.layout.item_car_info_fuel, displayList, status);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The record is captured as a final object, so the dialog callback removes that
                // exact item even if positions change before the user answers.
                final CarInfoDetail item = (CarInfoDetail) adapter.getData()
                        .get(position);
                if (view.getId() == R.id.flayout_delete) {
                    TipsDialog.newBuilder(FuelInfoActivity.this)
                            .setTitle("\u63d0\u793a")
                            .setMessage("\u786e\u8ba4\u5220\u9664\u6b64\u9879\u5417\uff1f")
                            .setButton(new TipsDialog.OnClickListener() {
                                @Override
                                public void onItem(TipsDialog dialog, int which) {
                                    // Only which == 1 removes the record; every other button just
                                    // closes the dialog.
                                    if (which == 1) {
                                        FuelInfoActivity.this.adapter.getData().remove(item);
                                        FuelInfoActivity.this.adapter.notifyDataSetChanged();
                                    }
                                    dialog.dismiss();
                                }
                            }, "\u53d6\u6d88", "\u786e\u5b9a").create().show();
                } else if (view.getId() == R.id.llayout_time) {
                    showFuelTimePicker(item);
                }
            }
        });
        mRvList.setAdapter(adapter);
    }

    private void showFuelTimePicker(final CarInfoDetail detail) {
        // The date picker opens on the current day.
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTime(new Date());
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The "00" pattern pads month and day to two digits, and month is zero-based,
                // hence +1. For example, month index 0 and day 7 append "01" and "07", giving an
                // eight-digit yyyyMMdd string.
                DecimalFormat format = new DecimalFormat("00");
                StringBuilder sb = new StringBuilder();
                sb.append(year);
                sb.append(format.format(month + 1));
                sb.append(format.format(dayOfMonth));
                String date = sb.toString();
                showTimePicker(detail, date);
            }
        }, year, month, day);

        dialog.show();
    }

    private void showTimePicker(final CarInfoDetail detail, final String date) {

        // Opens at 00:00 in 24-hour mode and passes the chosen hour and minute on together with
        // the date string.
        TimePickerDialog dialog = new TimePickerDialog(this, (view, hours, minute) -> {
            setFuelFillingTime(date, detail, view, hours, minute);
        }, 0, 0, true);
        dialog.show();
    }

    /**
     * Appends two-digit hour and minute and fixed "00" seconds to the yyyyMMdd date. This gives
     * the fourteen digits that bindItem parses as yyyyMMddHHmmss. For example, hour 9 and minute 5
     * append "090500".
     */
    private void setFuelFillingTime(String date, CarInfoDetail detail, TimePicker view, int hours, int minute) {
        DecimalFormat format = new DecimalFormat("00");
        StringBuilder sb = new StringBuilder();
        sb.append(date);
        sb.append(format.format(hours));
        sb.append(format.format(minute));
        sb.append("00");
        detail.setFuelFillingTime(sb.toString());
        // Rebinds the rows so bindItem reformats the new time for display.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.txt_confirm, R.id.txt_right_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_confirm:
                submit();
                break;
            case R.id.txt_right_add:
                addRecord();
                break;
        }
    }

    private void submit() {
        // This is the same list the row watchers write into, so the posted event carries the typed
        // values without reading the EditTexts again.
        List<CarInfoDetail> detailList = adapter.getData();
        boolean flag = validate(detailList);
        if (flag) {
            CarInfoEvent event = new CarInfoEvent();
            event.setDetailList(detailList);
            event.setType(1000001);
            // A sticky post stays available to a subscriber that registers after this activity
            // finishes.
            EventBus.getDefault()
                    .postSticky(event);
            finish();
        }
    }

    /**
     * Checks every record instead of stopping at the first error, so all bad fields are
     * highlighted at once. Returns false for an empty list, which can happen only after rows are
     * deleted.
     */
    private boolean validate(List<CarInfoDetail> list) {
        if (PresenterBinder.isEmpty(list)) {
            showToast("\u8bf7\u6dfb\u52a0\u52a0\u6cb9\u4fe1\u606f");
            return false;
        }
        boolean flag = true;
        for (int i = 0; i < list.size(); i++) {
            CarInfoDetail detail = list.get(i);
            if (TextUtils.isEmpty(detail.getFuelFillingTime())) {
                detail.setTimeCheck(false);
                flag = false;
            } else {
                detail.setTimeCheck(true);
            }
            // BigDecimal.valueOf uses the double's canonical string, so the bounds compare exact
            // decimals. compareTo == 1 means greater than, so fuel must be above 0 and at most
            // 9999.99: 0 fails, 9999.99 passes, 10000 fails.
            BigDecimal fuel = BigDecimal.valueOf(detail.getFuelFilling());
            BigDecimal maxFuel = new BigDecimal("9999.99");
            if (fuel.compareTo(BigDecimal.ZERO) == 1 && fuel.compareTo(maxFuel) != 1) {
                detail.setFuelCheck(true);
            } else {
                detail.setFuelCheck(false);
                flag = false;
            }
            BigDecimal price = BigDecimal.valueOf(detail.getPrice());
            BigDecimal maxPrice = new BigDecimal("99999.99");
            // Same rule for price, with an upper bound of 99999.99.
            if (price.compareTo(BigDecimal.ZERO) == 1 && price.compareTo(maxPrice) != 1) {
                detail.setPriceCheck(true);
            } else {
                detail.setPriceCheck(false);
                flag = false;
            }
        }
        if (!flag) {
            showToast("\u4fe1\u606f\u8f93\u5165\u4e0d\u5b8c\u6574\u8bf7\u68c0\u67e5");
            // Repaints the rows so the check flags just set show up as field backgrounds.
            adapter.notifyDataSetChanged();
        }
        return flag;
    }

    private void showToast(String msg) {
        ToastUtils.showLong(this, msg);
    }

    private void addRecord() {
        if (adapter == null) {
            return;
        }
        displayList = adapter.getData();
        // Caps the list at five records; at five, the add is refused with a toast.
        if (displayList.size() == 5) {
            showToast("\u6700\u591a\u6dfb\u52a05\u6761\u52a0\u6cb9\u8bb0\u5f55");
            return;
        }
        CarInfoDetail detail = new CarInfoDetail();
        detail.setType(1);
        displayList.add(detail);
        adapter.notifyDataSetChanged();
    }

    /**
     * Renders one editable or read-only fuel row per CarInfoDetail; mode is the activity status
     * passed in at construction.
     */
    private class FuelInfoAdapter extends BaseQuickAdapter<CarInfoDetail, BaseViewHolder> {

        private int mode;

        public FuelInfoAdapter(int layoutResId, @Nullable List<CarInfoDetail> data, int mode) {
            super(layoutResId, data);
            this.mode = mode;
        }

        @Override
        protected void convert(BaseViewHolder helper, final CarInfoDetail item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, final CarInfoDetail detail) {
            // A stored time is parsed as yyyyMMddHHmmss and shown with separators; an empty time
            // shows a placeholder prompt instead.
            if (!TextUtils.isEmpty(detail.getFuelFillingTime())) {
                Date date = DateUtils.parseDate(detail.getFuelFillingTime(), "yyyyMMddHHmmss");
                helper.setText(R.id.txt_time, DateUtils.formatDateDefault(date, "yyyy-MM-dd  HH:mm:ss"));
            } else {
                helper.setText(R.id.txt_time, "\u8bf7\u9009\u62e9\u52a0\u6cb9\u65f6\u95f4");
            }
            //background
            helper.setBackgroundColor(R.id.llayout_time, Color.parseColor(detail.isTimeCheck() ? "#ffffff" : "#F3DCDC"));
            // As with the time row, the fuel and price fields turn #F3DCDC when validate cleared
            // their check flag and stay white otherwise.
            helper.setBackgroundColor(R.id.llayout_fuel, Color.parseColor(detail.isFuelCheck() ? "#ffffff" : "#F3DCDC"));
            helper.setBackgroundColor(R.id.llayout_price, Color.parseColor(detail.isPriceCheck() ? "#ffffff" : "#F3DCDC"));
            final ClearEditText edtFuel = helper.getView(R.id.edt_fuelFilling);
            final ClearEditText edtPrice = helper.getView(R.id.edt_price);
            // Recycled views still carry, in their tag, the watcher bound to a previous record.
            // Removing it before setText stops that text change from being written into the old
            // record, and stops watchers from piling up on one view.
            if (edtFuel.getTag() instanceof TextWatcher) {
                edtFuel.removeTextChangedListener((TextWatcher) edtFuel.getTag());
            }
            if (edtPrice.getTag() instanceof TextWatcher) {
                edtPrice.removeTextChangedListener((TextWatcher) edtPrice.getTag());
            }

            // Values are written while no watcher is attached, so filling the field does not feed
            // back into the record.
            edtFuel.setText(DecimalUtils.formatPriceOptional(detail.getFuelFilling(), 2));
            edtPrice.setText(DecimalUtils.formatPriceOptional(detail.getPrice(), 2));
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // When checkNum rejects the text, the last character is deleted and nothing is
                    // stored. That deletion fires afterTextChanged again with the shorter text,
                    // which is then checked in turn. The length guard skips deletion on an empty
                    // field.
                    boolean flag = NumberEditText.checkNum(s.toString());
                    if (!flag && s.length() - 1 >= 0) {
                        s.delete(s.length() - 1, s.length());
                        ToastUtils.showLong(AppManager.application, "\u5c0f\u6570\u6700\u591a\u8f93\u5165\u4e24\u4f4d");
                        return;
                    }
                    String data = s.toString()
                            .trim();
                    // A cleared field is stored as 0, which validate later rejects because values
                    // must be above zero.
                    if (TextUtils.isEmpty(data)) {
                        data = "0";
                    }
                    detail.setFuelFilling(Double.parseDouble(data));
                }

            };

            // Mirrors the fuel watcher but writes into price.
            TextWatcher textWatcher1 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    boolean flag = NumberEditText.checkNum(s.toString());
                    if (!flag && s.length() - 1 >= 0) {
                        s.delete(s.length() - 1, s.length());
                        ToastUtils.showLong(AppManager.application, "\u5c0f\u6570\u6700\u591a\u8f93\u5165\u4e24\u4f4d");
                        return;
                    }
                    String data = s.toString()
                            .trim();
                    if (TextUtils.isEmpty(data)) {
                        data = "0";
                    }
                    detail.setPrice(Double.parseDouble(data));
                }
            };
            // Watchers are attached only after setText and kept in the tag so the next bind of
            // this view can remove them.
            edtFuel.addTextChangedListener(textWatcher);
            edtFuel.setTag(textWatcher);
            edtPrice.addTextChangedListener(textWatcher1);
            edtPrice.setTag(textWatcher1);
            // status 1000004 shows the records read-only
            if (mode == 1000004) {
                // Only in editable mode are delete and time taps registered as child clicks, so
                // read-only rows never reach onItemChildClick.
                helper.setGone(R.id.flayout_delete, false);
                edtFuel.setEnabled(false);
                edtPrice.setEnabled(false);
            } else {
                helper.setGone(R.id.flayout_delete, true);
                edtFuel.setEnabled(true);
                edtPrice.setEnabled(true);
                // addOnClickListener routes these child views' taps to the
                // OnItemChildClickListener set in initView.
                helper.addOnClickListener(R.id.flayout_delete);
                helper.addOnClickListener(R.id.llayout_time);
            }

        }
    }
}
