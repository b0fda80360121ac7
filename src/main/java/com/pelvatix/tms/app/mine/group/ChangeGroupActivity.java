/*
 * Shows the groups the current driver can switch to, filters them by name and switches the session
 * to a tapped group. onCreate binds the views, attaches a presenter and asks it to load. The
 * presenter calls back showGroups, which marks the group whose id matches the current user's group
 * id before handing the list to the adapter. Search filters the presenter's cached list locally
 * instead of sending a new request. Tapping a group that is not selected asks the presenter to
 * switch; on success the activity shows a toast, opens the home screen and finishes.
 */
package com.pelvatix.tms.app.mine.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DeviceUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.HomeActivity;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.GroupBean;
import com.pelvatix.tms.module.UserBean;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.ClearEditText;
import com.pelvatix.tms.widget.SimpleDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChangeGroupActivity extends BaseLoadActivity implements ChangeGroupContract.GroupView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangeGroupActivity.class));
    }

    @BindView(R.id.edt_search)
    ClearEditText mEdtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ChangeGroupContract.GroupPresenter presenter;
    private GroupAdapter groupAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_group);
        ButterKnife.bind(this);
        presenter = ChangeGroupPresenter.create();
        // attachView must come before loadData, because requestGroups calls view.showLoading at
        // once.
        presenter.attachView(this);
        // initView must run before the list arrives, since showGroups writes into groupAdapter.
        initView();
        presenter.loadData();
    }

    private void initView() {
        mEdtSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        mRecyclerView.addItemDecoration(new SimpleDecoration(0, DeviceUtils.dpToPx(1)));
        groupAdapter = new GroupAdapter();
        mRecyclerView.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener((adapter, view, position) -> onGroupClick(adapter, view, position));

    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchGroups();
        }
        // Returns true for every editor action, not only search, so the field always consumes the
        // action.
        return true;
    }

    private void onGroupClick(BaseQuickAdapter adapter, View view, int position) {
        GroupBean item = groupAdapter.getItem(position);
        if (item == null) return;
        // Tapping the group that is already current does nothing, so no switch request is sent for
        // it.
        if (item.isSelect()) return;
        presenter.switchGroup(item);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    private void searchGroups() {
        String keyword = mEdtSearch.getText().toString().trim();
        List<GroupBean> groups = presenter.getGroups();
        // A keyword that is empty after trimming restores the whole cached list, which is null
        // until the first load succeeds.
        if (TextUtils.isEmpty(keyword)) {
            groupAdapter.setNewData(groups);
            return;
        }
        List<GroupBean> keywordGroups = new ArrayList<>();
        if (!CommonUtils.isEmptyCollection(groups)) {
            for (GroupBean g : groups) {
                // Plain substring match, case-sensitive: the keyword "B" matches "AB" but not
                // "ab". Groups with a null or empty name never match.
                if (!TextUtils.isEmpty(g.getGroupName()) &&
                        g.getGroupName().contains(keyword)) {
                    keywordGroups.add(g);
                }
            }
        }
        groupAdapter.setNewData(keywordGroups);
    }

    @Override
    public void showGroups(List<GroupBean> groups) {
        // Selection flags are set on the presenter's own list objects, so later filtered lists
        // show the same marks. With no current user, the flags stay as received.
        if (!CommonUtils.isEmptyCollection(groups)) {
            UserBean user = SessionManager.getCurrentUser();
            if (user != null) {
                for (GroupBean g : groups) {
                    if (g.getGroupId() == user.getGroupId()) {
                        g.setSelect(true);
                    } else {
                        g.setSelect(false);
                    }
                }
            }
        }
        groupAdapter.setNewData(groups);
    }

    @Override
    public void onSwitchSuccess() {
        ToastUtils.showLong(this, "切换集团成功");
        HomeActivity.start(this, "ChangeGroup");
        finish();
    }

    private static class GroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {

        GroupAdapter() {
            super(R.layout.item_shop_sign_reject_reason);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, GroupBean item) {
            bindItem(baseViewHolder, item);
        }

        /**
         * The check image is visible only for the selected group, and the name view's selected
         * state follows the same flag for styling.
         */
        protected void bindItem(BaseViewHolder holder, GroupBean item) {
            holder.setText(R.id.txt_name, item.getGroupName())
                    .setGone(R.id.img_select, item.isSelect())
                    .getView(R.id.txt_name).setSelected(item.isSelect());
        }
    }
}
