// Stand-in for QMUI's arch module QMUIActivity (not served by any registry here): a plain
// AppCompatActivity, which is all the app's BaseActivity builds on.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public abstract class QMUIActivity extends AppCompatActivity {
}
