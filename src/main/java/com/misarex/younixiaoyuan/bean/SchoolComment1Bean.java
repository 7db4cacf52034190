/*
 * Pairs one comment of the AskBean nested comment type with a list of replies whose element type
 * is left open.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class SchoolComment1Bean {

    private AskBean.CommentListBean.UniCommentBean uniComment;
    /**
     * The wildcard type means the getter hands out elements only as Object, so callers must cast
     * them.
     */
    private List<?> toUniCommentList;

    public AskBean.CommentListBean.UniCommentBean getUniComment() {
        return uniComment;
    }

    public void setUniComment(AskBean.CommentListBean.UniCommentBean uniComment) {
        this.uniComment = uniComment;
    }

    public List<?> getToUniCommentList() {
        return toUniCommentList;
    }

    public void setToUniCommentList(List<?> toUniCommentList) {
        this.toUniCommentList = toUniCommentList;
    }

}
