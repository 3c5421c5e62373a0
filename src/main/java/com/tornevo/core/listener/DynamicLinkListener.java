package com.tornevo.core.listener;

/**
 * Shares an item, with a generated link or as plain text.
 */
public interface DynamicLinkListener {

    void generateDynamicLink(String id, String name, String linkType);

    void shareWithoutLink(String title);

    void hideDialog();
}
