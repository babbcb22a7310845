/*
 * Builds a ChildInitTable for the bigshot-android:app coordinate that holds nineteen InitInfo
 * records, one for each init class of that module. All the work happens in the constructor. It
 * stores the given priority, sets the coordinate and dependencies, then adds each record in turn.
 * Each record's fourth argument is the coordinate plus the class's simple name, and its last
 * argument repeats the coordinate. Renaming the coordinate therefore means editing every record as
 * well as the setCoordinate call.
 */
package com.sankuai.erp.component.appinit.generated;

import com.sankuai.erp.component.appinit.common.ChildInitTable;
import com.sankuai.erp.component.appinit.common.InitInfo;

public class BigshotAndroidAppChildInitTable extends ChildInitTable {
	
	/**
	 * The priority comes from the caller and is written to the inherited field before the
	 * coordinate is set or any record is added.
	 */
	public BigshotAndroidAppChildInitTable(int priority) {
		
		this.priority = priority;
		setCoordinate("bigshot-android:app");
		setDependencies(null);
		// Records are added in ASCII order of the class simple name, not in order of the third
		// argument, so uppercase names such as KRN and KSwitch come before Kanas. Across the table
		// the third argument runs from 0 to 17, and 0 is used twice. Class names are passed as
		// plain strings, so the compiler does not catch a moved or renamed class here. The second
		// argument is 1 for this record and for ProductConfigInitModule, PushInitModule and
		// RxJavaErrorInitModule, and 0 for the other fifteen records.
		add(new InitInfo(
            "com.kwai.bigshot.init.azeroth.AzerothInitModule",
            1,
            4,
            "bigshot-android:app:AzerothInitModule",
            "",
            "Azeroth初始化",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.BenchmarkInitModule",
            0,
            12,
            "bigshot-android:app:BenchmarkInitModule",
            "",
            "Kanas初始化",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.BuglyInitModule",
            0,
            3,
            "bigshot-android:app:BuglyInitModule",
            "",
            "Bugly初始化",
            "false",
            "bigshot-android:app"));
		
		// This record's id, bigshot-android:app:BuiltinMaterialInit, is the exact string that
		// BusinessCommonNetworkChildInitTable passes as the fifth argument of its NetworkInit
		// record. Changing this class name or the coordinate leaves that string matching no id in
		// this table.
		add(new InitInfo(
            "com.kwai.bigshot.init.BuiltinMaterialInit",
            0,
            9,
            "bigshot-android:app:BuiltinMaterialInit",
            "",
            "内置素材数据初始化",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.DownloadManagerInitModule",
            0,
            1,
            "bigshot-android:app:DownloadManagerInitModule",
            "",
            "DownloadManager初始化",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.InstallVCModule",
            0,
            17,
            "bigshot-android:app:InstallVCModule",
            "",
            "install version code初始化",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.KRNInitModule",
            0,
            14,
            "bigshot-android:app:KRNInitModule",
            "",
            "KRN SDK 初始化",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.KSClipLogInitModule",
            0,
            11,
            "bigshot-android:app:KSClipLogInitModule",
            "",
            "编辑sdk日志上报",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.KSwitchInitModule",
            0,
            7,
            "bigshot-android:app:KSwitchInitModule",
            "",
            "Kswitch sdk Init",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.KanasInitModule",
            0,
            6,
            "bigshot-android:app:KanasInitModule",
            "",
            "Kanas初始化",
            "false",
            "bigshot-android:app"));
		
		// LogInit and ProductConfigInitModule both use 0 as their third argument but differ in the
		// second, with 0 here and 1 there.
		add(new InitInfo(
            "com.kwai.bigshot.init.LogInit",
            0,
            0,
            "bigshot-android:app:LogInit",
            "",
            "Log初始化",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.PayInitModule",
            0,
            10,
            "bigshot-android:app:PayInitModule",
            "",
            "支付初始化",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.PerfCrashInitModule",
            0,
            8,
            "bigshot-android:app:PerfCrashInitModule",
            "",
            "perf crash SDK",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.PhotoPickInitModule",
            0,
            13,
            "bigshot-android:app:PhotoPickInitModule",
            "",
            "Photo Pick 初始化",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.ProductConfigInitModule",
            1,
            0,
            "bigshot-android:app:ProductConfigInitModule",
            "",
            "Product 信息初始化",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.PushInitModule",
            1,
            15,
            "bigshot-android:app:PushInitModule",
            "",
            "push 初始化",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.RxJavaErrorInitModule",
            1,
            16,
            "bigshot-android:app:RxJavaErrorInitModule",
            "",
            "push 初始化",
            "false",
            "bigshot-android:app"));
		
		add(new InitInfo(
            "com.kwai.bigshot.init.SecurityInitModule",
            0,
            5,
            "bigshot-android:app:SecurityInitModule",
            "",
            "Security初始化",
            "false",
            "bigshot-android:app"));
		
		// This is the last record added. The seventh argument is the string "false" in every
		// record here, passed as text rather than as a boolean.
		add(new InitInfo(
            "com.kwai.bigshot.init.UMengInitModule",
            0,
            2,
            "bigshot-android:app:UMengInitModule",
            "",
            "友盟初始化",
            "false",
            "bigshot-android:app"));
		
	}

}
