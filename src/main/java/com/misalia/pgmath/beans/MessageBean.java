/*
 * Wraps the optional home-screen message in two levels. Callers must check getMessage for null
 * before reading the text, type or task fields.
 */
package com.misalia.pgmath.beans;

/**
 * The message shown to a student on the home screen; message is null when there is none.
 */
public class MessageBean {
    private Message message;

    public Message getMessage() {
        return message;
    }

    /**
     * message is the text; type 0 is a plain notice, 1 and 2 point at the task given by
     * task_date and paper_id.
     */
    public static class Message {
        private String message;
        /**
         * Read as a plain int; only 0, 1 and 2 are given a meaning.
         */
        private int type;
        private String task_date;
        private String paper_id;

        public String getMessage() {
            return message;
        }

        public int getType() {
            return type;
        }

        public String getTask_date() {
            return task_date;
        }

        public String getPaper_id() {
            return paper_id;
        }
    }
}
