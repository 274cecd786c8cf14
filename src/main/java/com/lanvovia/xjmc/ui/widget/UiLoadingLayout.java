/*
 * Overlay that shows one of three panels (loading, error or no result) or hides itself entirely,
 * as chosen by setLoadingState. Each panel has its own text view and click listener field.
 * setLoadingState sets panel visibility and binds the matching listener to the whole layout, so
 * every state change reads those fields again.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.R;

public class UiLoadingLayout extends RelativeLayout {

    private Context mContext = null;
    private LayoutInflater mInflater = null;

    private RelativeLayout mLayout = null;
    private RelativeLayout mLoadingLayout = null;
    private RelativeLayout mErrorLayout = null;
    private RelativeLayout mNoResultLayout = null;

    private TextView mLoadingTextView = null;
    private TextView mErrorTextView = null;
    private TextView mNoResultTextView = null;

    private OnClickListener mLoadingOnClickListener = null;
    private OnClickListener mErrorOnClickListener = null;
    private OnClickListener mNoResultOnClickListener = null;

    public UiLoadingLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public UiLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(mContext);
        // With attachToRoot true, inflate returns this view itself, so mLayout is this layout and
        // hiding it hides the whole widget.
        mLayout = (RelativeLayout) mInflater.inflate(R.layout.layout_ui_loading, this, true);

        mLoadingLayout = (RelativeLayout) mLayout.findViewById(R.id.loading);
        mErrorLayout = (RelativeLayout) mLayout.findViewById(R.id.error);
        mNoResultLayout = (RelativeLayout) mLayout.findViewById(R.id.no_result);

        mLoadingTextView = (TextView) mLayout.findViewById(R.id.loading_text_view);
        mErrorTextView = (TextView) mLayout.findViewById(R.id.error_text_view);
        mNoResultTextView = (TextView) mLayout.findViewById(R.id.no_result_text_view);

        // Starts hidden and with no click listener until another state is set.
        setLoadingState(LoadingState.FINISH);
    }

    /**
     * Text setters change their panel whether or not it is visible; the text shows when that state
     * is next set.
     */
    public void setErrorText(String text) {
        mErrorTextView.setText(text);
    }

    /**
     * Each state shows at most one panel and swaps the click listener on the whole layout; a null
     * state throws NullPointerException at the switch.
     */
    public void setLoadingState(LoadingState state) {
        switch (state) {
            case LOADING:
                mLoadingLayout.setVisibility(View.VISIBLE);
                mErrorLayout.setVisibility(View.GONE);
                mNoResultLayout.setVisibility(View.GONE);
                mLayout.setOnClickListener(mLoadingOnClickListener);
                mLayout.setVisibility(View.VISIBLE);
                break;

            case ERROR:
                mLoadingLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mNoResultLayout.setVisibility(View.GONE);
                mLayout.setOnClickListener(mErrorOnClickListener);
                mLayout.setVisibility(View.VISIBLE);
                break;

            case NO_RESULT:
                mLoadingLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.GONE);
                mNoResultLayout.setVisibility(View.VISIBLE);
                mLayout.setOnClickListener(mNoResultOnClickListener);
                mLayout.setVisibility(View.VISIBLE);
                break;

            case FINISH:
                mLoadingLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.GONE);
                mNoResultLayout.setVisibility(View.GONE);
                mLayout.setOnClickListener(null);
                mLayout.setVisibility(View.GONE);
                break;
        }
    }

    public void setLoadingText(String text) {
        mLoadingTextView.setText(text);
    }

    public void setNoResultText(String text) {
        mNoResultTextView.setText(text);
    }

    /**
     * 设置点击事件
     * @param loadingOnClickListener
     * @param errorOnClickListener
     * @param NoResultOnClickListener
     */
    public void setOnClickListener(OnClickListener loadingOnClickListener,
                                   OnClickListener errorOnClickListener,
                                   OnClickListener NoResultOnClickListener) {
        // Only stores the listeners; a new one takes effect at the next setLoadingState call. Any
        // listener set through View's one-argument setOnClickListener is replaced then too,
        // because mLayout is this view.
        mLoadingOnClickListener = loadingOnClickListener;
        mErrorOnClickListener = errorOnClickListener;
        mNoResultOnClickListener = NoResultOnClickListener;
    }

}
