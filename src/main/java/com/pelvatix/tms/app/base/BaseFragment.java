/*
 * Root fragment that logs its class name on creation and implements BaseView2: isAlive is true
 * while the fragment is added, and getLifecycleOwner returns the fragment typed as LifecycleOwner.
 */
package com.pelvatix.tms.app.base;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

public class BaseFragment extends Fragment {

    public String TAG = "BaseActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, this.getClass().getName());
    }

    public boolean isAlive() {
        return isAdded();
    }

    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
