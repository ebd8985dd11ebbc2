package com.litesuits.orm.db.assit;

/** Stand-in for com.litesuits.orm.db.assit.QueryBuilder (LiteOrm, not on Maven Central): a query on one entity class. */
public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final WhereBuilder where;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
        this.where = new WhereBuilder(queryClass);
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        where.append(column, "=", value);
        return this;
    }

    public QueryBuilder<T> whereGreaterThan(String column, Object value) {
        where.append(column, ">", value);
        return this;
    }

    public QueryBuilder<T> whereLessThan(String column, Object value) {
        where.append(column, "<", value);
        return this;
    }

    /** Conditions are always joined with AND, so there is nothing more to add here. */
    public QueryBuilder<T> whereAppendAnd() {
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public WhereBuilder getWhereBuilder() {
        return where;
    }
}
