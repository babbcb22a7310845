/*
 * Registers one InitInfo, RouterInit, under Business-common:business-base after storing the
 * caller's priority. Its id is the coordinate plus the simple class name, and its fifth argument
 * is empty.
 */
package com.sankuai.erp.component.appinit.generated;

import com.sankuai.erp.component.appinit.common.ChildInitTable;
import com.sankuai.erp.component.appinit.common.InitInfo;

public class BusinessCommonBusinessBaseChildInitTable extends ChildInitTable {
	
	public BusinessCommonBusinessBaseChildInitTable(int priority) {
		
		this.priority = priority;
		setCoordinate("Business-common:business-base");
		setDependencies(null);
		add(new InitInfo(
            "com.kwai.bigshot.init.RouterInit",
            0,
            1,
            "Business-common:business-base:RouterInit",
            "",
            "ARouter 初始化",
            "false",
            "Business-common:business-base"));
		
	}

}
