/*
 * Callback that hands the clicked SourceBean to the registered listener.
 */
package com.misalia.pgmath.source;

public interface OnItemClickListener {
    void onItemClick(SourceBean source);
}
