/*
 * Response bean returned after posting a comment, holding the saved CommentBean.
 */
package com.drarotro.bean;

public class PostCommentSuccessBean extends RespBean {

    CommentBean comment;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }
}
