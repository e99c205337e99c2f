// SKELETON
package com.github.yuweiguocn.library.greendao;

public class MigrationHelper {
}
