/*
 * Collects and submits a review for one order: two star ratings, free text, optional photos and an
 * anonymity checkbox. The order number and shop id arrive as intent extras written by start.
 * Photos arrive as EventBus ImageCompressEvents and are appended to both imagePaths and the photo
 * grid. Clicks reach onClick, which routes them through aroundOnClick, a repeat-click filter that
 * decides whether submitComment runs. submitComment checks the text, packs every field into a
 * UserCommentSendBean, flattens it to a map and sends it, with CommentSubscriber handling the
 * reply.
 */
package io.cxc.user.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.Gson;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.event.ImageCompressEvent;
import io.cxc.user.entity.requestbean.UserCommentSendBean;
import io.cxc.user.adapter.PhotoAdapter;
import io.cxc.user.presenter.ServicePresenter;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.date.AppUtils;
import io.cxc.user.widget.RatingBar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static description of the onClick execution, built once by initJoinPoints. onClick combines
     * it with the current target and argument into a runtime join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ratingbar)
    RatingBar mRatingBar;
    @BindView(R.id.ratingbar2)
    RatingBar mRatingBar2;
    @BindView(R.id.check)
    CheckBox checkBox;
    private ServicePresenter presenter;
    private String orderSn;

    /**
     * Photo paths in the order they arrived, serialized to JSON on submit. The adapter holds the
     * same paths one position later because initImageGrid puts an extra entry first, so adapter
     * position n matches index n - 1 here.
     */
    List<String> imagePaths = new ArrayList<>();
    private int shopId;
    private String currentImagePath;
    private PhotoAdapter imageAdapter;
    /**
     * Star values sent as taste_starts and package_starts. Both start at 5 to match the initial
     * selection on the two rating bars, and submitComment sends whatever they hold at that moment.
     */
    float tasteRating = 5f;
    float packageRating = 5f;

    static {
        // Runs in the class initializer, so clickJoinPoint is set before any onClick can read it.
        initJoinPoints();
    }

    /**
     * Builds a four-column photo grid with nested scrolling switched off.
     */
    private void initImageGrid() {
        RecyclerView grid = findViewById(R.id.image_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.setNestedScrollingEnabled(false);
        imageAdapter = new PhotoAdapter(R.layout.item_photo);
        grid.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new CommentPhotoClickListener(this));
        imageAdapter.setOnItemChildClickListener(new CommentItemChildClickListener(this));
        // Seeds the adapter with one empty entry ahead of every photo. removeImage relies on this
        // offset of one.
        imageAdapter.addData("");
    }

    @Override
    public void initPresenter() {
        presenter = new ServicePresenter(this);
        setBasePresenter(presenter);
    }

    @Override
    public void initView() {
        // Registers this screen so that ImageCompressEvents reach onMessageEvent.
        EventBus.getDefault().register(this);
        // Reads the extras written by start. A missing osn reads as null and a missing shopId as
        // 0.
        orderSn = getIntent().getStringExtra("osn");
        shopId = getIntent().getIntExtra("shopId", 0);
        initTitle();
        setTitle("订单评论");
        setRight("发布");
        setRight(getResources().getColor(R.color.colorPrimary));
        setRight(this);
        initImageGrid();

        // Both bars start at five stars, in step with the tasteRating and packageRating defaults.
        mRatingBar.setSelectedNumber(5f);
        mRatingBar2.setSelectedNumber(5f);

        mRatingBar.setOnStarChangeListener(new ServiceRatingListener(this));
        mRatingBar2.setOnStarChangeListener(new DeliveryRatingListener(this));

    }

    @Override
    public void onClick(View v) {
        // Builds the join point for this call and passes it to aroundOnClick, which decides
        // whether the click body in submitComment runs.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        OrderCommentActivity.aroundOnClick(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageCompressEvent event){
        // Only events of type 11 are taken. Each one adds its path to imagePaths and to the grid
        // together, so the two lists stay aligned.
        if (event.getType() == 11) {
            currentImagePath = event.getImg();
            imagePaths.add(currentImagePath);
            imageAdapter.addData(currentImagePath);
        }
    }

    private static void initJoinPoints(){
        Factory factory = new Factory("OrderCommentActivity.java", OrderCommentActivity.class);
        // Records the signature of public void onClick(View) so aroundOnClick can read its
        // annotations through the join point.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.order.activity.OrderCommentActivity", "android.view.View", "v", "", "void"), 173);
    }

    // Woven around-advice for onClick that suppresses rapid repeated clicks
    private static final void aroundOnClick(OrderCommentActivity activity, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The interval defaults to NoDoubleClickAspect.getInterval() and is replaced by the
        // annotation value when onClick carries NoDoubleClick.
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            boolean annotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int limitInterval = NoDoubleClickAspect.getInterval();
            if (annotated) {
                limitInterval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // Handles the case where a clicked view is found and the method is annotated. A view
            // id listed in except, or a name in exceptIdName resolved against the app package,
            // skips the interval check and always proceeds. The click time is still recorded.
            View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (annotated) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = annotation.except();
                    for (int exceptId : exceptIds) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            OrderCommentActivity.submitComment(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] idNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : idNames) {
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            OrderCommentActivity.submitComment(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // Otherwise the click proceeds only if shouldAllowClick accepts the interval. Each
                // accepted click stamps the last click time before submitComment runs.
                if (aspect.shouldAllowClick(limitInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    OrderCommentActivity.submitComment(activity, view, proceedingJoinPoint);
                    return;
                }
            }
            // Reached when no clicked view was found, and also when the check above did not accept
            // the click. The same interval test is then applied again.
            if (aspect.shouldAllowClick(limitInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                OrderCommentActivity.submitComment(activity, view, proceedingJoinPoint);
            }
        } catch (Exception exception) {
            // Any exception in these checks lets the click through unfiltered, so submitComment
            // still runs.
            OrderCommentActivity.submitComment(activity, view, proceedingJoinPoint);
        }
    }

    /**
     * Opens the review screen for one order. initView reads osn and shopId back under the same
     * keys.
     */
    public static void start(Context context, String osn, int shopId) {
        context.startActivity(new Intent(context, OrderCommentActivity.class)
                .putExtra("osn", osn).putExtra("shopId", shopId));
    }

    /**
     * pos is an adapter position and must be at least 1, since its path sits at pos - 1 in
     * imagePaths. Example: with adapter entries ["", a, b], pos 2 removes b from the adapter and
     * index 1 from imagePaths.
     */
    final void removeImage(int pos) {
        // Removes the entry from the list returned by getData, then passes that list back through
        // replaceData so the grid redraws.
        List<String> strings = imageAdapter.getData();
        strings.remove(pos);
        imagePaths.remove(pos - 1);
        imageAdapter.replaceData(strings);
    }

    private static final void submitComment(OrderCommentActivity activity, View view, JoinPoint joinPoint) {
        // Only a click on the ll_right view submits. Clicks on any other view do nothing.
        if (view.getId() == R.id.ll_right){
            // Empty text stops here with a modal and sends nothing. Ratings and photos alone are
            // not enough to submit.
            if (TextUtils.isEmpty(activity.etContent.getText().toString())){
                activity.showModal(4, "请输入评论内容");
                return;
            }
            UserCommentSendBean userCommentSendBean = new UserCommentSendBean();
            // Photos are sent as one JSON array string. For example, paths a.jpg and b.jpg become
            // ["a.jpg","b.jpg"], and no photos gives [].
            userCommentSendBean.setCmt_img(new Gson().toJson(activity.imagePaths));
            userCommentSendBean.setComment(activity.etContent.getText().toString());
            userCommentSendBean.setTaste_starts(activity.tasteRating);
            userCommentSendBean.setPackage_starts(activity.packageRating);
            // Anonymity is sent as 1 when the box is checked, otherwise 0.
            if (activity.checkBox.isChecked()) {
                userCommentSendBean.setIsanonymous(1);
            } else {
                userCommentSendBean.setIsanonymous(0);
            }
            userCommentSendBean.setOsn(activity.orderSn);
            userCommentSendBean.setMer_id(activity.shopId);
            // The bean is flattened to a field map for the request. CommentSubscriber receives the
            // reply.
            Map map = AppUtils.objectToMap(userCommentSendBean);
            activity.startAsync(activity.getService(UserApi.class, activity).submitUserComment(map), new CommentSubscriber(activity, activity));
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_order_comment;
    }

}
