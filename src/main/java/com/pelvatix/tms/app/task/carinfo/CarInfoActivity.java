/*
 * Collects and submits vehicle cost data for one delivery: fuel entries, highway entries, freight,
 * odometer readings and a remark. onCreate binds the views, reads deliveryNo and asks the
 * presenter for stored data. showCarInfo then picks a mode and stores it in status, which decides
 * whether the fields are editable and whether confirm saves or updates. The detail lists live in
 * the presenter: the fuel and highway screens receive them through the intent and send edits back
 * as sticky CarInfoEvent posts, which onEvent totals into the two item labels. A successful submit
 * posts RefreshCarInfoEvent and closes the screen.
 */
package com.pelvatix.tms.app.task.carinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.common.AppManager;
import com.pelvatix.common.util.CheckUtils;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.module.event.CarInfoEvent;
import com.pelvatix.tms.module.event.RefreshCarInfoEvent;
import com.pelvatix.tms.module.request.CarInfo;
import com.pelvatix.tms.module.request.CarInfoDetail;
import com.pelvatix.tms.widget.ClearEditText;
import com.pelvatix.tms.widget.NumberEditText;
import com.pelvatix.tms.widget.TmsItemView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarInfoActivity extends BaseLoadActivity implements CarInfoContract.View {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.tiv_fuel)
    TmsItemView mTivFuel;
    @BindView(R.id.rl_confirm)
    RelativeLayout mRlConfirm;
    @BindView(R.id.tiv_highway)
    TmsItemView mTivHighway;
    @BindView(R.id.edt_freight)
    ClearEditText mEdtFreight;
    @BindView(R.id.edt_startKilometre)
    ClearEditText mEdtStartKilometre;
    @BindView(R.id.edt_endKilometre)
    ClearEditText mEdtEndKilometre;
    @BindView(R.id.edt_remark)
    ClearEditText mEdtRemark;


    private CarInfoContract.Presenter presenter;
    private String deliveryNo;
    /**
     * Mode flag. 1000003 means nothing is stored yet, and confirm validates and then saves.
     * 1000005 means stored data can be edited, and confirm updates. 1000004 is set for read-only
     * data, where confirm does nothing. The screen starts in the 1000003 mode until showCarInfo
     * says otherwise.
     */
    private int status = 1000003;
    /**
     * The last record from showCarInfo; update mode sends its id.
     */
    private CarInfo carInfo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        ButterKnife.bind(this);
        presenter = CarInfoPresenter.create();
        presenter.attachView(this);
        // readIntent must run before queryCarInfo so that deliveryNo is already set.
        readIntent();
        initViews();

        presenter.queryCarInfo(deliveryNo);
    }

    private void readIntent() {
        deliveryNo = getIntent().getStringExtra("deliveryNo");
    }


    private void initViews(){
        mTxtTitle.setText("车辆信息采集");
        // One watcher guards all three numeric fields; the remark field has none.
        mEdtFreight.addTextChangedListener(textWatcher);
        mEdtStartKilometre.addTextChangedListener(textWatcher);
        mEdtEndKilometre.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.iv_back, R.id.tiv_fuel, R.id.tiv_highway, R.id.txt_right_add, R.id.txt_confirm})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tiv_fuel:
                intent = new Intent(this, FuelInfoActivity.class);
                // The cast throws ClassCastException unless the presenter's list is an ArrayList
                // of Parcelable items. The current mode is sent along with it.
                intent.putParcelableArrayListExtra("detailList", (ArrayList<? extends Parcelable>) presenter.getDetails());
                intent.putExtra("status", status);
                startActivity(intent);
                break;
            case R.id.tiv_highway:
                intent = new Intent(this, HighwayActivity.class);
                intent.putParcelableArrayListExtra("detailList", (ArrayList<? extends Parcelable>) presenter.getDetails());
                intent.putExtra("status", status);
                startActivity(intent);
                break;
            case R.id.txt_confirm:
                submit();
                break;
            // txt_right_add is routed here too and so does nothing.
            default:
                break;
        }
    }

    private void submit(){
        // Both the save path and the update path validate before sending.
        if(status == 1000003){
           if(validateDetails(presenter.getDetails())){
               presenter.saveCarInfo(presenter.getDetails(),startKilometre(),endKilometre(),freight(),remark(),deliveryNo);
           }
        }else if(status == 1000005){
            if(validateDetails(presenter.getDetails())){
                presenter.updateCarInfo(presenter.getDetails(),startKilometre(),endKilometre(),freight(),remark(),deliveryNo,carInfo.getId());
            }
        }
    }

    private String remark() {
        return mEdtRemark.getText().toString().trim();
    }

    /**
     * Checks in this order and stops with a toast at the first failure: at least one type 1 detail
     * exists; freight is present and at most 99999.99; the start and end readings are present and
     * at most 999999; end is strictly greater than start. For example, start 1200 with end 1200
     * fails the last check, while end 1201 passes.
     */
    private boolean validateDetails(List<CarInfoDetail> details){

        if(CheckUtils.isEmpty(details)){
            showToast("请完善加油情况");
            return false;
        }else {

            boolean hasOilData = false;
            // Scans every detail; a single type 1 entry anywhere is enough.
            for(CarInfoDetail detail : details){
                if(detail.getType() == 1){
                    hasOilData = true;
                }
            }
            if(!hasOilData){
                showToast("请完善加油情况");
                return false;
            }
        }

        BigDecimal maxFreight = new BigDecimal("99999.99");
        // compareTo returns 1 only when freight is above the cap, so 99999.99 itself passes and
        // 100000 fails.
        if(TextUtils.isEmpty(freight()) || new BigDecimal(freight()).compareTo(maxFreight) == 1){
            showToast("总运费不能为空，并且不能大于99999.99");
            // The fuel item is tinted when freight fails and set back to white once freight
            // passes.
            mTivFuel.setBackgroundColor(Color.parseColor("#F3DCDC"));
            return false;
        }

        mTivFuel.setBackgroundColor(Color.parseColor("#FFFFFF"));

        BigDecimal maxStartKilometre = new BigDecimal("999999");
        BigDecimal maxEndKilometre = new BigDecimal("999999");

        // Same pattern for the odometer: 999999 passes and 1000000 fails.
        if(TextUtils.isEmpty(startKilometre()) || new BigDecimal(startKilometre()).compareTo(maxStartKilometre) == 1){
            showToast("开始公里数为必填项，最多6位正整数");
            return false;
        }

        if(TextUtils.isEmpty(endKilometre()) || new BigDecimal(endKilometre()).compareTo(maxEndKilometre) == 1){
            showToast("结束公里数为必填项，最多6位正整数");
            return false;
        }

        BigDecimal endK = new BigDecimal(endKilometre());
        BigDecimal startK = new BigDecimal(startKilometre());

        // The != 1 test rejects both an equal and a smaller end value.
        if(endK.compareTo(startK) != 1){
            showToast("结束公里数必须大于开始公里数");
            return false;
        }

        return true;
    }

    private String startKilometre(){
        return mEdtStartKilometre.getText().toString().trim();
    }

    private String endKilometre(){
        return mEdtEndKilometre.getText().toString().trim();
    }
    private String freight(){
        return mEdtFreight.getText().toString().trim();

    }
    private void showToast(String message) {
        ToastUtils.showLong(this, message);
    }

    @Override
    protected void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so an event posted while this activity is stopped, with the fuel or highway screen
     * in front, is delivered when onStart registers again. Removing it at once stops it from being
     * delivered a second time.
     */
    @Subscribe(sticky = true)
    public void onEvent(CarInfoEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Type 1000001 replaces the presenter's old details and shows litres and cost; any other
        // type replaces the new details and shows cost only. For example, entries of 20 L at 150
        // and 30 L at 210 total 50 and 360, each formatted with formatPriceOptional to 2 places.
        if (event.getType() == 1000001) {
            presenter.setOldDetails(event.getDetailList());

            BigDecimal totalOil = new BigDecimal("0");
            BigDecimal totalPrice = new BigDecimal("0");
            for (CarInfoDetail detail : event.getDetailList()) {
                totalOil = DecimalUtils.addToAmount(totalOil, detail.getFuelFilling());
                totalPrice = DecimalUtils.addToAmount(totalPrice, detail.getPrice());
            }
            mTivFuel.setName(DecimalUtils.formatPriceOptional(totalOil.doubleValue(), 2) + "L/" + DecimalUtils.formatPriceOptional(totalPrice.doubleValue(), 2) + "元");

        } else {
            presenter.setNewDetails(event.getDetailList());
            BigDecimal totalPrice = new BigDecimal("0");
            for (CarInfoDetail detail : event.getDetailList()) {
                totalPrice = DecimalUtils.addToAmount(totalPrice, detail.getPrice());

            }
            mTivHighway.setName(DecimalUtils.formatPriceOptional(totalPrice.doubleValue(), 2) + "元");
        }

    }




    @Override
    public void onSaveSuccess() {
        // Posts RefreshCarInfoEvent for other subscribers, then closes the screen.
        showToast("采集成功");
        EventBus.getDefault().post(new RefreshCarInfoEvent());
        finish();
    }

    @Override
    public void showCarInfo(CarInfo data) {
        carInfo = data;
        // An empty delivery number together with no details means nothing has been collected yet,
        // so confirm is shown and the screen stays in save mode. Otherwise status 1 gives
        // read-only and status 2 gives editable; any other status leaves the screen as it is.
        if(TextUtils.isEmpty(data.getDeliveryNo()) && CheckUtils.isEmpty(data.getCarInfoDetailList())){
           mRlConfirm.setVisibility(View.VISIBLE);
           status = 1000003;
        }else {
            if(data.getStatus() == 1){
                fillReadOnly(data);
            }else if(data.getStatus() == 2){
                fillEditable(data);
            }
        }
    }

    @Override
    public void onUpdateSuccess() {
        showToast("采集成功");
        finish();
        // finish only requests the close, so this post still runs.
        EventBus.getDefault().post(new RefreshCarInfoEvent());
    }


    /**
     * Switches to update mode with every field enabled, hands the stored details to the presenter
     * and fills the labels with the totals from the server. It then splits the details by type:
     * type 1 goes to setOldDetails, type 2 to setNewDetails, and other types go to neither.
     */
    private void fillEditable(CarInfo data){
        mRlConfirm.setVisibility(View.VISIBLE);
        status = 1000005;

        mEdtFreight.setEnabled(true);
        mEdtRemark.setEnabled(true);
        mEdtStartKilometre.setEnabled(true);
        mEdtEndKilometre.setEnabled(true);

        presenter.addDetails(data.getCarInfoDetailList());

        mTivFuel.setName(data.getFuelFillingTotal() + "L/" + data.getFuelFillingTotalPrice() + "元");
        mTivHighway.setName(data.getHighSpeedTotalPrice() + "元");
        mEdtFreight.setText(data.getFreight());
        mEdtRemark.setText(data.getRemark());
        mEdtStartKilometre.setText(data.getStartKilometre());
        mEdtEndKilometre.setText(data.getEndKilometre());

        List<CarInfoDetail> oils = new ArrayList<>();
        List<CarInfoDetail> highways = new ArrayList<>();

        for(CarInfoDetail detail : data.getCarInfoDetailList()){

            if(detail.getType() == 1){
                oils.add(detail);
            }else if(detail.getType() == 2){
                highways.add(detail);
            }
        }

        presenter.setOldDetails(oils);
        presenter.setNewDetails(highways);

    }

    /**
     * Fills the screen the same way as fillEditable, but hides confirm, sets mode 1000004 and
     * disables the text fields. The fuel and highway items can still be clicked and receive this
     * mode.
     */
    private void fillReadOnly(CarInfo data){
        mRlConfirm.setVisibility(View.GONE);
        presenter.addDetails(data.getCarInfoDetailList());
        status = 1000004;
        mTivFuel.setName(data.getFuelFillingTotal() + "L/" + data.getFuelFillingTotalPrice() + "元");
        mTivHighway.setName(data.getHighSpeedTotalPrice() + "元");
        mEdtFreight.setText(data.getFreight());
        mEdtRemark.setText(data.getRemark());
        mEdtStartKilometre.setText(data.getStartKilometre());
        mEdtEndKilometre.setText(data.getEndKilometre());

        mEdtFreight.setEnabled(false);
        mEdtRemark.setEnabled(false);
        mEdtStartKilometre.setEnabled(false);
        mEdtEndKilometre.setEnabled(false);

        List<CarInfoDetail> oils = new ArrayList<>();
        List<CarInfoDetail> highways = new ArrayList<>();

        for(CarInfoDetail detail : data.getCarInfoDetailList()){

            if(detail.getType() == 1){
                oils.add(detail);
            }else if(detail.getType() == 2){
                highways.add(detail);
            }
        }

        presenter.setOldDetails(oils);
        presenter.setNewDetails(highways);

    }

    /**
     * After each edit, if NumberEditText.checkNum rejects the whole text, the last character is
     * deleted and a toast says at most two decimal places are allowed. Deleting from the Editable
     * fires this watcher again, so it repeats until the text passes or is empty. The setText calls
     * in the fill methods also pass through it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!NumberEditText.checkNum(s.toString())) {
                // Skips empty text, where there is nothing to delete.
                if (s.length() - 1 >= 0) {
                    s.delete(s.length() - 1, s.length());
                    ToastUtils.showLong(AppManager.application, "小数最多输入两位");
                }
            }
        }
    };

}
