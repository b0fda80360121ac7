/*
 * Pairs the task list screen with its presenter: the presenter loads, starts and completes tasks,
 * and reports back through the View2 callbacks.
 */
package com.pelvatix.tms.app.task.todo;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;

import java.util.List;

class TaskTodoContract {
    interface View2 extends BaseView {

        void showTasks(List<SelectByDriverIdRes> resList);

        void hideLoading();

        void onActionSuccess(String tipMsg);

        /**
         * Receives the same task object that was passed to startTask, already carrying its send
         * time.
         */
        void onTaskStarted(SelectByDriverIdRes res);
    }

    interface Presenter extends BasePresenter<View2> {

        void loadTasks();

        void completeTask(SelectByDriverIdRes res);

        void startTask(SelectByDriverIdRes res);
    }
}
