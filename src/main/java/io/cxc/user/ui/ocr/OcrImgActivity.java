/*
 * Lets the user pick or capture a picture, runs OCR on it and shows one recognized line. initView
 * registers with EventBus, creates an OcrPresenter that starts a token request, and routes the
 * capture button through the same NoDoubleClick guard used for bank rows. The button opens
 * ImagePicker's sheet with code 2457. An ImageCompressEvent of that type reads the stored picture
 * path, decodes it and calls recognize. Results come back through showWords, which chooses a line
 * by how many lines were found.
 */
package io.cxc.user.ui.ocr;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.event.ImageCompressEvent;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.merchants.presenter.BankPresenter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OcrImgActivity extends BaseActivity implements OcrView, View.OnClickListener {

    /**
     * Static part for onClick join points, set once by the static block before any click.
     */
    private static JoinPoint.StaticPart clickPointcut;

    private Button captureButton;
    private ImageView imageView;
    private TextView resultText;
    private OcrPresenter ocrPresenter;
    private Context context;
    /**
     * Set only in onMessageEvent from the path stored under PictureFile; onActivityResult reads
     * it, so it holds nothing until such an event arrives.
     */
    File pictureFile;
    private String imagePath;
    Uri pictureUri;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("OcrImgActivity.java", OcrImgActivity.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.ocr.OcrImgActivity", "android.view.View", "v", "", "void"), 97);
    }

    @Override
    public void initPresenter() {
        // The base presenter is a BankPresenter for the UserApi service, while OCR work goes
        // through the separate ocrPresenter created in initView.
        setBasePresenter(new BankPresenter(this));
    }

    @Override
    public void initView() {
       context = this;
        // Paired with unregister in onDestroy; onMessageEvent receives events only between the
        // two.
        EventBus.getDefault().register(this);
        imageView = (ImageView) findViewById(R.id.ocr_imageview);
        resultText = (TextView) findViewById(R.id.ocr_result);
        captureButton = (Button) findViewById(R.id.ocr_button_capture_img);

        // ocrPresenter gets this activity as its OcrView, which is how recognized lines reach
        // showWords.
        ocrPresenter = new OcrPresenter(this);

        captureButton.setOnClickListener(this);

        // The token request starts as soon as the view is set up, before any image is picked.
        ocrPresenter.initToken();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_ocr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 2, decoding pictureFile, which onMessageEvent must already
        // have set.
        if (requestCode==2) {
            Bitmap bitmap = BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
            ocrPresenter.recognize(bitmap);
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        // This activity is both this and target of the join point, with v as its only argument,
        // matching the bank row listener's guard path.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        onClickAdvice(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Only the capture button's id does anything; clicks on other views pass the guard and then do
     * nothing.
     */
    private static final void onClickBody(final OcrImgActivity activity, final View v, final JoinPoint joinPoint) {
        if (v.getId() == R.id.ocr_button_capture_img) {
            // 2457 is the same value onMessageEvent requires of event.getType() before it starts
            // recognition.
            ImagePicker.showPickSheet(activity,2457);
        }
    }

    // Double-click guard: runs the click body only when allowed, or when the clicked view is excluded
    private static final void onClickAdvice(final OcrImgActivity activity, final View v, final JoinPoint joinPoint, final NoDoubleClickAspect aspect, final ProceedingJoinPoint proceedingJoinPoint) {
        Method method = null;
        boolean hasNoDoubleClick = false;
        try {
            final MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
            method = signature.getMethod();
            if (method != null) {
                hasNoDoubleClick = method.isAnnotationPresent(NoDoubleClick.class);
            }
            // The interval comes from the NoDoubleClick annotation when present, otherwise from
            // the aspect's shared default.
            int interval = NoDoubleClickAspect.getInterval();
            if (hasNoDoubleClick) {
                final NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                interval = noDoubleClick.value();
            }
            // A null view skips the exemption checks, leaving only the final interval check.
            final View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                final int viewId = clickedView.getId();
                if (hasNoDoubleClick) {
                    final NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    final int[] except = noDoubleClick.except();
                    // An exempt id runs the body without the interval check but still stores the
                    // click time.
                    for (int exceptId : except) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(activity, v, proceedingJoinPoint);
                            return;
                        }
                    }
                    final String[] exceptIdName = noDoubleClick.exceptIdName();
                    final Resources resources = clickedView.getResources();
                    // Exempt names resolve through getIdentifier in this app's package at click
                    // time; an unknown name gives 0.
                    for (String idName : exceptIdName) {
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(activity, v, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // A refused click falls through to the second shouldAllowClick check instead of
                // returning.
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onClickBody(activity, v, proceedingJoinPoint);
                    return;
                }
            }
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onClickBody(activity, v, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // Any guard exception runs the click body unguarded and leaves the stored click time
            // unchanged.
            onClickBody(activity, v, proceedingJoinPoint);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void showWords(ArrayList<String> wordList) {
        // Picks one line by list length: 19 or 16 lines show index 5; 24, 13 or 27 lines show
        // index 4. Any other count shows a toast and leaves resultText unchanged. For example, 24
        // recognized lines display the fifth line.
        if (wordList.size()==19){
            resultText.setText(wordList.get(5));
        }else if (wordList.size()==24){
            resultText.setText(wordList.get(4));
        }else if (wordList.size()==13){
            resultText.setText(wordList.get(4));
        }else if (wordList.size()==27){
            resultText.setText(wordList.get(4));
        }else if (wordList.size()==16){
            resultText.setText(wordList.get(5));
        }else {
            Toast.makeText(this,"图片无法识别",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where loadImage can update imageView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageCompressEvent event) {
        // imagePath is stored for every event type, but the rest runs only for type 2457.
        imagePath = event.getImg();
        if (event.getType() == 2457) {
            Log.e("qzw","图片："+event.getImg());
            ImagePicker.loadImage(this, event.getImg(), imageView);
            // An empty or null stored path skips recognition entirely, although the picked image
            // has already been shown.
            String pictureFilePath = (String) SpUtils.get(this, "PictureFile", "");
            if(pictureFilePath!=null && !TextUtils.isEmpty(pictureFilePath)) {
                pictureFile = new File(pictureFilePath);
                if (pictureFile.exists()) {
                    try {
                        pictureFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // From Android M onward a content Uri is built through FileProvider with authority
                // package name plus ".provider", which must match a provider the app declares;
                // older versions use a plain file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    pictureUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", pictureFile);
                } else {
                    pictureUri = Uri.fromFile(pictureFile);
                }
                // OCR runs on the file at the stored path, while the image shown above comes from
                // event.getImg(), so the two can differ.
                Bitmap bitmap = BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
                ocrPresenter.recognize(bitmap);
            }
        }

    }

}
