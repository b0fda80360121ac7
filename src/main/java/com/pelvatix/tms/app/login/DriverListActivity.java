/*
 * Lets a logged-in account choose which driver to log in as. onCreate reads the phone and password
 * extras, then asks the presenter for the driver list using the device MAC address. showDriverList
 * keeps the full list in drivers and shows it through DriverAdapter. Typing in the search box
 * filters the shown rows by name, tapping a row makes it the one checked driver, and commit logs
 * in with that driver. On success it opens HomeActivity and posts SelectLoginSuccessEvent so that
 * LoginActivity closes too.
 */
package com.pelvatix.tms.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.HomeActivity;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.module.event.SelectLoginSuccessEvent;
import com.pelvatix.tms.module.response.DriverInfoRes;
import com.pelvatix.tms.widget.ClearEditText;
import com.pelvatix.tms.widget.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DriverListActivity extends BaseLoadActivity implements LoginContract.View2 {


    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.edt_search)
    ClearEditText mEdtSearch;

    private LoginContract.Presenter presenter;

    private String mobilePhone;//手机号
    private String password;//密码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_list);
        ButterKnife.bind(this);

        // The presenter must be attached before loadDriverList, whose result comes back through
        // showDriverList.
        presenter = LoginPresenter.create();
        presenter.attachView(this);

        // Extras are read before the request because the phone and password are passed to
        // loadDriverList.
        readIntentExtras();

        initViews();

        //获取mac地址
        presenter.loadDriverList(CommonUtils.getMacAddress(this), mobilePhone, password);

    }

    private void readIntentExtras() {
        mobilePhone = getIntent().getStringExtra("mobilePhone");
        password = getIntent().getStringExtra("password");
    }


    private void initViews() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new LineItemDecoration());

        mTxtTitle.setText("选择司机");

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterDrivers(s.toString());
            }
        });
    }

    //搜索过滤司机
    private void filterDrivers(String query) {
        // Until the first list arrives there is no adapter, so typing does nothing.
        if (adapter == null) return;
        List<DriverInfoRes> newDrivers = new ArrayList<>();
        // An empty query also passes the loop below, because every name contains the empty string,
        // so the full list is shown in the end.
        if (TextUtils.isEmpty(query)) {
            //恢复原样
            adapter.setNewData(drivers);
        }
        for (DriverInfoRes driver : drivers) {
            // Matching is case-insensitive and by substring: the query "ab" keeps the names "Abc"
            // and "xAB".
            if (driver.getDriverName().toUpperCase().contains(query.toUpperCase()))
                newDrivers.add(driver);
        }
        adapter.setNewData(newDrivers);
    }

    private List<DriverInfoRes> drivers;
    private DriverAdapter adapter;

    @Override
    public void showDriverList(List<DriverInfoRes> driverInfoResList) {
        //数据展示
        this.drivers = driverInfoResList;
        // The first result creates the adapter and its click listener; later results only replace
        // its data.
        if (adapter == null) {
            adapter = new DriverAdapter(R.layout.item_driver_list, drivers);
            mRvList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectDriver(position);
                }
            });
        } else
            adapter.setNewData(drivers);
    }

    @Override
    public void onLoginSuccess() {
        //进入首页
        startActivity(new Intent(this, HomeActivity.class));
        // LoginActivity subscribes to this event and finishes, and this screen finishes next, so
        // HomeActivity is what remains.
        EventBus.getDefault().post(new SelectLoginSuccessEvent());
        finish();
    }

    //选择司机
    private void selectDriver(int position) {
        //单纯的item点击事件，只高亮点击这一项
        for (DriverInfoRes driver : drivers) {
            driver.setCheck(false);
        }
        DriverInfoRes res = adapter.getItem(position);
        // Every flag was just cleared, so this always sets the tapped driver to checked, and
        // tapping it again keeps it checked.
        res.setCheck(!res.isCheck());
        // A full refresh so that every row's CheckBox redraws from its flag.
        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                submitSelection();
                break;
        }
    }

    //提交司机选择
    private void submitSelection() {
        DriverInfoRes check = null;
        // Searches the full list, not the filtered rows, and keeps the last checked driver it
        // finds.
        if (drivers != null) {
            for (DriverInfoRes driver : drivers) {
                if (driver.isCheck())
                    check = driver;
            }
        }
        if (check == null) {//判断是否为空！
            ToastUtils.showLong(this, "请至少选择一位司机");
            return;
        }
        // Logs in with the chosen driver and the MAC address; success comes back through
        // onLoginSuccess.
        presenter.login(check, CommonUtils.getMacAddress(this));
    }


    private class DriverAdapter extends BaseQuickAdapter<DriverInfoRes, BaseViewHolder> {

        public DriverAdapter(int layoutResId, @Nullable List<DriverInfoRes> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DriverInfoRes item) {
            bindItem(helper, item);
        }

        /**
         * The CheckBox is set from isCheck on every bind, so recycled rows show the right
         * selection.
         */
        protected void bindItem(BaseViewHolder holder, DriverInfoRes res) {
            holder.setText(R.id.txt_driverName, res.getDriverName());
            CheckBox view = (CheckBox) holder.getView(R.id.check_box);
            view.setChecked(res.isCheck());
        }
    }
}
