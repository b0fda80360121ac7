/*
 * Shows the return-to-warehouse handover screen for one outbound org and delivery number. It asks
 * the presenter to load pick records, lists them through a two-level adapter, keeps a header total
 * of returned quantities, and submits the handover after a confirm dialog. Records flow from the
 * presenter into showPickList, which stores them in pickList. Edits in the child rows write
 * straight into those same record objects, and a SignNumChangeEvent makes the header total
 * recompute. The presenter must be attached before loading, and on success the screen posts a
 * sticky refresh event and closes.
 */
package com.pelvatix.tms.app.task.returnhouse.handover;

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

import com.pelvatix.common.util.CheckUtils;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.module.event.RefreshLineInfoEvent;
import com.pelvatix.tms.module.event.SignNumChangeEvent;
import com.pelvatix.tms.module.response.DetailForBackPickRes;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.pelvatix.tms.widget.dialog.TipsDialog;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReturnHouseHandoverActivity extends BaseLoadActivity implements ReturnHouseHandoverContract.View {

    /**
     * Intent key for the outbound org id; the delivery number is read under the literal key
     * "deliveryNo". A missing extra yields null, which is passed into the request unchanged.
     */
    public static String EXTRA_OUTBOUND_ORG_ID = "outboundorg_id";

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_demandName)
    TextView mTxtDemandName;
    @BindView(R.id.txt_returnNum)
    TextView mTxtReturnNum;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.btn_confirmSign)
    TextView mBtnConfirmSign;

    private String outboundOrgId;
    private String deliveryNo;
    private ReturnHouseHandoverContract.Presenter presenter;
    private ReturnHouseHandoverAdapter adapter;
    /**
     * Records last shown. The adapters edit these same objects, and they are later handed to
     * submitHandover, which filters this list in place. Stays null when the load returned nothing.
     */
    private List<DetailForBackPickRes> pickList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_house_handover);
        // Binding must run before initViews, which touches the bound views.
        ButterKnife.bind(this);
        presenter = ReturnHouseHandoverPresenter.create();
        // The view is attached before loadPickList because the presenter calls showLoading on it
        // right away.
        presenter.attachView(this);
        readIntentExtras();
        initViews();
        presenter.loadPickList(outboundOrgId, deliveryNo);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so SignNumChangeEvent updates arrive only
        // while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        mTxtTitle.setText("返仓交接");
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(3)));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        outboundOrgId = intent.getStringExtra(EXTRA_OUTBOUND_ORG_ID);
        deliveryNo = intent.getStringExtra("deliveryNo");
    }

    @OnClick({R.id.iv_back, R.id.btn_confirmSign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirmSign:
                TipsDialog.newBuilder(this)
                        .setTitle("提示")
                        .setMessage("确定交接吗？")
                        .setButton(new TipsDialog.OnClickListener() {
                            @Override
                            public void onItem(TipsDialog mTipsDialog, int pos) {
                                // The buttons are passed as "取消", "确定", so position 1 is the
                                // confirm button; either choice dismisses the dialog.
                                if (pos == 1) {
                                    presenter.submitHandover(pickList);
                                }
                                mTipsDialog.dismiss();
                            }
                        }, "取消", "确定")
                        .create()
                        .show();
                break;
        }
    }

    @Override
    public void showPickList(List<DetailForBackPickRes> list) {
        // An empty or null result gets a non-cancelable dialog whose single button (position 0)
        // closes the screen; pickList and the adapter are left untouched.
        if (CheckUtils.isEmpty(list)) {
            TipsDialog.newBuilder(this)
                    .setTitle("返仓交接")
                    .setMessage("未找到需要返仓的记录")
                    .setButton(new TipsDialog.OnClickListener() {
                        @Override
                        public void onItem(TipsDialog mTipsDialog, int pos) {
                            if (pos == 0)
                                finish();
                            mTipsDialog.dismiss();
                        }
                    }, "确定")
                    .setCancelable(false)
                    .create()
                    .show();
            return;
        }
        pickList = list;
        if (adapter == null) {
            adapter = new ReturnHouseHandoverAdapter(list);
            mRvList.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
        // The confirm button is only shown while some record is still in a signable status
        boolean needSign = false;
        for (DetailForBackPickRes t : list) {
            // Bounds are inclusive: statuses 21 and 31 show the button, while 20 or 32 do not. The
            // same range enables editing in both adapters and selects records in submitHandover.
            if (t.getBackStatus() >= 21 && t.getBackStatus() <= 31) {
                needSign = true;
                break;
            }
        }
        if (needSign) {
            findViewById(R.id.btn_confirmSign).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_confirmSign).setVisibility(View.GONE);
        }
        updateReturnNum();
    }

    @Override
    public void onHandoverSuccess() {
        ToastUtils.showLong(this, "返仓交接完成");
        // Sticky, so a subscriber that registers after this screen has finished still receives the
        // refresh.
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
        finish();
    }

    /**
     * Sums backPickNum over every record, so records holding 2.5 and 1 make the header show 3.5.
     * toPlainString keeps the total out of exponent notation. Relies on pickList being set, which
     * showPickList does before its call.
     */
    private void updateReturnNum() {
        BigDecimal count = new BigDecimal(0);
        for (DetailForBackPickRes t : pickList) {
            count = DecimalUtils.addToAmount(count, t.getBackPickNum());
        }
        mTxtReturnNum.setText(count.toPlainString());
    }

    /**
     * Posted by the child adapter after each quantity edit; the records already hold the new
     * numbers, so recounting is enough.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignNumChangeEvent event) {
        updateReturnNum();
    }
}
