package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.litesuits.orm.db.assit.WhereBuilder (LiteOrm, not on Maven Central): a WHERE clause with bound
 * arguments for the table of one entity class. Conditions are joined with AND.
 */
public class WhereBuilder {
    private final Class<?> tableClass;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    /** column = value (IS NULL for a null value) */
    public WhereBuilder equals(String column, Object value) {
        return append(column, "=", value);
    }

    WhereBuilder append(String column, String operator, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        if (value == null) {
            where.append(column).append(" IS NULL");
        } else {
            where.append(column).append(' ').append(operator).append(" ?");
            args.add(toArg(value));
        }
        return this;
    }

    /** SQLite stores booleans as 0/1; everything else is bound by its text form (numeric affinity still applies). */
    private static String toArg(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return String.valueOf(value);
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    /** the clause without "WHERE", or null when there is no condition */
    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
