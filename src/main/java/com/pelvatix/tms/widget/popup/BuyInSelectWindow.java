/*
 * Filter panel that collects a demand name, an order number, a free-text query condition and a
 * date range, and hands them to an OnSelectedListener. The constructor builds five fixed time
 * options, inflates the layout and shows the options as tags in a TagFlowLayout, with the
 * seven-day option preselected by name. The OK button calls commit, which dismisses and turns the
 * tag selection into start and end dates. The reset button reports onReset, clears the fields,
 * restores the seven-day tag and then commits, so the listener gets both calls in that order.
 */
package com.pelvatix.tms.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvatix.util.DateUtils;
import com.pelvatix.tms.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BuyInSelectWindow extends BaseShadowPopupWindow implements View.OnClickListener {

    public interface OnSelectedListener {
        void onReset();

        void onSelected(Date startDate, Date endDate, String demandName, String orderNo, String address);
    }

    private Activity mActivity;
    private View mRootView;
    private TextView mEdtDemandName;
    private TextView mEdtOrderNo;
    private TextView mEdtQueryCondition;
    private TagFlowLayout mTflDate;

    private ArrayList<TimeOption> mTimeSelectList;

    private TimeSelectAdapter mTimeSelectAdapter;

    private OnSelectedListener mOnSelectedListener;

    /**
     * Pairs the label shown on the tag with the code string that commit switches on to pick the
     * date range.
     */
    private class TimeOption {
        public String name;
        public String code;

        public TimeOption(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    public BuyInSelectWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        mRootView = View.inflate(mActivity, R.layout.window_buy_in_select, null);

        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.BaseRightAnimation);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb000000));

        // Order matters: initView hands mTimeSelectList to the adapter, so the list must already
        // exist.
        initTimeSelect();
        initView();
    }

    private void initView() {

        mEdtDemandName = (TextView) mRootView.findViewById(R.id.txt_demandName);
        mEdtOrderNo = (TextView) mRootView.findViewById(R.id.txt_orderNo);
        mEdtQueryCondition = (TextView) mRootView.findViewById(R.id.txt_queryCondition);
        mTflDate = (TagFlowLayout) mRootView.findViewById(R.id.tfl_date);
        mTimeSelectAdapter = new TimeSelectAdapter(mActivity, mTimeSelectList);
        // Preselection matches this text against each option's name, which picks the option with
        // code "3"; a text matching no name leaves nothing preselected.
        mTimeSelectAdapter.setSelectedText("近七天");
        mTflDate.setAdapter(mTimeSelectAdapter);


        mRootView.findViewById(R.id.btn_reset_select).setOnClickListener(this);

        mRootView.findViewById(R.id.btn_ok_select).setOnClickListener(this);
    }

    /**
     * Codes "1" to "5" are what commit maps to date ranges. The names are the tag labels, and any
     * preselect text must equal one of them exactly.
     */
    private void initTimeSelect() {
        mTimeSelectList = new ArrayList<>();
        mTimeSelectList.add(new TimeOption("今天", "1"));
        mTimeSelectList.add(new TimeOption("近三天", "2"));
        mTimeSelectList.add(new TimeOption("近七天", "3"));
        mTimeSelectList.add(new TimeOption("近一月", "4"));
        mTimeSelectList.add(new TimeOption("全部", "5"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset_select:
                reset();
                break;
            case R.id.btn_ok_select:
                commit();
                break;
            default:
        }
    }

    private void reset() {
        // onReset fires before the fields are cleared and before commit sends the cleared values.
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onReset();
        }

        mEdtDemandName.setText("");
        mEdtOrderNo.setText("");
        mEdtQueryCondition.setText("");

        mTimeSelectAdapter.setSelectedText("近七天");
        // notifyDataChanged rebuilds the tags, so the seven-day match in setSelected is applied
        // again.
        mTimeSelectAdapter.notifyDataChanged();

        commit();
    }

    /**
     * 获取所有入参数据，并将数据传递回activity
     */
    private void commit() {
        // The window closes even when no listener is set; the field values are read only when
        // there is someone to receive them.
        dismiss();

        if (mOnSelectedListener == null) {
            return;
        }

        String demandName = mEdtDemandName.getText().toString().trim();
        String orderNo = mEdtOrderNo.getText().toString().trim();
        String queryCondition = mEdtQueryCondition.getText().toString().trim();

        // With no tag selected these defaults go out unchanged: a null start and the current time
        // as the end.
        Date startDate = null;
        Date endDate = new Date();

        // Holds the positions of the selected tags; if several are selected, each overwrites the
        // dates in turn and the last one iterated wins.
        Set<Integer> selectedSet = mTflDate.getSelectedList();
        Iterator<Integer> selectedIt = selectedSet.iterator();

        while (selectedIt.hasNext()) {
            TimeOption option = mTimeSelectAdapter.getItem(selectedIt.next());
            switch (option.getCode()) {
                case "1":
                    //今天
                    startDate = new Date();
                    // Start and end are two separate Date objects created a moment apart, so both
                    // hold the current time to within milliseconds.
                    endDate = new Date();
                    break;
                case "2":
                    //近三天
                    startDate = DateUtils.subtractDays(endDate, 3);
                    break;
                case "3":
                    //近七天
                    startDate = DateUtils.subtractDays(endDate, 7);
                    break;
                case "4":
                    //近一个月
                    startDate = DateUtils.subtractDays(endDate, 30);
                    break;
                // Code "5" and any unknown code clear both bounds, so the listener receives two
                // nulls.
                case "5":
                default:
                    //全部
                    startDate = null;
                    endDate = null;
                    break;
            }
        }

        // The texts are trimmed, so whitespace-only input arrives as an empty string.
        mOnSelectedListener.onSelected(startDate, endDate, demandName, orderNo, queryCondition);
    }

    /**
     * Static, so it holds no reference to the window; it needs only an inflater and the text
     * naming the option to select.
     */
    private static class TimeSelectAdapter extends TagAdapter<TimeOption> {

        private LayoutInflater inflater;
        private String selectedText;

        public TimeSelectAdapter(Context context, List<TimeOption> datas) {
            super(datas);

            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(FlowLayout parent, int position, TimeOption option) {
            // Each tag is a fresh TextView from item_text_flow, inflated with attachToRoot false
            // so the flow layout adds it itself.
            TextView textView = (TextView) inflater.inflate(R.layout.item_text_flow, parent, false);
            textView.setText(getItem(position).getName());
            return textView;
        }

        @Override
        public boolean setSelected(int position, TimeOption option) {
            return selectedText != null && selectedText.equals(String.valueOf(option.getName()));
        }

        /**
         * Takes effect the next time the tags are built, on setAdapter or notifyDataChanged.
         */
        public void setSelectedText(String selectedText) {
            this.selectedText = selectedText;
        }
    }

    /**
     * Without a listener, commit only dismisses and reset skips onReset.
     */
    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.mOnSelectedListener = onSelectedListener;
    }
}
