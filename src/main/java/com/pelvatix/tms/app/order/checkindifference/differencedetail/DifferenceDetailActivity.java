/*
 * Shows the difference detail for one order. It reads the order number, distribution id and task
 * index from the launching Intent, asks the presenter to load the record, and renders whatever
 * comes back through showDetail or showError. showDetail fills the list with the order's detail
 * rows. When a summary record is also present, it inflates a header with the totals, creator,
 * creation time, remark and a horizontal strip of images, then attaches that header to the list
 * adapter. ButterKnife must bind the views before initViews runs, and the presenter must be
 * attached before loadDetail is called.
 */
package com.pelvatix.tms.app.order.checkindifference.differencedetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.util.DateUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.order.checkindifference.CheckinDifferenceAdapter;
import com.pelvatix.tms.module.response.SelectDifferenceRes;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DifferenceDetailActivity extends BaseLoadActivity implements DifferenceDetailContract.View2 {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    private DifferenceDetailContract.Presenter mPresenter;
    private String orderNo;
    private String distributionId;
    /**
     * Task index from the Intent. It is -1 when the extra is absent, and the presenter treats -1
     * as invalid and sends no request.
     */
    private int currentTask;
    private CheckinDifferenceAdapter orderAdapter;

    private TextView damageNumText;
    private TextView loseNumText;
    private TextView rejectionNumText;
    private TextView createByText;
    private TextView createTimeText;
    private TextView remarkText;
    private RecyclerView imgListView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_difference_detail);
        ButterKnife.bind(this);
        mPresenter = DifferenceDetailPresenter.newInstance();
        // Attached before loadDetail because loadDetail reports validation errors and loading
        // state through the attached view.
        mPresenter.attachView(this);
        initViews();
        // Read after the views are set up but before the request, since loadDetail takes these
        // fields directly. A missing extra arrives as null or -1.
        readIntentExtras();

        mPresenter.loadDetail(orderNo, distributionId, currentTask);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        distributionId = intent.getStringExtra("distributionId");
        currentTask = intent.getIntExtra("currentTask", -1);
    }

    /**
     * Depends on ButterKnife.bind having run; mTxtTitle and mRvList are null before that.
     */
    private void initViews() {
        mTxtTitle.setText("差异详情");
        //详情列表
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        //分割线配置
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(2)));

    }

    @Override
    public void showError(String message) {
        ToastUtils.showLong(this, message);
    }

    @Override
    public void showDetail(SelectDifferenceRes data) {
        // A null response only produces a toast asking the user to go back and retry, and the list
        // stays empty.
        if (data == null) {
            showError("数据异常请返回重试");
            return;
        }
        // The list adapter is created only when detail rows exist, and the header below is
        // attached to this adapter.
        if (data.getOrderDetailList() != null) {
            this.orderAdapter = new CheckinDifferenceAdapter(data.getOrderDetailList());
            mRvList.setAdapter(orderAdapter);
        }

        // The header needs both the detail rows and the summary record. If either is null, no
        // totals, remark or images are shown.
        if (data.getOrderDetailList() != null && data.getUnusualOrder() != null) {
            //内容页头部
            SelectDifferenceRes.UnusualOrder unusualOrder = data.getUnusualOrder();
            // Inflated without a parent because it is handed to the adapter as a header view
            // rather than placed in the activity layout.
            View view = View.inflate(this, R.layout.layout_difference_detial_title, null);
            //总破损量
            damageNumText = view.findViewById(R.id.txt_damageNumAll);
            //总丢失量
            loseNumText = view.findViewById(R.id.txt_loseNumAll);
            //总拒收量
            rejectionNumText = view.findViewById(R.id.txt_rejectionNumAll);
            //创建人
            createByText = view.findViewById(R.id.txt_createBy);
            //创建时间
            createTimeText = view.findViewById(R.id.txt_createTime);
            //备注
            remarkText = view.findViewById(R.id.txt_remark);
            //差异图片列表
            imgListView = view.findViewById(R.id.rv_img_list);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            imgListView.setLayoutManager(manager);
            //填充顶部
            this.damageNumText.setText(data.getDamageNumAll());
            this.loseNumText.setText(data.getLoseNumAll());
            this.rejectionNumText.setText(data.getRejectionNumAll());
            this.createByText.setText(unusualOrder.getCreateBy());
            // The creation time is parsed from its compact form and reformatted with two spaces
            // between the date and the time.
            this.createTimeText.setText(DateUtils.formatDateDefault(DateUtils.parseDateCompact(unusualOrder.getCreateTime()), "yyyy-MM-dd  HH:mm:ss"));
            this.remarkText.setText(unusualOrder.getRemark());
            //填充图片列表
            List<String> imgList = new ArrayList<>();
            // Only non-empty image slots are kept, in slot order. For example, if slots 1 and 3
            // hold addresses and the rest are empty, imgList becomes [slot1, slot3] and the strip
            // shows two images.
            if (!TextUtils.isEmpty(unusualOrder.getUnusual1())) {
                imgList.add(unusualOrder.getUnusual1());
            }
            if (!TextUtils.isEmpty(unusualOrder.getUnusual2())) {
                imgList.add(unusualOrder.getUnusual2());
            }
            if (!TextUtils.isEmpty(unusualOrder.getUnusual3())) {
                imgList.add(unusualOrder.getUnusual3());
            }
            if (!TextUtils.isEmpty(unusualOrder.getUnusual4())) {
                imgList.add(unusualOrder.getUnusual4());
            }
            if (!TextUtils.isEmpty(unusualOrder.getUnusual5())) {
                imgList.add(unusualOrder.getUnusual5());
            }

            if (!CommonUtils.isEmptyCollection(imgList)) {
                DifferenceDetailAdapter imgAdapter = new DifferenceDetailAdapter(imgList);
                imgListView.setAdapter(imgAdapter);
            } else {
                // With no images at all, the strip is hidden rather than left as an empty row.
                imgListView.setVisibility(View.GONE);
            }
            //把内容页头部填充列表
            if (orderAdapter != null) {
                // Added after the adapter is set on the list, so the header appears above the
                // detail rows.
                orderAdapter.addHeaderView(view);
            }
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back button is routed to this handler, and it closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
