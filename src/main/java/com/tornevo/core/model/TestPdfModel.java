/*
 * A series PDF: the shared document fields plus the file's url.
 */
package com.tornevo.core.model;

public class TestPdfModel extends TestDocumentModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
