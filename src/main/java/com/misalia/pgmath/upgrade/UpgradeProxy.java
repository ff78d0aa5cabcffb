/*
 * Contract for fetching the upgrade check as an RxJava stream.
 */
package com.misalia.pgmath.upgrade;

import io.reactivex.Observable;

public interface UpgradeProxy {

    Observable<UpgradeBean> isUpgrade();
}
