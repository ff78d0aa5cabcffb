/*
 * Describes one calendar cell with display strings and three independent flags: empty padding,
 * selected and highlighted. Nothing here ties the flags together, so a cell can be both selected
 * and highlighted.
 */
package com.misalia.pgmath.beans;

/**
 * One cell of the teacher's date-picking calendar. An empty cell pads the first week; selectstate
 * marks a chosen day and yellowstate the highlighted one.
 */
public class NewCanendarBean {
    private String showNum;
    private String showDate;
    /**
     * weekDate has a setter but no getter, so this class only stores it.
     */
    private String weekDate;
    /**
     * Padding cells use this flag, so code drawing the grid can skip their number and date.
     */
    private boolean empty;
    private boolean selectstate;
    private boolean yellowstate;

    public String getShowNum() {
        return showNum;
    }

    public String getShowDate() {
        return showDate;
    }

    public boolean isEmpty() {
        return empty;
    }

    public boolean isSelectstate() {
        return selectstate;
    }

    public boolean isYellowstate() {
        return yellowstate;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setSelectstate(boolean selectstate) {
        this.selectstate = selectstate;
    }

    public void setYellowstate(boolean yellowstate) {
        this.yellowstate = yellowstate;
    }
}
