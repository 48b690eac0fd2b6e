/*
 * Declares the callback that receives recognized text lines for display.
 */
package io.cxc.user.ui.ocr;

import java.util.ArrayList;

public interface OcrView {
    void showWords(ArrayList<String> result);
}
