/*
 * A compound view of two TextViewEx texts and a line, inflated from two_horizontal_text. The XML
 * constructor also reads the toptitle and ifshowline attributes. The single-argument constructor
 * skips them, so its line keeps the layout's own visibility and the first text stays empty until
 * setFirstText is called.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvovia.xjmc.R;

public class TwoHorizontalText extends LinearLayout {
	
	private View layout_first_line;
	private TextViewEx layout_first_tv;
	private TextViewEx layout_second_tv;
	
	public TwoHorizontalText(Context context){
		super(context);
		initView(context);
	}
	
	public TwoHorizontalText(Context context, AttributeSet attrs) {
		super(context,attrs);
		initView(context);
        // initView must run first because initParams writes into the views it looks up.
        initParams(context,attrs);
	}
	
	private void initParams(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TwoTextHorizontal);
		// -1 marks a missing attribute, and in that case the first text is left untouched.
		int textResid = ta.getResourceId(R.styleable.TwoTextHorizontal_toptitle, -1);
		boolean ifShowLine = ta.getBoolean(R.styleable.TwoTextHorizontal_ifshowline, false);
		ta.recycle();
		
		if (textResid != -1) {
			layout_first_tv.setText(textResid);
		}
		
		// ifshowline defaults to false, so XML instances hide the line unless it is set to true.
		if (ifShowLine) {
			layout_first_line.setVisibility(View.VISIBLE);
		} else {
			layout_first_line.setVisibility(View.GONE);
		}
		
	}
	
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.two_horizontal_text,this);
		layout_first_line = (View) findViewById(R.id.layout_first_line);
		// The casts require these ids to be TextViewEx in the layout; otherwise they throw
		// ClassCastException.
		layout_first_tv = (TextViewEx) findViewById(R.id.layout_first_tv);
		layout_second_tv = (TextViewEx) findViewById(R.id.layout_second_tv);
	}
	
	public void setFirstText(String firstTextString) {
		
		layout_first_tv.setText(firstTextString);
	}
	
	/**
	 * This only shows the line; after construction nothing in this class hides it again.
	 */
	public void setLineVisible() {
		layout_first_line.setVisibility(View.VISIBLE);
	}
	
	public void setSecondText(String secondTextString) {
		layout_second_tv.setText(secondTextString);
	}

}
