package com.drarotro.bean;

/**
 * A comment on a video. No caller reads its fields.
 */
public class CommentBean {
}
