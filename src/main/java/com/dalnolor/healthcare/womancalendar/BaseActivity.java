package com.dalnolor.healthcare.womancalendar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: an AppCompat activity, so AppCompat and Material widgets get their theme.
 */
public class BaseActivity extends AppCompatActivity {
}
