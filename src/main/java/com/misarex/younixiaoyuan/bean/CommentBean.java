/*
 * Wraps one comment in the same CommentListBean type that DynamicDetailBean lists, so no
 * conversion is needed.
 */
package com.misarex.younixiaoyuan.bean;

public class CommentBean {

    private DynamicDetailBean.CommentListBean uniCommentVo;

    public DynamicDetailBean.CommentListBean getUniCommentVo() {
        return uniCommentVo;
    }
}
