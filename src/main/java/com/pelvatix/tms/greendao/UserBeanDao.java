/*
 * Maps UserBean objects to rows of the USER_BEAN table and back, as a greenDAO DAO keyed by Long.
 * Properties gives each column an ordinal. createTable declares the columns in that same order.
 * bindValues writes the fields to statement parameters 1 to 10, and readEntity reads them back from cursor
 * positions offset+0 to offset+9, so adding or reordering a column means changing all four
 * together. String columns may be NULL, while the long and boolean columns are NOT NULL. After an
 * insert, updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.pelvatix.tms.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvatix.tms.module.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserBeanDao extends AbstractDao<UserBean, Long> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.
     */
    public static class Properties {
        /**
         * The id property is the primary key, as the fourth argument true shows, and is stored in
         * the _id column; its ordinal 0 is also the cursor offset that readKey and readEntity read.
         */
        public final static Property id = new Property(0, long.class, "id", true, "_id");
        public final static Property accessToken = new Property(1, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property driverId = new Property(2, long.class, "driverId", false, "DRIVER_ID");
        public final static Property driverName = new Property(3, String.class, "driverName", false, "DRIVER_NAME");
        public final static Property groupId = new Property(4, long.class, "groupId", false, "GROUP_ID");
        public final static Property groupName = new Property(5, String.class, "groupName", false, "GROUP_NAME");
        public final static Property mobilePhone = new Property(6, String.class, "mobilePhone", false, "MOBILE_PHONE");
        /**
         * manager is a Java boolean stored as INTEGER: bindValues writes 1 or 0, and readEntity maps any
         * nonzero value back to true.
         */
        public final static Property manager = new Property(7, boolean.class, "manager", false, "MANAGER");
        public final static Property locationMode = new Property(8, String.class, "locationMode", false, "LOCATION_MODE");
        public final static Property distributionId = new Property(9, String.class, "distributionId", false, "DISTRIBUTION_ID");
    }


    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS "USER_BEAN" (";
        // with false it is plain "CREATE TABLE"; OpenHelper passes false when the database is
        // first created.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The long and boolean columns are NOT NULL because their Java types cannot hold null,
        // while the String columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"ACCESS_TOKEN\" TEXT," + // 1: accessToken
                "\"DRIVER_ID\" INTEGER NOT NULL ," + // 2: driverId
                "\"DRIVER_NAME\" TEXT," + // 3: driverName
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 4: groupId
                "\"GROUP_NAME\" TEXT," + // 5: groupName
                "\"MOBILE_PHONE\" TEXT," + // 6: mobilePhone
                "\"MANAGER\" INTEGER NOT NULL ," + // 7: manager
                "\"LOCATION_MODE\" TEXT," + // 8: locationMode
                "\"DISTRIBUTION_ID\" TEXT);"); // 9: distributionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        stmt.clearBindings();
 
        // Parameter indexes are one-based, so property ordinal n binds at index n+1; for example
        // id (ordinal 0) binds at 1 and distributionId (ordinal 9) at 10.
        stmt.bindLong(1, entity.getId());
 
        String accessToken = entity.getAccessToken();
        // A null string is skipped rather than bound, so this entity supplies no value for that
        // parameter.
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }
        stmt.bindLong(3, entity.getDriverId());
 
        String driverName = entity.getDriverName();
        if (driverName != null) {
            stmt.bindString(4, driverName);
        }
        stmt.bindLong(5, entity.getGroupId());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(6, groupName);
        }
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(7, mobilePhone);
        }
        // The boolean becomes 1L for true and 0L for false, which readEntity later reads with getShort.
        stmt.bindLong(8, entity.getManager() ? 1L: 0L);
 
        String locationMode = entity.getLocationMode();
        if (locationMode != null) {
            stmt.bindString(9, locationMode);
        }
 
        String distributionId = entity.getDistributionId();
        if (distributionId != null) {
            stmt.bindString(10, distributionId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // clearBindings runs first, so every parameter skipped below for a null string stays NULL
        // instead of keeping the previous entity's value when the statement is reused.
        stmt.clearBindings();
 
        // Uses the same indexes as the DatabaseStatement overload above; the two overloads must
        // stay identical in their column mapping.
        stmt.bindLong(1, entity.getId());
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }
        stmt.bindLong(3, entity.getDriverId());
 
        String driverName = entity.getDriverName();
        if (driverName != null) {
            stmt.bindString(4, driverName);
        }
        stmt.bindLong(5, entity.getGroupId());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(6, groupName);
        }
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(7, mobilePhone);
        }
        stmt.bindLong(8, entity.getManager() ? 1L: 0L);
 
        String locationMode = entity.getLocationMode();
        if (locationMode != null) {
            stmt.bindString(9, locationMode);
        }
 
        String distributionId = entity.getDistributionId();
        if (distributionId != null) {
            stmt.bindString(10, distributionId);
        }
    }

    /** Reads the key column at the given offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; if a query places the entity's
        // columns starting at cursor column 3, this reads column 3 as a long.
        return cursor.getLong(offset + 0);
    }    

    /** Reads a whole entity starting at the given offset. */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Each String column is checked with isNull first, so SQL NULL becomes Java null; long
        // columns are read directly because they are NOT NULL. The arguments follow the UserBean
        // constructor's parameter order.
        UserBean entity = new UserBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accessToken
            cursor.getLong(offset + 2), // driverId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // driverName
            cursor.getLong(offset + 4), // groupId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // groupName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobilePhone
            cursor.getShort(offset + 7) != 0, // manager
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // locationMode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // distributionId
        );
        return entity;
    }

    /** Reads the columns at the given offset into an existing entity. */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Same column order as readEntity(Cursor, int) above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setAccessToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDriverId(cursor.getLong(offset + 2));
        entity.setDriverName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupId(cursor.getLong(offset + 4));
        entity.setGroupName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobilePhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setManager(cursor.getShort(offset + 7) != 0);
        entity.setLocationMode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDistributionId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the _id value, so writing it into
        // the entity lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserBean entity) {
        // id is a primitive long, so every entity carries a key value.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
