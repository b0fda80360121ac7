/*
 * Shows the signed-in driver's profile on a lazily loaded tab and opens the related account
 * screens. The presenter is created and given this view in onCreate, the layout is inflated and
 * bound in createContentView, and the first lazyLoad asks the presenter for data. The presenter
 * answers through showDriverInfo, which fills the labels and keeps the record. That kept record
 * gates the personal-details screen. The ButterKnife binding made in createContentView is released
 * in onDestroyView.
 */
package com.pelvatix.tms.app.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.statusbar.util.StatusBarUtil;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.app.mine.carlist.CarListActivity;
import com.pelvatix.tms.app.mine.driverarrange.DriverArrangeActivity;
import com.pelvatix.tms.app.mine.group.ChangeGroupActivity;
import com.pelvatix.tms.app.mine.password.UpdatePasswordActivity;
import com.pelvatix.tms.app.mine.pensonal.PersonalActivity;
import com.pelvatix.tms.app.mine.setting.SettingActivity;
import com.pelvatix.tms.image.ImageLoader;
import com.pelvatix.tms.module.response.DriverInfoRes;
import com.pelvatix.tms.widget.CircleImageView;

public class MineFragment extends BaseLazyFragment implements MineContract.MineView {
    @BindView(R.id.view_statusBar)
    View mViewStatusBar;
    @BindView(R.id.iv_driverPhoto)
    CircleImageView mIvDriverPhoto;
    @BindView(R.id.txt_groupName)
    TextView mTxtGroupName;
    @BindView(R.id.txt_driverName)
    TextView mTxtDriverName;
    @BindView(R.id.txt_phoneNum)
    TextView mTxtPhoneNum;
    @BindView(R.id.txt_driverCode)
    TextView mTxtDriverCode;
    @BindView(R.id.txt_driverArrange)
    TextView mTxtDriverArrange;
    /**
     * Returned by ButterKnife.bind in createContentView and unbound in onDestroyView; a second
     * unbind on the same binding throws.
     */
    Unbinder unbinder;
    private MinePresenter presenter;

    private Context context;
    /**
     * Null until the first successful load; while it is null, tapping the personal row does
     * nothing.
     */
    private DriverInfoRes driverInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the presenter exists before lazyLoad calls it; its callbacks write to
        // fields that are only bound once createContentView has run.
        presenter = new MinePresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners, so the fragment holds no reference to
        // the destroyed view hierarchy.
        unbinder.unbind();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Binding and the status-bar sizing below both need this root. The spacer's params are
        // cast to LinearLayout.LayoutParams, so its parent must be a LinearLayout. Its height is
        // set to the system status bar height so the content starts below the bar.
        View rootView = View.inflate(context, R.layout.fragment_mine, null);
        //绑定
        unbinder = ButterKnife.bind(this, rootView);

        /*设置statusBar高度*/
        ViewGroup.LayoutParams layoutParams = mViewStatusBar.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).height = StatusBarUtil.getStatusBarHeight(getContext());

        return rootView;
    }

    @Override
    protected void lazyLoad() {
        //加载数据
        presenter.loadData();
    }


    /**
     * One handler for every clickable row, routed by view id; ButterKnife wires it through the
     * generated binding.
     */
    @OnClick({R.id.txt_driverArrange, R.id.txt_my_cars, R.id.txt_changeGroup, R.id.txt_setting,
            R.id.txt_update_password,R.id.rLayout_pensonal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rLayout_pensonal:
                // Navigation waits until showDriverInfo has stored a record, because the personal
                // screen receives it as the "driverInfo" extra.
                if(null != driverInfo){
                    Intent intent = new Intent(context, PersonalActivity.class);
                    intent.putExtra("driverInfo",driverInfo);
                    startActivity(intent);
                }
                break;
            case R.id.txt_driverArrange:
                startActivity(new Intent(context, DriverArrangeActivity.class));
                break;
            case R.id.txt_my_cars:
                startActivity(new Intent(context, CarListActivity.class));
                break;
            case R.id.txt_changeGroup:
                // Unlike the other rows, this screen is opened through its own static starter
                // instead of an Intent built here.
                ChangeGroupActivity.start(context);
                break;
            case R.id.txt_setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.txt_update_password:
                startActivity(new Intent(context, UpdatePasswordActivity.class));
                break;
        }
    }


    /*  ============================ MVP call back ============================  */
    @Override
    public void showDriverInfo(DriverInfoRes driverInfo) {
        // Stored so a later tap on the personal row can pass it on. The labels show the values
        // exactly as returned, and the photo load is given the bundled driver drawable as its
        // default image.
        this.driverInfo = driverInfo;
        mTxtGroupName.setText(driverInfo.getGroupName());
        mTxtDriverName.setText(driverInfo.getDriverName());
        mTxtPhoneNum.setText(driverInfo.getMobilePhone());
        mTxtDriverCode.setText(driverInfo.getDriverCode());

        //图片加载
        ImageLoader.getInstance().loadRemoteImage(context,
                driverInfo.getDriverPhoto(),
                mIvDriverPhoto, R.drawable.ic_driver_photo);
    }
}
