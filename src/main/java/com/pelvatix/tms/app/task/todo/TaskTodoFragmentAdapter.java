/*
 * Binds each transport task to a row of item_task_todo and decides from the task's status which
 * action buttons the row shows. Start and complete clicks are forwarded, with the row's task, to a
 * single OnActionListener, and its owner decides what happens next. The session's transaction task
 * mode changes which count is shown as demand. The hideArrangeDate flag, fixed at construction,
 * hides the arrange date row.
 */
package com.pelvatix.tms.app.task.todo;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DateUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;
import com.pelvatix.tms.util.CommonUtils;

import java.util.List;

public class TaskTodoFragmentAdapter extends BaseQuickAdapter<SelectByDriverIdRes, TaskTodoFragmentAdapter.TaskTodoViewHolder> {

    private OnActionListener actionListener;
    private boolean hideArrangeDate = false;    // 隐藏配送日期，默认false

    public TaskTodoFragmentAdapter(@Nullable List<SelectByDriverIdRes> data) {
        super(R.layout.item_task_todo, data);
    }

    /**
     * Same as the one-argument constructor, but lets the caller hide the arrange date and its
     * label on every row.
     */
    public TaskTodoFragmentAdapter(List<SelectByDriverIdRes> data, boolean hideArrangeDate) {
        super(R.layout.item_task_todo, data);
        this.hideArrangeDate = hideArrangeDate;
    }

    /**
     * Runs on every bind, including recycled holders, so each visibility state and click listener
     * is set again here for the current item.
     */
    @Override
    protected void convert(TaskTodoViewHolder helper, final SelectByDriverIdRes item) {
        helper.txtLineName.setText(item.getLineName());
        helper.txtDeliveryNo.setText("运输任务号：" + item.getDeliveryNo());
        // setGone shows the platform row only when the platform name is non-empty; the text is
        // still set on the next line even when the row is hidden.
        helper.setGone(R.id.txt_platformName, !TextUtils.isEmpty(item.getPlatformName()));
        helper.setText(R.id.txt_platformName, "发货平台：" + item.getPlatformName());

        helper.txtStatus.setText(item.getPickFlag() + " " + item.getStatusStr());
        helper.txtMileage.setText(item.getMileage() + "km");
        helper.txtOrderNum.setText(String.valueOf(item.getOrderNum()));
        helper.txtPlateNumber.setText(item.getPlateNumber());
        // The create time is parsed from its compact form and shown as yyyy-MM-dd  HH:mm; the view
        // it goes into has the id txt_sendTime.
        helper.txtCreateTime.setText(
                DateUtils.formatDateDefault(DateUtils.parseDateCompact(item.getCreateTime()), "yyyy-MM-dd  HH:mm"));
        // Volume and weight are shown with two decimals, each followed by its loading rate in
        // brackets: loadingRate1 for volume and loadingRate0 for weight.
        helper.txtVolume.setText(CommonUtils.formatDoubleScaled(item.getVolume(), 2) + "m³" + "(" + item.getLoadingRate1() + "%)");
        helper.txtWeight.setText(CommonUtils.formatDoubleScaled(item.getWeight(), 2) + "kg" + "(" + item.getLoadingRate0() + "%)");
        if(hideArrangeDate){
            helper.setGone(R.id.txt_arrangeDate, false);
            helper.setGone(R.id.txt_arrangeDate_name, false);
        }else {
            helper.setGone(R.id.txt_arrangeDate, true);
            helper.setGone(R.id.txt_arrangeDate_name, true);
            helper.setText(R.id.txt_arrangeDate,
                    DateUtils.formatDateDefault(DateUtils.parseDateCompact(item.getArrangeDate()), "yyyy-MM-dd  HH:mm"));
        }
        // Each listener captures this row's item; if no action listener is set, the click does
        // nothing.
        helper.txtComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onCompleteClick(item);
                }
            }
        });
        helper.txtStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onStartClick(item);
                }
            }
        });
        // Mode "1" shows the demand number; any other mode repeats the order count.
        if(TextUtils.equals(SessionManager.getTransactionTaskMode(), "1")){
            helper.txtDemandNum.setText(item.getDemandNum());
        } else {
            helper.txtDemandNum.setText(String.valueOf(item.getOrderNum()));
        }
        // setVisible switches between visible and invisible, while setGone removes the view from
        // the layout. Status up to 11 offers start only, 21 offers complete only, and 41 or more
        // offers neither; any other status offers neither as well, with its line removed.
        // txt_carinfo is removed unless the status 41 branch shows it.
        helper.setGone(R.id.txt_carinfo, false);
        if (item.getStatus() <= 11) {
            helper.setVisible(R.id.line, true);
            helper.setGone(R.id.txt_complete, false);
            helper.setVisible(R.id.txt_start, true);
        } else if (item.getStatus() == 21) {
            // 已发车
            helper.setVisible(R.id.line, true);
            helper.setVisible(R.id.txt_complete, true);
            helper.setGone(R.id.txt_start, false);
        } else if (item.getStatus() >= 41) {
            // Only for status 41 or more do txt_carinfo and its line depend on the session: they
            // are shown for transaction tasks and removed otherwise.
            if(SessionManager.isTransactionTask()) {
                helper.setGone(R.id.line, true);
                helper.setGone(R.id.txt_carinfo, true);
            } else {
                helper.setGone(R.id.line, false);
                helper.setGone(R.id.txt_carinfo, false);
            }
            helper.setGone(R.id.txt_complete, false);
            helper.setGone(R.id.txt_start, false);
        } else {
            helper.setGone(R.id.line, false);
            helper.setGone(R.id.txt_complete, false);
            helper.setGone(R.id.txt_start, false);
        }

        // Registers txt_carinfo for the adapter's item child click callback, which reports the row
        // position to whatever child listener the adapter holds.
        helper.addOnClickListener(R.id.txt_carinfo);
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Implemented by the adapter's owner; each method receives the task of the row whose button
     * was tapped.
     */
    public interface OnActionListener {
        void onCompleteClick(SelectByDriverIdRes data);
        void onStartClick(SelectByDriverIdRes data);
    }

    public static class TaskTodoViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_lineName)
        TextView txtLineName;
        @BindView(R.id.txt_deliveryNo)
        TextView txtDeliveryNo;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.txt_orderNum)
        TextView txtOrderNum;
        @BindView(R.id.txt_mileage)
        TextView txtMileage;
        @BindView(R.id.txt_plateNumber)
        TextView txtPlateNumber;
        @BindView(R.id.txt_volume)
        TextView txtVolume;
        @BindView(R.id.txt_weight)
        TextView txtWeight;
        @BindView(R.id.txt_sendTime)
        TextView txtCreateTime;
        @BindView(R.id.txt_complete)
        TextView txtComplete;
        @BindView(R.id.txt_params)
        TextView txtParams;
        @BindView(R.id.txt_start)
        TextView txtStart;
        @BindView(R.id.txt_demand_num)
        TextView txtDemandNum;

        public TaskTodoViewHolder(View view) {
            super(view);
            // Binds the annotated TextViews from the row view; txtParams is bound, but convert
            // never writes it.
            ButterKnife.bind(this, view);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView, 2);
        }
    }
}
