package com.litesuits.orm.db.enums;

/** Stand-in for com.litesuits.orm.db.enums.Relation (LiteOrm, not on Maven Central): kind of a @Mapping relation. */
public enum Relation {
    OneToMany
}
