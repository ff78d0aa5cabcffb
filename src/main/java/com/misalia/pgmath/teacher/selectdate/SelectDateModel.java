/*
 * Hands out one shared SelectDateModel through getInstance, creating it on the first call; it adds
 * no members of its own to SelectDateCallback.
 */
package com.misalia.pgmath.teacher.selectdate;

/**
 * The SelectDateCallback handed to SelectDatePresenter; date selection is local, so it holds no
 * data. A lazily created singleton with an unsynchronized check.
 */
public class SelectDateModel implements SelectDateCallback {
    private static SelectDateModel instance;

    public static SelectDateModel getInstance() {
        if (instance == null) {
            instance = new SelectDateModel();
        }
        return instance;
    }
}
