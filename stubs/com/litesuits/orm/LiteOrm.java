/*
 * One SQLiteDatabase, opened by newSingleInstance, backs each instance, and every read and write
 * first goes through table(). table() builds a class's TableInfo once per process, shared across
 * instances in TABLES, and runs its CREATE TABLE once per instance. Rows are written through
 * TableInfo.values and put. select reads them back through read and narrow into objects made by
 * newInstance.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for com.litesuits.orm.LiteOrm (not on Maven Central): stores objects in an Android SQLite database.
 * One table per class (name from @Table, else the simple class name), created on first use, one column per field
 * (class and superclasses; static, transient, synthetic and @Ignore fields are skipped; column name = field name).
 * String, integral, boolean and floating fields get plain columns; anything else (lists, nested objects, enums,
 * including @Mapping relations) is kept as Gson JSON text in the owner's row. single() and cascade() share this store.
 */
public class LiteOrm {
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, TableInfo> TABLES = new ConcurrentHashMap<>();

    private final SQLiteDatabase db;
    private final Set<String> createdTables = new HashSet<>();

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public LiteOrm single() {
        return this;
    }

    public LiteOrm cascade() {
        return this;
    }

    /** Insert, or replace the row with the same primary key. Returns the row id, -1 on failure. */
    public long save(Object entity) {
        return insert(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Insert; on a conflict the algorithm decides (Abort: nothing is written and -1 is returned). */
    public long insert(Object entity, ConflictAlgorithm algorithm) {
        try {
            return insert(entity, algorithm.sqliteCode);
        } catch (SQLException e) {
            return -1;
        }
    }

    /** Rewrites the row with the entity's primary key. Returns the number of rows changed. */
    public int update(Object entity) {
        TableInfo table = table(entity.getClass());
        if (table.key == null) {
            return 0;
        }
        WhereBuilder where = WhereBuilder.create(entity.getClass()).equals(table.key.getName(), get(table.key, entity));
        return db.update(table.name, table.values(entity), where.getWhere(), where.getArgs());
    }

    public <T> ArrayList<T> query(Class<T> type) {
        return select(type, null, null);
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        WhereBuilder where = builder.getWhereBuilder();
        return select(builder.getQueryClass(), where.getWhere(), where.getArgs());
    }

    public <T> T queryById(long id, Class<T> type) {
        return queryByKey(id, type);
    }

    public <T> T queryById(String id, Class<T> type) {
        return id == null ? null : queryByKey(id, type);
    }

    /** Deletes the row with the entity's primary key. */
    public int delete(Object entity) {
        TableInfo table = table(entity.getClass());
        if (table.key == null) {
            return 0;
        }
        return delete(WhereBuilder.create(entity.getClass()).equals(table.key.getName(), get(table.key, entity)));
    }

    /** Deletes every row of the class's table. */
    public <T> int delete(Class<T> type) {
        return db.delete(table(type).name, null, null);
    }

    public int delete(WhereBuilder where) {
        return db.delete(table(where.getTableClass()).name, where.getWhere(), where.getArgs());
    }

    private long insert(Object entity, int conflictAlgorithm) {
        TableInfo table = table(entity.getClass());
        ContentValues values = table.values(entity);
        boolean generateKey = table.autoIncrement && isUnset(get(table.key, entity));
        if (generateKey) {
            values.remove(table.key.getName());
        }
        long rowId = db.insertWithOnConflict(table.name, null, values, conflictAlgorithm);
        if (generateKey && rowId != -1) {
            set(table.key, entity, narrow(table.key.getType(), rowId));
        }
        return rowId;
    }

    private static boolean isUnset(Object key) {
        return key == null || ((Number) key).longValue() == 0;
    }

    private <T> T queryByKey(Object id, Class<T> type) {
        TableInfo table = table(type);
        if (table.key == null) {
            return null;
        }
        WhereBuilder where = WhereBuilder.create(type).equals(table.key.getName(), id);
        ArrayList<T> rows = select(type, where.getWhere(), where.getArgs());
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T> ArrayList<T> select(Class<T> type, String where, String[] args) {
        TableInfo table = table(type);
        ArrayList<T> result = new ArrayList<>();
        Cursor cursor = db.query(table.name, null, where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T entity = newInstance(type);
                for (Field field : table.fields) {
                    Object value = read(cursor, cursor.getColumnIndexOrThrow(field.getName()), field);
                    if (value != null || !field.getType().isPrimitive()) {
                        set(field, entity, value);
                    }
                }
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The table description of a class; its table is created in this database the first time it is used. */
    private synchronized TableInfo table(Class<?> type) {
        TableInfo table = TABLES.get(type);
        if (table == null) {
            table = new TableInfo(type);
            TABLES.put(type, table);
        }
        if (createdTables.add(table.name)) {
            // The table is only created with CREATE TABLE IF NOT EXISTS, so a table that already
            // exists keeps its old columns; LiteOrm instead adds a column for each field that the
            // existing table lacks.
            db.execSQL(table.createSql());
        }
        return table;
    }

    /** Gson calls the no-argument constructor when there is one, and otherwise allocates the object without one. */
    private static <T> T newInstance(Class<T> type) {
        return GSON.fromJson("{}", type);
    }

    private static final class TableInfo {
        final String name;
        final List<Field> fields = new ArrayList<>();
        Field key;
        boolean autoIncrement;

        TableInfo(Class<?> type) {
            Table annotation = type.getAnnotation(Table.class);
            name = annotation != null ? annotation.value() : type.getSimpleName();
            Set<String> names = new HashSet<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class) || !names.add(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                    if (primaryKey != null && key == null) {
                        key = field;
                        autoIncrement = primaryKey.value() == AssignType.AUTO_INCREMENT;
                    }
                }
            }
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append('"').append(field.getName()).append("\" ")
                        .append(sqlType(field.getType()));
                if (field == key) {
                    sql.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            return sql.append(')').toString();
        }

        ContentValues values(Object entity) {
            ContentValues values = new ContentValues();
            for (Field field : fields) {
                put(values, field, get(field, entity));
            }
            return values;
        }
    }

    // ---- field <-> column conversion

    private static boolean isIntegral(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class;
    }

    private static boolean isBoolean(Class<?> t) {
        return t == boolean.class || t == Boolean.class;
    }

    private static boolean isFloating(Class<?> t) {
        return t == float.class || t == Float.class || t == double.class || t == Double.class;
    }

    private static String sqlType(Class<?> t) {
        if (isIntegral(t) || isBoolean(t)) {
            return "INTEGER";
        }
        return isFloating(t) ? "REAL" : "TEXT";
    }

    private static void put(ContentValues values, Field field, Object value) {
        String column = field.getName();
        Class<?> t = field.getType();
        if (value == null) {
            values.putNull(column);
        } else if (isIntegral(t)) {
            values.put(column, ((Number) value).longValue());
        } else if (isBoolean(t)) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (isFloating(t)) {
            values.put(column, ((Number) value).doubleValue());
        } else if (t == String.class) {
            values.put(column, (String) value);
        } else {
            values.put(column, GSON.toJson(value, field.getGenericType()));
        }
    }

    private static Object read(Cursor cursor, int index, Field field) {
        Class<?> t = field.getType();
        if (cursor.isNull(index)) {
            return null;
        } else if (isIntegral(t)) {
            return narrow(t, cursor.getLong(index));
        } else if (isBoolean(t)) {
            return cursor.getLong(index) != 0;
        } else if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        } else if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        } else if (t == String.class) {
            return cursor.getString(index);
        }
        return GSON.fromJson(cursor.getString(index), field.getGenericType());
    }

    /** A long from SQLite as the boxed type of an integral field. */
    private static Object narrow(Class<?> t, long value) {
        if (t == int.class || t == Integer.class) {
            return (int) value;
        } else if (t == short.class || t == Short.class) {
            return (short) value;
        } else if (t == byte.class || t == Byte.class) {
            return (byte) value;
        }
        return value;
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
