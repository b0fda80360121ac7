/*
 * Lists the demand packages of one delivery for an outbound organization and lets the user confirm
 * pickup of each one. onCreate binds the views, attaches a ConfirmPickPresenter and asks it to
 * load the packages. The presenter answers through showDemandPackages, which sorts and shows the
 * packages, and through onPickSuccess after a pickup is confirmed. Tapping a row's confirm button
 * sums that package's detail quantities and asks for confirmation in a TipsDialog;
 * presenter.confirmPick runs only after that. The three intent extras are read once and reused by
 * every load and confirm call.
 */
package com.pelvatix.tms.app.task.confirmpick;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.module.event.RefreshLineInfoEvent;
import com.pelvatix.tms.module.response.SelectDemandPackageRes;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.pelvatix.tms.widget.dialog.TipsDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfirmPickActivity extends BaseLoadActivity implements ConfirmPickContract.View2 {


    /**
     * Set in onCreate before any load, because the presenter calls back into this activity through
     * View2.
     */
    ConfirmPickContract.Presenter presenter;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Filled from the launching intent's extras; getStringExtra gives null when an extra is
     * missing, and that null is passed to the presenter as is.
     */
    private String outboundOrgId;
    private String outboundOrgName;
    private String deliveryNo;

    /**
     * Created on the first non-empty result and reused after that, so the item child click
     * listener is attached only once.
     */
    private ConfirmPickAdapter adapter;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_pick);
        // Binding must come before initViews, which uses the bound views. attachView must come
        // before the load, because the presenter calls showLoading on its view at once.
        ButterKnife.bind(this);
        presenter= ConfirmPickPresenter.create();
        presenter.attachView(this);
        // Extras are read before initViews because the title shows outboundOrgName.
        readIntentExtras();
        initViews();

        presenter.loadDemandPackages(outboundOrgId,outboundOrgName,deliveryNo);
    }

    private void initViews() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(3)));
        mTxtTitle.setText(outboundOrgName);
        // Pull to refresh repeats the same load as onCreate; showDemandPackages turns the spinner
        // off again.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadDemandPackages(outboundOrgId,outboundOrgName,deliveryNo);
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        this.outboundOrgId = intent.getStringExtra("outboundOrgId");
        this.outboundOrgName = intent.getStringExtra("outboundOrgName");
        this.deliveryNo = intent.getStringExtra("deliveryNo");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    private void showConfirmDialog(SelectDemandPackageRes demand,String pickTotalNum) {

        // compareTo ignores scale, so both "0" and "0.00" get the longer warning that the shipment
        // becomes signed for and can no longer be changed. Any other total gets the short
        // question. A non-numeric string would throw here.
        TipsDialog.newBuilder(this)
                .setTitle("提货")
                .setMessage(new BigDecimal(pickTotalNum).compareTo(BigDecimal.ZERO) == 0?"总提货量为0，提货后，发运状态更新为已签收状态，不可进行修改，确认提货吗？":"确认提货吗？")
                .setButton((dialog1, index1) ->onConfirmDialogResult(demand,pickTotalNum,dialog1,index1), "取消", "确定")
                .create()
                .show();
    }

    private void onConfirmDialogResult(SelectDemandPackageRes demand,String pickTotalNum, TipsDialog dialog1, int index1) {
        // Button index 1 is the second label, "确定", and index 0 cancels; the dialog is dismissed
        // in both cases.
        if (index1 == 1) {
            presenter.confirmPick(deliveryNo, outboundOrgId, outboundOrgName, demand.getDemandId(), demand.getDemandName(), demand.getId(), pickTotalNum,demand.getTaskPackageDetailList(),demand);
        }
        dialog1.dismiss();
    }

    @Override
    public void showDemandPackages(List<SelectDemandPackageRes> list) {

        mSwipeLayout.setRefreshing(false);
        // An empty or null list shows a non-cancelable dialog whose only button (index 0) closes
        // the activity, and the adapter is left untouched.
        if(PresenterBinder.isEmpty(list)){
            TipsDialog.newBuilder(this)
                    .setTitle("提货")
                    .setMessage("仓库尚未录入发运单")
                    .setButton(new TipsDialog.OnClickListener() {
                        @Override
                        public void onItem(TipsDialog dialog, int index) {
                            if(index == 0){
                                finish();
                            }
                            dialog.dismiss();
                        }
                    },"确定")
                    .setCancelable(false)
                    .create()
                    .show();
            return;
        }

        // This also strips the status "11" items out of the presenter's list object, as
        // sortPendingFirst removes them in place.
        list = sortPendingFirst(list);
        if (adapter == null) {
            adapter = new ConfirmPickAdapter(list);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.btn_confirmPick) {

                        // Reads from the adapter's current data, so position matches the sorted
                        // order on screen, also after setNewData.
                        SelectDemandPackageRes demand = (SelectDemandPackageRes) adapter.getData().get(position);
                        String pickTotalNum = calculatePickTotal(demand);
                        showConfirmDialog(demand,pickTotalNum);
                    }

                }
            });
            mRvList.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }

    }

    // Moves items with status "11" to the front; they are removed from the given list.
    private  List<SelectDemandPackageRes> sortPendingFirst(List<SelectDemandPackageRes> list) {
        List<SelectDemandPackageRes> resultList = new ArrayList<>();

        // Iterator.remove keeps the loop valid while removing. Both groups keep their original
        // relative order, so [A, B(11), C, D(11)] becomes [B, D, A, C].
        for(Iterator<SelectDemandPackageRes> iterator = list.iterator();iterator.hasNext();){
            SelectDemandPackageRes item = iterator.next();
            if(TextUtils.equals(item.getStatus(),"11")){
                resultList.add(item);
                iterator.remove();
            }
        }

        resultList.addAll(list);
        return resultList;
    }

    private String calculatePickTotal(SelectDemandPackageRes demand) {
        // Starting from zero means a package with no detail lines yields "0", which triggers the
        // zero-total warning in showConfirmDialog.
        BigDecimal result = new BigDecimal(0);
        for (SelectDemandPackageRes.TaskPackageDetailList item : demand.getTaskPackageDetailList()){
            result = DecimalUtils.addToAmount(result,item.getPickNum());
        }
       // toPlainString avoids exponent notation, so the string parses back in showConfirmDialog
       // and goes into the request unchanged.
       return result.toPlainString();
    }

    @Override
    public void onPickSuccess(String message) {



        // Index 0 ("取消") closes the screen, and index 1 ("继续") reloads the list from the server.
        TipsDialog.newBuilder(this)
                .setTitle("提货完成")
                .setMessage("提货完成，是否继续提货？")
                .setButton(new TipsDialog.OnClickListener() {
                    @Override
                    public void onItem(TipsDialog dialog, int index) {
                        if (index == 0) {
                            finish();
                        } else if (index == 1) {
                            presenter.loadDemandPackages(outboundOrgId,outboundOrgName,deliveryNo);
                        }
                        dialog.dismiss();
                    }
                }, "取消", "继续")
                .setCancelable(false)
                .create()
                .show();

        // Posted sticky right after the dialog is shown, whatever the user picks, so a subscriber
        // that registers later still receives the event.
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
    }


}
