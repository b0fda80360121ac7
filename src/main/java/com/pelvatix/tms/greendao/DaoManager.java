/*
 * Builds one shared DaoSession on first request over the tms.db file and returns that same
 * instance afterwards. It opens the file through DevOpenHelper, so a schema version change erases
 * the stored user rows.
 */
package com.pelvatix.tms.greendao;

import com.pelvatix.common.AppManager;

import org.greenrobot.greendao.database.Database;

public class DaoManager {

    private static DaoSession daoSession;

    public DaoManager() {

    }

    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(AppManager.application, "tms.db");
            Database db = devOpenHelper.getWritableDb();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }
}
