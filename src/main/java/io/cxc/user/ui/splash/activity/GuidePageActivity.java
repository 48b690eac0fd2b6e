/*
 * Shows a first-run guide of three images in a non-looping ConvenientBanner, then sends the user
 * on to SplashActivity. onCreate opens SplashActivity when the stored IS_FIRSH_INTO_APP flag is
 * true. It then finds the views, fills the image list and sets up the banner, in that order
 * because setupBanner reads guideImages. PageChangeListener shows the skip button only on the last
 * page. A tap on skip goes through onClick and debounceClick, which uses NoDoubleClickAspect's
 * shared last-click time to decide whether skipToSplash runs; skipToSplash sets the flag so later
 * launches bypass the guide.
 */
package io.cxc.user.ui.splash.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;

import io.cxc.user.R;
import io.cxc.user.date.SpUtils;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class GuidePageActivity extends AppCompatActivity implements View.OnClickListener {

    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Package-private so PageChangeListener can show it on position 2 and hide it on every other
     * page.
     */
    TextView skipButton;
    ConvenientBanner banner;

    /**
     * One value per page, in display order; the three entries give pages 0 to 2.
     */
    private ArrayList<Integer> guideImages;

    private void setupBanner() {
        // setCanLoop(false) keeps the pages from wrapping, so position 2 really is the end of the
        // guide.
        banner.setPages(new GuideHolderCreator(this), guideImages)
                .setPageIndicator(new int[]{2131427387,
                        2131427388})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(false)
                .setCanLoop(false)
                .setOnPageChangeListener(new PageChangeListener(this));
    }

    private void initView() {
        guideImages = new ArrayList<Integer>();
        guideImages.add(2131427330);
        guideImages.add(2131427331);
        guideImages.add(2131427332);
    }

    // Runs the click body unless the view is excepted or was clicked again within the interval
    private static final void debounceClick(GuidePageActivity ajc$this, View v, JoinPoint aroundClosure, NoDoubleClickAspect aspect, ProceedingJoinPoint aroundClosure2) {
        // An except() or exceptIdName() match runs skipToSplash at once. Otherwise it runs only
        // when shouldAllowClick allows the resolved interval. In every running path the shared
        // last-click time is stored first.
        try {
            MethodSignature signature = (MethodSignature) aroundClosure2.getSignature();
            Method method = signature.getMethod();
            boolean isAnnotationPresent = method != null ? method.isAnnotationPresent(NoDoubleClick.class) : false;
            int defaultInterval = NoDoubleClickAspect.getInterval();
            if (isAnnotationPresent) {
                defaultInterval = method.getAnnotation(NoDoubleClick.class).value();
            }
            View target = aspect.findClickedView(aroundClosure2.getArgs());
            if (target != null) {
                int viewId = target.getId();
                if (isAnnotationPresent) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    for (int exceptId : annotation.except()) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            skipToSplash(ajc$this, v, aroundClosure2);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = target.getResources();
                    for (String exceptName : exceptIdNames) {
                        // Names are resolved to ids in the app's package at click time. An unknown
                        // name gives 0 and so matches no real view id.
                        int exceptId = resources.getIdentifier(exceptName, "id", target.getContext().getPackageName());
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            skipToSplash(ajc$this, v, aroundClosure2);
                            return;
                        }
                    }
                }
                if (aspect.shouldAllowClick(defaultInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    skipToSplash(ajc$this, v, aroundClosure2);
                    return;
                }
            }
            // Used when no View was found in the arguments, or when the view-based check did not
            // allow the click.
            if (aspect.shouldAllowClick(defaultInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                skipToSplash(ajc$this, v, aroundClosure2);
            }
        } catch (Exception e) {
            // Any exception thrown inside the try block ends with skipToSplash being called here,
            // with no throttling.
            skipToSplash(ajc$this, v, aroundClosure2);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("GuidePageActivity.java", GuidePageActivity.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.splash.activity.GuidePageActivity", "android.view.View", "v", "", "void"), 136);
    }

    /**
     *跳转闪屏界面
     * @param v
     * @param aroundClosure
     */
    private static final void skipToSplash(GuidePageActivity ajc$this, View v, JoinPoint aroundClosure) {
        // Marks the guide as seen before leaving, so the check in onCreate sends later launches
        // straight to SplashActivity.
        SpUtils.put(ajc$this, "IS_FIRSH_INTO_APP", true);
        ajc$this.startActivity(new Intent(ajc$this, SplashActivity.class));
        // Finishing removes the guide from the back stack, so Back does not return to it.
        ajc$this.finish();
    }

    @Override
    public void onClick(View v) {
        // Wraps the click in a join point and hands it, with the aspect instance, to debounceClick
        // instead of handling it here.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        debounceClick(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361834);
        // 判断是否第一次运行app
        if (SpUtils.get(this, "IS_FIRSH_INTO_APP", false) != null) {
            if ((boolean) SpUtils.get(this, "IS_FIRSH_INTO_APP", false)) {
                startActivity(new Intent(this, SplashActivity.class));
                finish();
            }
        }
        this.banner = findViewById(R.id.guide_banner);
        skipButton = findViewById(R.id.skip);
        // Clicks on skip reach skipToSplash only through onClick and debounceClick.
        skipButton.setOnClickListener(this);
        initView();
        // Must follow initView, because setupBanner passes guideImages to the banner.
        setupBanner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    static {
        ajc$preClinit();
    }

    /**
     * A non-static inner class, so it is created through a GuidePageActivity instance, as
     * GuideHolderCreator does. initView finds the image view, and updateUI then sets each page's
     * image.
     */
    public class GuideViewHolder extends Holder<Integer> {
        private ImageView imageView;

        public GuideViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.guide_image);
            // FIT_XY stretches each guide image to fill the view, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(Integer data) {
            imageView.setImageResource(data);
        }
    }

}
