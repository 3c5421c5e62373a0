package com.tornevo.core.activity;

/**
 * Opened instead of TestActivity for a first attempt of a test with sections; picking sections is
 * not part of this app slice, so it shows the same as TestActivity.
 */
public class TestSectionActivity extends TestActivity {
}
