package com.lanvovia.xjmc.ui.activity.home.fragments;

/**
 * 标记接口
 */
public interface FragmentMarker {

}
