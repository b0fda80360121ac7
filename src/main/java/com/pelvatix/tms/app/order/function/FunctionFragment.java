/*
 * Shows the home grid of feature tiles and keeps a badge on the collection tile in step with the
 * server's count of payments waiting. The tile list is built once per view from the
 * allowCollection argument. Tapping a tile starts whichever activity handles that tile's URI. Lazy
 * loading, pull-to-refresh and a payment-success event all call the presenter's loadData, which
 * reports back through showPayCount and stopRefresh. The adapter holds the count and redraws all
 * tiles whenever it changes.
 */
package com.pelvatix.tms.app.order.function;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DeviceUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.config.UriHelper;
import com.pelvatix.tms.module.ModuleBean;
import com.pelvatix.tms.module.event.PayMoneySuccessEvent;
import com.pelvatix.tms.widget.GridDecoration;
import com.statusbar.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunctionFragment extends BaseLazyFragment implements FunctionContract.FunctionView {
    private FunctionPresenter presenter;

    @BindView(R.id.view_statusBar)
    View mViewStatusBar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    private FunctionModuleAdapter adapter;
    Unbinder unbinder;

    /**
     * Only the exact value "1" enables the collection tile.
     */
    private String allowCollection;

    public static FunctionFragment newInstance(String allowCollection) {
        FunctionFragment fragment = new FunctionFragment();
        Bundle args = new Bundle();
        args.putString("tmsAllowCollection", allowCollection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FunctionPresenter();
        presenter.attachView(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getArguments is not null-checked here, so the fragment must be created through
        // newInstance.
        allowCollection = getArguments().getString("tmsAllowCollection");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.activity_function, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initView() {
        // The cast requires the status bar view's parent to be a LinearLayout; otherwise initView
        // throws ClassCastException.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mViewStatusBar.getLayoutParams();
        param.height = StatusBarUtils.getStatusBarHeight(getContext());

        // Pull-to-refresh takes the same loadData path as lazyLoad; the presenter ends the spinner
        // through stopRefresh on both success and failure.
        mSwipeLayout.setOnRefreshListener(this::refreshData);

        mRvList.addItemDecoration(new GridDecoration(DeviceUtils.dpToPx(1), 3));
        List<ModuleBean> modules = new ArrayList<>();
        modules.add(new ModuleBean("任务", R.drawable.ic_function_task, UriHelper.buildUri("OrderActivity")));
        modules.add(new ModuleBean("补货查询", R.drawable.ic_function_buhuo, UriHelper.buildUri("BuyInListActivity")));
        // TextUtils.equals accepts a null argument, which leads to the placeholder branch.
        if (TextUtils.equals(allowCollection,"1")) {
            modules.add(new ModuleBean("代收货款", R.drawable.ic_function_rec_money, UriHelper.buildUri("PayMoneyShopListActivity")));
        } else {
            // An empty tile keeps three entries in the list whether or not collection is allowed.
            modules.add(new ModuleBean("", 0, null));
        }
        adapter = new FunctionModuleAdapter(modules);
        mRvList.setAdapter(adapter);
        // The click handler indexes the same list the adapter shows, so position i maps to the
        // tapped tile.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> openModule(modules, baseQuickAdapter, view, i));
    }

    private void refreshData() {
        presenter.loadData();
    }

    private void openModule(List<ModuleBean> moduleBeans, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The Intent carries only data, so the system picks the target activity by matching the
        // URI.
        if (moduleBeans.get(i).getUri() == null) {
            return;
        }
        startActivity(new Intent().setData(moduleBeans.get(i).getUri()));
    }

    @Override
    protected void lazyLoad() {
        presenter.loadData();
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // Guarded because loads from lazyLoad or the event never start the spinner.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void showPayCount(int count) {
        adapter.setPayCount(count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayMoneySuccessEvent event) {
        presenter.loadData();
    }

    private static class FunctionModuleAdapter extends BaseQuickAdapter<ModuleBean, BaseViewHolder> {
        /**
         * Starts at 0, so no badge shows until the first successful count arrives.
         */
        private int payCount = 0;

        FunctionModuleAdapter(@Nullable List<ModuleBean> data) {
            super(R.layout.item_function_module, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ModuleBean item) {
            bindModule(helper, item);
        }

        protected void bindModule(BaseViewHolder helper, ModuleBean item) {
            helper.setText(R.id.txt_item_module_name, item.getName());
            // The badge is shown only on the tile named with the collection label; on
            // BaseViewHolder, setGone(id, true) makes the view visible despite the method's name.
            if (payCount > 0 && TextUtils.equals(item.getName(), "代收货款")) {
                helper.setGone(R.id.txt_count, true);
                // Counts of 99 and above show an ellipsis: 98 shows "98", while 99 or 150 shows
                // "...".
                if (payCount >= 99)
                    helper.setText(R.id.txt_count, "...");
                else
                    helper.setText(R.id.txt_count, String.valueOf(payCount));
            } else {
                helper.setGone(R.id.txt_count, false);
            }
            helper.setImageResource(R.id.img_item_module_img, item.getResId());
        }

        public void setPayCount(int count) {
            payCount = count;
            // Every tile is rebound, because payCount is read only when convert binds each tile.
            notifyDataSetChanged();
        }
    }
}
