/*
 * Declares an empty final class in this package with no fields or methods.
 */
package com.stone.app.ui.view;

public final class PopupWindowsCADMeasureScale$$ExternalSyntheticBackportWithForwarding0 {}
