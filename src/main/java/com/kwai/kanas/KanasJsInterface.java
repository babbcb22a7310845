/*
 * Exposes three JavaScript-callable methods that turn JSON strings from a WebView page into Kanas
 * page, element-show and task events. Each entry point passes its JSON string and target class to
 * invokeWithParams. That method parses the JSON with the shared Gson and runs a static send
 * method, which builds the event and hands it to Kanas.get(). It then reports success or failure
 * to the page. The reply calls the JS function named in the payload's callback field by loading a
 * javascript: URL on the WebView.
 */
package com.kwai.kanas;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kwai.kanas.interfaces.Element;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.Task;
import com.kwai.kanas.js.JsElement;
import com.kwai.kanas.js.JsPage;
import com.kwai.kanas.js.JsParams;
import com.kwai.kanas.js.JsResult;
import com.kwai.kanas.js.JsTask;
import com.kwai.middleware.azeroth.utils.TextUtils;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * 用于给前端JS调用Kanas打日志的JS Interface。
 */
@Deprecated
public class KanasJsInterface {
  /**
   * Builds a javascript: URL that calls the named function with the JSON result, e.g. callback
   * "onDone" and JSON j gives "javascript:onDone(j)".
   */
  private static final String CALLBACK_FORMAT = "javascript:%s(%s)";
  /**
   * Result code sent to the callback on any failure; a successful call sends 1 instead.
   */
  private static final int RESULT_ERROR_CODE = 412;

  public static final String NAME = "Kanas";

  /**
   * Caps the stack trace text placed in error_msg, which keeps the callback URL bounded.
   */
  private static final int MAX_ERROR_MSG_LENGTH = 1000;

  private static final String TAG = "KanasJsInterface";
  private static final Gson gson = new Gson();
  /**
   * Target of every callback reply; set by the constructor.
   */
  private WebView webView;

  public KanasJsInterface(WebView webView) {
    this.webView = webView;
  }

  /**
   * Receives the parsed params; the lambdas below forward them to the static send methods.
   */
  private interface JsHandler<T> {
    void invoke(T params);
  }

  /**
   * The page built from the JSON becomes the current Kanas page, with pageType fixed at 2.
   */
  @JavascriptInterface
  public void setCurrentPage(String pageJsonString) {
    invokeWithParams(pageJsonString, JsPage.class, (JsPage params) -> sendPage(params));
  }

  private static void sendPage(JsPage params) {
    Page page =
        Page.builder()
            .name(params.page)
            .status(params.status)
            .params(TextUtils.toStringOrEmpty(params.pageParams))
            .details(TextUtils.toStringOrEmpty(params.content))
            .pageType(2)
            .build();
    Kanas.get().setCurrentPage(page);
  }

  @JavascriptInterface
  public void showElement(String eventJsonString) {
    invokeWithParams(eventJsonString, JsElement.class, (JsElement params) -> sendElement(params));
  }

  private static void sendElement(JsElement params) {
    Element element =
        Element.builder()
            .action(params.action)
            .params(TextUtils.toStringOrEmpty(params.elementParams))
            .details(TextUtils.toStringOrEmpty(params.content))
            .build();
    Kanas.get().addElementShowEvent(element);
  }

  @JavascriptInterface
  public void addTask(String eventJsonString) {
    invokeWithParams(eventJsonString, JsTask.class, (JsTask params) -> sendTask(params));
  }

  private static void sendTask(JsTask params) {
    Task task =
        Task.builder()
            .action(params.action)
            .type(params.taskType)
            .status(params.status)
            .operationType(params.operationType)
            .sessionId(params.sessionId)
            .params(TextUtils.toStringOrEmpty(params.elementParams))
            .details(TextUtils.toStringOrEmpty(params.content))
            .build();
    Kanas.get().addTaskEvent(task);
  }

  private void callbackSuccess(String callbackFunction) {
    if (callbackFunction == null) {
      return;
    }
    JsResult result = new JsResult();
    result.result = 1;
    evaluateCallback(callbackFunction, result);
  }

  private void callbackError(String callbackFunction, Throwable t) {
    if (callbackFunction == null) {
      return;
    }

    JsResult jsResult = new JsResult();
    jsResult.result = RESULT_ERROR_CODE;
    // Sends the stack trace, limited by MAX_ERROR_MSG_LENGTH, as error_msg.
    jsResult.error_msg = TextUtils.take(Log.getStackTraceString(t), MAX_ERROR_MSG_LENGTH);

    evaluateCallback(callbackFunction, jsResult);
  }

  /**
   * Parses the JSON twice. The first pass reads callback from the base JsParams, so a failed parse
   * of the target type can still reply to JS. The second pass yields the handler's params. A
   * missing callback is only logged: the handler still runs, but no reply is sent.
   */
  private <T extends JsParams> void invokeWithParams(
      String paramsString, Type paramsType, JsHandler<T> handler) {
    String callback = null;
    try {
      JsParams jsonParams = gson.fromJson(paramsString, JsParams.class);
      callback = jsonParams == null ? null : jsonParams.callback;
      if (callback == null) {
        Log.e(TAG, "Missing callback function: " + paramsString);
      }
      T params = gson.fromJson(paramsString, paramsType);
      // Gson returns null for empty or "null" input; routing that to the JsonSyntaxException
      // branch gives JS an error reply.
      if (params == null) {
        // Treat for null params as an exception
        throw new JsonSyntaxException(paramsString);
      }
      handler.invoke(params);
      callbackSuccess(callback);
    } catch (JsonSyntaxException e) {
      Log.e(TAG, "Invalid parameter format: " + paramsString);
      callbackError(callback, e);
    } catch (Throwable t) {
      Log.e(TAG, "Unhandled exception : ", t);
      callbackError(callback, t);
    }
  }

  private void evaluateCallback(String callbackFunction, Object result) {
    String json = result == null ? "" : gson.toJson(result);
    String url = String.format(Locale.US, CALLBACK_FORMAT, callbackFunction, json);
    // JavascriptInterface methods run off the UI thread, so loadUrl is posted to the WebView's own
    // thread.
    webView.post(() -> webView.loadUrl(url));
  }
}
