/*
 * Shows the operation log for one delivery and demand as a list. onCreate builds the presenter and
 * attaches this fragment. onCreateView reads the ids from the arguments, inflates and binds the
 * layout, and starts the request. The presenter later calls showLogs with the result, which sets a
 * new adapter and shows or hides the extra view.
 */
package com.pelvatix.tms.app.task.taskdeliveryline.log;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadFragment;
import com.pelvatix.tms.module.response.DemandLogRes;

import java.util.List;

public class DemandLogFragment extends BaseLoadFragment implements DemandLogContract.DemandLogView {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private Context context;

    private DemandLogContract.DemandLogPresenter presenter;

    Unbinder unbinder;

    private String deliveryNo, demandId, sortName;

    @BindView(R.id.view)
    View mView;

    public DemandLogFragment() {
    }

    /**
     * Stores the two ids under the keys "deliveryNo" and "demandid", which onCreateView reads
     * back; no "sortname" entry is written here.
     */
    public static DemandLogFragment newInstance(String deliveryNo, String demandId) {
        DemandLogFragment fragment = new DemandLogFragment();
        Bundle args = new Bundle();
        args.putString("deliveryNo", deliveryNo);
        args.putString("demandid", demandId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be attached before onCreateView, because that method asks it to load
        // data straight away.
        presenter = DemandLogPresenterImpl.create();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            deliveryNo = bundle.getString("deliveryNo");
            demandId = bundle.getString("demandid");
            // For a fragment built by newInstance this yields null, since that key was never
            // stored.
            sortName = bundle.getString("sortname");
        }
        View view = View.inflate(context, R.layout.fragment_demand_log, null);
        presenter.loadDemandLogs(deliveryNo, demandId, sortName);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        mRvList.setLayoutManager(new LinearLayoutManager(context));
    }


    @Override
    public void showLogs(List<DemandLogRes> logs) {

        // mView is hidden when PresenterBinder.isEmpty reports an empty list and shown otherwise;
        // the adapter is replaced on every call, even for an empty list.
        if (PresenterBinder.isEmpty(logs)) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
        }

        DemandLogAdapter adapter = new DemandLogAdapter(logs);

        mRvList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

}
