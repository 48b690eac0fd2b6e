/*
 * Opens a full-screen preview of a comment's images when one image in its grid is tapped, with a
 * double-click throttle around the tap. onItemClick packs the adapter, view and position into an
 * AspectJ join point built from a static signature that the class's static initializer prepares.
 * It hands that join point and the shared NoDoubleClickAspect instance to dispatchThrottledClick.
 * That method decides from the NoDoubleClick annotation, its exception ids and the aspect's timing
 * whether the tap proceeds. If it does, the method stamps the last click time and calls
 * previewImages, which turns the image strings into ImageInfo entries and starts ImagePreview at
 * the tapped image.
 */
package io.cxc.user.shop.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 图片点击监听器
 */
class CommentImageClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Supplies the context for ImagePreview through its package-level getContext.
     */
    final CommentListAdapter adapter;
    /**
     * The comment's image URL strings, the list whose items were added to the grid, so a grid
     * position also counts into this list.
     */
    final List images;

    CommentImageClickListener2(CommentListAdapter adapter, List images) {
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Conversions.intObject boxes the int position so it can sit in the join point's argument
        // array; pointcutSignature must already be set by the static initializer.
        JoinPoint joinPoint = Factory.makeJP(pointcutSignature, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
        // The join point is cast to ProceedingJoinPoint because dispatchThrottledClick reads its
        // method signature and arguments through that type.
        dispatchThrottledClick(this, adapter, view, position, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        // Runs when the class loads, before any click, so pointcutSignature is ready when
        // onItemClick first builds a join point.
        CommentImageClickListener2.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CommerntListAdapter.java", CommentImageClickListener2.class);
        // Describes a method-execution of onItemClick, with its three parameter types and names
        // given as colon-separated strings; dispatchThrottledClick later asks this signature for
        // its Method to look up the NoDoubleClick annotation.
        pointcutSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "io.cxc.user.ui.shop.adapter.CommerntListAdapter$1", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 50);
    }

    /**
     * This declaration has no initializer, so the value assigned by the earlier static block is
     * kept, not reset.
     */
    private static JoinPoint.StaticPart pointcutSignature;

    /**
     * Empty strings are skipped, so the preview list only holds the non-empty images. The clicked
     * position is reduced by the number of empty strings before it.
     */
    private static final void previewImages(CommentImageClickListener2 listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        List<ImageInfo> imageInfo = new ArrayList<>();
        Iterator iterator = listener.images.iterator();
        // For ["a", "", "b"] and position 2, the loop ends with the list [a, b] and index 1, so
        // the preview opens on b.
        int index = position;
        int seen = 0;

        // The nested loops run until the iterator is spent; the inner do-while skips empty or null
        // strings while counting them in seen, and each non-empty string falls through to become
        // one ImageInfo.
        while(true) {
            while(true) {
                String image;
                do {
                    if (!iterator.hasNext()) {
                        // The preview starts only after every entry is processed, with the
                        // indicator hidden; setIndex must point into the filtered list, not the
                        // raw one.
                        ImagePreview.getInstance().setContext(listener.adapter.getContext()).setIndex(index).setShowIndicator(false).setImageInfoList(imageInfo).start();
                        return;
                    }

                    image = (String)iterator.next();
                    // The seen < position test limits the correction to entries before the tapped
                    // one, so empty entries after it do not shift the index.
                    if (TextUtils.isEmpty(image) && seen < position) {
                        --index;
                    }
                    ++seen;
                } while(TextUtils.isEmpty(image));

                ImageInfo imageInfo1 = new ImageInfo();
                // The same URL serves as both thumbnail and full image.
                imageInfo1.setThumbnailUrl(image);
                imageInfo1.setOriginUrl(image);
                imageInfo.add(imageInfo1);
            }
        }
    }

    private static final void dispatchThrottledClick(CommentImageClickListener2 listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // The default interval comes from NoDoubleClickAspect; a NoDoubleClick annotation on
            // the resolved method replaces it with its own value.
            int interval = NoDoubleClickAspect.getInterval();
            Method method = ((MethodSignature)proceedingJoinPoint.getSignature()).getMethod();
            boolean annotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            if (annotated) {
                NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                interval = annotation.value();
            }

            // findClickedView picks the view out of the join point arguments; when it returns
            // null, the id exceptions are skipped and only the final timing check applies.
            View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                int id = clickedView.getId();
                if (annotated) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // Ids listed in except bypass the timing check: the click time is still
                    // stamped and the preview opens at once.
                    int[] exceptIds = annotation.except();
                    int[] ids = exceptIds;
                    int count = exceptIds.length;

                    int index;
                    for(index = 0; index < count; ++index) {
                        int exceptId = ids[index];
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            previewImages(listener, adapter, view, position, proceedingJoinPoint);
                            return;
                        }
                    }

                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    count = exceptIdNames.length;

                    for(index = 0; index < count; ++index) {
                        String exceptIdName = exceptIdNames[index];
                        // Names in exceptIdName are resolved to ids at click time through
                        // getIdentifier in the app's package, then matched like numeric ids; a
                        // name that is not found resolves to 0.
                        int exceptId = resources.getIdentifier(exceptIdName, "id", clickedView.getContext().getPackageName());
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            previewImages(listener, adapter, view, position, proceedingJoinPoint);
                            return;
                        }
                    }
                }

                // Otherwise the tap proceeds only if shouldAllowClick accepts the interval. The
                // click time is stamped before previewImages, so the next quick tap is measured
                // from this one.
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    previewImages(listener, adapter,view,position,proceedingJoinPoint);
                    return;
                }
            }
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                CommentImageClickListener2.previewImages(listener, adapter,view,position,proceedingJoinPoint);
            }
        } catch (Exception e) {
            // Any exception caught here falls back to opening the preview with no throttling.
            previewImages(listener, adapter,view,position,proceedingJoinPoint);
        }

    }
}
