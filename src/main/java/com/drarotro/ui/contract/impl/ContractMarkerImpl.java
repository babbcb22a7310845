package com.drarotro.ui.contract.impl;

import com.drarotro.ui.contract.ContractMarker;

/**
 * Empty ContractMarker implementation that PresenterHolder creates as its contract object.
 */
public class ContractMarkerImpl implements ContractMarker {
}
