package com.lanvovia.xjmc.common;

public interface UpdateListener {
}
