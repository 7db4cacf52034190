/*
 * Holds the face-match result as read-only fields: error_code, error_msg and log_id at the top,
 * and result nesting the score with one FaceListBean per face. No method assigns the private
 * fields, so each keeps its Java default unless filled reflectively.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

/**
 * The face-match API's answer, as FaceMatchUtil returns it: the error code and message, and in
 * result the similarity score (0-100) of the two faces with the token of each face.
 */
public class BaiduFaceBean {

    /**
     * A primitive, so an unset code reads as 0, exactly like a code that was given as 0.
     */
    private int error_code;
    private String error_msg;
    private long log_id;
    private ResultBean result;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public long getLog_id() {
        return log_id;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private double score;
        private List<FaceListBean> face_list;

        public double getScore() {
            return score;
        }

        public List<FaceListBean> getFace_list() {
            return face_list;
        }

        public static class FaceListBean {

            private String face_token;

            public String getFace_token() {
                return face_token;
            }
        }
    }
}
