/*
 * Holds the upgrade-check reply. Retrofit's Gson converter fills it by matching these field names,
 * so renaming a field breaks the mapping.
 */
package com.misalia.pgmath.upgrade;

public class UpgradeBean {

    private String isUpgrade;
    private String version;
    private int version_android;

    public String getIsUpgrade() {
        return isUpgrade;
    }

    public void setIsUpgrade(String isUpgrade) {
        this.isUpgrade = isUpgrade;
    }


    public String getVersion() {
        return version;
    }


    public void setVersion(String version) {
        this.version = version;
    }


    public int getVersion_android() {
        return version_android;
    }


    public void setVersion_android(int version_android) {
        this.version_android = version_android;
    }

}
