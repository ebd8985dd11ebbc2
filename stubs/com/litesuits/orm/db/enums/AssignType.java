package com.litesuits.orm.db.enums;

/** Stand-in for com.litesuits.orm.db.enums.AssignType (LiteOrm, not on Maven Central): how a primary key gets its value. */
public enum AssignType {
    /** the field's own value is the key */
    BY_MYSELF,
    /** SQLite generates the key on insert; it is written back into the field */
    AUTO_INCREMENT
}
