/*
 * Startup screen that, on Android 6.0 and later, checks that five storage, phone-state and
 * location permissions are granted, then routes to login or home and closes itself. If any
 * permission is missing, a dialog explains why it is needed and its confirm button starts the
 * request; denial finishes the activity. Routing sends the user to login when there is no access
 * token, no stored user, or a manager account, and clears both session stores in the last two
 * cases; otherwise home opens.
 */
package com.pelvatix.tms.app.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.pelvatix.util.PermissionUtils;
import com.pelvatix.tms.app.HomeActivity;
import com.pelvatix.tms.app.base.BaseActivity;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.UserBean;

/**
 * 加载界面
 *
 */
public class SplashActivity extends BaseActivity {
  private static String[] permissions = new String[]{
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.READ_PHONE_STATE,
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.ACCESS_FINE_LOCATION,
  };

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Below API 23 permissions are granted at install time, so the runtime check is skipped.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      checkPermissions();
    } else {
      goToNextPage();
    }
  }

  private void checkPermissions() {
    // One missing permission is enough to show the dialog, which then requests the whole list.
    boolean hasAllPermission = PermissionUtils.hasPermissions(this, permissions);
    if(!hasAllPermission) {
      new AlertDialog.Builder(this)
          .setMessage("为了程序正常使用，需要赋予程序一定权限")
          .setPositiveButton("确定", this::onPermissionDialogConfirmed)
          .create()
          .show();
    } else {
      goToNextPage();
    }
  }

  private void onPermissionDialogConfirmed(DialogInterface dialog, int which) {
    PermissionUtils.requestPermissions(this, 100, permissions, new PermissionUtils.PermissionCallback() {
      @Override
      public void onGranted() {
        goToNextPage();
      }

      @Override
      public void onDenied() {
        // Denial finishes the splash without opening either login or home.
        finish();
      }
    });
  }

  private void goToNextPage() {
    if(TextUtils.isEmpty(SessionManager.getAccessToken())) {
      startActivity(new Intent(this, LoginActivity.class));
    } else {
      final UserBean user = SessionManager.getCurrentUser();
      // Only driver sessions resume automatically; a manager user, or a token with no stored user,
      // is logged out and must sign in again.
      if(user == null || user.getManager()) {
        ApiFacade.getInstance().clearSession();
        SessionManager.clearSession();
        startActivity(new Intent(this, LoginActivity.class));
      } else {
        startActivity(new Intent(this, HomeActivity.class));
      }
    }
    // Runs on every route so that pressing back does not return to the splash.
    finish();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Results are passed on to PermissionUtils, where the callback from
    // onPermissionDialogConfirmed was registered.
    PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
