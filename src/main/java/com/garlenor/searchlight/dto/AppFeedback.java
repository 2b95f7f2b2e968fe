package com.garlenor.searchlight.dto;

/**
 * Request body for app feedback: the subject and body of the feedback mail.
 */
public class AppFeedback {

    private String mailSubject;
    private String mailBody;

    public void setMailBody(String mailBody) {
        this.mailBody = mailBody;
    }

    public void setMailSubject(String mailSubject) {
        this.mailSubject = mailSubject;
    }
}
