/*
 * Replacement for BRVAH's MultiItemEntity
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
