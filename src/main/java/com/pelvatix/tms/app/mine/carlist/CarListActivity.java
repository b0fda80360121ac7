/*
 * Lists vehicle records fetched through the presenter and opens a detail screen for the tapped
 * one. onCreate binds the views, then creates and attaches a CarListPresenter. It sets up the
 * RecyclerView before asking the presenter to load. The presenter answers through showCarList,
 * which builds a fresh adapter on each call. Tapping a row parcels that row's record under
 * "car_detail", the key CarDetailActivity reads.
 */
package com.pelvatix.tms.app.mine.carlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.module.response.SelectByDriverRes;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.EmptyView;

import java.util.List;

/**
 * 车辆列表
 */
public class CarListActivity extends BaseLoadActivity implements CarListContract.View2 {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Created per activity; attachView must run before loadData, because the request and its
     * callbacks report to the attached view.
     */
    private CarListContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        ButterKnife.bind(this);
        presenter = CarListPresenter.create();
        presenter.attachView(this);
        // The layout manager is set before loading, so the list can render as soon as results come
        // back.
        initViews();
        presenter.loadData();
    }

    private void initViews() {
        mTxtTitle.setText("我的车辆");
        mRvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showCarList(List<SelectByDriverRes> list) {
        // Each call installs a new adapter, so the list shows exactly the latest result set.
        CarListAdapter adapter = new CarListAdapter(list);
        mRvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View itemView, int position) {
                Intent intent = new Intent(CarListActivity.this, CarDetailActivity.class);
                // The record is taken from the adapter's own data at the clicked position, so it
                // matches the row that was tapped.
                intent.putExtra("car_detail", (SelectByDriverRes) quickAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        // When the list has no items, an EmptyView placeholder is shown instead of a blank area.
        if (CommonUtils.isEmptyCollection(list)) {
            adapter.setEmptyView(new EmptyView(this));
        }
    }
}
