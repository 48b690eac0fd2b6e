/*
 * Shows one red packet's detail screen. initView reads the packet id, osn and countdown flag from
 * the launching intent, sets up the title bar, the sender views, a three-column grid, a horizontal
 * list and a comment list, and then requests the packet detail. Comment pages, comment posting and
 * the complain calls go through UserApi, and each observer receives this activity. The title icon,
 * the post button and one more view share one click listener whose calls pass through a
 * no-double-click advice before handleClick dispatches on the view id. When the intent asks for a
 * countdown, a CountdownTimerView starts and the back key is ignored.
 */
package io.cxc.user.ui.red.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.shinichi.library.bean.ImageInfo;

import com.liaoinstan.springview.widget.SpringView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.RobToRedBean;
import io.cxc.user.adapter.AvatarAdapter;
import io.cxc.user.redpacket.adapter.RedPacketCommentAdapter;
import io.cxc.user.redpacket.adapter.RobToRedAdapter;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.widget.RedHeaderReboundScrollView;
import io.cxc.user.widget.ReportDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 红包内容展示界面
 */
public class RedPacketInfoActivity extends BaseActivity implements IBaseView, View.OnClickListener, CancelAdapt {
    /**
     * Static description of onClick's execution, set once by the static initializer and combined
     * with the target and view on each click in onClick.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    AvatarAdapter thumbAdapter;
    RobToRedAdapter giftAdapter;
    RedPacketCommentAdapter commentAdapter;
    RobToRedBean.DataBean redPacketData;
    List<RobToRedBean.DataBean.GetRedBean> receivers;
    QMUIRadiusImageView avatarView;
    TextView amountView;
    TextView senderView;
    TextView counterView;
    TextView contentView;
    TextView remarkView;
    TextView statusView;
    TextView countView;
    EditText commentInput;
    List<String> imageUrls = new ArrayList<>();
    List<ImageInfo> imageInfos = new ArrayList<>();
    TextView countDownTextView;
    /**
     * Cleared when a countdown starts; while it is false, back presses do nothing.
     */
    boolean backEnabled = true;
    private CountdownTimerView countdownTimer;
    /**
     * Comment page sent by loadCommentPage, starting at 1.
     */
    int pageNo = 1;
    boolean noMore = false;
    boolean firstPage = true;
    SpringView springView;

    private RedHeaderReboundScrollView scrollView;
    private RecyclerView horizontalList;
    private RecyclerView gridRecycler;
    private RecyclerView commentRecycler;
    private ReportDialog popup;
    private int redPacketId;
    private String redPacketOsn;
    private boolean countDownEnabled;
    private int titleColor;
    private int titleBgColor;
    private QMUIDialog publishDialog;
    private String commentText;

    static {
        // Runs at class load, so clickJoinPoint is set before any onClick call can build a join
        // point from it.
        initJoinPoints();
    }

    @Override
    public void initView() {
        // The keys must match the ones start2 writes; a missing id reads as -1 and a missing
        // countdown flag as false.
        redPacketId = getIntent().getIntExtra("red_packet_id_intent", -1);
        redPacketOsn = getIntent().getStringExtra("red_packet_osn_intent");
        countDownEnabled = getIntent().getBooleanExtra("count_down_intent", false);
        // Colors and the countdown flag are read before initTitleBar, which applies the colors and
        // checks the flag.
        titleColor = getResources().getColor(2131034241);
        titleBgColor = getResources().getColor(2131034238);
        initTitleBar();
        setRightIcon(getResources().getDrawable(2131427464));
        mIvRight.setOnClickListener(this);

        scrollView = findViewById(R.id.reboundScrollView);
        horizontalList = findViewById(R.id.gift_horizontal_list);
        gridRecycler = findViewById(R.id.grid);
        commentRecycler = findViewById(R.id.comment_list);
        springView = findViewById(R.id.spring_view);
        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(this));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        springView.setListener(new SpringRefreshListener(this));
        avatarView = findViewById(R.id.sender_avatar);
        avatarView.setOnClickListener(new RedPacketInfoClickListener(this));
        amountView = findViewById(R.id.red_packet_price);
        senderView = findViewById(R.id.red_packet_username);
        counterView = findViewById(R.id.get_counter);
        contentView = findViewById(R.id.red_packet_title);
        remarkView = findViewById(R.id.red_packet_income);
        statusView = findViewById(R.id.red_packet_status);
        // Shares the listener with the title icon and the post button; handleClick decides what
        // each view id does.
        findViewById(2131231012).setOnClickListener(this);
        findViewById(R.id.red_packet_post).setOnClickListener(this);
        commentInput = findViewById(R.id.red_packet_comment);
        scrollView.setHeaderViewColor(titleBgColor);
        countView = findViewById(R.id.red_packet_comment_count);
        // The adapters are created before the detail request starts, so they already exist when
        // its asynchronous response comes back.
        initRecyclerViews();
        loadRedPacketInfo();
    }

    @Override
    public void onBackPressed() {
        // backEnabled is false from the moment a countdown starts, so back presses are swallowed
        // until it is set true again.
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected int getContentResId() {
        return 2131361864;
    }

    @Override
    public void onClick(View v) {
        // Wraps this call as a join point and hands it to the advice, which decides whether
        // handleClick runs; the same object serves as both JoinPoint and ProceedingJoinPoint.
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
        onClickAdvice(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private void claimReward() {
        // Requests complain info through getComplainInfo; ComplainSheetObserver gets this activity
        // to act on the result.
        startAsync(getService(UserApi.class, this).getComplainInfo(), new ComplainSheetObserver(this, this));
    }

    final void loadCommentPage() {
        // Sends the current redPacketId and pageNo, so pageNo must hold the wanted page before
        // this call.
        startAsync(getService(UserApi.class, this).getCmsPaging(redPacketId, pageNo), new CommentListObserver(this, this));
    }

    final void loadRedPacketInfo() {
        // Uses both the id and the osn taken from the intent.
        startAsync(getService(UserApi.class, this).robRedPacket(redPacketId, redPacketOsn), new RedPacketDetailObserver(this, this));
    }

    private void initRecyclerViews() {
        gridRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        thumbAdapter = new AvatarAdapter(2131361972);
        gridRecycler.setAdapter(thumbAdapter);

        horizontalList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        giftAdapter = new RobToRedAdapter();
        giftAdapter.setOnItemClickListener(new RedPacketItemClickListener(this));
        horizontalList.setAdapter(giftAdapter);

        commentRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentAdapter = new RedPacketCommentAdapter();
        commentRecycler.setAdapter(commentAdapter);
        // This layout is shown by the comment adapter while it holds no comments.
        View view = View.inflate(this, 2131362008, null);
        TextView tipsView = view.findViewById(R.id.empty_tips_view);
        tipsView.setText("暂时还没有评论～");
        commentAdapter.setEmptyView(view);
        commentAdapter.setOnItemDeleteListener(new EmptyPopupListener(this));
    }

    private void togglePopup() {
        // The dialog is created once and reused, and each call flips it between shown and
        // dismissed.
        if (popup == null) {
            popup = new ReportDialog(this);
        }
        if (!popup.isShowing()) {
            popup.show();
        } else {
            popup.dismiss();
        }
    }

    private void initTitleBar() {
        initTitle();
        setTitle("红包信息");
        setTitleColor(titleColor);
        setTitleBackground(titleBgColor);
        setLeft("");
        setLeftIcon(2131427432);
        removeShadow();
        // In countdown mode, the back arrow is hidden, the countdown label is shown and back
        // presses are blocked before the timer starts.
        if (countDownEnabled) {
            setBackVisibility(false);
            countDownTextView = getTvCountDownView();
            countDownTextView.setVisibility(View.VISIBLE);
            backEnabled = false;
            startCountDown();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(titleBgColor);
        }
    }

    private void showPublishDialog() {
        // The dialog is built only once. Its confirm action sends whatever commentText holds at
        // that moment, and handleClick refreshes that value on each post click.
        if (publishDialog == null) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setMessage("确定发布吗？").addAction("取消", new DismissClickListener(this)).addAction(0, "确定", 2, (dialog, index) -> {
                sendComment();
                dialog.dismiss();
            });
            publishDialog = builder.create(2131624190);
        }
        publishDialog.show();
    }

    private void startCountDown() {
        // Built with 5000 ms and 1000 ms and only when countDownEnabled is set, which is why
        // onDestroy checks for null.
        countdownTimer = new CountdownTimerView(this, 5000L, 1000L);
        countdownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer before the activity is torn down; the timer is null when no countdown
        // was started.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    private void sendComment() {
        // Posts the stored commentText for this packet, and RedPacketInfoObserver handles the
        // reply.
        startAsync(getService(UserApi.class, this).saveRedComment(commentText, redPacketId), new RedPacketInfoObserver(this, this));
    }

    /**
     * Writes the three extras that initView reads back under the same keys.
     */
    public static void start2(Context context, int redPacketId, String redPacketOsn, boolean countDownEnabled) {
        Intent intent = new Intent(context, RedPacketInfoActivity.class);
        intent.putExtra("red_packet_id_intent", redPacketId);
        intent.putExtra("red_packet_osn_intent", redPacketOsn);
        intent.putExtra("count_down_intent", countDownEnabled);
        context.startActivity(intent);
    }

    final void loadGrabRecords(int packetId) {
        // Passes the given packetId first and this screen's redPacketId second to
        // complainRedPacket.
        startAsync(getService(UserApi.class, this).complainRedPacket(packetId, redPacketId), new ResultNavigateObserver(this, this));
    }

    private static void initJoinPoints() {
        // Describes onClick(View) as a method execution; every click's join point is built from
        // this static part.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("RedPacketInfoActivity.java", RedPacketInfoActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.red.activity.RedPacketInfoActivity"
                , "android.view.View", "v", "", "void"), 508);
    }

    // Woven around advice for onClick: lets excepted views through and filters repeated clicks
    private static final void onClickAdvice(RedPacketInfoActivity activity, View view, JoinPoint joinPoint,
            NoDoubleClickAspect noDoubleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The interval comes from NoDoubleClickAspect unless onClick carries @NoDoubleClick, in
        // which case the annotation's value replaces it.
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            boolean hasNoDoubleClick = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (hasNoDoubleClick) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // findClickedView picks the view out of the call arguments; if it finds none, only the
            // interval check at the end applies.
            View targetView = noDoubleClickAspect.findClickedView(proceedingJoinPoint.getArgs());
            if (targetView != null) {
                int viewId = targetView.getId();
                if (hasNoDoubleClick) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = annotation.except();
                    // Ids in except skip the interval check but still record the click time, so
                    // they restart the interval for later clicks.
                    for (int id : exceptIds) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handleClick(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = targetView.getResources();
                    for (String idName : exceptIdNames) {
                        // getIdentifier resolves each name in the app's own package and returns 0
                        // for an unknown name.
                        int id = resources.getIdentifier(idName, "id", targetView.getContext().getPackageName());
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handleClick(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // Outside the except lists, a click runs only if shouldAllowClick accepts it for
                // the interval, and every click that runs records its time.
                if (noDoubleClickAspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    handleClick(activity, view, proceedingJoinPoint);
                    return;
                }
            }
            if (noDoubleClickAspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                handleClick(activity, view, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // If the filtering throws, the click is handled unfiltered, so an error in the filter
            // does not drop the tap.
            handleClick(activity, view, proceedingJoinPoint);
        }
    }

    private static final void handleClick(RedPacketInfoActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.iv_right:
                activity.togglePopup();
                break;
            case R.id.red_packet_post:
                // Removes every space, inner ones too, so " hi there " becomes "hithere". Input
                // made only of spaces becomes empty and gets the toast instead of the dialog.
                activity.commentText = activity.commentInput.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(activity.commentText)) {
                    activity.showToast("请输入评论内容");
                } else {
                    activity.showPublishDialog();
                }
                break;
            case R.id.red_packet_report:
                activity.claimReward();
                break;
            default:
                break;
        }
    }
}
