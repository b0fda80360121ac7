/*
 * Binds the scan-code screen's title, progress bar and web container by id, and routes back-button
 * clicks to the activity's onViewClicked. The constructor sets up these bindings and unbind
 * reverses each of them.
 */
package com.pelvatix.tms.app.order.receivemoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;

public class PayByScanCodeActivity_ViewBinding implements Unbinder {
	private PayByScanCodeActivity target;

	private View viewIvBack;

	@UiThread
	public PayByScanCodeActivity_ViewBinding(final PayByScanCodeActivity target, View source) {
		this.target = target;

		View view;
		target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'mProgressBar'", ProgressBar.class);
		target.mWebContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebContent'", FrameLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		viewIvBack = view;
		// DebouncingOnClickListener drops clicks that arrive too soon after a previous one, before
		// the target's handler is called.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PayByScanCodeActivity target = this.target;
		// Clearing target first makes a second unbind throw instead of nulling the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTxtTitle = null;
		target.mProgressBar = null;
		target.mWebContent = null;

		viewIvBack.setOnClickListener(null);
		viewIvBack = null;
	}
}
