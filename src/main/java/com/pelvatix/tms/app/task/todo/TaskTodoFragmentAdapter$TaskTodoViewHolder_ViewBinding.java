/*
 * Binds the row view holder's TextView fields to the views found by id in the row, and clears them
 * again on unbind. Each lookup fails at once if the id is missing or the view is not a TextView,
 * so a layout change shows up when the holder is built rather than on first use. One binding
 * instance can be unbound only once.
 */
package com.pelvatix.tms.app.task.todo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class TaskTodoFragmentAdapter$TaskTodoViewHolder_ViewBinding implements Unbinder {
    private TaskTodoFragmentAdapter.TaskTodoViewHolder target;

    @UiThread
    public TaskTodoFragmentAdapter$TaskTodoViewHolder_ViewBinding(TaskTodoFragmentAdapter.TaskTodoViewHolder target, View source) {
        this.target = target;

        // The quoted string only names the field in the error raised when the view is missing.
        target.txtLineName = Utils.findRequiredViewAsType(source, R.id.txt_lineName, "field 'txtLineName'", TextView.class);
        target.txtDeliveryNo = Utils.findRequiredViewAsType(source, R.id.txt_deliveryNo, "field 'txtDeliveryNo'", TextView.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
        target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_orderNum, "field 'txtOrderNum'", TextView.class);
        target.txtMileage = Utils.findRequiredViewAsType(source, R.id.txt_mileage, "field 'txtMileage'", TextView.class);
        target.txtPlateNumber = Utils.findRequiredViewAsType(source, R.id.txt_plateNumber, "field 'txtPlateNumber'", TextView.class);
        target.txtVolume = Utils.findRequiredViewAsType(source, R.id.txt_volume, "field 'txtVolume'", TextView.class);
        target.txtWeight = Utils.findRequiredViewAsType(source, R.id.txt_weight, "field 'txtWeight'", TextView.class);
        // txtCreateTime reads the view with id txt_sendTime, so renaming either side means
        // updating the other too.
        target.txtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_sendTime, "field 'txtCreateTime'", TextView.class);
        target.txtComplete = Utils.findRequiredViewAsType(source, R.id.txt_complete, "field 'txtComplete'", TextView.class);
        target.txtParams = Utils.findRequiredViewAsType(source, R.id.txt_params, "field 'txtParams'", TextView.class);
        target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
        target.txtDemandNum = Utils.findRequiredViewAsType(source, R.id.txt_demand_num, "field 'txtDemandNum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskTodoFragmentAdapter.TaskTodoViewHolder target = this.target;
        // A second unbind throws, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.txtLineName = null;
        target.txtDeliveryNo = null;
        target.txtStatus = null;
        target.txtOrderNum = null;
        target.txtMileage = null;
        target.txtPlateNumber = null;
        target.txtVolume = null;
        target.txtWeight = null;
        target.txtCreateTime = null;
        target.txtComplete = null;
        target.txtParams = null;
        target.txtStart = null;
        target.txtDemandNum = null;
    }
}
