// Stand-in for Hongyang AutoLayout 1.4.x (not served): called members only, no scaling.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * The screen base of AutoLayout. The library swaps Frame/Linear/RelativeLayout for its scaling
 * variants at inflation; this stand-in scales nothing, so layouts inflate as written.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
