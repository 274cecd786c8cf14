/*
 * Compound list row that inflates its own layout into itself and offers setters for a business's
 * name, icon, description, and effect and expiry times. It also has getters for the views that
 * callers change directly.
 */
package com.lanvovia.xjmc.ui.activity.mymeal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.TwoHorizontalText;

public class MyMealShowItem extends LinearLayout {

    private TextView myMealName;                  // 名称
    private TextView textShowIntro;               // 业务简介
    private TextView myMealItemLine;              // 分割线
    private TextView myMealIntroTopLine;          // 简介的上分割线
    private ImageView imageView;                  // 图片显示
    private TwoHorizontalText effectTime;    // 生效时间
    private TwoHorizontalText invalidTime;       // 失效时间

    /**
     * This constructor delegates to the two-argument constructor, so the child views are
     * inflated and looked up there.
     */
    public MyMealShowItem(Context context) {
        this(context, null);
    }

    public MyMealShowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes this LinearLayout the parent of the layout's
        // views. That is why the findViewById calls below, which run only after it, can find them.
        inflater.inflate(R.layout.mymeal_show_item, this, true);

        myMealName = (TextView) findViewById(R.id.myMealName);
        imageView = (ImageView) findViewById(R.id.myMealImageView);
        effectTime = (TwoHorizontalText) findViewById(R.id.twoHorText_EffectTime);
        invalidTime = (TwoHorizontalText) findViewById(R.id.twoHorText_InvalidTime);
        textShowIntro = (TextView) findViewById(R.id.mymeal_show_intro);
        myMealItemLine = (TextView) findViewById(R.id.mymeai_item_bottom_line);
        myMealIntroTopLine = (TextView) findViewById(R.id.mymeal_intro_top_line);
    }

    /**
     * The image view, the intro text and its top divider are exposed so callers can change their
     * visibility or content beyond what the setters cover.
     */
    public ImageView getImageView() {

        return imageView;
    }

    public TextView getMyMealIntroTopLine() {

        return myMealIntroTopLine;
    }

    public TextView getTextShowIntro() {
        return textShowIntro;
    }

    /**
     * 设置生效时间
     */
    public void setEffectTimeText(String text) {

        // Only the second text of the TwoHorizontalText pair is set here; the first is left as it
        // is.
        effectTime.setSecondText(text);
    }

    /**
     * 设置图标
     */
    public void setImageResource(int resID) {

        imageView.setImageResource(resID);
    }

    /**
     * 设置失效时间
     */
    public void setInvalidTimeText(String text) {

        invalidTime.setSecondText(text);
    }

    /**
     * 设置业务名称
     */
    public void setMyMealNameText(String text) {

        myMealName.setText(text);
    }

    /**
     * 设置业务简介
     *
     * @param text
     */
    public void setShowIntroText(String text) {
        textShowIntro.setText(text);
    }
}
