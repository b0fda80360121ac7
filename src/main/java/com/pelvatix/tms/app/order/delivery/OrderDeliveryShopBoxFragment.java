/*
 * Lists the boxes of one stop as an expandable list. createContentView binds the list and reads the
 * delivery number and demand id from the arguments. lazyLoad asks the demand presenter for box
 * details, and the presenter delivers flat multi-type items to showBoxes. Tapping a box row
 * expands it to show its children or collapses it again.
 */
package com.pelvatix.tms.app.order.delivery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.app.order.orderpick.detail.BoxDetailListActivity;
import com.pelvatix.tms.module.response.BoxBean;

import java.util.List;

public class OrderDeliveryShopBoxFragment extends BaseLazyFragment implements DemandContract.DemandView {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    Unbinder unbinder;
    /**
     * Reused from BoxDetailListActivity so box rows and their children render the same way in both
     * screens.
     */
    private BoxDetailListActivity.RecordsAdapter adapter;
    private TextView emptyView;
    private DemandContract.DemandPresenter presenter;
    private String deliveryNo;
    private String demandId;

    public static OrderDeliveryShopBoxFragment newInstance(String deliveryNo,String demandId) {
        OrderDeliveryShopBoxFragment fragment = new OrderDeliveryShopBoxFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deliveryNo",deliveryNo);
        bundle.putString("demandId",demandId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = DemandPresenterImpl.newInstance();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder exists only after createContentView has run.
        unbinder.unbind();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_delivery_shop, null);
        unbinder = ButterKnife.bind(this, view);
        // Requires creation through newInstance; without arguments, getArguments returns null and
        // this line throws.
        deliveryNo = getArguments().getString("deliveryNo");
        demandId = getArguments().getString("demandId");
        initViews();
        return view;
    }

    private void initViews() {
        // Inflated against the list so it gets matching layout params, but not attached, because
        // the adapter places it.
        emptyView = (TextView) LayoutInflater.from(getContext()).inflate(
                R.layout.empty_text, mRvList, false);
        emptyView.setText("暂无装箱明细");
        // Starts with no data; the rows arrive later through showBoxes.
        adapter = new BoxDetailListActivity.RecordsAdapter(null);
        mRvList.setAdapter(adapter);
        // A static method is enough, since it uses only the adapter and position it is given.
        adapter.setOnItemClickListener(OrderDeliveryShopBoxFragment::onItemClick);
    }


    private static void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Only box rows (item type 0) can be expanded or collapsed
        if (item.getItemType() == 0) {
            // The cast relies on every type-0 item being a BoxBean. An expanded box collapses and
            // a collapsed one expands, so two taps restore the original list.
            if (!((BoxBean) item).isExpanded()) {
                adapter.expand(position);
            } else {
                adapter.collapse(position);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        presenter.loadBoxDetails(deliveryNo,demandId);
    }

    @Override
    public void showBoxes(List<MultiItemEntity> data) {
        adapter.setNewData(data);
        // Set after the data, so the adapter shows the "暂无装箱明细" text whenever the loaded list is
        // empty.
        adapter.setEmptyView(emptyView);
    }
}
