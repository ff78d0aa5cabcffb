/*
 * Callback for a tap on one resource list entry, with its position.
 */
package com.misalia.pgmath.resource;

import com.misalia.pgmath.beans.ResourceBean;

public interface OnItemClickLitener {
    void playItem(ResourceBean.NoduleBean.ListBean resourceBean, int position);
}
