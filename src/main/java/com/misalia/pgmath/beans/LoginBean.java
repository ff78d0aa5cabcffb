/*
 * Maps the login reply into two levels: the outcome and stored credentials at the top, and the
 * user's profile in UserInfoBean. Every field is read-only except sex, whose setter lets the
 * profile be changed in memory.
 */
package com.misalia.pgmath.beans;

/**
 * Login response, kept for the session by HomeWorkApplication. flag is the login outcome (1
 * success; -1, -2 and -3 are the refusals LoginPresenter tells apart); user_id and password are
 * the credentials the presenter saves, and userInfo describes the signed-in user.
 */
public class LoginBean {
    private int flag;
    private String user_id;
    private String password;
    private UserInfoBean userInfo;

    public int getFlag() {
        return flag;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getPassword() {
        return password;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * The signed-in user. user_type is 4 for a student and 32 for a teacher; the string fields are
     * the values the statistics calls report. sex is only set locally, from the profile screen.
     */
    public static class UserInfoBean {
        private String school;
        private String grade;
        private String classNo;
        private String className;
        /**
         * Separate from LoginBean's own user_id and read through a different getter.
         */
        private String user_id;
        private String first_name;
        private int user_type;
        /**
         * Has a setter but no getter here, so this class only writes it.
         */
        private int sex;

        public String getSchool() {
            return school;
        }

        public String getGrade() {
            return grade;
        }

        public String getClassNo() {
            return classNo;
        }

        public String getClassName() {
            return className;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getFirst_name() {
            return first_name;
        }

        /**
         * Callers such as CenterFragment compare this with 4 and 32. Any other value matches
         * neither branch.
         */
        public int getUser_type() {
            return user_type;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
