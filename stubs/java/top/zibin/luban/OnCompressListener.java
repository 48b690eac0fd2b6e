/**
 * Stand-in for Luban's compression callback: start, then one success per picture, or an error.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
