/*
 * Wraps a single LiteOrm database named "ZiWuXianSmart2" in a singleton for the whole process.
 * Each operation has a plain form that works through single(), which handles only the object
 * itself. It also has an overload whose isSingle flag switches to cascade(), which processes
 * related objects too. The database is opened in the constructor, so callers get the object from
 * getInstance before making any data call.
 */
package com.garreto.smart.base.utils;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.List;

/**
 * 数据库工具类 基于 LiteOrm 框架
 * 此处使用 单例 的方式运行
 */

public class LiteOrmUtil {

    // 单例模式
    private static LiteOrmUtil Instance;
    /**
     * This object is used only as the lock in getInstance.
     */
    private static final Object syncLock = new Object();
    private LiteOrm liteOrm;

    private LiteOrmUtil(Context context) {
        init(context);
    }

    /* 单例 */
    public static LiteOrmUtil getInstance(Context context) {

        if (Instance == null) {
            synchronized (syncLock) {
                if (Instance == null) {
                    // The application context is stored so the singleton does not keep an Activity
                    // alive. The context passed to any later call is ignored.
                    Instance = new LiteOrmUtil(context.getApplicationContext());
                }
            }
        }

        return Instance;
    }

    /* 初始化 LiteOrm */
    public void init (Context context) {
        // The null check means that calling init again does not open a second database.
        if(liteOrm == null){
            liteOrm = LiteOrm.newSingleInstance(context, "ZiWuXianSmart2");
        }
    }

    /* 插入数据，如果存在与之主键相同的则替换 */
    public void save(Object model) {
        liteOrm.single().save(model);
    }
    public void save(Object model, boolean isSingle){
        if(isSingle){
            save(model);
        }else {
            liteOrm.cascade().save(model);
        }
    }

    /* 插入一个集合 */
    public <T> void save(List<T> list) {
        // Each item is saved in its own call. An empty list does nothing, and a null list throws a
        // NullPointerException.
        for (T model : list) {
            save(model);
        }
    }
    public <T> void save(List<T> list, boolean isSingle){
        for (T model : list) {
            save(model, isSingle);
        }
    }

    /* 修改数据 */
    public void update(Object model) {
        liteOrm.single().update(model);
    }
    public void update(Object model, boolean isSingle){
        if(isSingle){
            update(model);
        }else {
            liteOrm.cascade().update(model);
        }
    }

    /* 按对象类型 查询 */
    public <T> List<T> query(Class cla) {
        return liteOrm.single().query(cla);
    }
    public <T> List<T> query(Class cla, boolean isSingle){
        return isSingle ? query(cla) : liteOrm.cascade().query(cla);
    }

    /* Id 查询 */
    public <T> T query(int id, Class claxx) {
        // The cast is unchecked, so if T does not match the class, the ClassCastException shows up
        // only where the caller assigns the result.
        return (T) liteOrm.single().queryById(id, claxx);
    }
    public <T> T query(int id, Class claxx, boolean isSingle){
        return isSingle ? query(id, claxx) : (T) liteOrm.cascade().queryById(id, claxx);
    }
    public <T> T query(String id, Class claxx) {
        return (T) liteOrm.single().queryById(id, claxx);
    }
    public <T> T query(String id, Class claxx, boolean isSingle){
        return isSingle ? query(id, claxx) : (T) liteOrm.cascade().queryById(id, claxx);
    }

    /* 条件查询，指定键值 */
    public <T> List<T> queryWhere(Class claxx, String whereColumn, Object value) {
        // Builds a query for rows where the column equals the value. A misspelled column name
        // fails only when the query runs.
        QueryBuilder<T> qb = new QueryBuilder<T>(claxx).whereEquals(whereColumn, value);
        return liteOrm.single().query(qb);
    }
    public <T> List<T> queryWhere(Class claxx, String whereColumn, Object value, boolean isSingle){
        return isSingle ? queryWhere(claxx, whereColumn, value) : liteOrm.cascade().query(new QueryBuilder<T>(claxx).whereEquals(whereColumn, value));
    }

    /* 条件查询 */
    public <T> List<T> queryWhere(QueryBuilder queryBuilder) {
        return liteOrm.single().query(queryBuilder);
    }
    public <T> List<T> queryWhere(QueryBuilder queryBuilder, boolean isSingle){
        return isSingle ? queryWhere(queryBuilder) : liteOrm.cascade().query(queryBuilder);
    }

    /* 删除一条 */
    public void delete(Object model) {
        liteOrm.single().delete(model);
    }
    public void delete(Object model, boolean isSingle) {
        if(isSingle){
            delete(model);
        }else {
            liteOrm.cascade().delete(model);
        }
    }

    /* 删除所有 */
    public void deleteAll(Class cla) {
        liteOrm.single().delete(cla);
    }
    public void deleteAll(Class cla, boolean isSingle) {
        if(isSingle){
            deleteAll(cla);
        }else {
            liteOrm.cascade().delete(cla);
        }
    }

    /* 条件删除 */
    public void deleteWhere(Class claxx, String whereColumn, Object value) {
        // Unlike the other plain forms, this one calls delete on the instance itself, which was
        // created by newSingleInstance.
        liteOrm.delete(WhereBuilder.create(claxx).equals(whereColumn, value));
    }
    public void deleteWhere(Class claxx, String whereColumn, Object value, boolean isSingle) {
        if(isSingle){
            deleteWhere(claxx, whereColumn, value);
        }else {
            liteOrm.cascade().delete(WhereBuilder.create(claxx).equals(whereColumn, value));
        }
    }

    /* 插入一条 */
    public void insert(Object model) {
        // Abort makes the insert fail on a primary-key conflict, whereas save replaces the
        // existing row.
        liteOrm.single().insert(model, ConflictAlgorithm.Abort);
    }
    public void insert(Object model, boolean isSingle){
        if(isSingle){
            insert(model);
        }else {
            liteOrm.cascade().insert(model, ConflictAlgorithm.Abort);
        }
    }

    /**
     * Exposes the underlying LiteOrm for operations this class does not wrap.
     */
    public LiteOrm getLiteOrm() {
        return liteOrm;
    }
}
