/*
 * A custom title bar that inflates its own layout into itself and, when built from XML attributes,
 * shows or hides the back, refresh and menu buttons and sets the title text. Button clicks go
 * through small forwarding listener classes to the one TitleButtonListener held in
 * title_btn_event, which the host supplies through setTitleButtonEvents. initView must run before
 * initParams, because initParams works on the child views that initView looks up. Public setters
 * let the host change icons, visibility, title text and background after construction.
 */
package com.lanvovia.xjmc.ui.widget.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.TextViewEx;

public class TitleWidget extends RelativeLayout {

	private ImageButton title_btn_back;

	private ImageButton title_btn_menu;

	private ImageButton title_btn_refresh;

	private RelativeLayout title_rlayout;

	private TextViewEx title_tv;

	/**
	 * Package-private so the forwarding listeners can read it; it stays null until
	 * setTitleButtonEvents is called.
	 */
	TitleButtonListener title_btn_event;

	/**
	 * Built from code: children are inflated but no attributes are applied, so no button gets a
	 * forwarding listener here.
	 */
	public TitleWidget(Context context) {
		super(context);
		this.initView(context);
	}

	public TitleWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
		this.initParams(context, attrs);
	}

	/**
	 * As with the one-argument constructor, attributes are not read here.
	 */
	public TitleWidget(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		this.initView(paramContext);
	}

	private void initParams(Context paramContext, AttributeSet paramAttributeSet) {
		TypedArray typedArray = paramContext.obtainStyledAttributes(
				paramAttributeSet, R.styleable.TitleLayout);
		// Indices 0 to 3 are read as the title resource, then the back, refresh and menu flags;
		// back defaults to shown and the other two to hidden.
		int title = typedArray.getResourceId(0, -1);
		boolean hasbackIco = typedArray.getBoolean(1, true);
		boolean hasrefreshIco = typedArray.getBoolean(2, false);
		boolean hasmenuIco = typedArray.getBoolean(3, false);
		// Recycled once all values are copied out, since the TypedArray must not be used
		// afterwards.
		typedArray.recycle();
		// Only a real resource id sets the text; the -1 default leaves the layout's own text in
		// place.
		if (title > 0) {
			title_tv.setText(title);
		}
		if (hasbackIco)
			this.title_btn_back.setOnClickListener(new BackButtonListener(this));
		else {
			this.title_btn_back.setVisibility(GONE);
		}
		if (hasrefreshIco) {
			this.title_btn_refresh.setVisibility(View.VISIBLE);
			this.title_btn_refresh
					.setOnClickListener(new RefreshButtonListener(this));
		} else {
			this.title_btn_refresh.setVisibility(View.GONE);
		}

		// A hidden menu button is GONE when refresh shows, freeing its space, but INVISIBLE
		// otherwise, so it still takes up room in the layout.
		if (hasmenuIco) {
			setMenuClickEvent();
		} else {
			if (hasrefreshIco) {
				this.title_btn_menu.setVisibility(View.GONE);
			} else {
				this.title_btn_menu.setVisibility(View.INVISIBLE);
			}

		}
	}

	/**
	 * With this widget passed as root, the inflated children are attached to it and the returned
	 * view is this widget itself.
	 */
	private void initView(Context context) {
		View view = LayoutInflater.from(context)
				.inflate(R.layout.title_layout, this);
		this.title_rlayout = ((RelativeLayout) view
				.findViewById(R.id.title_layout));
		this.title_tv = ((TextViewEx) view.findViewById(R.id.title_tv));
		this.title_btn_back = ((ImageButton) view
				.findViewById(R.id.title_btn_back));
		this.title_btn_refresh = ((ImageButton) view
				.findViewById(R.id.title_btn_refresh));
		this.title_btn_menu = ((ImageButton) view
				.findViewById(R.id.title_btn_menu));
	}

	/**
	 * Each call installs a new forwarding listener and replaces any earlier one.
	 */
	private void setMenuClickEvent() {
		this.title_btn_menu.setVisibility(View.VISIBLE);
		this.title_btn_menu.setOnClickListener(new MenuButtonListener(this));
	}

	public ImageButton getTitle_btn_refresh() {
		return title_btn_refresh;
	}

	/**
	 * Acts only on a visible button, so an INVISIBLE menu stays INVISIBLE rather than becoming
	 * GONE.
	 */
	public void hideMenuBtn() {
		if ((this.title_btn_menu != null)
				&& (this.title_btn_menu.getVisibility() == View.VISIBLE)) {
			this.title_btn_menu.setVisibility(View.GONE);
		}
	}

	public void invisibleMenuBtn() {
		if (this.title_btn_menu != null)
			this.title_btn_menu.setVisibility(View.INVISIBLE);
	}

	public void setBackBtnDrawable(int drawable) {
		this.title_btn_back.setImageResource(drawable);
	}

	public void setBackIconVisable(int visibly) {
		this.title_btn_back.setVisibility(visibly);

	}

	/**
	 * Replaces the forwarding listener, so back clicks then bypass title_btn_event.
	 */
	public void setBackListener(View.OnClickListener onClickListener) {
		this.title_btn_back.setOnClickListener(onClickListener);
	}

	/**
	 * Also shows the menu button and wires its click forwarding; any exception is printed and
	 * swallowed.
	 */
	public void setMenuBtnDrawable(int drawable) {
		try {
			this.title_btn_menu.setImageResource(drawable);
			setMenuClickEvent();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only VISIBLE wires the click listener; other values change visibility and leave the current
	 * listener as it is.
	 */
	public void setMenuIconVisable(int visibly) {
		this.title_btn_menu.setVisibility(visibly);
		if (visibly == View.VISIBLE)
			setMenuClickEvent();
	}

	public void setRefreshBtnDrawable(int drawable) {
		this.title_btn_refresh.setImageResource(drawable);
	}

	public void setRefreshIconVisable(int visibly) {
		this.title_btn_refresh.setVisibility(visibly);
	}

	public void setTitle(String title) {
		this.title_tv.setText(title);
	}

	/**
	 * The value goes to setBackgroundColor, so it is read as a packed color.
	 */
	public void setTitleBackground(int drawable) {
		this.title_rlayout.setBackgroundColor(drawable);
	}

	/**
	 * The forwarding listeners read this field on every click, so replacing it takes effect at
	 * once.
	 */
	public void setTitleButtonEvents(TitleButtonListener titleButtonListener) {
		this.title_btn_event = titleButtonListener;
	}
}
