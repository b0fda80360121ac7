/*
 * Shows the packages of one delivery demand for handover sign-off, lets the user adjust
 * per-container pick counts in a bottom popup, and submits the signable packages after a
 * confirmation dialog. onCreate reads the delivery number, demand id and demand name from the
 * Intent, and every onStart asks the presenter to load details, which comes back through
 * showPackages. showPackages stores the list, builds the adapter and computes totals. Totals are
 * recomputed from the shared detailList when the popup reports a change or a SignNumChangeEvent
 * arrives. A successful submit posts a sticky RefreshLineInfoEvent and closes the screen.
 */
package com.pelvatix.tms.app.task.confirmsign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.common.util.CheckUtils;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.module.event.RefreshLineInfoEvent;
import com.pelvatix.tms.module.event.SignNumChangeEvent;
import com.pelvatix.tms.module.response.DemandPackageDetailRes;
import com.pelvatix.tms.widget.dialog.TipsDialog;
import com.pelvatix.tms.widget.popup.TmsShopSignWindow;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交接签收
 */
public class ConfirmSignActivity extends BaseLoadActivity implements ConfirmSignContract.ConfirmSignView {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.txt_signNumAll)
    TextView mTxtSignNumAll;

    /**
     * Created and attached in onCreate, before onStart first calls loadDetails, so the presenter
     * always has a view when results arrive.
     */
    private ConfirmSignContract.ConfirmSignPresenter presenter;
    private ConfirmSignAdapter adapter;

    private String deliveryNo;
    private String demandId;
    private String demandName;
    private TmsShopSignWindow signWindow;
    /**
     * Null until showPackages first runs. The same list object becomes the adapter's data and is
     * handed to submitPackages, which removes entries from it in place.
     */
    private List<DemandPackageDetailRes> detailList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_sign);
        ButterKnife.bind(this);
        presenter = ConfirmSignPresenterImpl.create();
        // Attaching before loadIntentExtras and initViews keeps the view reference set ahead of
        // any presenter call.
        presenter.attachView(this);
        loadIntentExtras();
        initViews();
    }

    private void loadIntentExtras() {
        Intent intent = this.getIntent();
        this.deliveryNo = intent.getStringExtra("deliveryNo");
        // The extra keys must match exactly what the launching screen puts, or the fields stay
        // null.
        this.demandId = intent.getStringExtra("demand_Id");
        this.demandName = intent.getStringExtra("demand_name");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this screen reloads from the server and replaces
        // the list, adapter and totals.
        presenter.loadDetails(deliveryNo, demandId);
        // Registration happens in onStart and is paired with unregister in onStop, so
        // SignNumChangeEvent is handled only while the screen is visible and register is never
        // called twice in a row.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        mTxtTitle.setText(demandName);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick({R.id.iv_back, R.id.btn_confirmSign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirmSign:
                // Button index 0 is "取消" and index 1 is "确定". setCancelable(false) forces the user
                // to pick one of them.
                TipsDialog.newBuilder(this)
                        .setTitle("提示")
                        .setMessage("确认交接吗")
                        .setButton(this::onConfirmDialogResult, "取消", "确定")
                        .setCancelable(false)
                        .create()
                        .show();
                break;
        }
    }

    private void onConfirmDialogResult(TipsDialog dialog, int index) {
        if (index == 1) {
            // Submits only on "确定". The whole list is passed, and the presenter drops packages
            // outside the signable status range.
            presenter.submitPackages(detailList);
        }
        dialog.dismiss();
    }

    @Override
    public void showPackages(List<DemandPackageDetailRes> detailList) {
        this.detailList = detailList;
        // A null or empty result shows a notice whose single button (index 0) closes the screen.
        // The early return leaves the adapter and totals unset.
        if (CheckUtils.isEmpty(detailList)) {
            TipsDialog.newBuilder(this)
                    .setTitle("签收")
                    .setMessage("该门店尚未提货")
                    .setButton(new TipsDialog.OnClickListener() {
                        @Override
                        public void onItem(TipsDialog dialog, int index) {
                            if (index == 0) {
                                //关闭界面
                                finish();
                            }
                            dialog.dismiss();
                        }
                    }, "确定")
                    .setCancelable(false)
                    .create()
                    .show();
            return;
        }

        //有状态在 21~31 范围内的数据时显示签收按钮，否则隐藏
        boolean isShow = false;
        // The sign button shows if any package has status 21 to 31 inclusive. For example,
        // statuses [10, 25] show it and [10, 40] hide it.
        for (DemandPackageDetailRes detailRes : detailList) {
            if (detailRes.getStatus() >= 21 && detailRes.getStatus() <= 31) {
                isShow = true;
                break;
            }
        }
        if (isShow) {
            findViewById(R.id.btn_confirmSign).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_confirmSign).setVisibility(View.GONE);
        }

        // A fresh adapter is built on each load, so each reload replaces the previous one.
        adapter = new ConfirmSignAdapter(detailList);
        mRvList.setAdapter(adapter);

        //配置适配器
        adapter.setOnSignClickListener(this::showSignWindow);
        calculatePickTotals();
        updateTotalSignNum();
    }

    private void showSignWindow(DemandPackageDetailRes.TaskPackageDetail detail,
                                String demandName,
                                BaseQuickAdapter adapter,
                                int position) {
        // The popup is created once and reused, so its num-change listener is set only once. The
        // dismiss listener is replaced on each call so it refreshes the row that opened it.
        if (signWindow == null) {
            signWindow = new TmsShopSignWindow(this);
            signWindow.setOnNumChangeListener(() -> {
                refreshAmounts();
            });
        }
        // position indexes the child adapter, not the outer package list.
        signWindow.setOnDismissListener(() -> refreshItem(adapter, position));
        signWindow.setData(detail, demandName);
        signWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void refreshAmounts() {
        calculatePickTotals();
        updateTotalSignNum();
    }

    private static void refreshItem(BaseQuickAdapter adapter, int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Sums each package's detail pickNum values into pickTotalNum. For example, 2 and 3.5 give
     * 5.5. BigDecimal accumulates the sum, which is stored as a double, and every package must
     * have a non-null detail list.
     */
    private void calculatePickTotals() {
        for (DemandPackageDetailRes detailRes : this.detailList) {
            BigDecimal total = new BigDecimal(0);
            List<DemandPackageDetailRes.TaskPackageDetail> packageDetailList = detailRes.getTaskPackageDetailList();
            for (DemandPackageDetailRes.TaskPackageDetail packageDetail : packageDetailList) {
                total = DecimalUtils.addToAmount(total, packageDetail.getPickNum());
            }
            detailRes.setPickTotalNum(total.doubleValue());
        }
    }

    /**
     * The event is sticky, so a subscriber that registers after this screen finishes still
     * receives it.
     */
    @Override
    public void onSignSuccess() {
        ToastUtils.showLong(this, "交接完成");
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
        finish();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the footer text can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignNumChangeEvent event) {
        calculatePickTotals();
        updateTotalSignNum();
    }

    /**
     * Adds up the per-package pickTotalNum, so calculatePickTotals must run first. For example,
     * packages at 5.5 and 4 show "9.5", and toPlainString avoids exponent notation.
     */
    private void updateTotalSignNum() {
        BigDecimal total = new BigDecimal(0);
        for (DemandPackageDetailRes detailRes : detailList) {
            total = DecimalUtils.addToAmount(total, detailRes.getPickTotalNum());
        }
        mTxtSignNumAll.setText(total.toPlainString());
    }
}
