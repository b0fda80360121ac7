/*
 * Shows the order history screen by inflating its layout when the lazy-loading base fragment asks
 * for content; lazyLoad does nothing, so no data is fetched here.
 */
package com.pelvatix.tms.app.order.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;

public class OrderHistoryFragment extends BaseLazyFragment {

    private Context context;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        return View.inflate(context, R.layout.fragment_order_history, null);
    }

    @Override
    protected void lazyLoad() {

    }
}
