/*
 * Shows a fixed grid of function tiles, opens the matching screen when a labelled tile is tapped,
 * and puts a count badge on one tile. The count comes from TaskFunctionPresenter. The presenter is
 * created and attached in onCreate. Its loadData runs on lazy first display, on pull-to-refresh
 * and on every RefreshCarInfoEvent. Its callbacks end the refresh spinner and pass the number to
 * the adapter through setCount. The event bus subscription starts in onCreate and in each
 * createContentView, and lasts until onDestroyView,
 * and views are bound in createContentView and released in onDestroyView.
 */
package com.pelvatix.tms.app.task.function;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.ui.StatusBarUtil;
import com.pelvatix.util.DeviceUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.config.UriHelper;
import com.pelvatix.tms.module.ModuleBean;
import com.pelvatix.tms.module.event.RefreshCarInfoEvent;
import com.pelvatix.tms.widget.GridDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFunctionFragment extends BaseLazyFragment implements TaskFunctionContract.View2 {


    @BindView(R.id.view_statusBar)
    View mViewStatusBar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Holds the binding from ButterKnife.bind; onDestroyView unbinds it, which nulls the view
     * fields, so they must not be used after that.
     */
    Unbinder unbinder;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    private FunctionAdapter adapter;

    private TaskFunctionPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TaskFunctionPresenter();
        presenter.attachView(this);
        // The isRegistered check stops a repeated onCreate on the same instance from registering
        // twice, which the event bus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = View.inflate(getContext(), R.layout.activity_function, null);
        unbinder = ButterKnife.bind(this,inflate);
        setupViews();
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return inflate;
    }

    private void setupViews() {
        ((LinearLayout.LayoutParams) mViewStatusBar.getLayoutParams()).height = StatusBarUtil.getStatusBarHeight(getContext());
        List<ModuleBean> moduleBeans = new ArrayList<>();
        moduleBeans.add(new ModuleBean("任务", R.drawable.ic_function_task, UriHelper.buildUri("TaskOrderActivity")));
        moduleBeans.add(new ModuleBean("数据采集", R.drawable.ic_function_shuju, UriHelper.buildUri("DataCollectListActivity")));
        // A blank filler tile with no icon and no uri; openModule ignores taps on it because its
        // name is empty, so the null uri is never launched.
        moduleBeans.add(new ModuleBean("", 0, null));

        mRvList.addItemDecoration(new GridDecoration(DeviceUtils.dpToPx(1),3));
        adapter = new FunctionAdapter(moduleBeans);
        mRvList.setAdapter(adapter);
        // The listener indexes the same list that was given to the adapter, so a tapped position
        // maps to the right module.
        adapter.setOnItemClickListener((adapter1, view, position) -> openModule(moduleBeans, adapter1, view, position));
        mSwipeLayout.setOnRefreshListener(this::refreshData);
    }

    private void openModule(List<ModuleBean> moduleBeans, BaseQuickAdapter adapter1, View view, int position) {
        ModuleBean module = moduleBeans.get(position);
        if(!TextUtils.isEmpty(module.getName())) {
            // Launches whatever activity resolves the module's uri through an implicit intent.
            startActivity(new Intent().setData(module.getUri()));
        }
    }

    private void refreshData() {
        presenter.loadData();
    }

    @Override
    protected void lazyLoad() {
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; each event sends a new count request, so a burst of events means
     * repeated requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCarInfoEvent event) {
        presenter.loadData();
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // The spinner is cleared only if a pull-to-refresh started it; lazy loads and event
        // reloads never turn it on.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void setCount(int count) {
        adapter.setCount(count);
    }

    private static class FunctionAdapter extends BaseQuickAdapter {
        /**
         * One value shared by all rows, but shown only on the tile whose name equals the 数据采集
         * label; zero or a negative value hides the badge.
         */
        private int count = 0;

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (ModuleBean) item);
        }

        FunctionAdapter(@Nullable List data) {
            super(R.layout.item_function_module, data);
        }

        protected void bindItem(BaseViewHolder helper, ModuleBean item) {
            helper.setText(R.id.txt_item_module_name, item.getName())
                  .setImageResource(R.id.img_item_module_img, item.getResId());
            // With setGone(id, true) the badge is visible. For example, count 5 shows "5", count
            // 99 or 150 shows "...", and count 0 hides the badge.
            if(count>0&&TextUtils.equals(item.getName(),"数据采集")){
                helper.setGone(R.id.txt_count,true);
                if(count>=99){
                    helper.setText(R.id.txt_count,"...");
                }else{
                    helper.setText(R.id.txt_count,String.valueOf(count));
                }
            }else{
                helper.setGone(R.id.txt_count,false);
            }
        }

        public void setCount(int count) {
            this.count = count;
            // Redraws every row, because the badge row is found by its name and not by its
            // position.
            notifyDataSetChanged();
        }
    }
}
