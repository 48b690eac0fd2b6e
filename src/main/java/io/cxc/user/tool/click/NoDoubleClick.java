package io.cxc.user.tool.click;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防快速点击功能注解
 *
 * 标注在点击方法上，value 为两次点击之间的最小时间间隔（毫秒）
 * except、exceptIdName 中列出的控件被点击时不限制点击频率
 * 如button_cancle对应资源id为R.id.button_cancle
 * 按资源名称添加注解：@NoDoubleClick(exceptIdName = "button_cancle")
 * 按资源id添加注解：@NoDoubleClick(except = R.id.button_cancle)
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface NoDoubleClick {
    // 不限制点击频率的控件id
    int[] except() default {};

    // 不限制点击频率的控件资源名称
    String[] exceptIdName() default {};

    // 点击间隔（毫秒）
    int value() default 500;
}
