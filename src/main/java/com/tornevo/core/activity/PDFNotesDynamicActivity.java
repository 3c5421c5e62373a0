package com.tornevo.core.activity;

/**
 * The notes variant of the study-material list; it behaves as PDFDynamicCategoryActivity.
 */
public class PDFNotesDynamicActivity extends PDFDynamicCategoryActivity {
}
