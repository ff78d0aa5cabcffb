/*
 * Callbacks from completed-list rows, each receiving the row's catalog id.
 */
package com.misalia.pgmath.offline;

public interface OnItemClickLitener {

    void delItem(int cataLogId);

    void palyerItem(int cataLogId);

}
