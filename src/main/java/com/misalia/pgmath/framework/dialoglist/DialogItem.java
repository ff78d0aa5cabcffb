/*
 * Immutable pair of an integer id and a text label, read back through getters, for one entry in a
 * dialog list.
 */
package com.misalia.pgmath.framework.dialoglist;

public class DialogItem {

    //对话框列表的显示
    private int id;
    private String label;

    public DialogItem(int id, String label){
        this.id = id;
        this.label = label;
    }

    public int getId(){
        return id;
    }

    public String getLabel(){
        return label;
    }
}
