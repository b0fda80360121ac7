/*
 * Registers quantity differences (damage, rejection and loss) against the lines of one delivery
 * order and uploads them. On creation it binds views, reads the order number, distribution id and
 * task index from the intent, and asks the presenter to load the order's difference record, which
 * returns through showDifference and is held in differenceRes. Tapping a row opens a reusable
 * bottom popup that edits that line and marks it as having differences. The floating button opens
 * the remark page with the current images, whose result comes back as a sticky event that
 * overwrites the remark and the five image slots. Commit uploads the whole record only when some
 * line has a nonzero count, and on success broadcasts SignOrderSuccessEvent and closes.
 */
package com.pelvatix.tms.app.order.checkindifference;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.order.checkindifference.differenceremark.DifferenceRemarkActivity;
import com.pelvatix.tms.app.task.loadingdetail.LoadingDetailHeaderView;
import com.pelvatix.tms.module.event.SendDifferenceRemarkEvent;
import com.pelvatix.tms.module.event.SignOrderSuccessEvent;
import com.pelvatix.tms.module.response.SelectDifferenceRes;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.CheckInDifferenceWindow;
import com.pelvatix.tms.widget.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 差异登记
 */
public class CheckinDifferenceActivity extends BaseLoadActivity implements CheckinDifferenceContract.CheckinDifferenceView {

    /**
     * Created and attached in onCreate before any load, so its callbacks always have a view to
     * report to.
     */
    private CheckinDifferenceContract.CheckinDifferencePresenter presenter;
    private CheckinDifferenceAdapter adapter;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * The three intent extras are filled by readIntent and passed unchanged to loadOrderDetail.
     */
    private String orderNo;
    private String distributionId;
    /**
     * Stays -1 when the extra is missing, which the presenter treats as invalid input and refuses
     * to load.
     */
    private int currentTask;

    /**
     * The list first handed to the adapter; row clicks look up their line here by position.
     */
    private List<SelectDifferenceRes.OrderDetail> orderDetailList;
    /**
     * Latest loaded record; the popup and the remark event edit it in place, and commit sends it
     * as it stands.
     */
    private SelectDifferenceRes differenceRes;


    /**
     * One popup serves every row: built on the first tap, then refilled through setData on later
     * taps.
     */
    private CheckInDifferenceWindow differenceWindow;

    private boolean changed = false;
    private boolean submitted = false;

    /**
     * Kept so a later response can update the totals without adding a second header.
     */
    private TextView headerText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_difference);
        ButterKnife.bind(this);
        // The presenter must be attached before loadOrderDetail, since the load reports through
        // the view.
        presenter = CheckinDifferencePresenterImpl.create();
        presenter.attachView(this);
        initViews();
        // Must run before the load below, because it fills the three arguments the load uses.
        readIntent();

        // The result arrives asynchronously in showDifference, or as an error through
        // handleResult.
        presenter.loadOrderDetail(orderNo, distributionId, currentTask);

    }

    private void readIntent() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        distributionId = intent.getStringExtra("distributionId");
        currentTask = intent.getIntExtra("currentTask", -1);
    }

    private void initViews() {
        mTxtTitle.setText("差异登记");
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(30)));


    }

    @OnClick({R.id.iv_back, R.id.txt_commit_difference, R.id.fab_upload_image})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.txt_commit_difference) {

            // The record is uploaded only when at least one line carries a nonzero count.
            if (differenceRes != null && hasDifference(differenceRes)) {
                presenter.uploadUnusual(differenceRes);
            } else {
                showMessage("差异数量不能为0");
            }

        } else if (view.getId() == R.id.fab_upload_image) {
            openRemarkPage();
        }
    }

    /**
     * Scans the lines and stops at the first nonzero damage, rejection or loss count; for lines
     * (0,0,0) and (0,1.5,0) it returns true on the second line, and an empty list gives false.
     */
    private boolean hasDifference(SelectDifferenceRes res) {
        boolean hasDifference = false;
        for (SelectDifferenceRes.OrderDetail detail : res.getOrderDetailList()) {
            if (detail.getDamageNum() != 0d || detail.getRejectionNum() != 0d || detail.getLoseNum() != 0d) {
                hasDifference = true;
                break;
            }
        }
        return hasDifference;
    }

    /**
     * Gathers the non-empty image slots in slot order, skipping blanks, so slots "a", "", "c" give
     * [a, c]. With no record loaded, or with no images, no extra is attached and the remark page
     * opens empty.
     */
    private void openRemarkPage() {

        ArrayList<String> imgList = null;
        if (differenceRes != null) {
            imgList = new ArrayList<>();
            if (!TextUtils.isEmpty(differenceRes.getUnusualOrder().getUnusual1()))
                imgList.add(differenceRes.getUnusualOrder().getUnusual1());
            if (!TextUtils.isEmpty(differenceRes.getUnusualOrder().getUnusual2()))
                imgList.add(differenceRes.getUnusualOrder().getUnusual2());
            if (!TextUtils.isEmpty(differenceRes.getUnusualOrder().getUnusual3()))
                imgList.add(differenceRes.getUnusualOrder().getUnusual3());
            if (!TextUtils.isEmpty(differenceRes.getUnusualOrder().getUnusual4()))
                imgList.add(differenceRes.getUnusualOrder().getUnusual4());
            if (!TextUtils.isEmpty(differenceRes.getUnusualOrder().getUnusual5()))
                imgList.add(differenceRes.getUnusualOrder().getUnusual5());
        }

        Intent intent = new Intent(this, DifferenceRemarkActivity.class);
        if (!CommonUtils.isEmptyCollection(imgList)) {
            intent.putStringArrayListExtra("imgList", imgList);
        }
        startActivity(intent);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showLong(this, msg);
    }

    @Override
    public void showDifference(SelectDifferenceRes response) {
        differenceRes = response;
        if (adapter == null) {
            orderDetailList = response.getOrderDetailList();
            adapter = new CheckinDifferenceAdapter(orderDetailList);

            LoadingDetailHeaderView headerView = new LoadingDetailHeaderView(this);
            headerText = (TextView) headerView.findViewById(R.id.txt_loading_detail);
            // The header shows the total piece count, the weight in 斤 and the volume in 方 from the
            // response.
            headerText.setText("货物共" + response.getSendTotalNum() + "件  " + response.getWeight() + "斤  " + response.getVolume() + "方");
            adapter.addHeaderView(headerView);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SelectDifferenceRes.OrderDetail orderDetail = orderDetailList.get(position);
                        showDifferenceWindow(orderDetail, position);

                    }
                });

            mRvList.setAdapter(adapter);
        } else {
            headerText.setText("货物共" + response.getSendTotalNum() + "件  " + response.getWeight() + "斤  " + response.getVolume() + "方");
            // Replaces the rows shown by the adapter with the new response's lines.
            adapter.setNewData(response.getOrderDetailList());

        }


    }

    @Override
    public void onReportSuccess() {
        showMessage("差异上报完成");
        // Tells other subscribers the order changed before this screen closes.
        EventBus.getDefault().post(new SignOrderSuccessEvent());
        finish();
    }

    /**
     * Each show resets the popup's data and big number from the current record. Commit marks the
     * line as having differences and redraws every row so the edited counts appear.
     */
    private void showDifferenceWindow(SelectDifferenceRes.OrderDetail orderDetail, int positon) {
        if (differenceWindow == null) {
            differenceWindow = new CheckInDifferenceWindow(this, orderDetail);
            differenceWindow.setOnCommitListener(new CheckInDifferenceWindow.OnCommitListener() {
                @Override
                public void commit(SelectDifferenceRes.OrderDetail detail) {
                    //检查过，有差异
                    detail.setUnusual(2);

                    adapter.notifyDataSetChanged();
                    changed = true;
                }
            });
        } else {
            differenceWindow.setData(orderDetail);
        }
        // Reset on every show so the popup always uses the latest loaded send total.
        differenceWindow.setBigNum(differenceRes.getSendTotalNum());
        differenceWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }


    @Override
    protected void onStart() {
        super.onStart();

        // Registration follows onStart and onStop, so events posted while this screen is hidden
        // arrive only if they are sticky.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sticky because the remark page posts while this screen is stopped; the event is delivered
     * when onStart registers again. Removing it first stops it being redelivered on later starts.
     */
    @Subscribe(sticky = true)
    public void onEvent(SendDifferenceRemarkEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        List<String> imgList = event.getImgList();

        // An event that arrives before any record has loaded is dropped.
        if (differenceRes != null) {
            differenceRes.getUnusualOrder().setRemark(event.getRemark());
            // All five slots are cleared first so images removed on the remark page do not linger.
            // The list then fills slots in order: two images set slots 1 and 2 and leave 3 to 5 as
            // "", and entries past the fifth are ignored.
            differenceRes.getUnusualOrder().setUnusual1("");
            differenceRes.getUnusualOrder().setUnusual2("");
            differenceRes.getUnusualOrder().setUnusual3("");
            differenceRes.getUnusualOrder().setUnusual4("");
            differenceRes.getUnusualOrder().setUnusual5("");

            if (!CommonUtils.isEmptyCollection(imgList)) {


                for (int i = 0; i < imgList.size(); i++) {
                    if (i == 0)
                        differenceRes.getUnusualOrder().setUnusual1(imgList.get(i));
                    else if (i == 1)
                        differenceRes.getUnusualOrder().setUnusual2(imgList.get(i));
                    else if (i == 2)
                        differenceRes.getUnusualOrder().setUnusual3(imgList.get(i));
                    else if (i == 3)
                        differenceRes.getUnusualOrder().setUnusual4(imgList.get(i));
                    else if (i == 4)
                        differenceRes.getUnusualOrder().setUnusual5(imgList.get(i));
                }
            }

        }


    }
}
