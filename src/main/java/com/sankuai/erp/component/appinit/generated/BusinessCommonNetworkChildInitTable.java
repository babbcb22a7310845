/*
 * Registers one InitInfo, NetworkInit, under Business-common:network. Unlike the other records
 * shown, its fifth argument is not empty: it holds the id of BuiltinMaterialInit from the
 * bigshot-android:app table, so these two string ids must stay in step.
 */
package com.sankuai.erp.component.appinit.generated;

import com.sankuai.erp.component.appinit.common.ChildInitTable;
import com.sankuai.erp.component.appinit.common.InitInfo;

public class BusinessCommonNetworkChildInitTable extends ChildInitTable {
	
	public BusinessCommonNetworkChildInitTable(int priority) {
		
		this.priority = priority;
		setCoordinate("Business-common:network");
		setDependencies(null);
		add(new InitInfo(
            "com.kwai.bigshot.network.init.NetworkInit",
            0,
            1,
            "Business-common:network:NetworkInit",
            "bigshot-android:app:BuiltinMaterialInit",
            "网络初始化",
            "false",
            "Business-common:network"));
		
	}

}
