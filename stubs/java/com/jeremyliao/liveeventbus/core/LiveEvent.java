// Part of the LiveEventBus stand-in (see LiveEventBus): the marker type of events posted by class.
package com.jeremyliao.liveeventbus.core;

public interface LiveEvent {
}
