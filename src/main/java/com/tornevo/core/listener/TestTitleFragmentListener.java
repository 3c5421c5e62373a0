/*
 * Declares the callbacks a test series tab gives TestSeriesViewModel and the test adapters. They
 * cover loaded series, quiz and list data, loading and no-connection states, and the steps that
 * start, reattempt or open a test.
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.NewQuizDataItem;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestTitleModel;

import java.util.List;

/**
 * What TestSeriesViewModel and the test adapters call on a test series tab.
 */
public interface TestTitleFragmentListener {

    void setView(TestSeriesModel testSeriesModel);

    void setView(NewQuizDataItem quizDataItem);

    void setTestTitle(List<TestTitleModel> testTitleModelList, List<TestPdfModel> testPdfModelList, List<TestSubjectiveModel> testSubjectiveModelList);

    void setLayoutForNoConnection();

    void loadingData(boolean value);

    void selectTestTitle(TestTitleModel testTitleModel);

    void setTestMode(int testMode);

    void moveToTestSubjective(TestSubjectiveModel testSubjectiveModel);

    void reattemptTest(TestTitleModel testTitleModel);

    void insertLead(String remarks);

    /**
     * TestTitleAdapter passes false from a row's attempt button and true from its reattempt
     * button.
     */
    void getTestAttemptsCount(TestTitleModel testTitleModel, boolean isReattempt);

    void testAttemptCountSuccess(TestTitleModel testTitleModel, boolean isReattempt);

    void testAttemptCountFailure(TestTitleModel testTitleModel);

    /**
     * TestTitleAdapter checks this before calling getTestPaperPresent and reads isCompleted only
     * when it returns true.
     */
    boolean isTestPaperPresent(TestTitleModel testTitleModel);

    TestPaperModel getTestPaperPresent(TestTitleModel testTitleModel);
}
