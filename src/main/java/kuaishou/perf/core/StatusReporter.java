/*
 * Reports monitoring status objects, named events and key-value pairs for PerfConfig's reporter.
 */
package kuaishou.perf.core;

import com.kuaishou.client.log.packages.nano.ClientBase;

public interface StatusReporter {

  void reportStatus(ClientBase.PerformanceMonitoringStatus status);

  void reportEvent(String eventName);

  void reportKeyValue(String key, String value);
}
