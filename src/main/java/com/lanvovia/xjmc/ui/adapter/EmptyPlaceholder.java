package com.lanvovia.xjmc.ui.adapter;

/**
 * com.lanvovia.xjmc.ui.adapter.EmptyPlaceholder
 */
class EmptyPlaceholder {
}
