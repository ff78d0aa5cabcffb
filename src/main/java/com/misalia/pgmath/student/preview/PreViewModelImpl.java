/*
 * Lazily creates one shared instance of the empty preview model, which the activity passes to
 * PreViewPresenter.
 */
package com.misalia.pgmath.student.preview;

public class PreViewModelImpl implements PreViewModel {
    private static PreViewModelImpl instance;

    public static PreViewModelImpl getInstance() {
        if (instance == null) {
            instance = new PreViewModelImpl();
        }
        return instance;
    }


}
