/*
 * Loads the return entries for one delivery and demand, lists them with their summed return
 * quantity, and lets the user confirm each entry. onCreate binds the views, attaches the
 * presenter, reads the two intent extras and requests the list. Pull-to-refresh and reload repeat
 * that request. The presenter answers through showList. A confirm click on a row opens a dialog
 * whose confirm button calls confirmReturn, and after that the presenter calls reload.
 */
package com.pelvatix.tms.app.task.returnhouse.confirm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelvatix.tms.module.response.DetailForBackPickRes;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.pelvatix.tms.widget.dialog.TipsDialog;

import java.math.BigDecimal;
import java.util.List;

public class ReturnHouseConfirmActivity extends BaseLoadActivity implements ReturnHouseConfirmContract.View {

    /**
     * Intent extra key for the demand id; deliveryNo is read with a literal key instead.
     */
    public static String DEMAND_ID = "demand_id";

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_demandName)
    TextView mTxtDemandName;
    @BindView(R.id.txt_returnNum)
    TextView mTxtReturnNum;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    private ReturnHouseConfirmContract.Presenter presenter;
    private String deliveryNo;
    private String demandId;

    /**
     * Created on the first non-empty list and reused afterwards, so later loads swap its data
     * instead of rebuilding it.
     */
    private ReturnHouseConfirmAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_house_confirm);
        ButterKnife.bind(this);

        presenter = ReturnHouseConfirmPresenter.newInstance();
        presenter.attachView(this);

        // initData must run before loadData, or the request would go out with a null delivery
        // number and demand id.
        initData();
        initView();
        presenter.loadData(deliveryNo, demandId);
    }

    private void initView() {
        mTxtTitle.setText("返仓确认");
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(3)));
        // Each pull repeats the load with the same identifiers; showList turns the spinner off
        // again.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadData(deliveryNo, demandId);
            }
        });
    }

    private void initData() {
        deliveryNo = getIntent().getStringExtra("deliveryNo");
        demandId = getIntent().getStringExtra(DEMAND_ID);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showList(List<DetailForBackPickRes> response) {
        // The indicator is stopped before the empty check, so it also ends when the dialog closes
        // the screen.
        mSwipeLayout.setRefreshing(false);
        // Nothing to confirm yet: tell the user and close the screen
        if(PresenterBinder.isEmpty(response)){
            TipsDialog.newBuilder(this)
                    .setTitle("返仓确认")
                    .setMessage("门店尚未录入返仓单")
                    .setButton(new TipsDialog.OnClickListener() {
                        @Override
                        public void onItem(TipsDialog dialog, int which) {
                            // Pressing the single button, index 0, finishes the activity as well
                            // as dismissing the dialog.
                            if(which==0){
                                finish();
                            }
                            dialog.dismiss();
                        }
                    }, "确定")
                    .setCancelable(false)
                    .create().show()
            ;
            return;
        }
        if (adapter == null) {
            adapter = new ReturnHouseConfirmAdapter(response);
            mRvList.setAdapter(adapter);
            // The listener is set once, together with the adapter. It reads the row from the
            // adapter's current data, so it still picks the right item after setNewData.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.btn_confirmPick:
                            // The cast is needed because the listener receives the raw
                            // BaseQuickAdapter type.
                            DetailForBackPickRes item = (DetailForBackPickRes) adapter.getData().get(position);
                            showConfirmDialog(item);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            adapter.setNewData(response);
        }

        // The total is recomputed from the whole new list on every load.
        updateReturnNum(response);
    }

    /**
     * Folds each entry's getBackPickNum into a running BigDecimal through
     * DecimalUtils.addToAmount, starting at zero. toPlainString then shows the result without
     * scientific notation.
     */
    private void updateReturnNum(List<DetailForBackPickRes> response) {
        BigDecimal bigDecimal = new BigDecimal(0);
        for (DetailForBackPickRes item : response) {
            bigDecimal = DecimalUtils.addToAmount(bigDecimal,item.getBackPickNum());
        }

        mTxtReturnNum.setText(bigDecimal.toPlainString());
    }

    @Override
    public void reload() {
        presenter.loadData(deliveryNo, demandId);
    }

    /**
     * The item is final so that the dialog callback can pass it to confirmReturn once the user
     * chooses.
     */
    private void showConfirmDialog(final DetailForBackPickRes item) {
        TipsDialog.newBuilder(this)
                .setTitle("返仓确认")
                .setMessage("确认返仓吗？")
                .setButton(new TipsDialog.OnClickListener() {
                    @Override
                    public void onItem(TipsDialog dialog, int which) {
                        // Index 1 is the confirm button
                        if(which==1){
                            presenter.confirmReturn(item);
                        }
                        dialog.dismiss();
                    }
                }, "取消", "确定")
                .setCancelable(false)
                .create().show()
        ;
    }
}
