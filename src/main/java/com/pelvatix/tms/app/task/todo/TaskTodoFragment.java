/*
 * Shows the driver's unfinished transport tasks in a pull-to-refresh list, and lets the driver
 * start or complete one after a confirmation dialog. Loading starts from lazyLoad or a swipe and
 * goes through the presenter created in onCreate. Results come back in showTasks, which moves the
 * first status-21 task to the top and fills or refreshes a single adapter. Start and complete
 * clicks come from the adapter's listener, pass through a TipsDialog and then go to the presenter;
 * success lands in onActionSuccess, which reloads and posts EventBus events. The EventBus
 * subscription exists only between onStart and onStop.
 */
package com.pelvatix.tms.app.task.todo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.app.task.TaskActivity;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.event.CompleteDeliveryOrderEvent;
import com.pelvatix.tms.module.event.RefreshCarInfoEvent;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.EmptyView;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.pelvatix.tms.widget.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskTodoFragment extends BaseLazyFragment implements TaskTodoContract.View2 {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Set in createContentView and released in onDestroyView; unbinding nulls mRvList and
     * mSwipeLayout, so they must not be touched once the view is destroyed.
     */
    Unbinder unbinder;

    private Context context;
    private TaskTodoContract.Presenter presenter;
    private TaskTodoFragmentAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives as long as the fragment instance, not its view, so it is created and
        // attached once here, before createContentView runs.
        presenter = TaskTodoPresenter.create();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        adapter = null;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View view = View.inflate(context, R.layout.fragment_task_todo, null);
        // Binding must come before initList, which uses mRvList and mSwipeLayout.
        unbinder = ButterKnife.bind(this, view);

        initList();

        return view;
    }

    @Override
    protected void lazyLoad() {
        // 投递到消息队列后再显示刷新状态并加载任务
        new Handler().post(new Runnable() {
            @Override public void run() {
                mSwipeLayout.setRefreshing(true);
                loadTasks();
            }
        });
    }

    private void initList() {
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(30)));
        // A swipe reloads without calling setRefreshing, because the layout already shows its
        // spinner for a user swipe; showTasks or hideLoading turns it off.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTasks();
            }
        });
    }

    private void loadTasks() {
        presenter.loadTasks();
    }

    @Override
    public void showTasks(List<SelectByDriverIdRes> resList) {
        // An empty result does not return early, so the adapter still gets the empty list and the
        // empty view below.
        if (CommonUtils.isEmptyCollection(resList)) {
            ToastUtils.showLong(context, "当前没有未完成的任务");
        }
        // Reordering happens before binding, so the adapter positions used by onItemClick follow
        // the sorted order.
        List<SelectByDriverIdRes> sorted = moveStartedTaskToTop(resList);
        // The adapter and its listeners are built once for each view; later loads only swap the data with
        // setNewData, and the listeners are kept.
        if (adapter == null) {
            adapter = new TaskTodoFragmentAdapter(sorted);
            adapter.setActionListener(new TaskTodoFragmentAdapter.OnActionListener() {
                @Override
                public void onCompleteClick(SelectByDriverIdRes res) {
                    confirmComplete(res);
                }

                @Override
                public void onStartClick(SelectByDriverIdRes res) {
                    confirmStart(res);
                }
            });
            adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));
            mRvList.setAdapter(adapter);
        } else {
            adapter.setNewData(sorted);
        }

        // The success path of loadTasks never calls hideLoading, so the spinner is cleared here.
        mSwipeLayout.setRefreshing(false);

        if (PresenterBinder.isEmpty(sorted)) {
            adapter.setEmptyView(new EmptyView(context));
        }
    }

    private void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
        // Reads the item from the adapter's current data, so the task that opens matches the
        // visible row after reordering.
        TaskActivity.start(context, (SelectByDriverIdRes) adapter2.getData().get(position), 1);
    }

    /**
     * Moves only the first task with status 21 to index 0 and keeps the others in order, so
     * [A(11), B(21), C(41)] becomes [B, A, C]. That task is removed from the passed list itself,
     * and the passed list is returned unchanged when no task has status 21.
     */
    @NonNull
    private List<SelectByDriverIdRes> moveStartedTaskToTop(List<SelectByDriverIdRes> resList) {
        SelectByDriverIdRes started = null;
        for (int i = 0; i < resList.size(); i++) {
            if (resList.get(i).getStatus() == 21) {
                started = resList.get(i);
                resList.remove(resList.get(i));
                break;
            }
        }

        if (started == null) {
            return resList;
        }

        // 进行中的任务放到第一位
        List<SelectByDriverIdRes> sortRes = new ArrayList<>();
        sortRes.add(started);
        sortRes.addAll(resList);
        return sortRes;
    }

    private void confirmComplete(SelectByDriverIdRes res) {
        // Transaction task mode "1" only changes the dialog text; the complete request is the same
        // in both modes.
        boolean tran =  TextUtils.equals(SessionManager.getTransactionTaskMode(), "1") ? true : false;
        TipsDialog.newBuilder(getActivity())
                .setTitle("完成任务")
                .setMessage(tran ? "您确认任务完成，任务完成后订单将不能继续进行上传回执单等操作" :
                        "您确认完成运输任务？\n\n请确保仓库提货->门店交接->门店返空箱确认->返空箱仓库交接流程执行完成，运输任务完成后这些动作司机端不能再执行。且运输任务完成不能再为此运输任务分配发运单")
                .setButton(new TipsDialog.OnClickListener() {
                    @Override
                    public void onItem(TipsDialog dialog, int pos) {
                        // Only pos 1 sends the request; any other position just closes the dialog.
                        if (pos == 1) {
                            presenter.completeTask(res);
                        }
                        dialog.dismiss();
                    }
                }, "取消", "确定")
                .create().show();
    }

    private void confirmStart(SelectByDriverIdRes res) {
        TipsDialog.newBuilder(getActivity())
                .setTitle("开始任务")
                .setMessage("您确认开始运输任务？\n\n请确认当前运输任务发运线路和发运日期是否正确，任务开始后只有任务完成后才能进行其他运输任务")
                .setButton((dialog, pos) -> onStartConfirmed(res, dialog, pos), "取消", "确定")
                .create().show();
    }

    private void onStartConfirmed(SelectByDriverIdRes res, TipsDialog dialog, int pos) {
        // As in confirmComplete, only pos 1 starts the task, and the dialog closes either way.
        if (pos == 1) {
            presenter.startTask(res);
        }
        dialog.dismiss();
    }

    @Override
    public void hideLoading() {
        // The presenter calls this only when loading fails; a successful load stops the spinner in
        // showTasks.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onActionSuccess(String tipMsg) {
        ToastUtils.showLong(context, tipMsg);
        // Reloads so the list shows the new status. It then posts tag 100002 rather than 100001,
        // which onRefresh here ignores, so this fragment does not reload a second time from its
        // own event.
        loadTasks();
        EventBus.getDefault().post(new CompleteDeliveryOrderEvent(100002));
        EventBus.getDefault().post(new RefreshCarInfoEvent());
    }

    @Override
    public void onTaskStarted(SelectByDriverIdRes res) {
        // Marks the task as status 21 locally before opening TaskActivity, because this object is
        // handed on before the reload returns fresh data.
        res.setStatus(21);
        TaskActivity.start(context, res, 1);
        onActionSuccess("开始任务");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop; EventBus rejects registering the same subscriber
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and reloads only for tag 100001; every other tag is ignored,
     * including the 100002 this fragment posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(CompleteDeliveryOrderEvent deliveryOrder) {
        if (deliveryOrder.getTag() == 100001) {
            loadTasks();
        }
    }
}
