/*
 * Builds backgrounds and icons in code: rounded rectangles, ovals and rings with a solid fill or a
 * linear gradient, optionally outlined, plus helpers that put a drawable resource beside a
 * TextView's text. Sizes are given in dp and converted to whole pixels through ConvertUtils.dp2px,
 * so shapes scale with screen density. Each builder creates a new GradientDrawable, configures it
 * and returns it. The class keeps no state, so calls can happen in any order, and a caller may
 * change what it gets back without affecting other results. Builders that round only some corners
 * pass an eight-value radii array instead of a single radius.
 */
package uni.ddzw123.utils;

import static android.graphics.drawable.GradientDrawable.LINEAR_GRADIENT;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;

//代码生成drawable类
public class DrawableTools {

    /**
     * Private constructor, so other classes cannot create an instance and use only the static
     * methods.
     */
    private DrawableTools() {
    }

    /**
     * Empties all four compound slots; the setters below also pass null for the other slots, so
     * each of them likewise removes whatever was shown before.
     */
    public static void clearDrawable(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    public static void setDrawableRight(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // setCompoundDrawables shows nothing for a drawable whose bounds are still zero, so
            // the bounds are set to its minimum size. If getDrawable returns null, this is skipped
            // and the slot ends up empty.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Passing null for left, top and bottom removes any drawable already in those slots, so
        // this cannot be combined with setDrawableLeft to show icons on both sides.
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    public static void setDrawableLeft(Context context, TextView textView, int resId) {
        Drawable leftDrawable = ContextCompat.getDrawable(context, resId);
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        }
        // Follows the same bounds rule as setDrawableRight; here the top, right and bottom slots
        // are cleared.
        textView.setCompoundDrawables(leftDrawable, null, null, null);
    }


    /**
     * @param solidColor    填充颜色
     * @param radius        宽高半径
     * @return 生成的GradientDrawable对象
     */
    public static GradientDrawable getCircularDrawable(int solidColor, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL); // 设置为圆形, 如果不设置则默认为矩形
        gradientDrawable.setColor(solidColor); // 设置填充色
        // The one value becomes both width and height, so it acts as a diameter: 10 gives a circle
        // 10 dp across, not 20.
        int radiu = ConvertUtils.dp2px(radius);
        gradientDrawable.setSize(radiu, radiu); // 设置大小
        return gradientDrawable;
    }

    /**
     * @param solidColor    填充颜色
     * @param size          宽高尺寸
     * @param strokeWidth   边框宽度
     * @param strokeColor   边框颜色
     * @return 生成的GradientDrawable对象
     */
    public static GradientDrawable getCircularRingDrawable(int solidColor, float size, float strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL); // 设置为圆形, 如果不设置则默认为矩形
        gradientDrawable.setColor(solidColor); // 设置填充色
        // The stroke width is also in dp, so a 1 dp ring is 3 px wide on a density-3 screen.
        gradientDrawable.setStroke(ConvertUtils.dp2px(strokeWidth), strokeColor); // 边框大小和颜色
        // size is the full width and height of the oval; only this builder and getCircularDrawable
        // set an intrinsic size, and the others take their size from the view that draws them.
        int rado = ConvertUtils.dp2px(size);
        gradientDrawable.setSize(rado, rado); // 设置大小
        return gradientDrawable;
    }
    /**
     * 从左到右的渐变圆角
     *
     * @param cornerRadius 圆角
     * @return drawable
     */
    public static GradientDrawable getLeftToRightDrawable(int StartColor, int EndColor, float cornerRadius) {
        // Converted once to pixels; as a single uniform radius it rounds all four corners equally.
        int radius = ConvertUtils.dp2px(cornerRadius);
        int colors[] = {StartColor, EndColor};
        GradientDrawable drawable = new GradientDrawable();// 创建drawable
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColors(colors);
        drawable.setCornerRadius(radius);    //设置圆角的弧度
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        // LEFT_RIGHT puts StartColor at the left edge and EndColor at the right.
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        return drawable;
    }

    /**
     * 从上到下的渐变圆角
     *
     * @param cornerRadius 圆角
     * @return drawable
     */
    public static GradientDrawable getTopToBottomDrawable(int StartColor, int EndColor, float cornerRadius) {
        // Identical to getLeftToRightDrawable except for the direction set below: StartColor at
        // the top, EndColor at the bottom.
        int radius = ConvertUtils.dp2px(cornerRadius);
        int colors[] = {StartColor, EndColor};
        GradientDrawable drawable = new GradientDrawable();// 创建drawable
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColors(colors);
        drawable.setCornerRadius(radius);    //设置圆角的弧度
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        return drawable;
    }

    /**
     * 适用于有填充颜色含有描边
     *
     * @param fillColor   填充颜色
     * @param radius      圆角
     * @param strokeColor 描边颜色
     * @param strokeWidth 描边大小
     */
    public static GradientDrawable getBgDrawable(int fillColor, float radius, int strokeColor, float strokeWidth) {
        // Solid fill with an outline; the caller chooses both the stroke width in dp and its
        // color.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);            //设置背景的颜色（直接颜色填充）
        gd.setCornerRadius(ConvertUtils.dp2px(radius));    //设置圆角的弧度
        gd.setStroke(ConvertUtils.dp2px(strokeWidth), strokeColor);//描边的大小及颜色
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        return gd;
    }


    /**
     * 适用于渐变色并有描边
     *
     * @param radius      圆角
     * @param colors      颜色数组
     * @param strokeColor 描边颜色
     * @return drawable
     */
    public static GradientDrawable getBgDrawable(int[] colors, float radius, int strokeColor, float strokeWidth) {
        // With no orientation set, a GradientDrawable keeps its default TOP_BOTTOM direction, and
        // the colors are spaced evenly from the top edge to the bottom.
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setCornerRadius(ConvertUtils.dp2px(radius));    //设置圆角的弧度
        gd.setColors(colors);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        gd.setStroke(ConvertUtils.dp2px(strokeWidth), strokeColor);
        return gd;
    }

    /**
     * 斜角渐变色并有描边
     *
     * @param radius      圆角
     * @param colors      颜色列表
     * @param strokeColor 描边颜色
     * @param strokeWidth 描边宽度
     * @return drawable
     */
    public static GradientDrawable getOrigenBgDrawable(int[] colors, float radius, int strokeColor, float strokeWidth) {
        // This differs from the array overload of getBgDrawable only in direction.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(ConvertUtils.dp2px(radius));    //设置圆角的弧度
        gd.setColors(colors);
        gd.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        gd.setStroke(ConvertUtils.dp2px(strokeWidth), strokeColor);
        // BR_TL puts colors[0] at the bottom-right corner and the last color at the top-left,
        // giving a diagonal gradient.
        gd.setOrientation(GradientDrawable.Orientation.BR_TL);
        return gd;
    }

    /**
     * 适用于单色填充并有描边
     *
     * @param fillColor   填充颜色
     * @param radius      圆角
     * @param strokeColor 描边颜色
     */
    public static GradientDrawable getBgDrawable(int fillColor, float radius, int strokeColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);            //设置背景的颜色(直接颜色填充)
        gd.setCornerRadius(ConvertUtils.dp2px(radius));    //设置圆角的弧度
        // The outline width is fixed at 0.5 dp instead of coming from the caller; on a density-2
        // screen this is 1 px.
        gd.setStroke(ConvertUtils.dp2px(0.5f), strokeColor);//描边的大小及颜色
        gd.setGradientType(LINEAR_GRADIENT); //渐变  0是线性渐变，1是圆形渐变
        return gd;
    }

    /**
     * 适用于单色填充并无描边
     *
     * @param fillColor 填充颜色
     * @param radius    圆角
     */
    public static GradientDrawable getBgDrawable(int fillColor, float radius) {
        // This overload is the same as the three-argument one but sets no stroke at all.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);            //设置背景的颜色(直接颜色填充)
        gd.setCornerRadius(ConvertUtils.dp2px(radius));    //设置圆角的弧度
        gd.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        return gd;
    }

    public static GradientDrawable getRightTopDrawable(float radius, int bgHex) {
        // The same conversion as elsewhere: 8 dp on a density-2 screen gives 16 px.
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        itemDrawable.setColor(bgHex);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        // The eight values are x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so only the top-right corner is rounded here.
        itemDrawable.setCornerRadii(new float[]{
                0, 0,
                corner, corner,
                0, 0,
                0, 0});
        return itemDrawable;
    }

    public static GradientDrawable getRightAndBottomDrawable(float radius, int bgHex) {
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        itemDrawable.setColor(bgHex);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        // Rounds the top-left and bottom-right corners, the first and third pairs, and leaves the
        // other diagonal square.
        itemDrawable.setCornerRadii(new float[]{
                corner, corner,
                0, 0,
                corner, corner,
                0, 0});
        return itemDrawable;
    }

    public static GradientDrawable getLeftTopDrawable(float radius, int bgHex) {
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        itemDrawable.setColor(bgHex);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        // Only the first pair is non-zero, so only the top-left corner is rounded.
        itemDrawable.setCornerRadii(new float[]{corner, corner,
                0, 0,
                0, 0,
                0, 0});
        return itemDrawable;
    }

    public static GradientDrawable getTopDrawable(float radius, int bgHex) {
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        itemDrawable.setColor(bgHex);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        // Rounds top-left and top-right and leaves the bottom edge square.
        itemDrawable.setCornerRadii(new float[]{corner, corner,
                corner, corner,
                0, 0,
                0, 0});
        return itemDrawable;
    }

    /**
     * Gradient counterpart of getTopDrawable. The top corners are rounded, and StartColor at the
     * top fades to EndColor at the bottom.
     */
    public static GradientDrawable getTopDrawableAndOriTopBottom(float radius, int StartColor, int EndColor) {
        int colors[] = {StartColor, EndColor};
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        itemDrawable.setShape(GradientDrawable.RECTANGLE);
        itemDrawable.setColors(colors);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        itemDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        itemDrawable.setCornerRadii(new float[]{corner, corner,
                corner, corner,
                0, 0,
                0, 0});
        return itemDrawable;
    }

    /**
     * Mirror of getTopDrawable: the two bottom corners are rounded and the top edge is square.
     */
    public static GradientDrawable getBottomDrawable(float radius, int bgHex) {
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        itemDrawable.setColor(bgHex);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        itemDrawable.setCornerRadii(new float[]{
                0, 0,//左上
                0, 0,//右上
                corner, corner, //右下
                corner, corner//左下

        });
        return itemDrawable;
    }

    /**
     * Only the third pair is non-zero, so the bottom-right is the single rounded corner.
     */
    public static GradientDrawable getRightBottomDrawable(float radius, int bgHex) {
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        itemDrawable.setColor(bgHex);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        itemDrawable.setCornerRadii(new float[]{
                0, 0,//左上
                0, 0,//右上
                corner, corner, //右下
                0, 0//左下

        });
        return itemDrawable;
    }

    /**
     * Takes two radii, both converted from dp. leftTopRadius sets the top-left corner alone and
     * radius sets the other three, so (8, 0) gives a shape that is square only at its top-left.
     */
    public static GradientDrawable getRightTopBottomLeftTopDrawable(float radius,float leftTopRadius, int bgHex) {
        int corner = ConvertUtils.dp2px(radius);
        int leftTopCorner=ConvertUtils.dp2px(leftTopRadius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        itemDrawable.setColor(bgHex);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        itemDrawable.setCornerRadii(new float[]{
                leftTopCorner, leftTopCorner,//左上
                corner, corner,//右上
                corner, corner, //右下
                corner, corner//左下

        });
        return itemDrawable;
    }

    /**
     * Only the last pair is set, so just the bottom-left corner is rounded.
     */
    public static GradientDrawable getLeftBottomDrawable(float radius, int bgHex) {
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        itemDrawable.setColor(bgHex);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        itemDrawable.setCornerRadii(new float[]{
                0, 0,//左上
                0, 0,//右上
                0, 0, //右下
                corner, corner//左下

        });
        return itemDrawable;
    }

    /**
     * Rounds the whole left side, top-left and bottom-left, and keeps the right side square; the
     * overload below does the same with two colors.
     */
    public static GradientDrawable getLeftTopBottomDrawable(float radius, int bgHex) {
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        itemDrawable.setColor(bgHex);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        itemDrawable.setCornerRadii(new float[]{
                corner, corner,//左上
                0, 0,//右上
                0, 0, //右下
                corner, corner//左下

        });
        return itemDrawable;
    }

    public static GradientDrawable getLeftTopBottomDrawable(float radius, int StartColor, int EndColor) {
        int colors[] = {StartColor, EndColor};
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        // No orientation is set, so the two colors run top to bottom, the GradientDrawable
        // default, rather than from the rounded left side.
        itemDrawable.setColors(colors);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        itemDrawable.setCornerRadii(new float[]{
                corner, corner,//左上
                0, 0,//右上
                0, 0, //右下
                corner, corner//左下

        });
        return itemDrawable;
    }

    /**
     * Rounds the whole right side and keeps the left side square; the overload further down takes
     * two gradient colors instead of one fill color.
     */
    public static GradientDrawable getRightTopBottomDrawable(float radius, int bgHex) {
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        itemDrawable.setColor(bgHex);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        itemDrawable.setCornerRadii(new float[]{
                0, 0,//左上
                corner, corner,//右上
                corner, corner, //右下
                0, 0//左下

        });
        return itemDrawable;
    }



    public static GradientDrawable getRightLeftToRightDrawable(float radius, int StartColor, int EndColor) {
        int colors[] = {StartColor, EndColor};
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        itemDrawable.setShape(GradientDrawable.RECTANGLE);
        itemDrawable.setColors(colors);
        itemDrawable.setCornerRadius(radius);    //设置圆角的弧度
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        itemDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // This array is applied last and decides the corners: the top-right and bottom-right are
        // rounded by the dp-converted value, and the left side is square, under a left-to-right
        // gradient.
        itemDrawable.setCornerRadii(new float[]{
                0, 0,//左上
                corner, corner,//右上
                corner, corner, //右下
                0, 0//左下

        });
        return itemDrawable;
    }

    public static GradientDrawable getTopTopToBottomDrawable(int StartColor, int EndColor, float cornerRadius) {
        int radius = ConvertUtils.dp2px(cornerRadius);
        int colors[] = {StartColor, EndColor};
        GradientDrawable drawable = new GradientDrawable();// 创建drawable
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColors(colors);
        drawable.setCornerRadius(cornerRadius);    //设置圆角的弧度
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // Rounds top-left and top-right by the dp-converted radius and keeps the bottom square,
        // with the gradient running top to bottom.
        drawable.setCornerRadii(new float[]{radius, radius,
                radius, radius,
                0, 0,
                0, 0});
        return drawable;
    }

    public static GradientDrawable getRightTopBottomDrawable(float radius, int StartColor, int EndColor) {
        int colors[] = {StartColor, EndColor};
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        // No orientation is set, so StartColor sits at the top and EndColor at the bottom, while
        // the rounding is on the right side.
        itemDrawable.setColors(colors);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        itemDrawable.setCornerRadii(new float[]{
                0, 0,//左上
                corner, corner,//右上
                corner, corner, //右下
                0, 0//左下

        });
        return itemDrawable;
    }

    public static GradientDrawable getRightTopLeftBottomDrawable(float radius, int StartColor, int EndColor) {
        int colors[] = {StartColor, EndColor};
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        itemDrawable.setColors(colors);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        // Rounds the top-right and bottom-left corners. This overload takes two gradient colors,
        // and the one below takes a single fill color; the two are told apart by argument count
        // and order.
        itemDrawable.setCornerRadii(new float[]{
                0, 0,//左上
                corner, corner,//右上
                0, 0, //右下
                corner, corner//左下

        });
        return itemDrawable;
    }

    /**
     * This is the solid-color form of the diagonal shape above. bgColor comes first here, while
     * most other solid builders, such as getTopDrawable, take the color last.
     */
    public static GradientDrawable getRightTopLeftBottomDrawable(int bgColor, float radius) {
        int corner = ConvertUtils.dp2px(radius);
        //创建GradientDrawable得到相应背景
        GradientDrawable itemDrawable = new GradientDrawable();
        itemDrawable.setColor(bgColor);
        itemDrawable.setGradientType(LINEAR_GRADIENT); //渐变 0是线性渐变，1是圆形渐变
        itemDrawable.setCornerRadii(new float[]{
                0, 0,//左上
                corner, corner,//右上
                0, 0, //右下
                corner, corner//左下
        });
        return itemDrawable;
    }


}
