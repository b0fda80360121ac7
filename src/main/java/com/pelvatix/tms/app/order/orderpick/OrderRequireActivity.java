/*
 * Shows the delivery requirements for one delivery number and demand id. start() packs both ids
 * into the intent, and onCreate reads them back, attaches a presenter and asks it for the list.
 * The presenter then calls showOrderRequires with the result. Each row shows the goods name and
 * barcode, a tip text and a horizontal strip of images built by a nested adapter. Tapping an image
 * opens a preview screen at that image, and the back icon only finishes the activity.
 */
package com.pelvatix.tms.app.order.orderpick;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.order.checkindifference.imagepreview.ImagePreviewActivity;
import com.pelvatix.tms.image.ImageLoader;
import com.pelvatix.tms.module.response.OrderRequireRes;
import com.pelvatix.tms.widget.EmptyView;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class OrderRequireActivity extends BaseLoadActivity implements OrderPickContract.OrderRequireView {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private String deliveryNo;
    private String demandId;

    private OrderRequireAdapter adapter;
    private OrderPickContract.OrderRequirePresenter presenter;

    /**
     * The extra keys "mDeliveryNo" and "demandId" must match the keys read in readIntentExtras,
     * otherwise both ids arrive as null.
     */
    public static void start(FragmentActivity activity, String deliveryNo, String demandId) {
        activity.startActivity(new Intent(activity, OrderRequireActivity.class)
                .putExtra("mDeliveryNo", deliveryNo)
                .putExtra("demandId", demandId));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before initViews, because mTxtTitle and mRvList stay
        // null until ButterKnife fills them.
        setContentView(R.layout.activity_prder_require);
        ButterKnife.bind(this);

        // The presenter is attached before the request is sent, so its callbacks have a view to
        // report loading and results to.
        presenter = OrderRequirePresenterImpl.create();
        presenter.attachView(this);

        // The ids are read before requestOrderRequires because that request passes these two
        // fields.
        readIntentExtras();
        initViews();

        presenter.requestOrderRequires(deliveryNo, demandId);
    }

    private void readIntentExtras() {
        this.deliveryNo = getIntent().getStringExtra("mDeliveryNo");
        this.demandId = getIntent().getStringExtra("demandId");
    }

    private void initViews() {
        mTxtTitle.setText("配送要求");
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new LineItemDecoration());
    }

    @Override
    public void showOrderRequires(List<OrderRequireRes> data) {
        // The first result creates the adapter and its empty view. Later results reuse the adapter
        // through setNewData, so the list keeps one adapter, and an empty list shows EmptyView.
        if (adapter == null) {
            adapter = new OrderRequireAdapter(R.layout.item_order_require, data);
            adapter.setEmptyView(new EmptyView(this));
            mRvList.setAdapter(adapter);
        } else {
            adapter.setNewData(data);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private class OrderRequireAdapter extends BaseQuickAdapter<OrderRequireRes, BaseViewHolder> {
        public OrderRequireAdapter(int layoutResId, @Nullable List<OrderRequireRes> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderRequireRes item) {
            // The goods text is shown as "name/barcode": goods "Rice" with barcode "690123" gives
            // "Rice/690123".
            helper.setText(R.id.txt_goods, item.getGoodsName() + "/" + item.getBarcode());
            helper.setText(R.id.txt_tip, item.getTips());
            RecyclerView rv = helper.getView(R.id.rv_img_list);
            // Every bind sets a new horizontal layout manager on the row's nested list, because
            // rows are recycled between items.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(manager);
            if (rv.getTag(R.id.rv_img_list) == null) {
                rv.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(30)));
                rv.setTag(R.id.rv_img_list, Boolean.TRUE);
            }

            // Each url becomes an ImageItem with the url in field path. RequireImageAdapter later
            // passes field path to the image loader.
            final ArrayList<ImageItem> images = new ArrayList<>();
            for (String url : item.getUrls()) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = url;
                imageItem.isRemote = true;
                images.add(imageItem);
            }

            RequireImageAdapter imgAdapter = new RequireImageAdapter(R.layout.item_image_select, images);
            // The listener captures this row's images list, so the preview gets every image of the
            // row plus the tapped index; tapping the third image sends position 2.
            imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(OrderRequireActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("imageList", images);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            rv.setAdapter(imgAdapter);
        }
    }

    /**
     * Display-only image cells: each cell loads its image and hides the close icon of the shared
     * item layout.
     */
    private class RequireImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

        public RequireImageAdapter(int layoutResId, @Nullable List<ImageItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageItem item) {
            ImageLoader.getInstance().loadCompleteImage(mContext, item.path,
                    (ImageView) helper.getView(R.id.iv_img));
            // Hiding ic_close leaves the cell showing only the image.
            helper.setVisible(R.id.ic_close, false);
        }
    }
}
