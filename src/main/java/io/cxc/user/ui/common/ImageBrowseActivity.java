/*
 * Shows a list of image paths or URLs full screen in a ViewPager built in code, with a white
 * "n/total" counter near the bottom. onCreate reads the list and the start index from the Intent.
 * The adapter makes one ImageView per page, and the page-change listener keeps the counter in step
 * with the pager.
 */
package io.cxc.user.ui.common;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.cxc.user.base.Config;
import io.cxc.user.date.ImagePicker;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片浏览: full-screen pages of the images in Config.IMAGE_LIST, starting at
 * Config.IMAGE_POSITION, with a "2/5" counter. A tap on an image closes the browser. Local files
 * (absolute paths) load from disk, anything else as an image URL or key.
 */
public class ImageBrowseActivity extends AppCompatActivity {

    private ArrayList<String> images;
    private TextView counterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing list becomes empty, so the adapter's count is 0 and the counter stays blank.
        images = getIntent().getStringArrayListExtra(Config.IMAGE_LIST);
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(Config.IMAGE_POSITION, 0);
        // An index outside the list falls back to the first image. For example, position 5 with 3
        // images opens the first image and shows "1/3".
        if (position < 0 || position >= images.size()) {
            position = 0;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        counterView = new TextView(this);
        counterView.setTextColor(Color.WHITE);
        counterView.setTextSize(16);
        FrameLayout.LayoutParams counterParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 24 dp to pixels using the display density; for example, density 3.0 gives 72
        // px.
        counterParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(counterView, counterParams);
        setContentView(root);

        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showCounter(index);
            }
        });
        // The false argument jumps to the page without scroll animation. The counter for the
        // starting page is then set directly rather than left to the listener.
        pager.setCurrentItem(position, false);
        showCounter(position);
    }

    private void showCounter(int index) {
        // Shows index + 1, so the first of five pages reads "1/5". An empty list shows nothing.
        counterView.setText(images.isEmpty() ? "" : (index + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the ImageView that instantiateItem returns, so identity is the
            // match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping any page closes the browser.
            imageView.setOnClickListener(v -> finish());
            String image = images.get(position);
            // A leading "/" marks an absolute local path, which is loaded as a File. Any other
            // string is passed to ImagePicker.loadImageWithPrefix.
            if (image.startsWith("/")) {
                Glide.with(ImageBrowseActivity.this).load(new File(image)).into(imageView);
            } else {
                ImagePicker.loadImageWithPrefix(ImageBrowseActivity.this, image, imageView);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page's view when the pager drops it, balancing the addView above.
            container.removeView((View) object);
        }
    }
}
