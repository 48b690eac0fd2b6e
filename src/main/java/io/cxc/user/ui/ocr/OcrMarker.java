/*
 * Declares an empty interface with no methods or constants.
 */
package io.cxc.user.ui.ocr;

public interface OcrMarker {
}
