/*
 * Models a nested study-task response. The top level keeps a login flag and a list of
 * CompetitionListBean. Each CompetitionListBean keeps counts, a class number and a class name,
 * plus its own list of DateHomeListBean, and each of those holds per-paper counts for one date
 * string. Data only enters through setters and leaves through getters; nothing is computed,
 * checked or copied. The totals on a CompetitionListBean are therefore not derived from its nested
 * list and can disagree with it.
 */
package com.misalia.pgmath.beans;

import java.util.List;

public class StudyTaskBean {
    private int loginFlag;
    /**
     * Null until set, so code that walks this list has to allow for null as well as for an empty
     * list.
     */
    private List<CompetitionListBean> competition_list;

    public int getLoginFlag() {
        return loginFlag;
    }

    public List<CompetitionListBean> getCompetition_list() {
        return competition_list;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setCompetition_list(List<CompetitionListBean> competition_list) {
        this.competition_list = competition_list;
    }

    /**
     * The three int counts default to 0 when never set, so a 0 here cannot be told apart from a
     * missing value.
     */
    public static class CompetitionListBean {
        private int item_num;
        private int video_num;
        private int knowledge_num;
        private String class_no;
        private String class_name;
        /**
         * Stored and returned as the same reference with no copy, so a caller adding to the list
         * returned by getDate_home_list changes this bean's contents.
         */
        private List<DateHomeListBean> date_home_list;

        public int getItem_num() {
            return item_num;
        }

        public int getVideo_num() {
            return video_num;
        }

        public int getKnowledge_num() {
            return knowledge_num;
        }

        public String getClass_no() {
            return class_no;
        }

        public String getClass_name() {
            return class_name;
        }

        public List<DateHomeListBean> getDate_home_list() {
            return date_home_list;
        }

        public void setItem_num(int item_num) {
            this.item_num = item_num;
        }

        public void setVideo_num(int video_num) {
            this.video_num = video_num;
        }

        public void setKnowledge_num(int knowledge_num) {
            this.knowledge_num = knowledge_num;
        }

        public void setClass_no(String class_no) {
            this.class_no = class_no;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setDate_home_list(List<DateHomeListBean> date_home_list) {
            this.date_home_list = date_home_list;
        }

        /**
         * Dates are kept as plain strings and are never parsed here, so their format and ordering
         * depend entirely on whatever set them.
         */
        public static class DateHomeListBean {
            private String paper_id;
            private String paper_name;
            private String current_date;
            private int current_item_num;
            private int current_video_num;
            private int submit_num;
            /**
             * submit_num and respondents_num are independent ints, and nothing here keeps one no
             * greater than the other. A caller dividing one by the other must handle a
             * respondents_num of 0 itself.
             */
            private int respondents_num;

            public String getPaper_id() {
                return paper_id;
            }

            public String getPaper_name() {
                return paper_name;
            }

            public String getCurrent_date() {
                return current_date;
            }

            public int getCurrent_item_num() {
                return current_item_num;
            }

            public int getCurrent_video_num() {
                return current_video_num;
            }

            public int getSubmit_num() {
                return submit_num;
            }

            public int getRespondents_num() {
                return respondents_num;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public void setPaper_name(String paper_name) {
                this.paper_name = paper_name;
            }

            public void setCurrent_date(String current_date) {
                this.current_date = current_date;
            }

            public void setCurrent_item_num(int current_item_num) {
                this.current_item_num = current_item_num;
            }

            public void setCurrent_video_num(int current_video_num) {
                this.current_video_num = current_video_num;
            }

            public void setSubmit_num(int submit_num) {
                this.submit_num = submit_num;
            }

            public void setRespondents_num(int respondents_num) {
                this.respondents_num = respondents_num;
            }
        }
    }
}
