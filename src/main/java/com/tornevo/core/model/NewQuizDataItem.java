package com.tornevo.core.model;

/**
 * A quiz item; this slice only names the type.
 */
public class NewQuizDataItem {
}
