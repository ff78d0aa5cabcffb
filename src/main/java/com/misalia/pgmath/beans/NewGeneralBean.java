/*
 * Describes one selectable paper for a day. Every descriptive field is fixed by the constructor,
 * and only selectstate changes afterwards. Serializable lets the whole object, including its
 * selection, travel in Bundles.
 */
package com.misalia.pgmath.beans;

import java.io.Serializable;

/**
 * One paper offered for a day when a teacher publishes a task. Serializable because the lists
 * are passed in Bundles and inside PublishTaskBean; selectstate marks the papers picked.
 */
public class NewGeneralBean implements Serializable {
    private String testId;
    private String testname;
    private int difficulty;
    private String date;
    private String week;
    private boolean selectstate;

    /**
     * There is no no-arg constructor, so every instance is built with all six values at once.
     */
    public NewGeneralBean(String testId, String testname, int difficulty, String date, String week, boolean selectstate) {
        this.testId = testId;
        this.testname = testname;
        this.difficulty = difficulty;
        this.date = date;
        this.week = week;
        this.selectstate = selectstate;
    }

    public String getTestId() {
        return testId;
    }

    public String getTestname() {
        return testname;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public boolean isSelectstate() {
        return selectstate;
    }

    /**
     * Toggling a pick changes only this flag; testId, name, difficulty, date and week stay as
     * constructed.
     */
    public void setSelectstate(boolean selectstate) {
        this.selectstate = selectstate;
    }
}
