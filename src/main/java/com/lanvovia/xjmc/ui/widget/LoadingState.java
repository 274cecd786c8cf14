/*
 * The four states UiLoadingLayout.setLoadingState maps to panels; FINISH hides everything.
 */
package com.lanvovia.xjmc.ui.widget;

public enum LoadingState {
    /**
     * 加载中
     */
    LOADING,

    /**
     * 加载错误
     */
    ERROR,

    /**
     * 加载完成，无结果
     */
    NO_RESULT,

    /**
     * 加载完成，无事件
     */
    FINISH
}
