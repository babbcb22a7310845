/*
 * Response type with no fields beyond those inherited from RespBean.
 */
package com.drarotro.bean;

public class TopicPagerListBean extends RespBean{
}
