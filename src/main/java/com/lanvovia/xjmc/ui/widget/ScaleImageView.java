/*
 * An ImageView that plays a 100ms scale from 80% to full size when tapped. The constructor
 * installs its own click listener (ScaleClickListener) and animation listener
 * (ScaleAnimationListener), both given this view. A caller's click handler is stored through
 * setCallBack in the package-visible preClickCallBack. Calling setOnClickListener on this view
 * would replace the scaling listener.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class ScaleImageView extends ImageView{

    public static final float FROMX = 0.8f;

    public static final float TOX = 1.0f;

    public static final float FROMY = 0.8f;

    public static final float TOY = 1.0f;

    public static final float PIVOTX = 0.5f;

    public static final float PIVOTY = 0.7f;


    View.OnClickListener preClickCallBack;

    private ScaleAnimation scaleAnim;

    public ScaleImageView(Context context) {
        super(context);
        initAnim();
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAnim();
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnim();
    }

    /**
     * 执行缩放动画
     */
    final void exeScaleAnim(){
        // Package-private and final, so it can be triggered from within this package but not
        // overridden.
        setAnimation(scaleAnim);
        startAnimation(scaleAnim);
    }

    private void initAnim() {
        // The pivot fractions are relative to the view's own size: horizontal centre and 70% down.
        scaleAnim = new ScaleAnimation(FROMX, TOX, FROMY, TOY, Animation.RELATIVE_TO_SELF, PIVOTX, Animation.RELATIVE_TO_SELF, PIVOTY);
        scaleAnim.setDuration(100);
        scaleAnim.setAnimationListener(new ScaleAnimationListener(this));

        setOnClickListener(new ScaleClickListener(this));
    }

    public void setCallBack(View.OnClickListener callBack) {
        preClickCallBack = callBack;
    }
}
