/*
 * Binds the order list screen's views by id. It wires three clickable views, the select-all box,
 * the back button and the confirm text, to the single onViewClicked(View), which branches on the
 * view id. Each clickable view is also kept in a field. After unbind nulls the activity's fields,
 * it removes each listener and drops that reference.
 */
package com.pelvatix.tms.app.order.receivemoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class PayMoneyOrderListActivity_ViewBinding implements Unbinder {
	private PayMoneyOrderListActivity target;

	private View viewCbAll;
	private View viewIvBack;
	private View viewTxtConfirm;

	@UiThread
	public PayMoneyOrderListActivity_ViewBinding(final PayMoneyOrderListActivity target, View source) {
		this.target = target;

		View view;
		target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
		target.mTxtDemandName = Utils.findRequiredViewAsType(source, R.id.txt_demandName, "field 'mTxtDemandName'", TextView.class);
		target.mTxtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txt_orderNumber, "field 'mTxtOrderNumber'", TextView.class);
		target.mTxtShouldReceiveMoney = Utils.findRequiredViewAsType(source, R.id.txt_shouldReceiveMoney, "field 'mTxtShouldReceiveMoney'", TextView.class);
		target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
		target.mTxtHeji = Utils.findRequiredViewAsType(source, R.id.txt_heji, "field 'mTxtHeji'", TextView.class);
		target.mTxtSelectNum = Utils.findRequiredViewAsType(source, R.id.txt_select_num, "field 'mTxtSelectNum'", TextView.class);
		target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTxtMoney'", TextView.class);
		// The select-all box is looked up once and used twice: cast to CheckBox as the mCbAll
		// field, and as a click source.
		view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'onViewClicked'");
		target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
		viewCbAll = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The clicked view is passed through, which is how onViewClicked tells the three
				// sources apart. The debouncing listener drops rapid repeat clicks before that
				// point.
				target.onViewClicked(p0);
			}
		});
		target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
		target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		viewIvBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.txt_confirm, "method 'onViewClicked'");
		viewTxtConfirm = view;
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
		PayMoneyOrderListActivity target = this.target;
		// A second call finds target already null and throws, so the clearing below runs only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTxtTitle = null;
		target.mTxtDemandName = null;
		target.mTxtOrderNumber = null;
		target.mTxtShouldReceiveMoney = null;
		target.mRvList = null;
		target.mTxtHeji = null;
		target.mTxtSelectNum = null;
		target.mTxtMoney = null;
		target.mCbAll = null;
		target.mSwipeLayout = null;
		target.mLlBottom = null;

		// Listeners are removed from the kept views so that clicks no longer reach the activity
		// after unbinding.
		viewCbAll.setOnClickListener(null);
		viewCbAll = null;
		viewIvBack.setOnClickListener(null);
		viewIvBack = null;
		viewTxtConfirm.setOnClickListener(null);
		viewTxtConfirm = null;
	}
}
