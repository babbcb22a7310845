package com.kwai.module.data.model.tag;

import com.kwai.module.data.model.NoProguard;

/**
 * 引用类型的标签<br/>
 * 约束标签的意义：用以将某个对象内部持有更多内容，在保持本身不变的情况下存储更多内容
 */
public interface IRefTag extends NoProguard {

}
