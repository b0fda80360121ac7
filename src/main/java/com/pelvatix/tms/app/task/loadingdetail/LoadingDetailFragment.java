/*
 * Shows one loading task's goods as a list under a summary header. The presenter is created and
 * attached in onCreate. The deliveryNo and currentTask arguments are read when the content view is
 * created, and lazyLoad later asks the presenter for the detail using them. The presenter calls
 * showDetail back, which builds a fresh adapter and header each time. The ButterKnife unbinder
 * created in createContentView is released in onDestroyView.
 */
package com.pelvatix.tms.app.task.loadingdetail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.module.response.LoadingDetailRes;
import com.pelvatix.tms.widget.LineItemDecoration;

public class LoadingDetailFragment extends BaseLazyFragment implements LoadingDetailContract.View {

    /**
     * Set when the content view is bound; onDestroyView relies on it to release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private LoadingDetailContract.Presenter presenter;

    private Context context;
    private String deliveryNo;
    /**
     * Holds -1 when the argument is absent, which both this fragment and the presenter treat as
     * invalid input.
     */
    private int currentTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = LoadingDetailPresenter.newInstance();
        presenter.attachView(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            deliveryNo = bundle.getString("deliveryNo");
            currentTask = bundle.getInt("currentTask", -1);
        }
        View root = View.inflate(context, R.layout.fragment_loading_detail, null);
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        // The warning only shows a toast, and setup continues. The presenter repeats the same
        // check and skips the request.
        if (TextUtils.isEmpty(deliveryNo) || currentTask==-1) {
            ToastUtils.showLong(context, "数据异常");
        }
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(32)));
    }

    @Override
    protected void lazyLoad() {
        presenter.loadDetail(deliveryNo,currentTask);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showLong(context, msg);
    }

    @Override
    public void showDetail(LoadingDetailRes response) {
        // A new adapter and header are built on every call, so a repeated load replaces the whole
        // list instead of updating it.
        LoadingDetailAdapter adapter = new LoadingDetailAdapter(response.getOrderDetailList());
        LoadingDetailHeaderView headerView = new LoadingDetailHeaderView(context);
        TextView mTxtLoadingDetail = headerView.findViewById(R.id.txt_loading_detail);

        // Joins the total count, weight and volume from the response, each followed by its unit
        // label.
        String tips = "货物共"+response.getOrderTotalNum()+"件  "+response.getWeight()+"斤  "+response.getVolume()+"方";
        mTxtLoadingDetail.setText(tips);

        adapter.addHeaderView(headerView);
        mRvList.setAdapter(adapter);


    }
}
