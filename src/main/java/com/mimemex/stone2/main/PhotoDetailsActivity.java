/*
 * An empty AppCompatActivity subclass that sets no layout and adds no behaviour.
 */
package com.mimemex.stone2.main;

import androidx.appcompat.app.AppCompatActivity;

public class PhotoDetailsActivity extends AppCompatActivity {
}
