/*
 * Adds the payment-count callback to the base view for the function screen.
 */
package com.pelvatix.tms.app.order.function;

import com.pelvatix.tms.app.base.BaseView;

class FunctionContract {
    interface FunctionView extends BaseView {
        void showPayCount(int count);
    }
}
