/**
 * Stand-in for BRVAH's multi-type row: the row's type picks its layout.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
