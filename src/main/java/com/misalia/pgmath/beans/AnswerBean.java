/*
 * Bundles a paper id, two date strings, a long answer time, a video flag and a list of
 * QuestionBean entries so they can be passed between Android components through a Parcel. Each
 * QuestionBean holds an id, a number, an answer, a response answer, a responded flag, an int type
 * and a list of image strings. Both classes pair writeToParcel with a protected Parcel constructor
 * that their CREATOR calls. The outer class writes its list through each nested bean's own
 * writeToParcel, so the nested layout becomes part of the outer layout.
 */
package com.misalia.pgmath.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AnswerBean implements Parcelable {
    private String paperId;
    private String date;

    private String lastSaveDate;
    private long answerTime;
    private boolean videoOver;
    private List<QuestionBean> questionList;

    public AnswerBean() {
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public String getDate() {
        return date;
    }

    public String getLastSaveDate() {
        return lastSaveDate;
    }

    public String getPaperId() {
        return paperId;
    }

    public List<QuestionBean> getQuestionList() {
        return questionList;
    }

    public boolean isVideoOver() {
        return videoOver;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLastSaveDate(String lastSaveDate) {
        this.lastSaveDate = lastSaveDate;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setQuestionList(List<QuestionBean> questionList) {
        this.questionList = questionList;
    }

    public void setVideoOver(boolean videoOver) {
        this.videoOver = videoOver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paperId);
        dest.writeString(this.date);
        dest.writeString(this.lastSaveDate);
        dest.writeLong(this.answerTime);
        // The flag goes out as a single byte, 1 or 0, and the constructor treats any nonzero byte
        // as true.
        dest.writeByte(this.videoOver ? (byte) 1 : (byte) 0);
        // writeTypedList calls each QuestionBean's writeToParcel; a null list is written as a
        // length of -1 and comes back as null from createTypedArrayList, while an empty list comes
        // back empty.
        dest.writeTypedList(this.questionList);
    }

    protected AnswerBean(Parcel in) {
        this.paperId = in.readString();
        this.date = in.readString();
        this.lastSaveDate = in.readString();
        this.answerTime = in.readLong();
        this.videoOver = in.readByte() != 0;
        // Needs QuestionBean.CREATOR to rebuild each element; the result is a new ArrayList, not
        // the list instance that was written.
        this.questionList = in.createTypedArrayList(QuestionBean.CREATOR);
    }

    public static final Parcelable.Creator<AnswerBean> CREATOR = new Parcelable.Creator<AnswerBean>() {
        @Override
        public AnswerBean createFromParcel(Parcel source) {
            return new AnswerBean(source);
        }

        @Override
        public AnswerBean[] newArray(int size) {
            return new AnswerBean[size];
        }
    };

    public static class QuestionBean implements Parcelable {
        private String questionId;
        private int num;
        private String answer;
        private String responseAnswer;
        private boolean isResponse;
        private int type;
        private List<String> imgList;

        public String getAnswer() {
            return answer;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public int getNum() {
            return num;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getResponseAnswer() {
            return responseAnswer;
        }

        public int getType() {
            return type;
        }

        public boolean isResponse() {
            return isResponse;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setResponse(boolean response) {
            isResponse = response;
        }

        public void setResponseAnswer(String responseAnswer) {
            this.responseAnswer = responseAnswer;
        }

        public void setType(int type) {
            this.type = type;
        }

        public QuestionBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.questionId);
            dest.writeInt(this.num);
            dest.writeString(this.answer);
            dest.writeString(this.responseAnswer);
            dest.writeByte(this.isResponse ? (byte) 1 : (byte) 0);
            dest.writeInt(this.type);
            // A null image list round-trips as null through createStringArrayList; otherwise a new
            // list holding the same strings is read back.
            dest.writeStringList(this.imgList);
        }

        protected QuestionBean(Parcel in) {
            this.questionId = in.readString();
            this.num = in.readInt();
            this.answer = in.readString();
            this.responseAnswer = in.readString();
            this.isResponse = in.readByte() != 0;
            this.type = in.readInt();
            this.imgList = in.createStringArrayList();
        }

        public static final Parcelable.Creator<QuestionBean> CREATOR = new Parcelable.Creator<QuestionBean>() {
            @Override
            public QuestionBean createFromParcel(Parcel source) {
                return new QuestionBean(source);
            }

            @Override
            public QuestionBean[] newArray(int size) {
                return new QuestionBean[size];
            }
        };
    }
}
