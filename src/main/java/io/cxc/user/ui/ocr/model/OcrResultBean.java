/*
 * Holds a log id, a count and a list of entries that each carry one words string; only the list
 * and each entry's words can be read.
 */
package io.cxc.user.ui.ocr.model;

import java.util.List;

public class OcrResultBean {

    private long logId;
    private int wordsResultNum;
    private List<WordsResultBean> wordsResult;

    public List<WordsResultBean> getWordsResult() {
        return wordsResult;
    }

    @Override
    public String toString() {
        // Labels use snake case rather than the field names, and a null list prints as null.
        return "OcrResultBean{" +
                "log_id=" + logId +
                ", words_result_num=" + wordsResultNum +
                ", words_result=" + wordsResult +
                '}';
    }

    public static class WordsResultBean {

        private String words;

        public String getWords() {
            return words;
        }

        @Override
        public String toString() {
            return "WordsResultBean{" +
                    "words='" + words + '\'' +
                    '}';
        }
    }
}
