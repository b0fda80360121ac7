/*
 * Describes one function module or menu entry: a display name, an icon resource id and an optional
 * Uri that opens the module. Every field can still be changed through its setter after
 * construction.
 */
package com.pelvatix.tms.module;

import android.net.Uri;

/**
 * 功能模块/菜单项：名称、图标资源，及打开模块的 Uri（菜单项无 Uri）
 */
public class ModuleBean {

    private String name;
    private int resId;
    private Uri uri;

    /**
     * Two-argument form for menu items; the Uri stays null.
     */
    public ModuleBean(String name, int resId) {
        this(name, resId, null);
    }

    public ModuleBean(String name, int resId, Uri uri) {
        this.name = name;
        this.resId = resId;
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
