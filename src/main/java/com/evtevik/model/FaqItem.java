/*
 * Plain holder with no logic. The question id is kept as a string, not as a number.
 */
package com.evtevik.model;

/**
 * A question from the Q&A service: its id and text.
 */
public class FaqItem {
    private String questionId;
    private String question;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
