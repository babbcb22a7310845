/*
 * Registers one InitInfo, AccountInitModule, under Feature-modules:account after storing the
 * caller's priority. Its id is the coordinate plus the simple class name, and the last argument
 * repeats the coordinate.
 */
package com.sankuai.erp.component.appinit.generated;

import com.sankuai.erp.component.appinit.common.ChildInitTable;
import com.sankuai.erp.component.appinit.common.InitInfo;

public class FeatureModulesAccountChildInitTable extends ChildInitTable {
	
	public FeatureModulesAccountChildInitTable(int priority) {
		
		this.priority = priority;
		setCoordinate("Feature-modules:account");
		setDependencies(null);
		add(new InitInfo(
            "com.kwai.bigshot.account.AccountInitModule",
            0,
            1,
            "Feature-modules:account:AccountInitModule",
            "",
            "Account初始化",
            "false",
            "Feature-modules:account"));
		
	}

}
