/*
 * Marker interface with no methods, used only as a type.
 */
package com.drarotro.ui.contract;

public interface ContractMarker {
}
