/*
 * Adds to BaseView the hook through which the presenter delivers the badge count.
 */
package com.pelvatix.tms.app.task.function;

import com.pelvatix.tms.app.base.BaseView;

class TaskFunctionContract {

    interface View2 extends BaseView {

        void setCount(int carInfoCount);
    }
}
