/*
 * View animation that spins its target one full turn about the Y axis around the view's own
 * centre, over 800 ms with deceleration.
 */
package io.cxc.user.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

// 自定义3d旋转动画类
public class Rotate3dAnimation extends Animation {
    Camera camera = new Camera();
    int centerX;
    int centerY;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {//动画过程中会不断调用applyTransformation方法，根据插值器获取的执行百分比interpolatedTime计算和变换矩阵。
        final Matrix matrix = transformation.getMatrix();
        // save and restore stop rotateY from piling up across frames, so each frame starts from an
        // unrotated camera; interpolatedTime 0.5 gives exactly 180 degrees.
        camera.save();
        camera.rotateY(interpolatedTime * 360f);
        camera.getMatrix(matrix);
        matrix.preTranslate(-centerX, -centerY);//这里为什么取相反数,否则会变成以（0，0）为中心翻转
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot comes from the view's own size, so a 200x100 view turns about (100, 50); the
        // duration and interpolator set here replace any set before initialize.
        this.centerX = width / 2;
        this.centerY = height / 2;
        setDuration(800);
        setInterpolator(new DecelerateInterpolator());
    }
}
