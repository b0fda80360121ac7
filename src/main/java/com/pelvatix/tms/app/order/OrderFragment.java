/*
 * Hosts a tab strip and a pager with two OrderTodoFragment pages, which differ only in the integer
 * passed to newInstance. createContentView inflates and binds the layout and prepares the adapter. The
 * adapter is installed on the pager only in lazyLoad, so the child pages are not created until
 * BaseLazyFragment triggers the load. onDestroyView releases the bindings.
 */
package com.pelvatix.tms.app.order;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.app.base.FragmentViewpagerAdapter;
import com.pelvatix.tms.app.order.todo.OrderTodoFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseLazyFragment {

    @BindView(R.id.tab_order)
    TabLayout mTabOrder;
    @BindView(R.id.vpr_order)
    ViewPager mVprOrder;
    /**
     * Kept from createContentView so onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    private Context context;
    private FragmentViewpagerAdapter pagerAdapter;

    private void initPager() {
        String[] titles = new String[]{"未完成任务发货单", "已完成任务发货单"};
        List<Fragment> fragments = new ArrayList<>();
        // Page 0 receives 10001 and page 1 receives 10002, matching the two titles in order.
        fragments.add(OrderTodoFragment.newInstance(10001));
        fragments.add(OrderTodoFragment.newInstance(10002));
        // Uses the child fragment manager because these pages are nested inside this fragment.
        pagerAdapter = new FragmentViewpagerAdapter(getChildFragmentManager(), titles, fragments);
        // Linked before any adapter exists; the titles appear when lazyLoad sets the adapter.
        mTabOrder.setupWithViewPager(mVprOrder);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View contentView = View.inflate(context, R.layout.fragment_order, null);
        // Must come before initPager, which uses the bound tab and pager fields.
        unbinder = ButterKnife.bind(this, contentView);
        initPager();
        return contentView;
    }

    @Override
    protected void lazyLoad() {
        // Relies on createContentView having built pagerAdapter first.
        mVprOrder.setAdapter(pagerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, and a second unbind call would throw.
        unbinder.unbind();
    }
}
