/*
 * Shows a delivery's driver details and a timeline of order log entries. The timeline reloads on
 * pull-to-refresh, on the first lazy load and on a sign-success event. Arguments from newInstance
 * are read when the view is created. lazyLoad and the refresh listener call the presenter, which
 * answers through showLogistics or handleResult, and both of these stop the refresh spinner. The
 * adapter is built on the first result and reused for later ones until the view is destroyed.
 * Tapping a row's detail area opens a screen chosen by the entry's type.
 */
package com.pelvatix.tms.app.order.logistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.app.order.checkindifference.differencedetail.DifferenceDetailActivity;
import com.pelvatix.tms.app.order.receiptorder.ReceiptOrderActivity;
import com.pelvatix.tms.image.ImageLoader;
import com.pelvatix.tms.module.event.SignOrderSuccessEvent;
import com.pelvatix.tms.module.response.LogisticsRes;
import com.pelvatix.tms.net.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogisticsFragment extends BaseLazyFragment implements LogisticsContract.View2 {

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.txt_driverName)
    TextView mTxtDriverName;
    @BindView(R.id.txt_phoneNum)
    TextView mTxtPhoneNum;
    @BindView(R.id.txt_plateNumber)
    TextView mTxtPlateNumber;
    @BindView(R.id.txt_lineName)
    TextView mTxtLineName;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Request keys and navigation extras, filled from the arguments in createContentView. They
     * stay null when no arguments were set, so a load then only shows the presenter's error
     * message.
     */
    private String logisticsId;
    private String orderNo;
    private LogisticsAdapter adapter;
    private Context context;
    private LogisticsContract.Presenter presenter;
    private String distributionId;
    private int currentTask;

    Unbinder unbinder;

    /**
     * These keys must match the ones read in createContentView; the "id" value becomes
     * logisticsId.
     */
    public static LogisticsFragment newInstance(String id, String orderNo, int currentTask, String distributionId) {
        LogisticsFragment f = new LogisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("orderNo", orderNo);
        bundle.putInt("currentTask", currentTask);
        bundle.putString("distributionId", distributionId);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached once per fragment instance, before any view
        // exists, so it outlives view recreation.
        presenter = LogisticsPresenter.create();
        presenter.attachView(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            logisticsId = bundle.getString("id");
            orderNo = bundle.getString("orderNo");
            distributionId = bundle.getString("distributionId");
            currentTask = bundle.getInt("currentTask");
        }

        View view = View.inflate(context, R.layout.fragment_logistics, null);
        // Binding must happen before initViews, which uses mRvList and mSwipeLayout; the unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        initViews();
        return view;
    }

    private void initViews() {
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadLogistics(logisticsId, orderNo);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The spinner is shown by hand because setRefreshing does not fire the refresh listener.
        // showLogistics or handleResult turns it off again.
        mSwipeLayout.setRefreshing(true);
        presenter.loadLogistics(logisticsId, orderNo);
    }

    @Override
    public void showLogistics(LogisticsRes res) {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }

        ImageLoader.getInstance().loadRemoteImage(context, res.getDriverPhoto(), mIvHead);
        mTxtDriverName.setText(res.getDriverName());
        mTxtLineName.setText(res.getLineName());
        mTxtPhoneNum.setText(res.getMobilePhone());
        mTxtPlateNumber.setText(res.getPlateNumber());

        // A null adapter means this is either the first result or the first result after the view
        // was recreated, so a new adapter is attached to the current RecyclerView. Otherwise only
        // the list data is replaced.
        if (adapter == null) {
            adapter = new LogisticsAdapter(res.getOrderLogList(), res.getDamageNumAll());
            mRvList.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    handleChildClick(adapter, position);
                }
            });
        } else {
            adapter.setNewData(res.getOrderLogList());
        }
    }

    private void handleChildClick(BaseQuickAdapter adapter, int position) {
        // The position indexes the adapter's current data. Type 2 opens the receipt screen, type 3
        // opens the difference detail screen with the distribution id and task, and any other type
        // does nothing.
        LogisticsRes.OrderLog orderLog = (LogisticsRes.OrderLog) adapter.getData().get(position);
        if (orderLog.getOptType() == 2) {
            Intent intent = new Intent(context, ReceiptOrderActivity.class);
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);
        } else if (orderLog.getOptType()== 3) {
            Intent intent = new Intent(context, DifferenceDetailActivity.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("distributionId", distributionId);
            intent.putExtra("currentTask", currentTask);
            startActivity(intent);
        }
    }

    @Override
    public void handleResult(ApiException exception) {
        // Stops the spinner before the base class handles the error, so a failed load does not
        // leave it spinning.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        super.handleResult(exception);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showLong(context, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references. Nulling the adapter makes the next showLogistics build a
        // new one for the new RecyclerView.
        unbinder.unbind();
        adapter = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop, so it receives no events
        // while stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOrderSuccess(SignOrderSuccessEvent event) {
        lazyLoad();
    }
}
