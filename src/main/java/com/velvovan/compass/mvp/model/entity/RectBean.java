package com.velvovan.compass.mvp.model.entity;

/**
 * @description: 标尺上的正方形的基础样式
 */
public class RectBean {
    //没选中时的颜色
    public int normalColor=-2;
    //选中时的颜色
    public int selectedColor=-2;
    //每个正方形的宽
    public int width;
    //每个正方形的高
    public int height;
    //正方形之间的距离
    public int horizonMargin;
    //正方形的圆角
    public int roundRadius;
    //是否能够移动
    public boolean isCanMove=true;
}
