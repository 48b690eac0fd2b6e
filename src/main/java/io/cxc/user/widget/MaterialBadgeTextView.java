/*
 * Draws a badge behind a text view. When the text has one character the badge is a shadowed
 * circle, and when it has more it is a shadowed rounded rectangle; the badge is rebuilt whenever
 * the view's size changes or its colour is set. Counts come in through showCount and its wrappers,
 * which cap the label at "99+" and can hide the view for zero, and the new label length then picks
 * the shape on the next rebuild. setHighLightMode instead turns the view into a bare 8dp dot, and
 * the first non-blank text set afterwards returns it to wrap-content size. Both drawables read the
 * shadowRadius and insetX fields that initAttributes sets.
 */
package io.cxc.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.cxc.user.R;

public class MaterialBadgeTextView extends AppCompatTextView {
    /**
     * Fill colour of both badge shapes. It is white unless the XML attribute or setBackgroundColor
     * supplies one.
     */
    private int badgeColor;
    private int padding;
    private int shadowOffsetX;
    private int shadowOffsetY;
    private int shadowRadius;
    private float density;
    private int insetX;
    //边界
    private int borderColor;
    private float borderWidth;
    //倍数
    private float scale;
    /**
     * True only between setHighLightMode and the next non-blank text, while the view is a
     * fixed-size dot.
     */
    private boolean highLight;
    //显示类型
    private int mode;

    public MaterialBadgeTextView(Context context) {
        this(context, null);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        density = getContext().getResources().getDisplayMetrics().density;
        // The casts truncate, so at a density of 3.0 shadowRadius is (int) 0.3 = 0, shadowOffsetY
        // is (int) 5.25 = 5, and the padding is 0.
        shadowRadius = (int) (density * 0.1f);
        shadowOffsetY = (int) (density * 1.75f);
        shadowOffsetX = (int) (0 * density);
        padding = shadowRadius * 2;
        float textSize = getTextSize();
        // The horizontal inset is three eighths of the text size. For 36px text, (36 - 9) / 2 =
        // 13.5, truncated to 13. The rounded-rect drawable shrinks its rect by the same amount on
        // each side.
        insetX = (int) (Math.abs(textSize - (textSize / 4)) / 2);
        setPadding(insetX + padding, padding, insetX + padding, padding);
        // Values are read by their index within the styleable array, so the order of attributes in
        // that declaration decides which value lands in which field.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialBadgeTextView, 0, 0);
        badgeColor = a.getColor(0, Color.WHITE);
        borderColor = a.getColor(2, 0);
        borderWidth = a.getDimension(3, 0);
        scale = a.getFloat(1, 1);
        mode = a.getInt(4, 0);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBackground(w, h);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Spaces are removed first, so text made only of spaces does not end highlight mode. The
        // empty text that setHighLightMode sets also leaves it in force.
        String textVal = text == null ? "" : text.toString().replace(" ", "");
        if (highLight && !"".equals(textVal)) {
            // Assumes the view already has layout params, that is, it has been added to a parent.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(layoutParams);
            highLight = false;
        }

    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour goes into the badge shape rather than becoming a plain background. When the
        // view has no size yet, the colour is only stored and is used on the next size change.
        badgeColor = color;
        updateBackground(getWidth(), getHeight());
    }

    private void updateBackground(int w, int h) {
        // With no size yet there is nothing to draw, and an empty label keeps whatever background
        // was set before.
        if (w > 0 && h > 0) {
            CharSequence label = getText();
            if (label == null) {
                return;
            }
            if (label.length() == 1) {
                // The larger side, minus the shadow on both sides, becomes the circle's diameter.
                // A 40x44 view with shadowRadius 0 gets a 44px circle, which OvalBadgeShape
                // centres on the view.
                int radius = Math.max(w, h);
                int size = radius - (shadowRadius * 2);
                OvalShape oval = new OvalBadgeShape(shadowRadius, size);
                ShapeDrawable ovalDrawable = new ShapeDrawable(oval);
                // A software layer is used so the paint's shadow layer is drawn, because
                // hardware-accelerated rendering ignores shadow layers on shapes on older platform
                // versions.
                ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, ovalDrawable.getPaint());
                ovalDrawable.getPaint().setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, 0x55000000);
                ovalDrawable.getPaint().setColor(badgeColor);
                // setBackground only exists from API 16, so older levels fall back to
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                    setBackgroundDrawable(ovalDrawable);
                } else {
                    setBackground(ovalDrawable);
                }
            } else if (label.length() > 1) {
                RoundRectBadgeDrawable roundBackground = new RoundRectBadgeDrawable();
                ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, roundBackground.getPaint());
                roundBackground.getPaint().setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, 0x55000000);
                roundBackground.getPaint().setColor(badgeColor);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    setBackground(roundBackground);
                } else {
                    setBackgroundDrawable(roundBackground);
                }
            }
        }
    }

    //显示高亮数据
    public void setHighLightMode(boolean needSpace) {
        highLight = true;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Width and height are both 8dp, making a square view that the oval fills as a dot.
        layoutParams.width = dpToPx(getContext(), 8);
        layoutParams.height = layoutParams.width;
        if (needSpace) {
            // The margins apply only when the parent uses FrameLayout params. Other parents get
            // the dot with no offset.
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) layoutParams;
                l.topMargin = dpToPx(getContext(), 8);
                l.rightMargin = dpToPx(getContext(), 8);
            }
        }
        setLayoutParams(layoutParams);
        OvalShape oval = new OvalShape();
        ShapeDrawable ovalDrawable = new ShapeDrawable(oval);
        ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, ovalDrawable.getPaint());
        ovalDrawable.getPaint().setColor(badgeColor);
        ovalDrawable.getPaint().setAntiAlias(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(ovalDrawable);
        } else {
            setBackgroundDrawable(ovalDrawable);
        }
        // Clearing the text leaves only the dot. Because the text is empty, onTextChanged keeps
        // highlight mode on.
        setText("");
        setVisibility(View.VISIBLE);
    }

    public void setBadgeCount(String val) {
        // The string form passes hide as false, so zero keeps the badge visible, while the int
        // form below hides it.
        showCountFromString(val, false);
    }

    public void setBadgeCount(int val) {
        showCount(val, true);
    }

    /**
     * Draws the multi-character badge as a rounded rectangle. The bounds are shrunk by insetX on
     * each side and by shadowRadius plus 4px at top and bottom, leaving room for the shadow.
     */
    class RoundRectBadgeDrawable extends Drawable {
        private final Paint paint = new Paint();
        private RectF bounds;

        public RoundRectBadgeDrawable() {
            paint.setAntiAlias(true);
        }

        public Paint getPaint() {
            return paint;
        }

        @Override
        public void draw(Canvas canvas) {
            // The corner radius is 40% of the smaller of the inner rect's right and bottom
            // coordinates. For setBounds(0, 0, 60, 40) with insetX 13 and shadowRadius 0, the rect
            // is (13, 4, 47, 36) and the radius is 0.4 * 36 = 14.4. This requires setBounds to
            // have run first, since bounds is null until then.
            float radius = (float) (bounds.bottom * 0.4);
            if (bounds.right < bounds.bottom) {
                radius = (float) (bounds.right * 0.4);
            }
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            super.setBounds(left, top, right, bottom);
            if (bounds == null) {
                bounds = new RectF(left + insetX, top + shadowRadius + 4, right - insetX, bottom - shadowRadius - 4);// shrink the rect
            } else {
                bounds.set(left + insetX, top + shadowRadius + 4, right - insetX, bottom - shadowRadius - 4);// shrink the rect
            }
        }
    }

    /**
     * Draws the single-character badge as two circles centred on the view. The first is an outer
     * ring shaded by a radial gradient from translucent black to transparent; the second is the
     * filled circle in the badge paint.
     */
    private class OvalBadgeShape extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint = new Paint();
        private int diameter;

        public OvalBadgeShape(int radius, int diameter) {
            // Writes the given radius into the outer view's shadowRadius field, which the rest of
            // the view also reads for padding, insets and shadow layers.
            shadowRadius = radius;
            this.diameter = diameter;
            // Math.max keeps the gradient radius at least 1px, because RadialGradient rejects a
            // radius of zero or less and shadowRadius is often truncated to 0.
            gradient = new RadialGradient(this.diameter / 2, this.diameter / 2, Math.max(shadowRadius, 1), new int[]{
                    0x55000000, Color.TRANSPARENT
            }, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = MaterialBadgeTextView.this.getWidth();
            final int viewHeight = MaterialBadgeTextView.this.getHeight();
            // The circle's centre comes from the view's size, not from the shape's bounds.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2) + shadowRadius, shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2), paint);
        }
    }

    public void showCountFromString(String text, boolean hide) {
        // -1 marks a failed parse. Any unparsable text, and the string "-1" itself, leave the
        // badge untouched.
        int val = -1;
        try {
            val = Integer.parseInt(text);
        } catch (Exception e) {
        }
        if (val != -1) {
            showCount(val, hide);
        }
    }

    public void showCount(int val, boolean hide) {
        // Counts from 1 to 99 show as digits and anything above shows as "99+" (150 gives "99+").
        // Zero or less shows as "0" and is hidden only when hide is true. The label length then
        // picks circle or rounded rect on the next background rebuild.
        if (val > 0 && val <= 99) {
            setText(String.valueOf(val));
            setVisibility(View.VISIBLE);
        } else if (val > 99) {
            setText("99+");
            setVisibility(View.VISIBLE);
        } else if (val <= 0) {
            setText("0");
            if (hide) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
        }
    }

    // 根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public static int dpToPx(Context context, float dpValue) {
        // Rounds to the nearest pixel: 8dp at density 2.75 is 22.0 + 0.5 = 22.5, cast to 22. If
        // the density cannot be read, the value is treated as pixels at density 1.
        int retValue;
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            retValue = (int) (dpValue * scale + 0.5f);
        } catch (Exception ignored) {
            retValue = (int) (dpValue + 0.5f);
        }
        return retValue;
    }
}
