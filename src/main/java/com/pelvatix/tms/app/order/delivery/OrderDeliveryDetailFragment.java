/*
 * Shows the stops of one delivery as a refreshable list and opens a stop screen when a row is
 * tapped. newInstance stores the delivery number and task in the arguments, and createContentView reads
 * them back and binds the views. Both lazyLoad and pull-to-refresh ask the presenter for details.
 * The presenter answers through showDetails, which filters the rows and then either fills a new
 * adapter or refreshes the existing one. The presenter is attached in onCreate, before any view
 * exists, so it is ready when the first load runs.
 */
package com.pelvatix.tms.app.order.delivery;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.module.response.OrderDeliveryDetailRes;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.pelvatix.util.DateUtils;
import com.pelvatix.util.DecimalUtils;

import java.util.Iterator;
import java.util.List;

public class OrderDeliveryDetailFragment extends BaseLazyFragment implements OrderDeliveryContract.DeliveryView{

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.txt_send_num)
    TextView mTxtSendNum;
    @BindView(R.id.txt_package_num)
    TextView mTxtPackageNum;

    /**
     * Set on every createContentView and released in onDestroyView, so it always belongs to the current
     * view.
     */
    Unbinder unbinder;
    private OrderDeliveryDetailAdapter adapter;
    private OrderDeliveryContract.DeliveryPresenter presenter;

    /**
     * Both values come from the arguments and are passed unchanged to the presenter and to the
     * stop screen.
     */
    private int currentTask;
    private String deliveryNo;
    private Context context;

    /**
     * The bundle keys must match the ones read back in createContentView, or the fragment loads with a
     * null delivery number and task 0.
     */
    public static OrderDeliveryDetailFragment newInstance(String deliveryNo, int currentTask){
        OrderDeliveryDetailFragment fragment = new OrderDeliveryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentTask", currentTask);
        bundle.putString("deliveryNo", deliveryNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance rather than per view, so it stays attached to this
        // fragment when the view is rebuilt.
        presenter = DeliveryPresenterImpl.newInstance();
        presenter.attachView(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        Bundle bundle = getArguments();
        // Without arguments, deliveryNo stays null and currentTask stays 0.
        if (bundle != null) {
            deliveryNo = bundle.getString("deliveryNo");
            currentTask = bundle.getInt("currentTask");
        }
        View view = View.inflate(context, R.layout.fragment_order_delivery_detail, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews(){
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.addItemDecoration(new LineItemDecoration(24));
        // The swipe gesture shows the spinner itself, so refreshData only asks for data, and
        // showDetails stops the spinner.
        mSwipeLayout.setOnRefreshListener(this::refreshData);
    }

    private void refreshData() {
        presenter.loadDetails(currentTask, deliveryNo);
    }

    @Override
    protected void lazyLoad() {
        // This load is not started by a swipe, so the spinner is turned on by hand and later
        // cleared in showDetails.
        mSwipeLayout.setRefreshing(true);
        presenter.loadDetails(currentTask, deliveryNo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so the fragment does not hold views from a
        // destroyed layout.
        unbinder.unbind();
        adapter = null;
    }

    @Override
    public void showDetails(List<OrderDeliveryDetailRes> list) {
        // The spinner is stopped before the empty check, so it also stops when nothing is shown.
        if(mSwipeLayout.isRefreshing()){
            mSwipeLayout.setRefreshing(false);
        }
        // An empty result returns here and leaves the rows already in the adapter unchanged.
        if (CommonUtils.isEmptyCollection(list)) {
            return;
        }
        // Rows are removed through the iterator to avoid ConcurrentModificationException. The
        // caller's list is changed in place and then handed to the adapter. For example, dock
        // types [1, 2, 3, 2] leave two rows, whose goods and packages the header adds up.
        Iterator<OrderDeliveryDetailRes> iterator = list.iterator();
        double sendNum = 0;
        double packageNum = 0;
        while (iterator.hasNext()) {
            OrderDeliveryDetailRes res = iterator.next();
            if (res.getDockType() == 1 || res.getDockType() == 3) {
                iterator.remove();
            } else {
                sendNum = DecimalUtils.addAmount(sendNum, res.getDemandNum()).doubleValue();
                packageNum = DecimalUtils.addToStringAmount(res.getPackageNum(), packageNum);
            }
        }
        mTxtSendNum.setText(CommonUtils.formatDouble(sendNum));
        mTxtPackageNum.setText(CommonUtils.formatDouble(packageNum));
        // The click listener is set only once. Later results go through setNewData, which keeps
        // that listener.
        if(adapter == null){
            adapter = new OrderDeliveryDetailAdapter(list);
            mRvList.setAdapter(adapter);
            adapter.setOnItemClickListener(this::onItemClick);
        }else {
            adapter.setNewData(list);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int i) {
        // The row is read from the adapter field, not from adapter1, and passed to the stop screen
        // with the same delivery number and task.
        OrderDeliveryShopActivity.start(getContext(), deliveryNo, currentTask, adapter.getData().get(i));
    }

    private static class OrderDeliveryDetailAdapter extends BaseQuickAdapter<OrderDeliveryDetailRes, BaseViewHolder>{

        public OrderDeliveryDetailAdapter(@Nullable List<OrderDeliveryDetailRes> data) {
            super(R.layout.item_order_delivery_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDeliveryDetailRes item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, OrderDeliveryDetailRes res) {
            helper.setText(R.id.txt_demandName, res.getDemandName());
            helper.setText(R.id.txt_adress, res.getDemandLocation());
            // The arrival time has no fallback, unlike the dock time below.
            helper.setText(R.id.txt_arriveTime, DateUtils.formatDateDefault(
                    DateUtils.parseDateCompact(res.getArriveTime()), "yyyy-MM-dd  HH:mm:ss"));

            String dockTime = DateUtils.formatDateDefault(
                    DateUtils.parseDateCompact(res.getRealArriveTime()), "yyyy-MM-dd  HH:mm:ss");
            // When the real arrival time formats to an empty string, the row shows "-".
            helper.setText(R.id.txt_dockTime, TextUtils.isEmpty(dockTime) ? "-" : dockTime);
        }

    }
}
