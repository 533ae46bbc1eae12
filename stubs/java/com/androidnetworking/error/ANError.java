/*
 * Replacement for Fast Android Networking's ANError: a failed request, with the HTTP status code
 * (0 when no answer came) and the body of the error answer.
 */
package com.androidnetworking.error;

public class ANError extends Exception {

    private int errorCode;

    private String errorBody;

    private String errorDetail;

    public ANError() {
    }

    public ANError(Throwable throwable) {
        super(throwable);
        errorDetail = "connectionError";
    }

    public ANError(int errorCode, String errorBody) {
        super("HTTP " + errorCode);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.errorDetail = "responseFromServerError";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
