/*
 * Shows the boxes packed for one shop of a delivery as an expandable list. start() puts three string
 * extras on the intent, and onCreate reads them back. BoxDetailPresenterImpl then pulls these
 * values through the view getters and pushes results back through showRecords and showBoxCount.
 * Box rows (type 0) expand into goods rows (type 1) when tapped.
 */
package com.pelvatix.tms.app.order.orderpick.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.module.response.BoxBean;
import com.pelvatix.tms.module.response.BoxGoodsBean;

import java.util.List;

public class BoxDetailListActivity extends BaseLoadActivity implements BoxDetailContract.BoxDetailView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_title_size)
    TextView mTxtTitleSize;

    /**
     * These stay null if the activity is launched without an intent carrying the extras.
     */
    private String deliveryNo, distributionId, demandId;

    private RecordsAdapter adapter;
    private TextView emptyView;

    /**
     * The extra keys here must match the ones read in onCreate.
     */
    public static void start(Context context, String deliveryNo, String distributionId, String demandId) {
        Intent intent = new Intent(context, BoxDetailListActivity.class);
        intent.putExtra("deliveryNo", deliveryNo);
        intent.putExtra("distributionId", distributionId);
        intent.putExtra("demandId", demandId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_box_detail_list);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        if (intent != null) {

            deliveryNo = intent.getStringExtra("deliveryNo");
            distributionId = intent.getStringExtra("distributionId");
            demandId = intent.getStringExtra("demandId");
        }

        // The adapter must exist before the presenter's results arrive, because showRecords writes
        // straight into it.
        initAdapter();

        // The presenter is kept only as a local; it is connected through setView rather than
        // attachView, and loadData() launches the load.
        BoxDetailPresenterImpl presenterImpl = BoxDetailPresenterImpl.newInstance();
        presenterImpl.setView(this);
        presenterImpl.loadData();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        finish();
    }

    private void initAdapter() {

        // Inflated with the RecyclerView as layout parent but not attached, so the adapter can own
        // it as its empty view.
        emptyView = (TextView) LayoutInflater.from(this).inflate(R.layout.empty_text, mRecyclerView, false);
        emptyView.setText("暂无装箱明细");

        // Starts with no data; rows only appear once showRecords replaces them.
        adapter = new RecordsAdapter(null);

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Only box rows react to a tap. Expanding inserts the box's sub items below the clicked
     * position, and collapsing removes them again; goods rows do nothing.
     */
    private static void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
        if (item == null) return;

        switch (item.getItemType()) {
            case 0:
                BoxBean box = (BoxBean) item;
                if (box.isExpanded()) {
                    adapter.collapse(position);
                } else {
                    adapter.expand(position);
                }
                break;
        }
    }

    @Override
    public void showRecords(List<MultiItemEntity> records) {
        adapter.setNewData(records);
        // The empty view is set on every call, after the data, so it shows whenever the presenter
        // sends an empty list.
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showBoxCount(String boxCount) {
        // The box count string is dropped into the title template through %s.
        mTxtTitleSize.setText(String.format("已装%s箱", boxCount));
    }

    @Override
    public String getDeliveryNo() {
        return deliveryNo;
    }

    @Override
    public String getDistributionId() {
        return distributionId;
    }

    @Override
    public String getDemandId() {
        return demandId;
    }

    /**
     * Maps item type 0 to the box layout and type 1 to the goods layout; convert casts each raw
     * item before rendering.
     */
    public static class RecordsAdapter extends BaseMultiItemQuickAdapter {

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertItem(helper, (MultiItemEntity) item);
        }

        public RecordsAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(0, R.layout.item_box_detail_list);
            addItemType(1, R.layout.item_box_detail_goods_list);
        }

        protected void convertItem(BaseViewHolder helper, MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case 0:
                    BoxBean box = (BoxBean) item;
                    // The spacer is shown on every box row except the one at layout position 0.
                    // The name, type and barcode views are hidden when their text is empty, and
                    // the arrow icon follows the box's expanded state.
                    helper.setGone(R.id.space, helper.getLayoutPosition() != 0)
                            .setText(R.id.txt_cratingNo, box.getCratingNo())
                            .setText(R.id.txt_cratingName, box.getCratingName())
                            .setGone(R.id.txt_cratingName, !TextUtils.isEmpty(box.getCratingName()))
                            .setText(R.id.txt_boxingType, box.getCratingType())
                            .setText(R.id.txt_box_barcode, "箱条码：" + box.getCratingBarcode())
                            .setGone(R.id.txt_boxingType, !TextUtils.isEmpty(box.getCratingType()))
                            .setGone(R.id.txt_box_barcode, !TextUtils.isEmpty(box.getCratingBarcode()))
                            .setImageResource(R.id.img_arrow, box.isExpanded() ? R.drawable.icon_arrow_down : R.drawable.icon_arrow_next);
                    break;
                case 1:
                    BoxGoodsBean goods = (BoxGoodsBean) item;
                    helper.setText(R.id.txt_goodsName, goods.getGoodsName())
                            .setText(R.id.txt_barcode, goods.getBarcode())
                            .setText(R.id.txt_goodsNum, CommonUtils.formatDefaultDecimal(goods.getCratingNum()) + goods.getStandardUnit());
                    break;
            }
        }
    }
}
