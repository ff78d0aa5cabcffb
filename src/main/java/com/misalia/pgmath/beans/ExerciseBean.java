/*
 * Models an exercise paper in three nested levels: the result list, each entry's data holding one
 * question with its id and type, and that question's qs list whose items carry answers. Only
 * getters are declared.
 */
package com.misalia.pgmath.beans;

import java.util.List;

/**
 * Questions of an exercise paper. loginFlag 0 means the session is valid; result holds one entry
 * per question in server order.
 */
public class ExerciseBean {
    private int loginFlag;
    private List<ResultBean> result;

    public int getLoginFlag() {
        return loginFlag;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Each entry wraps its question, so the question at position i is
         * getResult().get(i).getData().
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * One question: _id is its id, type its kind (1001, 1002, 1003, 1004), qs its
         * sub-questions.
         */
        public static class DataBean {
            private String _id;
            private int type;
            /**
             * Answers of a question are read by walking qs in order; a question with no
             * sub-questions may have an empty or null list.
             */
            private List<QsBean> qs;

            public String get_id() {
                return _id;
            }

            public int getType() {
                return type;
            }

            public List<QsBean> getQs() {
                return qs;
            }

            /**
             * A sub-question; ans is its right answer.
             */
            public static class QsBean {
                private String ans;

                public String getAns() {
                    return ans;
                }
            }
        }
    }
}
