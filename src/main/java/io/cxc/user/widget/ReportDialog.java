/*
 * Bottom-anchored dialog that lists four fixed report reasons and a cancel button. The constructor
 * fills the list before inflating the layout and attaching the adapter, then sizes the window.
 * Showing slides the content up from below while fading it in. Dismissing reverses that when the
 * content is visible and hands the dialog to an animation listener; otherwise it closes at once
 * through dismissNow.
 */
package io.cxc.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import io.cxc.user.R;

public class ReportDialog extends Dialog implements View.OnClickListener {
    private List<String> reportItems = new ArrayList<>();
    View contentView;
    private Context context;
    private ListView listView;
    /**
     * While true, dismiss returns without starting a second hide animation.
     */
    boolean dismissing = false;

    public ReportDialog(@NonNull Context context) {
        super(context, R.style.FullScreenDialogStyle);
        this.context = context;
        initReportItems();
        initView();
    }

    private void initReportItems() {
        reportItems.add("淫秽色情");
        reportItems.add("违法暴力");
        reportItems.add("欺诈欺骗");
        reportItems.add("其他");
    }

    private void initView() {
        contentView = View.inflate(context, R.layout.dialog_report, null);
        bindViews();
        setContentView(contentView);
        // Clears the decor view's padding so the content reaches the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int sw= QMUIDisplayHelper.getScreenWidth(getContext());
        int sh= QMUIDisplayHelper.getScreenHeight(getContext());
        // Takes the smaller screen side, so a 1080 by 1920 screen gives 1080 in either
        // orientation.
        params.width = sw < sh ? sw : sh;
        getWindow().setAttributes(params);
        // Touching outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
    }

    private void bindViews() {
        contentView.findViewById(R.id.dialog_report_cancel).setOnClickListener(this);
        listView = contentView.findViewById(R.id.dialog_report_listView);
        listView.setAdapter(new ReportAdapter());
        listView.setDividerHeight(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_report_cancel:
                // Goes through the overridden dismiss, so the hide animation plays rather than an
                // instant close.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // Closes at once while the content is not drawn; otherwise it only starts the hide
        // animation, whose listener receives this dialog.
        if(contentView==null || contentView.getWindowVisibility()!=View.VISIBLE){
            dismissNow();
            return;
        }
        if(dismissing) return;
        playHideAnimation();
    }

    void dismissNow() {
        // Calls Dialog.dismiss directly and skips any animation.
        super.dismiss();
    }

    @Override
    public void show() {
        // The window is shown first, so the animation starts on content that is already attached.
        super.show();
        playShowAnimation();
    }

    private void playHideAnimation() {
        if(contentView==null) return;
        // Moves the content down by its own full height while the alpha goes from 1 to 0;
        // fillAfter keeps it there for the 200 ms animation's end state.
        TranslateAnimation animatorSet = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,1);
        AlphaAnimation alphaAnimation=new AlphaAnimation(1,0);
        final AnimationSet monkey=new AnimationSet(true);
        monkey.addAnimation(animatorSet);
        monkey.addAnimation(alphaAnimation);
        monkey.setInterpolator(new DecelerateInterpolator());
        monkey.setDuration(200);
        monkey.setFillAfter(true);
        monkey.setAnimationListener(new ReportDialogAnimationListener(ReportDialog.this));
        contentView.startAnimation(monkey);

    }

    private void playShowAnimation() {
        if(contentView==null) return;
        // Starts one full own height below its place and moves up to it while fading in over 200
        // ms.
        TranslateAnimation animatorSet = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,1,Animation.RELATIVE_TO_SELF,0);
        AlphaAnimation alphaAnimation=new AlphaAnimation(0,1);
        final AnimationSet monkey=new AnimationSet(true);
        monkey.addAnimation(animatorSet);
        monkey.addAnimation(alphaAnimation);
        monkey.setInterpolator(new DecelerateInterpolator());
        monkey.setDuration(200);
        monkey.setFillAfter(true);
        contentView.startAnimation(monkey);

    }

    private class ReportAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return reportItems.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object or stable id is provided, so callers can read only the position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=ViewHolder.get(convertView,parent,R.layout.listitem_reportitem);
            // Each row's text is the reason at the same index in reportItems, and convertView is
            // passed along for reuse.
            holder.getTextView(R.id.reportitem_text).setText(reportItems.get(position));
            return holder.rootView;
        }
    }

}
