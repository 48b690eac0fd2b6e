/**
 * Part of the SpringView stand-in: a drag handle that is one line of text, saying what pulling,
 * releasing and the running action mean.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

class TextDragHander implements SpringView.DragHander {

    private final Context context;
    private final String pull;
    private final String release;
    private final String running;
    private TextView text;

    TextDragHander(Context context, String pull, String release, String running) {
        this.context = context;
        this.pull = pull;
        this.release = release;
        this.running = running;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        text = new TextView(context);
        int padding = (int) (18 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        text.setGravity(Gravity.CENTER);
        text.setText(pull);
        return text;
    }

    @Override
    public int getDragLimitHeight(View rootView) {
        return rootView.getMeasuredHeight();
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        text.setText(upORdown ? release : pull);
    }

    @Override
    public void onStartAnim() {
        text.setText(running);
    }

    @Override
    public void onFinishAnim() {
        text.setText(pull);
    }
}
