/*
 * Wraps a single reply value of the AskBean nested reply-list type behind one getter and setter,
 * with no checks.
 */
package com.misarex.younixiaoyuan.bean;

public class SchoolCommentBean {

    private AskBean.CommentListBean.ToUniCommentListBean toUniComment;

    public AskBean.CommentListBean.ToUniCommentListBean getToUniComment() {
        return toUniComment;
    }

    public void setToUniComment(AskBean.CommentListBean.ToUniCommentListBean toUniComment) {
        this.toUniComment = toUniComment;
    }

}
