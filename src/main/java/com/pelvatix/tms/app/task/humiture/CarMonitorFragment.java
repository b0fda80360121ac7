/*
 * Shows probe readings for one trip as two line charts above a list. The arguments are read in
 * createContentView and the status is collapsed into one of three modes. In mode 100001 only an empty
 * text shows and nothing is ever queried. Otherwise lazyLoad asks the presenter for probe codes
 * with auto-select on, and showDeviceCodes takes the first code and requests its readings.
 * showData then feeds the same list to both charts, which plot a reversed copy, and to the
 * adapter, which keeps the received order with chartView as its header. The marker callbacks look
 * points up in dataList, so they rely on showData having run.
 */
package com.pelvatix.tms.app.task.humiture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.pelvatix.util.DateUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.module.response.HumitureDataRes;
import com.pelvatix.tms.widget.EmptyView;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.pelvatix.tms.widget.chart.CarMonitorChartView;
import com.pelvatix.tms.widget.chart.CarMonitorMarkerView;
import com.pelvatix.tms.widget.chart.CustomLineChart;
import com.pelvatix.tms.widget.popup.SingleSelectWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CarMonitorFragment extends BaseLazyFragment implements HumitureContract.View2 {


    @BindView(R.id.rLayout_deviceCode)
    RelativeLayout mRLayoutDeviceCode;
    @BindView(R.id.txt_deviceCode)
    TextView mTxtDeviceCode;
    @BindView(R.id.txt_emptyView)
    TextView mTxtEmptyView;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    Unbinder unbinder;
    private Context context;
    private CarMonitorAdapter adapter;
    private HumitureContract.Presenter presenter;
    private CarMonitorChartView chartView;

    private String plateNum;
    /**
     * sendTime and completeTime are passed unchanged as the start and end of every query.
     * readArguments replaces completeTime with the current time for the middle status range.
     */
    private String sendTime;
    private String completeTime;
    /**
     * Holds the raw argument only until readArguments maps it to 100001, 100002 or 100003; every
     * later check compares against those codes.
     */
    private int status;
    /**
     * Zero-based probe code as returned by the presenter. It is set by auto-select or by a popup
     * choice and is null before either; onRefresh queries with whatever it holds.
     */
    private String deviceCode;
    private SingleSelectWindow<String> deviceSelectWindow;

    /**
     * The last list given to showData, in received order. Marker callbacks reverse a copy of it so
     * its indices match the chart x values.
     */
    private List<HumitureDataRes> dataList;

    //视图
    CustomLineChart temperatureChart;
    /**
     * Both charts live inside chartView and are assigned only when status is not 100001.
     */
    CustomLineChart humidityChart;

    /**
     * These keys must match readArguments; status is stored raw here and mapped there.
     */
    public static Fragment newInstance(String plateNum, String sendTime, String completeTime, int status) {
        Fragment fragment = new CarMonitorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("plateNum", plateNum);
        bundle.putString("send_time", sendTime);
        bundle.putString("complete_time", completeTime);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The presenter is created and attached before the view exists, so it is set before any
     * listener that initViews registers can fire.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = HumiturePresenter.create();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        this.context = getContext();
        // Must run before initViews, which branches on the mapped status.
        readArguments();
        View view = View.inflate(context, R.layout.fragment_car_monitor, null);
        // initViews must follow the bind because it reads the bound views.
        unbinder = ButterKnife.bind(this, view);

        initViews();
        return view;
    }


    /**
     * Raw status 10 becomes 100001, 30 becomes 100002, and 50 becomes 100003. A missing status
     * reads as -1 and so maps to 100001. With no bundle at all, status stays 0, which initViews
     * does not treat as 100001.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            plateNum = bundle.getString("plateNum");
            sendTime = bundle.getString("send_time");
            completeTime = bundle.getString("complete_time");
            status = bundle.getInt("status", -1);
            if (status < 21) {
                status = 100001;
            } else if (status >= 21 && status < 41) {
                status = 100002;
                // For the middle range the query window ends at the moment the arguments are read,
                // formatted as yyyyMMddHHmmss.
                completeTime = DateUtils.formatDateDefault(new Date(), "yyyyMMddHHmmss");
            } else {
                status = 100003;
            }
        }
    }

    /**
     * In mode 100001 it shows the empty text, hides the swipe layout and returns before the list,
     * charts and refresh listener are set up. Otherwise the header chartView is built and both
     * charts are styled before the list is configured.
     */
    private void initViews() {
        if (this.status == 100001) {
            mTxtEmptyView.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
            return;
        } else {
            chartView = new CarMonitorChartView(context);
            temperatureChart = chartView.findViewById(R.id.lChart_temperature);
            humidityChart = chartView.findViewById(R.id.lChart_humidity);
            styleChart(humidityChart, "%", 1000002);
            styleChart(temperatureChart, "℃", 1000001);
        }


        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(2)));

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads readings for the current deviceCode and time window; it
                // does not query probe codes again.
                if (presenter == null) {
                    return;
                }
                presenter.queryHumiture(deviceCode, plateNum, sendTime, completeTime);
            }
        });
    }


    /**
     * Shared setup for both charts: horizontal scaling and dragging only, vertical scaling off,
     * and a no-data text. It also attaches a marker whose callback resolves the touched x index
     * against a reversed copy of dataList, the same order the charts plot. chartType decides which
     * value updateMarker prints.
     */
    private void styleChart(final LineChart chart, String unit, final int chartType) {
        chart.setDrawGridBackground(true);
        chart.setGridBackgroundColor(0xFFFFFFFF);
        chart.setDrawBorders(false);
        chart.getDescription().setEnabled(false);

        chart.setDragEnabled(true);
        chart.setDragDecelerationEnabled(false);

        // enable scaling and dragging
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);

        chart.getAxisRight().setEnabled(false);
        //图例的样式以及位置
        Legend l = chart.getLegend();
        l.setEnabled(true);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTextColor(0xFF555555);
        l.setTextSize(10f);
        chart.setNoDataText("暂时无数据");
        chart.setExtraBottomOffset(10f);
        chart.setExtraTopOffset(10f);
        chart.setExtraLeftOffset(10f);

        final CarMonitorMarkerView marker = new CarMonitorMarkerView(getContext());
        marker.setCallBack(new CarMonitorMarkerView.CallBack() {
            @Override
            public void onCallBack(float xIndex, String yValue) {
                // The float x is truncated to an index. With x 3.0 and a five-item dataList, the
                // reversed copy makes position 3 equal to dataList.get(1); positions past the end
                // are ignored.
                int position = (int) xIndex;
                List<HumitureDataRes> tempList = new ArrayList<HumitureDataRes>();
                tempList.addAll(dataList);
                Collections.reverse(tempList);
                if (position >= tempList.size()) {
                    return;
                }
                updateMarker(marker, tempList.get(position), chartType);
            }
        });
        chart.setMarker(marker);
        marker.setChartView(chart);

        XAxis xAxis = chart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(7f);
        xAxis.setTextColor(0xFF7B8A97);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setSpaceBottom(0f);
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(0xFF7B8A97);

    }

    /**
     * Only getTxtWenDu is written for either type: getH() for 1000002 and getT() for 1000001. The
     * time line uses the same compact-date parsing and pattern as the adapter.
     */
    private void updateMarker(CarMonitorMarkerView markerView, HumitureDataRes item, int chartType) {

        if (chartType == 1000002) {
            markerView.getTxtWenDu().setText("湿度：" + String.valueOf(item.getH()));
        } else if (chartType == 1000001) {
            markerView.getTxtWenDu().setText("温度：" + String.valueOf(item.getT()));
        }
        markerView.getTxtTime().setText("时间：" + DateUtils.formatDateDefault(DateUtils.parseDateCompact(String.valueOf(item.getTi())), "yyyy-MM-dd  HH:mm"));

    }


    /**
     * isAutoSelected true makes the reply select the first probe and load its readings without
     * opening the popup.
     */
    @Override
    protected void lazyLoad() {
        if (status != 100001) {
            presenter.queryDeviceCodes(plateNum, sendTime, completeTime, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        adapter = null;
    }

    /**
     * The device row asks for codes again with auto-select off, which ends in the popup. iv_top
     * scrolls back to position 0, the chart header.
     */
    @OnClick({R.id.rLayout_deviceCode, R.id.iv_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rLayout_deviceCode:
                if (status != 100001) {
                    presenter.queryDeviceCodes(plateNum, sendTime, completeTime, false);
                }
                break;
            case R.id.iv_top:
                mRvList.scrollToPosition(0);
                break;
        }
    }

    /**
     * An empty list only shows a toast. With auto-select, the first code is displayed and queried.
     * Otherwise the popup opens under the device row with the current code preselected.
     */
    @Override
    public void showDeviceCodes(List<String> deviceCodes, boolean isAutoSelected) {
        if (PresenterBinder.isEmpty(deviceCodes)) {
            ToastUtils.showLong(context, "未查询到探头号");
            return;
        }

        if (isAutoSelected) {
            // Codes are decimal strings shown one-based: "0" displays as 1 and "4" as 5. A
            // non-numeric code throws NumberFormatException here.
            Integer i = Integer.parseInt(deviceCodes.get(0)) + 1;
            mTxtDeviceCode.setText(i.toString());
            if (status != 100001) {
                this.deviceCode = deviceCodes.get(0);
                presenter.queryHumiture(deviceCode, plateNum, sendTime, completeTime);
            }
            return;
        }

        // Only the first manual request builds the popup, with that call's codes. Later calls
        // reuse it and only move its selection to deviceCode.
        if (this.deviceSelectWindow == null) {
            deviceSelectWindow = new SingleSelectWindow<>(
                    getActivity(),
                    deviceCodes,
                    new SingleSelectWindow.ContentWarpper() {
                        @Override
                        public String getName(Object entity) {
                            return formatIndex((String) entity);
                        }

                        public String formatIndex(String deviceCode) {
                            Integer i = Integer.parseInt(deviceCode) + 1;
                            return String.valueOf(i.toString());
                        }
                    }

            );

            deviceSelectWindow.setOnSingleSelectListener(new SingleSelectWindow.OnSingleSelectListener() {
                @Override
                public void onSelected(Object object) {
                    selectCode((String) object);
                }

                // Stores the raw zero-based code, displays it plus one and loads its readings.
                public void selectCode(String deviceCode) {
                    CarMonitorFragment.this.deviceCode = deviceCode;
                    Integer i = Integer.parseInt(deviceCode) + 1;
                    mTxtDeviceCode.setText(i.toString());
                    if (status != 100001) {
                        presenter.queryHumiture(CarMonitorFragment.this.deviceCode, plateNum, sendTime, completeTime);
                    }
                }
            });
        }
        deviceSelectWindow.setSelected(deviceCode);
        deviceSelectWindow.showAsDropDownFix(mRLayoutDeviceCode, GravityCompat.END);
    }

    /**
     * Stops the spinner, keeps the list for the marker callbacks, and redraws both charts before
     * handing the list to the adapter.
     */
    @Override
    public void showData(List<HumitureDataRes> data) {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        this.dataList = data;

        updateTemperatureChart(data);
        updateHumidityChart(data);
        updateAdapter(data);

    }

    /**
     * The first call creates the adapter with chartView as header and an EmptyView; later lists go
     * in through setNewData.
     */
    private void updateAdapter(List<HumitureDataRes> data) {
        if (adapter == null) {
            adapter = new CarMonitorAdapter(data);
            adapter.addHeaderView(chartView);
            adapter.setEmptyView(new EmptyView(context));
            mRvList.setAdapter(adapter);
        } else {
            adapter.setNewData(data);
        }
    }

    /**
     * Works on a reversed copy, so x index 0 is the last item of data. The same copy is given to
     * TimeAxisFormatter so the labels line up with the points. Old entries are cleared before new
     * data is set.
     */
    private void updateHumidityChart(List<HumitureDataRes> data) {
        List<HumitureDataRes> tempList = new ArrayList<HumitureDataRes>();
        tempList.addAll(data);
        Collections.reverse(tempList);
        humidityChart.clear();
        humidityChart.getXAxis().setValueFormatter(new TimeAxisFormatter(tempList));
        humidityChart.getXAxis().setLabelCount(tempList.size());

        ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>();
        dataSets.add(buildDataSet(tempList, 1000002, humidityChart));

        LineData lineData = new LineData(dataSets);
        lineData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float v, Entry entry, int i, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                return String.valueOf(v);
            }
        });

        humidityChart.setData(lineData);

        float maxYValue = (float) (humidityChart.getData().getYMax() * 1.3);
        if (maxYValue < 10) {
            maxYValue = 10F;
        }

        humidityChart.getAxisLeft().setAxisMaximum(100f);
        humidityChart.getAxisLeft().setAxisMinimum(0f);

        // Between 6 and 20 x units are visible at once. The view starts at the last index, which
        // is data.get(0).
        humidityChart.setVisibleXRangeMaximum(20);
        humidityChart.setVisibleXRangeMinimum(6);

        humidityChart.moveViewToX(tempList.size() - 1);
        humidityChart.animateX(800);
    }

    /**
     * Same steps as updateHumidityChart, but with chart type 1000001 and the values 60 and -40
     * passed to the left axis.
     */
    private void updateTemperatureChart(List<HumitureDataRes> data) {
        List<HumitureDataRes> tempList = new ArrayList<HumitureDataRes>();
        tempList.addAll(data);
        Collections.reverse(tempList);
        temperatureChart.clear();
        temperatureChart.getXAxis().setValueFormatter(new TimeAxisFormatter(tempList));
        temperatureChart.getXAxis().setLabelCount(tempList.size());

        ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>();
        dataSets.add(buildDataSet(tempList, 1000001, temperatureChart));

        LineData lineData = new LineData(dataSets);
        lineData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                return String.valueOf(value);
            }
        });

        temperatureChart.setData(lineData);

        float maxYValue = (float) (temperatureChart.getData().getYMax() * 1.3);
        if (maxYValue < 10) {
            maxYValue = 10F;
        }

        temperatureChart.getAxisLeft().setAxisMaximum(60f);
        temperatureChart.getAxisLeft().setAxisMinimum(-40f);

        temperatureChart.setVisibleXRangeMaximum(20);
        temperatureChart.setVisibleXRangeMinimum(6);

        temperatureChart.moveViewToX(tempList.size() - 1);
        temperatureChart.animateX(800);
    }




    /**
     * Entries use the list index as x. Both lists are built, but only the one that selectEntries
     * picks for chartType is used. If the chart already holds data that passes the getDataSetCount() > 2 check,
     * the set with the matching label is reused with the new entries; otherwise a new set is
     * created and styled.
     */
    private com.github.mikephil.charting.interfaces.datasets.ILineDataSet buildDataSet(List<HumitureDataRes> data, int chartType, LineChart chart) {

        List<Entry> humidityChartEntrys = new ArrayList<Entry>();
        List<Entry> temperatureEntrys = new ArrayList<Entry>();
        for (int i = 0; i < data.size(); i++) {
            temperatureEntrys.add(new Entry(i, (float) data.get(i).getT()));
            humidityChartEntrys.add(new Entry(i, (float) data.get(i).getH()));
        }


        com.github.mikephil.charting.data.LineDataSet mDataSet;
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 2) {

            mDataSet = (com.github.mikephil.charting.data.LineDataSet) chart.getData().getDataSetByLabel(getChartLabel(chartType), true);
            mDataSet.setValues(selectEntries(chartType, temperatureEntrys, humidityChartEntrys));

        } else {
            mDataSet = new com.github.mikephil.charting.data.LineDataSet(
                    selectEntries(chartType, temperatureEntrys, humidityChartEntrys),
                    getChartLabel(chartType));

            mDataSet.setDrawIcons(false);
            mDataSet.setColor(0xFF6CCBF1);
            mDataSet.setCircleColor(0xFF6CCBF1);
            mDataSet.setLineWidth(3f);
            mDataSet.setCircleRadius(2f);
            mDataSet.setDrawCircleHole(true);
            mDataSet.setDrawFilled(true);
            mDataSet.enableDashedHighlightLine(10f, 5f, 0f);
            mDataSet.setHighLightColor(Color.parseColor("#ff0000"));
            mDataSet.setDrawValues(false);
            mDataSet.setValueTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            mDataSet.setDrawVerticalHighlightIndicator(true);

            // Fill colours are a three-stop top-to-bottom gradient per chart type. Below
            // JELLY_BEAN_MR2 only the middle stop, color[1], is used.
            int[] color = {0x21F1FAFF};
            if (chartType == 1000001) {
                color = new int[]{0x21FDFAFD, 0x33F9EDF8, 0xB2EBC7E9};
            } else if (chartType == 1000002) {
                color = new int[]{0x21F1FAFF, 0x33E9F7FF, 0xB29FDEFF};
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, color);
                mDataSet.setFillDrawable(gradientDrawable);

            } else {
                mDataSet.setFillColor(color[1]);
            }

            mDataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR);

            // Filling down to getYChartMin makes the shaded area reach the bottom of the visible
            // axis.
            mDataSet.setFillFormatter(new com.github.mikephil.charting.formatter.IFillFormatter() {
                @Override
                public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet iLineDataSet, LineDataProvider dataProvider) {
                    return dataProvider.getYChartMin();
                }
            });

        }

        return mDataSet;
    }

    /**
     * Unknown types fall back to the temperature entries, as getChartLabel falls back to its short
     * label.
     */
    private List<Entry> selectEntries(int chartType, List<Entry> temperatureEntrys, List<Entry> humidityChartEntrys) {
        if (chartType == 1000001) {
            return temperatureEntrys;
        } else if (chartType == 1000002) {
            return humidityChartEntrys;
        }
        return temperatureEntrys;
    }

    private String getChartLabel(int chartType) {
        if (chartType == 1000001) {
            return "温度 ℃";
        } else if (chartType == 1000002) {
            return "湿度 %";
        }
        return "温度";
    }

    /**
     * Turns an x value into the time of the item at that index in the reversed copy it holds. A
     * value of 2.7 uses index 2, and values outside 0..size-1 give an empty string. A list that
     * PresenterBinder.isEmpty rejects prints the raw value.
     */
    private class TimeAxisFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {
        private List<HumitureDataRes> dataList;

        public TimeAxisFormatter(List<HumitureDataRes> data) {
            this.dataList = data;
        }

        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
            if (PresenterBinder.isEmpty(dataList)) {
                return String.valueOf(value);
            }
            if (value < 0 || value >= dataList.size()) {
                return "";
            }

            return DateUtils.formatTime(dataList.get((int) value).getTi());
        }
    }

}
