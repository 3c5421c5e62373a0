/*
 * A subjective paper of a series; it adds nothing to TestDocumentModel.
 */
package com.tornevo.core.model;

public class TestSubjectiveModel extends TestDocumentModel {
}
