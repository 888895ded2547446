/*
 * Exposes a static instance field through which other screens can reach and close this activity.
 */
package com.mimemex.stone2.main.photo;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 选图的上一级界面；ImageGridActivity 确定或取消时关掉它
 */
public class TestPicActivity extends AppCompatActivity {
	public static TestPicActivity instance;
}
