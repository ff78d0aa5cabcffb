/*
 * Stores an index, a name, two base strings, a state code and an ab string. They can be set all at
 * once through the six-argument constructor or one at a time through setters.
 */
package com.misalia.pgmath.beans;

public class SourceBean {
    private String ab;
    private String api_base;
    private String h5_base;
    private int index;
    private String name;
    private int state;

    public SourceBean() {
    }

    /**
     * Parameters come in the order index, name, api_base, h5_base, state, ab, which differs from
     * the field declaration order, so ab must be passed last. The no-argument constructor instead
     * leaves the strings null and the ints at 0.
     */
    public SourceBean(int index, String name, String api_base, String h5_base, int state, String ab) {
        this.index = index;
        this.name = name;
        this.api_base = api_base;
        this.h5_base = h5_base;
        this.state = state;
        this.ab = ab;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getH5_base() {
        return h5_base;
    }

    public void setH5_base(String h5_base) {
        this.h5_base = h5_base;
    }

    public String getApi_base() {
        return api_base;
    }

    public void setApi_base(String api_base) {
        this.api_base = api_base;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAb() {
        return ab;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }
}
