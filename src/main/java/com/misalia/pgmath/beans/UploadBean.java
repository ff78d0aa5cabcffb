/*
 * Returns an upload's login flag, imgs string and message exactly as set. imgs is a single String
 * field rather than a list, and the ints read 0 until set.
 */
package com.misalia.pgmath.beans;

public class UploadBean {
    private int loginFlag;
    private String imgs;
    private String message;

    public int getLoginFlag() {
        return loginFlag;
    }

    public String getImgs() {
        return imgs;
    }

    public String getMessage() {
        return message;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
