/*
 * Shows one stop of a delivery: its name, address, optional photos, and three tabs of orders and
 * boxes. start packs the delivery number, the task and the chosen row into the intent. onCreate
 * binds the views, reads the extras and then builds the screen, so the extras must be loaded
 * before initViews reads demand. Tapping a photo opens a preview, and the right-hand title button
 * opens the requirements screen for this stop.
 */
package com.pelvatix.tms.app.order.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.base.FragmentViewpagerAdapter;
import com.pelvatix.tms.app.order.checkindifference.differenceremark.ImageSelectAdapter;
import com.pelvatix.tms.app.order.checkindifference.imagepreview.ImagePreviewActivity;
import com.pelvatix.tms.app.order.orderpick.OrderRequireActivity;
import com.pelvatix.tms.module.response.OrderDeliveryDetailRes;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店详情
 */
public class OrderDeliveryShopActivity extends BaseLoadActivity{

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.rl_image)
    View mRlImage;
    @BindView(R.id.rv_img_list)
    RecyclerView mRvImgList;
    @BindView(R.id.txt_demandName)
    TextView mTxtDemandName;
    @BindView(R.id.txt_adress)
    TextView mTxtAdress;
    @BindView(R.id.tab_order)
    TabLayout mTabOrder;
    @BindView(R.id.vpr_order)
    ViewPager mVprOrder;
    @BindView(R.id.txt_right)
    TextView mTxtRight;

    /**
     * Holds the photo items shown in the list; previewImage copies them out.
     */
    private ImageSelectAdapter imageAdapter;

    private String deliveryNo;
    private int currentTask;
    private OrderDeliveryDetailRes demand;

    /**
     * The extra keys must match those read in loadIntentExtras.
     */
    public static void start(Context context, String deliveryNo, int currentTask, OrderDeliveryDetailRes demand) {
        Intent intent = new Intent(context, OrderDeliveryShopActivity.class);
        intent.putExtra("deliveryNo", deliveryNo);
        intent.putExtra("currentTask", currentTask);
        intent.putExtra("demand", demand);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_delivery_shop);
        ButterKnife.bind(this);
        loadIntentExtras();
        initViews();
    }

    private void loadIntentExtras() {
        deliveryNo = getIntent().getStringExtra("deliveryNo");
        // Falls back to -1 when the intent carries no task.
        currentTask = getIntent().getIntExtra("currentTask", -1);
        demand = getIntent().getParcelableExtra("demand");
    }

    private void initViews() {
        mTxtTitle.setText("门店详情");
        mTxtRight.setText("配送要求");

        // Uses the same emptiness test as showImages, so the photo area is hidden exactly when no
        // images are added.
        mRlImage.setVisibility(TextUtils.isEmpty(demand.getOssImg()) ? View.GONE : View.VISIBLE);
        imageAdapter = new ImageSelectAdapter(null, this);
        imageAdapter.setReadOnly(true);
        imageAdapter.setOnActionListener(this::previewImage);
        mRvImgList.setAdapter(imageAdapter);
        showImages(demand.getOssImg());
        mTxtDemandName.setText(demand.getDemandName());
        mTxtAdress.setText(demand.getDemandLocation());

        // Each tab title carries a count from the row; for example, an order count of 5 makes the
        // first title end in "(5)". Titles line up by position with the fragments list below.
        String[] titles = new String[]{"发货单(" + demand.getOrderNum() + ")","提货单(" + demand.getBackOrderNum() + ")","装箱单(" + demand.getPackageNum() + ")"};
        List<Fragment> fragments = new ArrayList<>();
        // The first two tabs use the same fragment type and differ only in the last argument, "1"
        // or "2". The third tab is the box list.
        fragments.add(OrderDeliveryShopChildFragment.newInstance(currentTask,deliveryNo, demand.getDemandId(),"1"));
        fragments.add(OrderDeliveryShopChildFragment.newInstance(currentTask,deliveryNo,demand.getDemandId(), "2"));
        fragments.add(OrderDeliveryShopBoxFragment.newInstance(deliveryNo,demand.getDemandId()));

        FragmentViewpagerAdapter fragmentViewpagerAdapter = new FragmentViewpagerAdapter(
                getSupportFragmentManager(), titles, fragments);
        mVprOrder.setAdapter(fragmentViewpagerAdapter);
        // A limit of 3 with three pages keeps every page once it is created, so switching tabs
        // does not rebuild pages or reload their data.
        mVprOrder.setOffscreenPageLimit(3);
        mTabOrder.setupWithViewPager(mVprOrder);
    }

    private void previewImage(int i) {
        // Passes a copy of the current items and the index of the tapped photo.
        ImagePreviewActivity.start(this, new ArrayList<ImageItem>(imageAdapter.getItems()), i);
    }

    private void showImages(String urls) {
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        // "a.jpg,b.jpg" gives two items. A lone "," gives an empty array, because split drops
        // trailing empty strings, and the adapter then gets an empty list.
        String[] split = urls.split(",");
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        if (split.length > 0) {
            for (String url : split) {
                ImageItem item = new ImageItem();
                item.path = url;
                item.isRemote = true;
                imageItems.add(item);
            }
        }
        imageAdapter.setItems(imageItems);
    }

    @OnClick({R.id.iv_back, R.id.txt_right})
    public void onViewClicked(View view) {
        // Clicks on ids other than these two are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_right:
                OrderRequireActivity.start(this, deliveryNo, demand.getDemandId());
                break;
        }
    }
}
