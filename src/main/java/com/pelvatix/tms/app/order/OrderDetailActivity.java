/*
 * Displays one delivery order as three tabbed pages (order, goods, logistics) and offers actions
 * from a floating menu: check-in difference, rejection, receipt and signing. Intent extras are
 * read once in onCreate and passed to every page and every started screen. The status extra is
 * reduced to a taskType code for them. Signing goes through OrderContract.Presenter: confirming
 * the dialog calls sign, and the presenter calls back onSignSuccess, which shows a toast and
 * broadcasts a SignOrderSuccessEvent. The overlay and tab changes both collapse an open menu.
 */
package com.pelvatix.tms.app.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.base.FragmentViewpagerAdapter;
import com.pelvatix.tms.app.order.checkindifference.CheckinDifferenceActivity;
import com.pelvatix.tms.app.order.commodity.CommodityFragment;
import com.pelvatix.tms.app.order.detail.OrderDetailFragment;
import com.pelvatix.tms.app.order.logistics.LogisticsFragment;
import com.pelvatix.tms.app.order.receiptorder.ReceiptOrderActivity;
import com.pelvatix.tms.app.order.rejection.RejectionOrderActivity;
import com.pelvatix.tms.module.event.SignOrderSuccessEvent;
import com.pelvatix.tms.widget.dialog.TipsDialog;
import com.pelvatix.tms.widget.floatactionbutton.FloatingActionsMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseLoadActivity implements OrderContract.View2{

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.tab_task)
    TabLayout mTabTask;
    @BindView(R.id.vpr_task)
    ViewPager mVprTask;
    @BindView(R.id.multiple_actions)
    FloatingActionsMenu multipleActions;
    @BindView(R.id.overlay)
    View mOverlay;

    /**
     * Filled from intent extras in onCreate and passed on unchanged; each may be null if the
     * caller omitted it.
     */
    private String orderNo;
    private String orderId;
    private String distributionId;
    /**
     * -1 when no status extra was given, 1 for a status from 0 to 80, and 2 otherwise.
     */
    private int taskType;
    private int status;

    /**
     * Created and attached in onCreate, before any click can reach sign.
     */
    private OrderContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        distributionId = intent.getStringExtra("distributionId");
        orderId = intent.getStringExtra("id");
        // -1 is the default when the extra is absent.
        status = intent.getIntExtra("status", -1);
        // Example: status 50 gives 1, status 81 gives 2, and a missing status (-1) gives -1; any
        // other negative value, such as -5, also falls through to 2.
        taskType = status == -1?-1:status>=0&&status<81?1:2;

        presenter = OrderSignPresenter.create();
        // attachView must come before sign, because sign uses the attached view for the loading
        // state and the results.
        presenter.attachView(this);

        initTabs();

    }

    private void initTabs() {
        mTxtTitle.setText("发货单详情");

        String titles[] = new String[]{"发货单", "货物", "物流"};
        //设置缓存三个
        mVprTask.setOffscreenPageLimit(3);
        // Page order must match the titles: order details, goods, logistics. Only the logistics
        // page also receives orderId. With three pages, the offscreen limit above keeps every page
        // alive, so switching tabs does not recreate them.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OrderDetailFragment.newInstance(orderNo, taskType, distributionId));
        fragments.add(CommodityFragment.newInstance(orderNo, taskType, distributionId));
        fragments.add(LogisticsFragment.newInstance(orderId, orderNo, taskType, distributionId));

        FragmentViewpagerAdapter pagerAdapter = new FragmentViewpagerAdapter(getSupportFragmentManager(), titles, fragments);
        mVprTask.setAdapter(pagerAdapter);
        mTabTask.setupWithViewPager(mVprTask);

        // The menu starts out hidden.
        multipleActions.setVisibility(View.GONE);
        multipleActions.setIconDrawable(getResources().getDrawable(R.mipmap.ic_float_normal));
        // The overlay is visible only while the menu is expanded; tapping it collapses the menu
        // through onViewClicked.
        multipleActions.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                mOverlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed() {
                mOverlay.setVisibility(View.GONE);
            }
        });

        mTabTask.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Collapses an open menu when the user changes page; the isExpanded guard stops
                // toggle from opening a closed menu.
                if (multipleActions.isExpanded())
                    multipleActions.toggle();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });




    }

    @OnClick({R.id.iv_back,
            R.id.fab_checkIn_difference,
            R.id.overlay,
            R.id.fab_rejection,
            R.id.fab_receiptOrder,
            R.id.fab_sign})
    public void onViewClicked(View view) {
        // Back, check-in difference and receipt act at once, and the last two collapse the menu
        // right away. Reject and sign collapse it only when their dialog is answered.
        if (view.getId() == R.id.iv_back){
           finish();
        }else if (view.getId() == R.id.fab_checkIn_difference){
            Intent intent = new Intent(this, CheckinDifferenceActivity.class);
            // The extra key is currentTask here, not the taskType name used for the pages.
            intent.putExtra("currentTask", taskType);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("distributionId", distributionId);
            startActivity(intent);
            multipleActions.toggle();

        }else if (view.getId() == R.id.overlay){
            // Reached only while the menu is expanded, since the overlay is visible only then.
            multipleActions.toggle();
        }else if (view.getId() == R.id.fab_rejection){
            showRejectDialog();
        }else if (view.getId() == R.id.fab_receiptOrder){
            Intent intent = new Intent(this, ReceiptOrderActivity.class);
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);
            multipleActions.toggle();
        }else if (view.getId() == R.id.fab_sign){
            showSignDialog();
        }
    }
    /**
     * Asks for confirmation before opening the rejection screen. Position 1 is the second label
     * given to setButton, the confirm button; any other position just closes the dialog. In both
     * cases the menu is toggled afterwards.
     */
    private void showRejectDialog() {
        TipsDialog.newBuilder(this)
                .setTitle("拒收")
                .setMessage("确认拒收吗？")
                .setButton(new TipsDialog.OnClickListener() {
                    @Override
                    public void onItem(TipsDialog dialog, int position) {
                        if (position == 1) {
                            Intent intent = new Intent(OrderDetailActivity.this, RejectionOrderActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        }
                        dialog.dismiss();
                        multipleActions.toggle();
                    }
                }, "取消", "确定")
                .create().show();
    }
    /**
     * Uses the same confirmation pattern as rejection, but confirming calls presenter.sign with
     * orderNo instead of starting a screen. The result arrives later through onSignSuccess or
     * through the presenter's error handling.
     */
    private void showSignDialog() {
        TipsDialog.newBuilder(this)
                .setTitle("签收")
                .setMessage("确认签收吗？")
                .setButton(new TipsDialog.OnClickListener() {
                    @Override
                    public void onItem(TipsDialog dialog, int position) {
                        if (position == 1) {
                           presenter.sign(orderNo);
                        }
                        dialog.dismiss();
                        multipleActions.toggle();
                    }
                }, "取消", "确定")
                .create().show();
    }

    /**
     * The presenter calls this only after a successful request, and only while this view is alive.
     * The event is posted on the default EventBus so that other subscribers can react.
     */
    @Override
    public void onSignSuccess() {
        ToastUtils.showLong(this, "签收成功");
        EventBus.getDefault().post(new SignOrderSuccessEvent());
    }
}
