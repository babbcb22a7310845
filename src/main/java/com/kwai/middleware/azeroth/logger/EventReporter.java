package com.kwai.middleware.azeroth.logger;

import android.util.Log;

import com.kwai.middleware.azeroth.utils.CommonUtils;

import java.util.Map;

public interface EventReporter {
  /**
   * 添加自定义统计事件
   * @param event CustomStatEvent对象
   */
  void addCustomStatEvent(CustomStatEvent event);

  /**
   * 添加自定义pb事件
   * @param event CustomProtoEvent对象
   */
  void addCustomProtoEvent(CustomProtoEvent event);

  /**
   * 添加异常事件
   * @param exceptionEvent ExceptionEvent对象
   */
  void addExceptionEvent(ExceptionEvent exceptionEvent);

  /**
   * 添加元素可见性日志
   *
   * @param elementShowEvent elementShowEvent
   * @param urlPage urlPage
   */
  void addElementShowEvent(ElementShowEvent elementShowEvent, UrlPage urlPage);

  /**
   * 添加任务日志
   *
   * @param event TaskEvent
   * @param urlPage urlPage
   */
  void addTaskEvent(TaskEvent event, UrlPage urlPage);

  /**
   * 设置当前页面
   * @param pageEvent PageEvent对象
   */
  void setCurrentPage(PageEvent pageEvent);

  /**
   * 构建UrlPackage
   * @param pageTag UrlPage对象
   * @return UrlPackage
   */
  BaseEvent buildUrlPackage(UrlPage pageTag);

  /**
   * 构建ReferUrlPackage
   * @param pageTag UrlPage对象
   * @return ReferUrlPackage
   */
  BaseEvent buildReferUrlPackage(UrlPage pageTag);

  /**
   *
   * @param pageName 页面名称
   * @param pageIdentity 页面标识
   * @param action 事件名
   * @param paramMap 参数
   */
  default void logCustomStatWithParams(String pageName, String pageIdentity,
                                       String action, Map<String, String> paramMap) {
    // A null map becomes empty params. Otherwise the map is serialized with CommonUtils.GSON, for
    // example {"k":"v"}.
    logCustomStatWithPage(
        pageName,
        pageIdentity,
        action,
        null == paramMap ? "" : CommonUtils.GSON.toJson(paramMap)
    );
  }

  /**
   * @param pageName 页面名称
   * @param action 事件名
   * @param params 事件参数
   */
  default void logCustomStat(String pageName, String action, String params) {
    // Page identity is passed as empty.
    logCustomStatWithPage(pageName, "", action, params);
  }

  /**
   * 记录页面自定义统计事件
   *
   * @param pageName 页面名称
   * @param pageIdentity 页面id
   * @param action 事件名
   * @param params 参数
   */
  default void logCustomStatWithPage(String pageName, String pageIdentity,
                                     String action, String params) {
    // The page name goes through CommonParams.build and the action through CustomStatEvent.build,
    // so the checks in both builders apply to every call.
    CustomStatEvent event =
        CustomStatEvent.builder()
            .setCommonParams(CommonParams.builder()
                .setPageName(pageName)
                .setPageIdentity(pageIdentity)
                .build())
            .setAction(action)
            .setParams(params)
            .build();
    addCustomStatEvent(event);
  }

  /**
   * 上报异常
   * @param pageName String
   * @param pageIdentity String
   * @param error String
   * @param errorCode 异常类型代码
   */
  default void logException(String pageName, String pageIdentity,
                            String error, int errorCode) {
    // setTypeFromCode replaces the "EXCEPTION" default set by builder(). For example, errorCode 3
    // reports "ANR".
    ExceptionEvent exceptionEvent =
        ExceptionEvent.builder()
            .setCommonParams(CommonParams.builder()
                .setPageName(pageName)
                .setPageIdentity(pageIdentity)
                .build())
            .setDetails(error)
            .setTypeFromCode(errorCode)
            .build();
    addExceptionEvent(exceptionEvent);
  }

  /**
   * 上报异常
   * @param cause Throwable
   */
  default void logThrowable(String pageName, String pageIdentity, Throwable cause) {
    // Code 2 reports type "EXCEPTION", with the full stack trace text as details.
    logException(pageName, pageIdentity, Log.getStackTraceString(cause), 2);
  }

  /**
   * 上报异常
   * @param cause Throwable
   */
  default void logError(String pageName, Throwable cause) {
    // Page identity is passed as empty.
    logThrowable(pageName, "", cause);
  }

  /**
   * 元素显示特性使用
   * @param elementShowEvent ElementShowEvent
   */
  @Deprecated
  default void logElementShow(ElementShowEvent elementShowEvent) {
    // Passes no url page.
    addElementShowEvent(elementShowEvent, null);
  }

  /**
   * 任务事件统计
   * @param event TaskEvent
   */
  @Deprecated
  default void logTaskEvent(TaskEvent event) {
    // Passes no url page.
    addTaskEvent(event, null);
  }
}
