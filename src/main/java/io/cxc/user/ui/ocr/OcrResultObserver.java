/*
 * Turns an OCR response into a list of recognized text lines and passes it to the presenter's
 * view. onNext copies each entry's words in order. A null or empty result list gives an empty
 * list, which is not forwarded, so showWords never receives zero lines from here. Errors are only
 * logged, and nothing is shown.
 */
package io.cxc.user.ui.ocr;

import android.util.Log;

import io.cxc.user.ui.ocr.model.OcrResultBean;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class OcrResultObserver implements Observer<OcrResultBean> {
    final OcrPresenter presenter;

    OcrResultObserver(OcrPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(OcrResultBean ocrResultBean) {
        Log.e("onnext", ocrResultBean.toString());
        ArrayList<String> wordList = new ArrayList<>();
        for (int i = 0; ocrResultBean.getWordsResult() != null && i < ocrResultBean.getWordsResult().size(); i++) {
            wordList.add(ocrResultBean.getWordsResult().get(i).getWords());
        }
        if (wordList.size() > 0) {
            Log.e("onnext_wordList", wordList.toString());
            presenter.view.showWords(wordList);

        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("onerror", e.toString());
    }

    @Override
    public void onComplete() {

    }
}
