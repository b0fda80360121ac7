/*
 * Lets the user edit a list of type-2 CarInfoDetail rows, each with a start point, end point and
 * price, and hands the edited list back through a sticky EventBus event. onCreate reads the status
 * and the full detail list from the intent and keeps only the type-2 entries. The adapter is
 * seeded with those entries, or with one blank type-2 row if there are none. Each row's text
 * fields write straight into its CarInfoDetail through TextWatchers, so the adapter's data is
 * always the current edit state. Confirm runs validateDetails, which sets each field's check flag,
 * and only on success posts a CarInfoEvent and finishes; the add button stops at five rows.
 */
package com.pelvatix.tms.app.task.carinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.common.AppManager;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseActivity;
import com.pelvatix.tms.module.event.CarInfoEvent;
import com.pelvatix.tms.module.request.CarInfoDetail;
import com.pelvatix.tms.widget.ClearEditText;
import com.pelvatix.tms.widget.NumberEditText;
import com.pelvatix.tms.widget.dialog.TipsDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HighwayActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_right_add)
    ImageView mTxtRightAdd;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.rl_confirm)
    RelativeLayout mRlConfirm;


    /**
     * Type-2 entries copied from the intent list; read only by initView to seed detailList.
     */
    private ArrayList<CarInfoDetail> highwayDetails;

    /**
     * Intent status; it decides button visibility in initView and, passed to the adapter as its
     * mode, whether rows can be edited.
     */
    private int status;
    /**
     * List handed to the adapter; addDetail re-reads it from adapter.getData() before appending,
     * so new rows go into the list the adapter shows.
     */
    private List<CarInfoDetail> detailList;
    private HighwayAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info_highway);
        // Binding must come first because initView writes to the bound views; initIntentData then
        // sets status and highwayDetails, which initView reads.
        ButterKnife.bind(this);
        initIntentData();
        initView();
    }

    private void initIntentData() {
        // A missing extra falls back to 1000003, one of the two statuses that show the add and
        // confirm buttons.
        status = getIntent().getIntExtra("status",1000003);
        // This local shadows the detailList field; only entries whose getType() is 2 are copied,
        // in their original order, and the field is not touched here.
        List<CarInfoDetail> detailList = getIntent().getParcelableArrayListExtra("detailList");
        highwayDetails = new ArrayList<>();
        for (CarInfoDetail detail : detailList) {
            if(detail.getType() == 2){
                highwayDetails.add(detail);
            }
        }
    }

    private void initView() {
        mTxtTitle.setText("高速费");
        // only these statuses show the add and confirm buttons
        if (status == 1000003 || status == 1000005) {
            mTxtRightAdd.setVisibility(View.VISIBLE);
            mRlConfirm.setVisibility(View.VISIBLE);
        } else {
            mTxtRightAdd.setVisibility(View.GONE);
            mRlConfirm.setVisibility(View.GONE);
        }
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        detailList = new ArrayList<>();
        // With no type-2 entries the list starts with one blank type-2 row so there is always a
        // row to fill in.
        if (PresenterBinder.isEmpty(highwayDetails)) {
            CarInfoDetail defaultDetail = new CarInfoDetail();
            defaultDetail.setType(2);
            detailList.add(defaultDetail);
        } else {
            detailList.addAll(highwayDetails);
        }
        // status becomes the adapter's mode, which bindItem checks to lock the rows.
        adapter = new HighwayAdapter(R.layout.item_car_info_highway, detailList, status);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is fetched when the row is clicked, before the dialog opens; the
                // removal below then uses remove(Object), so it finds the item by equals rather
                // than by a position that may have shifted.
                CarInfoDetail detail = (CarInfoDetail) adapter.getData().get(position);
                if (view.getId() == R.id.flayout_delete) {
                    TipsDialog.newBuilder(HighwayActivity.this)
                            .setTitle("提示")
                            .setMessage("确认删除此项吗？")
                            .setButton(new TipsDialog.OnClickListener() {
                                @Override
                                public void onItem(TipsDialog dialog, int i) {
                                    // Index 1 is the second label passed to setButton; only that
                                    // one deletes the row, and the dialog is dismissed either way.
                                    if (i == 1) {
                                        HighwayActivity.this.adapter.getData().remove(detail);
                                        // The list may become empty here, and validateDetails then
                                        // refuses the submit.
                                        HighwayActivity.this.adapter.notifyDataSetChanged();
                                    }
                                    dialog.dismiss();
                                }
                            }, "取消", "确定").create().show();
                }
            }
        });
        mRvList.setAdapter(adapter);
    }

    /**
     * One handler for three views; HighwayActivity_ViewBinding wires their click listeners to it.
     */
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
                addDetail();
                break;
        }
    }

    /**
     * The adapter is created in initView, so the guard only matters if this runs before that.
     * Example: with four rows a fifth blank type-2 row is added; on the next tap size is 5 and
     * only the toast appears.
     */
    private void addDetail() {
        if (null == adapter) return;
        detailList = adapter.getData();
        if (detailList.size() == 5) {
            showToast("最多添加5条记录");
            return;
        }
        CarInfoDetail defaultDetail = new CarInfoDetail();
        defaultDetail.setType(2);
        detailList.add(defaultDetail);
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the adapter's own list, with every edit the TextWatchers wrote into its items, tagged
     * with type 1000002. Being sticky, the event still reaches a subscriber that registers after
     * the post; the screen closes only when validation passes.
     */
    private void submit() {
        List<CarInfoDetail> detailList = adapter.getData();
        if (validateDetails(detailList)) {
            CarInfoEvent event = new CarInfoEvent();
            event.setDetailList(detailList);
            event.setType(1000002);
            EventBus.getDefault().postSticky(event);
            finish();
        }
    }

    /**
     * Checks every row instead of stopping at the first failure, so every field's check flag is
     * current for bindItem's highlight; returns true only if all rows pass. An empty list fails at
     * once and leaves no flags set.
     */
    private boolean validateDetails(List<CarInfoDetail> detailList) {
        if (PresenterBinder.isEmpty(detailList)) {
            showToast("请添加加油信息");
            return false;
        }
        boolean isValid = true;
        for (int i = 0; i < detailList.size(); i++) {
            CarInfoDetail detail = detailList.get(i);
            if (TextUtils.isEmpty(detail.getStartPoint())) {
                detail.setStartCheck(false);
                isValid = false;
            } else {
                detail.setStartCheck(true);
            }
            if (TextUtils.isEmpty(detail.getEndPoint())) {
                detail.setEndCheck(false);
                isValid = false;
            } else {
                detail.setEndCheck(true);
            }
            // BigDecimal.valueOf goes through the double's string form, so 12.5 compares as 12.5.
            // With the bounds below, 0 fails, 0.01 passes, 99999.99 passes and 100000 fails.
            BigDecimal periodAmount = BigDecimal.valueOf(detail.getPrice());
            BigDecimal maxAmount = new BigDecimal("99999.99");
            if(periodAmount.compareTo(BigDecimal.ZERO) == 1 && periodAmount.compareTo(maxAmount) != 1){//periodAmount > 0 && periodAmount <= maxAmount
                detail.setPriceCheck(true);
            }else {
                detail.setPriceCheck(false);
                isValid = false;
            }
        }
        // The refresh makes bindItem repaint each field whose flag is now false with the tinted
        // background.
        if (!isValid) {
            showToast("信息输入不完整请检查");
            adapter.notifyDataSetChanged();
        }
        return isValid;
    }

    private void showToast(String msg) {
        ToastUtils.showLong(HighwayActivity.this, msg);
    }

    /**
     * Binds each CarInfoDetail to a row and writes edits back into that same object; mode holds
     * the activity's status.
     */
    private class HighwayAdapter extends BaseQuickAdapter<CarInfoDetail, BaseViewHolder> {
        private int mode;

        public HighwayAdapter(int layoutResId, @Nullable List<CarInfoDetail> data, int mode) {
            super(layoutResId, data);
            this.mode = mode;
        }

        @Override
        protected void convert(BaseViewHolder holder, CarInfoDetail item) {
            bindItem(holder,item);
        }

        protected void bindItem(BaseViewHolder holder, CarInfoDetail detail) {
            holder.addOnClickListener(R.id.flayout_delete);
            // A field whose check flag is false gets the tinted colour, any other field white;
            // validateDetails sets these flags before refreshing.
            holder.setBackgroundColor(R.id.llayout_start, Color.parseColor(detail.isStartCheck() ? "#ffffff" : "#F3DCDC"));
            holder.setBackgroundColor(R.id.llayout_end, Color.parseColor(detail.isEndCheck() ? "#ffffff" : "#F3DCDC"));
            holder.setBackgroundColor(R.id.llayout_price, Color.parseColor(detail.isPriceCheck() ? "#ffffff" : "#F3DCDC"));
            // drop the watchers left from the item this recycled view showed before
            ClearEditText startText = (ClearEditText) holder.getView(R.id.edt_startPoint);
            if (startText.getTag() instanceof TextWatcher)
                startText.removeTextChangedListener((TextWatcher) startText.getTag());
            ClearEditText endText = (ClearEditText) holder.getView(R.id.edt_endPoint);
            if (endText.getTag() instanceof TextWatcher)
                endText.removeTextChangedListener((TextWatcher) endText.getTag());
            ClearEditText priceText = (ClearEditText) holder.getView(R.id.edt_price);
            if (priceText.getTag() instanceof TextWatcher)
                priceText.removeTextChangedListener((TextWatcher) priceText.getTag());
            // The text is set after the old watchers are removed and before the new ones are
            // added, so filling the fields writes nothing back into this item or a previous one.
            startText.setText(detail.getStartPoint());
            endText.setText(detail.getEndPoint());
            priceText.setText(DecimalUtils.formatPriceOptional(detail.getPrice(), 2));
            TextWatcher startWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The trimmed text is stored, so a field of only spaces becomes empty and
                    // fails validation.
                    String start = s.toString().trim();
                    detail.setStartPoint(start);
                }
            };
            TextWatcher endWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String end = s.toString().trim();
                    detail.setEndPoint(end);
                }
            };
            TextWatcher priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // When checkNum rejects the text, the last character is deleted and the toast
                    // shown. Deleting from the Editable fires afterTextChanged again with the
                    // shorter text, and that call stores the price.
                    boolean b = NumberEditText.checkNum(s.toString());
                    if (!b) {
                        if (s.length() - 1 >= 0) {
                            s.delete(s.length() - 1, s.length());
                            ToastUtils.showLong(AppManager.application, "小数最多输入两位");
                            return;
                        }
                    }
                    String price = s.toString().trim();
                    // An empty field is stored as 0, which validateDetails then rejects because
                    // the price must be above 0.
                    if (TextUtils.isEmpty(price)) {
                        price = "0";
                    }
                    detail.setPrice(Double.valueOf(price));
                }
            };
            // Keeping each watcher in its view's tag is what lets the removal at the top of
            // bindItem find it. Without it every rebind of a recycled view would add one more
            // watcher writing into an older item.
            startText.addTextChangedListener(startWatcher);
            startText.setTag(startWatcher);
            endText.addTextChangedListener(endWatcher);
            endText.setTag(endWatcher);
            priceText.addTextChangedListener(priceWatcher);
            priceText.setTag(priceWatcher);
            // status 1000004 shows the row read-only
            if (mode == 1000004) {
                // setGone takes a visibility flag, so false hides the delete button. Both branches
                // set every field, so a recycled view never keeps the other mode's state.
                holder.setGone(R.id.flayout_delete, false);
                startText.setEnabled(false);
                endText.setEnabled(false);
                priceText.setEnabled(false);
            } else {
                holder.setGone(R.id.flayout_delete, true);
                startText.setEnabled(true);
                endText.setEnabled(true);
                priceText.setEnabled(true);
            }
        }
    }
}
