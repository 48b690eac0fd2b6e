/*
 * Runs the welfare-application screen, built as a RecyclerView: the header shows the user's
 * welfare figures, the body lists the supported payment screenshot types, and the footer holds the
 * apply label. A chosen screenshot goes through ImagePicker, comes back as an ImageCompressEvent
 * on the EventBus, and is sent for recognition, after which WelfareUploadCallback opens the upload
 * screen. The stage field, set by setStage, decides what the list and footer show and how a tap on
 * the footer label is handled. Header numbers arrive through WelfareApplyObserver from the
 * applyWelfare request.
 */
package io.cxc.user.ui.presents.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.DimenUtils;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.event.ImageCompressEvent;
import io.cxc.user.entity.ocrBean.PayScreenshotBean;
import io.cxc.user.friends.adapter.PayScreenshotAdapter;
import io.cxc.user.ui.merchants.presenter.BankPresenter;
import io.cxc.user.ui.payment.activity.WithdrawActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity implements OnClickListener itself, so one switch on view id serves the footer
 * label, the phone text, the header button and the withdraw row.
 */
public class WelfareApplyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rec)
    RecyclerView rec;
    /**
     * Reference to this activity, used as Context and as IBaseView, and also read by
     * WelfareListClickListener.
     */
    WelfareApplyActivity self;
    private TextView applyText, phoneText;
    TextView headerTitle, amountTotal, amountCount, amountMonth, incomeText, tipText, validText, incomeTipText, footerTip;
    /** Header figures filled by WelfareApplyObserver. */
    TextView expenseProfitView, friendProfitView, allProfitView, allExpenseView, friendExpenseView,
            allFriendNumsView, effectFriendNumsView, predictProfitView, effectProfitView;
    private LinearLayout withdrawRow;
    private QMUIRoundButton applyButton;

    private PayScreenshotAdapter adapter;
    /**
     * The two fixed payment entries shown in stage 1; they are filled once in initView.
     */
    List<PayScreenshotBean> payScreenshots = new ArrayList<>();
    /**
     * A value of 1 allows applying; any other value makes a footer tap show a toast instead of
     * opening the gallery.
     */
    int stage;

    @Override
    protected int getContentResId() {
        return R.layout.activity_welfare_apply;
    }

    @Override
    public void initPresenter() {
        setBasePresenter(new BankPresenter(this));
    }

    @Override
    public void initView() {
        self = this;
        // Registered here and unregistered in onDestroy, so ImageCompressEvent reaches
        // onMessageEvent only while the activity is alive.
        EventBus.getDefault().register(this);
        // Must run before setupLists, because setupLists' call to setStage(1) puts payScreenshots
        // into the adapter.
        fillPayScreenshots();
        setupTitleBar();
        // Creates applyText, phoneText, applyButton and withdrawRow from inflated layouts, so the
        // listener binding and the span below depend on it running first.
        setupLists();
        bindClickListeners();
        SpannableString spannableString = new SpannableString(phoneText.getText());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3370bd"));
        // Colours characters 4 to 15 of the phone text; setSpan throws if the text is shorter than
        // 16 characters.
        spannableString.setSpan(span, 4, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneText.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_text:
                if (stage == 1)//申请领取
                {
                    // A stage-1 tap opens the gallery only while the label reads start_to_apply,
                    // and request code 12 must match the type checked in onMessageEvent.
                    if (TextUtils.equals(applyText.getText().toString(), getResources().getString(R.string.start_to_apply)))
                        ImagePicker.pickGallery(self, 12);
                    else {//退出
                        finish();
                    }
                } else {
                    Toast.makeText(self, "今日额度已满，请明天再来。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.apply_button:
                startActivity(new Intent(self, FriendWelfareActivity.class));
                break;
            case R.id.phone_text:
                AppUtils.callPhone(self, "4000000000");
                break;
            case R.id.withdraw_row:
                Intent intent = new Intent(self, WithdrawActivity.class);
                intent.putExtra("WITHDRAW_TYPE", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageCompressEvent event) {
        // Progress is hidden for every event type, before the type filter is applied.
        hideProgress();
        // Only events tagged 12, the code passed to pickGallery in onClick, start an upload.
        if (event.getType() == 12) {
            uploadScreenshot(event.getImg());
        }
    }

    /**
     * 申请列表
     */
    private void loadRecordList() {
        // WelfareApplyObserver receives self both as the activity to fill and as the IBaseView for
        // BaseObserver.
        startAsync(getService(UserApi.class, this).applyWelfare(), new WelfareApplyObserver(self, self));
    }

    private void bindClickListeners() {
        applyText.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        withdrawRow.setOnClickListener(this);
    }

    private void setupLists() {
        adapter = new PayScreenshotAdapter(R.layout.include_item_select_screen_shot);
        // This layout holds apply_text and is added as the footer, below the payment entries.
        View headerView = View.inflate(self, R.layout.item_footer_payscreenshots_choose, null);
        applyText = headerView.findViewById(R.id.apply_text);
        adapter.addFooterView(headerView);
        // The header layout carries every figure bound in bindHeaderViews, plus the withdraw row
        // and the apply button.
        View headView = View.inflate(self, R.layout.item_welfare_apply_header, null);
        bindHeaderViews(headView);
        adapter.addHeaderView(headView);
        View emptyView = View.inflate(self, R.layout.include_item_empty_payscreenshots, null);
        phoneText = emptyView.findViewById(R.id.phone_text);
        adapter.setEmptyView(emptyView);
        LinearLayoutManager manager = new LinearLayoutManager(self);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rec.setLayoutManager(manager);
        rec.setAdapter(adapter);
        // setStage uses adapter and applyText, both created above, so it can only run after them.
        setStage(1);
        loadRecordList();
    }

    private void fillPayScreenshots() {
        payScreenshots.add(new PayScreenshotBean(getResources().getString(R.string.haobao_pay), R.mipmap.haobao));
        payScreenshots.add(new PayScreenshotBean(getResources().getString(R.string.meituan_pay), R.mipmap.meituan));
    }

    private void setupTitleBar() {
        initTitle();
        setTitle(getResources().getString(R.string.welfare_apply_title));
        // 5 dp is converted to pixels for the size of the right title text.
        setRightSize(DimenUtils.dpToPx(self, 5.0F));
        // The right title text opens PresentsListActivity through WelfareListClickListener.
        setRight(getResources().getString(R.string.test_apply), new WelfareListClickListener(this));
    }

    private void uploadScreenshot(String path) {
        // An empty or null path shows a retry toast and sends no request.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(self, "图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The path is passed as WelfareUploadCallback's picKey, so the next screen receives the
        // same image.
        startAsync(getService(UserApi.class, self).recognizeScreenshot(path), new WelfareUploadCallback(self, self, path));
    }

    /**
     * 1 shows the payment entries and the start label. Any other value clears the list, blanks the
     * right title text and shows the back-home label. The value is kept for onClick.
     */
    void setStage(int stage) {
        this.stage = stage;
        if (stage == 1) {
            setRight(getResources().getString(R.string.test_apply));
            adapter.replaceData(payScreenshots);
            applyText.setText(getResources().getString(R.string.start_to_apply));
        } else {
            setRight("");
            adapter.clearData();
            applyText.setText(getResources().getString(R.string.go_back_home_page));
        }
    }

    /**
     * Every id must exist in the header layout; a missing id leaves its field null, and
     * bindClickListeners would then fail on withdrawRow or applyButton.
     */
    private void bindHeaderViews(View headView) {
        headerTitle = headView.findViewById(R.id.header_title);
        amountTotal = headView.findViewById(R.id.welfare_apply_total_amount);
        amountCount = headView.findViewById(R.id.welfare_apply_today_count);
        amountMonth = headView.findViewById(R.id.welfare_apply_total_month_amount);
        incomeText = headView.findViewById(R.id.welfare_apply_total_income);
        tipText = headView.findViewById(R.id.apply_tip_text);
        validText = headView.findViewById(R.id.valid_income_text);
        incomeTipText = headView.findViewById(R.id.income_tip_text);
        footerTip = headView.findViewById(R.id.footer_tip_text);
        expenseProfitView = headView.findViewById(R.id.expense_profit);
        friendProfitView = headView.findViewById(R.id.friend_profit);
        allProfitView = headView.findViewById(R.id.all_profit);
        allExpenseView = headView.findViewById(R.id.all_expense);
        friendExpenseView = headView.findViewById(R.id.friend_expense);
        allFriendNumsView = headView.findViewById(R.id.all_friend_nums);
        effectFriendNumsView = headView.findViewById(R.id.effect_friend_nums);
        predictProfitView = headView.findViewById(R.id.predict_profit);
        effectProfitView = headView.findViewById(R.id.effect_profit);
        withdrawRow = headView.findViewById(R.id.withdraw_row);
        applyButton = headView.findViewById(R.id.apply_button);
    }
}
