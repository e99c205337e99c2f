package com.jallalor.mds.sdk.dbutils.db.annotation;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) public @interface Table {}
