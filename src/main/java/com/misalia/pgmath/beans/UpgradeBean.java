/*
 * Carries upgrade info: a version string, an isUpgrade value kept as a String rather than a
 * boolean, and an int version_android. Nothing here compares versions.
 */
package com.misalia.pgmath.beans;

public class UpgradeBean {
    private String version;
    private String isUpgrade;
    private int version_android;

    public String getVersion() {
        return version;
    }

    public String getIsUpgrade() {
        return isUpgrade;
    }

    public int getVersion_android() {
        return version_android;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setIsUpgrade(String isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public void setVersion_android(int version_android) {
        this.version_android = version_android;
    }
}
