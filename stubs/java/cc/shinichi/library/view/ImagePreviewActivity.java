/**
 * Stand-in for BigImageViewPager's ImagePreviewActivity: a full-screen black pager of the images,
 * the thumbnail shown while the original loads. A tap closes it; with drag-close a downward fling
 * closes it too. It shows "n/total" when the indicator is on, and a save button that copies the
 * shown original into the pictures folder when the download button is on.
 */
package cc.shinichi.library.view;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePreviewActivity extends Activity {

    public static final String EXTRA_ORIGIN_URLS = "cc.shinichi.library.ORIGIN_URLS";
    public static final String EXTRA_THUMBNAIL_URLS = "cc.shinichi.library.THUMBNAIL_URLS";
    public static final String EXTRA_INDEX = "cc.shinichi.library.INDEX";
    public static final String EXTRA_SHOW_DOWN_BUTTON = "cc.shinichi.library.SHOW_DOWN_BUTTON";
    public static final String EXTRA_ENABLE_DRAG_CLOSE = "cc.shinichi.library.ENABLE_DRAG_CLOSE";
    public static final String EXTRA_SHOW_INDICATOR = "cc.shinichi.library.SHOW_INDICATOR";

    private ArrayList<String> originUrls;
    private ArrayList<String> thumbnailUrls;
    private ViewPager viewPager;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        originUrls = getIntent().getStringArrayListExtra(EXTRA_ORIGIN_URLS);
        thumbnailUrls = getIntent().getStringArrayListExtra(EXTRA_THUMBNAIL_URLS);
        if (originUrls == null || originUrls.isEmpty()) {
            finish();
            return;
        }
        if (thumbnailUrls == null || thumbnailUrls.size() != originUrls.size()) {
            thumbnailUrls = originUrls;
        }
        int index = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_INDEX, 0), originUrls.size() - 1));
        boolean dragClose = getIntent().getBooleanExtra(EXTRA_ENABLE_DRAG_CLOSE, false);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dy = e2.getY() - e1.getY();
                float dx = e2.getX() - e1.getX();
                if (dy > dp(80) && Math.abs(dy) > Math.abs(dx) * 2) {
                    finish();
                    return true;
                }
                return false;
            }
        });

        viewPager = new ViewPager(this);
        viewPager.setAdapter(new PreviewAdapter(dragClose ? detector : null));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams indicatorLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indicatorLp.topMargin = dp(24);
        root.addView(indicator, indicatorLp);
        indicator.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_INDICATOR, true) && originUrls.size() > 1
                ? View.VISIBLE : View.GONE);

        if (getIntent().getBooleanExtra(EXTRA_SHOW_DOWN_BUTTON, true)) {
            TextView download = new TextView(this);
            download.setText("保存");
            download.setTextColor(Color.WHITE);
            download.setTextSize(15);
            download.setPadding(dp(14), dp(6), dp(14), dp(6));
            download.setBackgroundColor(0x55FFFFFF);
            download.setOnClickListener(v -> download(originUrls.get(viewPager.getCurrentItem())));
            FrameLayout.LayoutParams downloadLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            downloadLp.setMargins(dp(16), dp(16), dp(16), dp(24));
            root.addView(download, downloadLp);
        }

        setContentView(root);
        viewPager.setCurrentItem(index, false);
        showIndicator(index);
    }

    private void showIndicator(int position) {
        indicator.setText((position + 1) + "/" + originUrls.size());
    }

    /** Fetches the original through Glide's cache and stores a copy among the device's pictures. */
    private void download(final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        final android.content.Context app = getApplicationContext();
        new Thread(() -> {
            String message;
            try {
                File source = Glide.with(app).asFile().load(url).submit().get();
                String name = "IMG_" + System.currentTimeMillis() + ".jpg";
                save(app, source, name);
                message = "图片已保存";
            } catch (Exception e) {
                message = "保存失败";
            }
            final String text = message;
            main.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }).start();
    }

    private static void save(android.content.Context context, File source, String name) throws Exception {
        OutputStream out;
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IllegalStateException("no media store entry");
            }
            out = context.getContentResolver().openOutputStream(uri);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IllegalStateException("cannot create " + dir);
            }
            out = new FileOutputStream(new File(dir, name));
        }
        try (InputStream in = new FileInputStream(source); OutputStream target = out) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                target.write(buffer, 0, read);
            }
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class PreviewAdapter extends PagerAdapter {
        private final GestureDetector dragDetector;

        PreviewAdapter(GestureDetector dragDetector) {
            this.dragDetector = dragDetector;
        }

        @Override
        public int getCount() {
            return originUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // In this stub each page is a plain ImageView scaled to fit, with no pinch zoom,
            // whereas the library's preview pages can be zoomed.
            ImageView image = new ImageView(ImagePreviewActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> finish());
            if (dragDetector != null) {
                image.setOnTouchListener((v, event) -> {
                    dragDetector.onTouchEvent(event);
                    return false;
                });
            }
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(ImagePreviewActivity.this)
                    .load(originUrls.get(position))
                    .thumbnail(Glide.with(ImagePreviewActivity.this).load(thumbnailUrls.get(position)))
                    .into(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
