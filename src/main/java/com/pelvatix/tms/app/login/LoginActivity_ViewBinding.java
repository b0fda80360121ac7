/*
 * Wires LoginActivity's login screen to its layout using ButterKnife: the constructor looks up
 * each required view in source, casts four of them into the activity's fields, and attaches
 * listeners that forward to the activity. The host, login, privacy and service views all send
 * their clicks to the single target.onClick. The phone and password fields both call
 * target.afterTextChanged. Each view and watcher is kept in a field so that unbind can detach
 * exactly what was attached and then drop the references, and unbind may run only once per
 * binding.
 */
package com.pelvatix.tms.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.tms.R;
import com.pelvatix.tms.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and events; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private LoginActivity target;

  private View hostView;

  private View phoneView;

  /**
   * Kept so unbind can remove this exact watcher, because removeTextChangedListener needs the same
   * instance that was added.
   */
  private TextWatcher phoneTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View loginView;

  private View privacyView;

  private View serviceView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent from source, so
    // binding fails on a layout that lacks any of these ids.
    view = Utils.findRequiredView(source, R.id.host, "field 'mBtnHost' and method 'onClick'");
    target.mBtnHost = Utils.castView(view, R.id.host, "field 'mBtnHost'", Button.class);
    hostView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on host, login or
    // either text link reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone' and method 'afterTextChanged'");
    target.mEdtPhone = Utils.castView(view, R.id.edt_phone, "field 'mEdtPhone'", ClearEditText.class);
    phoneView = view;
    // Only afterTextChanged forwards anything, and both fields call the same activity method with
    // just the Editable, so the arguments alone do not say which field changed.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_password, "field 'mEdtPassword' and method 'afterTextChanged'");
    target.mEdtPassword = Utils.castView(view, R.id.edt_password, "field 'mEdtPassword'", ClearEditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The privacy and service links have no field in the activity; only their click listener is
    // bound, so unbind reaches them solely through the saved views.
    view = Utils.findRequiredView(source, R.id.txt_privacy, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first so it keeps no views once unbinding is done.
    target.mBtnHost = null;
    target.mEdtPhone = null;
    target.mEdtPassword = null;
    target.mBtnLogin = null;

    hostView.setOnClickListener(null);
    hostView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
