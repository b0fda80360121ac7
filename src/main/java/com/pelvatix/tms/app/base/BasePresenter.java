/*
 * Presenter contract: attachView takes the view, and loadData does nothing unless overridden.
 */
package com.pelvatix.tms.app.base;

public interface BasePresenter<T extends BaseView2> {

    void attachView(T view);

    default void loadData(){

    }

    default void detachView(){

    }

}
