/*
 * Forwards an analysis result delivered through ResultReceiver to the currently set callback,
 * mapping each result code to success or failure. Results are dropped while no callback is set.
 */
package kuaishou.perf.oom.analysis;

import android.os.Bundle;
import android.os.ResultReceiver;

public class AnalysisReceiver extends ResultReceiver {

  private AnalysisCallback callback;

  public AnalysisReceiver() {
    // Passing a null Handler makes onReceiveResult run on whichever thread delivers the result,
    // not on a looper.
    super(null);
  }

  public void setCallback(AnalysisCallback callback) {
    this.callback = callback;
  }

  @Override
  protected void onReceiveResult(int resultCode, Bundle resultData) {
    super.onReceiveResult(resultCode, resultData);
    // Reading the field once keeps a concurrent setCallback(null) from nulling it between the
    // check and the call.
    AnalysisCallback currentCallback = callback;
    if (currentCallback == null) {
      return;
    }

    // 1001 is the result code reported for a finished analysis
    if (resultCode == 1001) {
      currentCallback.onAnalysisFinished();
    } else {
      currentCallback.onAnalysisFailed();
    }
  }

  public interface AnalysisCallback {

    void onAnalysisFinished();

    void onAnalysisFailed();

  }
}
