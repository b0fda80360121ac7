/*
 * Lists the orders that belong to one delivery number inside a lazily loaded fragment, and opens
 * an order's detail screen on tap. onCreate builds the presenter and attaches itself as its view.
 * createContentView reads deliveryNo and currentTask from the arguments, inflates and binds the
 * layout, and prepares the list. lazyLoad asks the presenter for the bills, and the presenter
 * calls back showBills or showError. currentTask is passed on unchanged to the detail activity.
 */
package com.pelvatix.tms.app.task.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.app.order.OrderDetailActivity;
import com.pelvatix.tms.module.response.ListDataByDeliveryNoRes;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.EmptyView;
import com.pelvatix.tms.widget.LineItemDecoration;

import java.util.List;

public class BillInfoFragment extends BaseLazyFragment implements BillInfoContract.BillInfoView {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private Context context;
    private BillInfoContract.BillInfoPresenter presenter;

    private String deliveryNo;
    /**
     * The value -1 marks a missing argument; both this class and the presenter treat it as
     * invalid.
     */
    private int currentTask;
    /**
     * Set in createContentView and used by onDestroyView to release the bound RecyclerView.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached in onCreate, so it exists before lazyLoad can call
        // it.
        presenter = BillInfoPresenterImpl.create();
        presenter.attachView(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        Bundle arguments = getArguments();
        if (arguments != null) {
            deliveryNo = arguments.getString("deliveryNo");
            // Defaults to -1 when the key is absent.
            currentTask = arguments.getInt("currentTask", -1);
        }

        View view = View.inflate(context, R.layout.fragment_bill_info, null);
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;

    }


    private void initView() {
        // This only warns and setup continues; the presenter repeats the same check and refuses to
        // load.
        if(TextUtils.isEmpty(deliveryNo)  ||  currentTask == -1){
            ToastUtils.showLong(context,"数据异常");
        }

        mRvList.setLayoutManager(new LinearLayoutManager(context));
        // Each call adds one more divider decoration to the RecyclerView that was just inflated.
        mRvList.addItemDecoration( new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(32)));
    }

    @Override
    protected void lazyLoad() {
        // The argument values are passed even when invalid; the presenter then shows an error
        // instead of sending a request.
        presenter.loadBills(deliveryNo,currentTask);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in createContentView.
        unbinder.unbind();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showLong(context,message);
    }

    @Override
    public void showBills(List<ListDataByDeliveryNoRes> data) {
        // A new adapter is built for every result and replaces the previous one, rather than the
        // old one being updated.
        BillInfoAdapter adapter = new BillInfoAdapter(data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, so the position matches the row that was
                // clicked.
                ListDataByDeliveryNoRes item = (ListDataByDeliveryNoRes) adapter.getData().get(position);

                openOrderDetail(item);

            }
        });
        // The placeholder is attached only when the result is null or empty.
        if(CommonUtils.isEmptyCollection(data)){
            adapter.setEmptyView(new EmptyView(context));
        }
        mRvList.setAdapter(adapter);
    }

    private void openOrderDetail(ListDataByDeliveryNoRes item) {

        // Passes the task flag, plus the item's order number, distribution id, id and status,
        // under string keys.
        Intent intent = new Intent(context,OrderDetailActivity.class);
        intent.putExtra("currentTask",currentTask);
        intent.putExtra("orderNo",item.getOrderNo());
        intent.putExtra("distributionId",item.getDistributionId());
        intent.putExtra("id",item.getId());
        intent.putExtra("status",item.getStatus());
        startActivity(intent);

    }
}
