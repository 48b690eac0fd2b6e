/*
 * A time-range filter panel that overlays the hosting Activity's content view. The constructor
 * inflates the layout without attaching it; show() adds it, dismiss() removes it, and the added
 * flag guards both. Every clickable view reports to onClick, which passes each click through the
 * repeated-click filter in onClickAspect before dispatchClick acts on it by view id. The tabs set
 * timeType to 1, 2 or 3 and clear any picked dates, and the two date fields open a date picker
 * bound to this widget. Confirm checks a custom range when timeType is 4, posts a
 * FiltrateTimeEvent whose tag depends on eventType, and hides the panel.
 */
package io.cxc.user.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.cxc.user.R;

import org.greenrobot.eventbus.EventBus;

import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.DialogUtil;
import io.cxc.user.entity.event.FiltrateTimeEvent;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

public class FiltrateTimeWeight implements View.OnClickListener {

    /**
     * Must be an Activity: it is cast to Activity for the window and the date pickers, and to
     * BaseActivity for the error modals on confirm.
     */
    final Context context;
    /**
     * The Activity's android.R.id.content frame; rootView is added to it and removed from it.
     */
    private final ViewGroup contentParent;
    private final ViewGroup rootView;
    private final ViewGroup containerView;
    /**
     * Picks the FiltrateTimeEvent tag posted on confirm. 1, 2 and 3 each map to their own tag; any
     * other value posts nothing but still dismisses the panel.
     */
    private final int eventType;
    private TextView tabOne;
    private TextView tabTwo;
    private TextView tabThree;
    TextView startTimeView;
    TextView endTimeView;
    private TextView todayView;
    /**
     * True while rootView is attached to contentParent, so show never adds the view twice and
     * dismiss never removes a view that is not attached.
     */
    public boolean added = false;
    private TextView confirmButton;
    /**
     * Null until a date is picked, and reset to null by every tab click; confirm validates them
     * only when timeType is 4.
     */
    String startTime,endTime;
    /**
     * Starts at 0 and the tabs set 1 to 3 (todayView also sets 3). The range check on confirm runs
     * only at 4, a value that can arrive only through setTimeType.
     */
    private int timeType = 0;


    /**
     * Leaves the panel detached. The confirm button starts selected and timeType starts at 0, so
     * no tab shows as selected until one is clicked.
     */
    public FiltrateTimeWeight(Context context,int eventType) {
        this.context = context;
        this.eventType = eventType;

        // A context that is not an Activity fails here with ClassCastException.
        Activity activity = (Activity) context;
        contentParent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Passing contentParent supplies the layout params, while false keeps the view detached
        // until show().
        rootView = (ViewGroup) activity.getLayoutInflater().inflate(2131362009, contentParent, false);
        containerView = rootView.findViewById(R.id.container);


        // Views must be bound before listeners are attached, or bindClickListeners would
        // dereference null fields.
        bindViews();
        bindClickListeners();
        confirmButton.setSelected(true);
        setTimeType(0);

    }

    private void bindViews() {
        tabOne = (TextView) rootView.findViewById(2131231881);
        tabTwo = (TextView) rootView.findViewById(2131231825);
        tabThree = (TextView) rootView.findViewById(2131231776);
        startTimeView = (TextView) rootView.findViewById(2131231565);
        endTimeView = (TextView) rootView.findViewById(2131231721);
        todayView = (TextView) rootView.findViewById(2131231691);
        confirmButton = (TextView) rootView.findViewById(2131231773);
    }

    /**
     * Clears both dates and restores the placeholder labels and their colour; every tab switch
     * calls this, so a picked date never survives a tab choice.
     */
    private void resetTimeViews() {
        startTime = null;
        endTime = null;
        startTimeView.setText("起始时间");
        startTimeView.setTextColor(context.getResources().getColor(2131034200));
        endTimeView.setText("结束时间");
        endTimeView.setTextColor(context.getResources().getColor(2131034200));
    }

    /**
     * All seven views share this object's onClick; dispatchClick tells them apart by view id.
     */
    private void bindClickListeners() {
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        todayView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);


    }

    public String getStartTime() {
        return startTime;
    }
    public int getTimeType() {
        return timeType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * Repeated calls while the panel is attached do nothing.
     */
    public void show() {
        if (added) {
            return;
        }
        added = true;
        contentParent.addView(rootView);
    }

    public void dismiss() {
        if (added) {
            contentParent.removeView(rootView);
            added = false;
        }
    }

    // Click handling is routed through the NoDoubleClick aspect to filter repeated clicks
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;

    /**
     * Builds the static join-point description of onClick once, from the static initializer, so
     * each click only has to bind the instance and the clicked view.
     */
    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FiltrateTimeWeight.java", FiltrateTimeWeight.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                "onClick",
                "io.cxc.user.widget.FiltrateTimeWeight",
                "android.view.View", "v",
                "",
                "void"), 91);
    }

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        // Packs this widget and the view into a join point and hands it, with the shared
        // NoDoubleClickAspect instance, to onClickAspect instead of acting directly.
        org.aspectj.lang.JoinPoint clickJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, v);
        onClickAspect(this, v, clickJoinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) clickJoinPoint);
    }
    /**
     * Decides whether a click reaches dispatchClick. The delay is the aspect's global interval,
     * unless onClick carries a NoDoubleClick annotation whose value replaces it. That annotation's
     * except ids and exceptIdName names let matching views skip the interval test. Every path that
     * dispatches first records the current time as the last click.
     */
    private static final void onClickAspect(FiltrateTimeWeight widget,
                                            View view,
                                            org.aspectj.lang.JoinPoint joinPoint,
                                            NoDoubleClickAspect noDoubleClickLocationAspect,
                                            org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint){
        try{

            NoDoubleClick _anno = null;
            // Reads the annotation from the executing onClick method itself, through the
            // join-point signature.
            Method method = ((org.aspectj.lang.reflect.MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            if (method != null && method.isAnnotationPresent(NoDoubleClick.class)) {
                _anno = method.getAnnotation(NoDoubleClick.class);
            }


            int DELAY = NoDoubleClickAspect.getInterval();
            boolean isCustomDelay = (_anno != null); // true 表示配置了自定义的点击间隔
            if (isCustomDelay) {
                DELAY = _anno.value();
            }
            // The clicked view is taken from the join point's arguments, here the single View v.
            View v = noDoubleClickLocationAspect.getClickedView(proceedingJoinPoint.getArgs());
            if (v != null) {
                int vid = v.getId();
                if (isCustomDelay) {
                    NoDoubleClick $anno = _anno;
                    // 异常名单判断
                    int[] exceptViewIds = $anno.except();
                    // A view listed by numeric id bypasses the interval test but still stamps the
                    // last-click time.
                    for (int exceptId : exceptViewIds) {
                        if (exceptId == vid) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dispatchClick(widget, view,proceedingJoinPoint);
                            return;
                        }
                    }
                    // 根据Idname反射出的放行id
                    String[] exceptIdNames = $anno.exceptIdName();
                    Resources res = v.getResources();
                    for (String exceptIdName : exceptIdNames) {
                        // Names are resolved against the app's package on every click; a name with
                        // no matching resource yields 0.
                        int id = res.getIdentifier(exceptIdName, "id", v.getContext().getPackageName());
                        if (id == vid) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dispatchClick(widget, view,proceedingJoinPoint);
                            return;
                        }
                    }

                }
                // Normal path: the click passes only if shouldAllowClick accepts DELAY, and on
                // success it returns so the check below is skipped.
                if (noDoubleClickLocationAspect.shouldAllowClick(DELAY)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    dispatchClick(widget, view,proceedingJoinPoint);
                    return;
                }
            }
            // Reached when no view was found in the arguments, or when the test above refused the
            // view, in which case shouldAllowClick is asked a second time.
            if (noDoubleClickLocationAspect.shouldAllowClick(DELAY)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                dispatchClick(widget, view,proceedingJoinPoint);
            }

        }catch (Exception e){
            // Any exception during filtering still delivers the click, so a failure in the filter
            // never swallows input.
            dispatchClick(widget, view,proceedingJoinPoint);
        }

    }

    /**
     * Performs the actual click action by view id; an id that matches no case does nothing.
     */
    private static final void dispatchClick(FiltrateTimeWeight widget,
                                            View view,
                                            org.aspectj.lang.JoinPoint joinPoint){
        switch (view.getId()) {
            // Example: a click on the second tab sets timeType 2, marks only tabTwo selected and
            // clears both dates; the first and third tabs do the same with 1 and 3.
            case 2131231881: {
                widget.setTimeType(1);
                widget.tabOne.setSelected(true);
                widget.tabTwo.setSelected(false);
                widget.tabThree.setSelected(false);
                widget.resetTimeViews();
                break;
            }
            case 2131231825: {
                widget.setTimeType(2);
                widget.tabOne.setSelected(false);
                widget.tabTwo.setSelected(true);
                widget.tabThree.setSelected(false);
                widget.resetTimeViews();
                break;
            }
            case 2131231776: {
                widget.setTimeType(3);
                widget.tabOne.setSelected(false);
                widget.tabTwo.setSelected(false);
                widget.tabThree.setSelected(true);
                widget.resetTimeViews();
                break;
            }
            case 2131231565: {
                // Choosing a date deselects every tab but leaves timeType unchanged; the picker
                // receives startTimeView and a StartTimeListener bound to this widget.
                widget.tabOne.setSelected(false);
                widget.tabTwo.setSelected(false);
                widget.tabThree.setSelected(false);
                DialogUtil.showDatePicker((Activity) widget.context,widget.startTimeView,2, new StartTimeListener(widget));
                break;
            }
            case 2131231691: {
                // todayView behaves exactly like the third tab.
                widget.setTimeType(3);
                widget.tabOne.setSelected(false);
                widget.tabTwo.setSelected(false);
                widget.tabThree.setSelected(true);
                widget.resetTimeViews();
                break;
            }
            case 2131231721: {
                widget.tabOne.setSelected(false);
                widget.tabTwo.setSelected(false);
                widget.tabThree.setSelected(false);
                DialogUtil.showDatePicker((Activity) widget.context,widget.endTimeView,2, new EndTimeListener(widget));
                break;
            }
            case 2131231773: {
                // Validation applies only to a custom range, timeType 4; every other type posts
                // the event straight away.
                if(widget.timeType==4){
                    //自定义时间时，判断起始时间和结束时间
                    if(TextUtils.equals("起始时间", widget.startTime)||TextUtils.equals("结束时间", widget.endTime)){
                        ((BaseActivity)widget.context).showModal(3,"请选择完整的起始时间！");
                        return;
                    }
                    // Both dates are required: null means a date was never picked or was cleared
                    // by a tab click.
                    if(widget.startTime==null|| widget.endTime==null){
                        ((BaseActivity)widget.context).showModal(3,"请选择完整的起始时间！");
                        return;
                    }

                    //起始时间和结束时间都选择了，判断结束时间是否大于开始时间
                    if(widget.startTime!=null&&!widget.startTime.isEmpty()){
                        if(widget.endTime!=null&&!widget.endTime.isEmpty()){
                            // A compareDates result of 1 is treated as start after end and blocks
                            // the confirm.
                            if(1==AppUtils.compareDates(widget.startTime, widget.endTime)){
                                ((BaseActivity)widget.context).showModal(3,"结束时间必须大于开始时间");
                                return;
                            }
                        }
                    }
                }
                // A failed check returns early, leaving the panel open with a modal shown;
                // otherwise the event is posted and the panel is removed below.
                if(widget.eventType==1){
                    EventBus.getDefault().post(new FiltrateTimeEvent("FILTRATE_TIME_1"));
                }else if(widget.eventType==2){
                    EventBus.getDefault().post(new FiltrateTimeEvent("FILTRATE_TIME_2"));
                }else if(widget.eventType==3){
                    EventBus.getDefault().post(new FiltrateTimeEvent("FILTRATE_TIME"));
                }


                widget.dismiss();
            }
        }
    }

}
