package com.pelvatix.common.res;

import com.pelvatix.tms.R;

/**
 * 公共模块的资源引用，指向 app 的资源 id
 */
public final class Resources {

    private Resources() {
    }

    public static final class Layout2 {
        /**
         * Toast 布局，根视图是一个 TextView
         */
        public static final int common_item_toast = R.layout.common_item_toast;

        private Layout2() {
        }
    }
}
