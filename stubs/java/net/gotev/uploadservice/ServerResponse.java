// Stand-in for android-upload-service 3.x's ServerResponse: the HTTP status and body of the upload's answer.
package net.gotev.uploadservice;

public class ServerResponse {
    private final int httpCode;
    private final String body;

    ServerResponse(int httpCode, String body) {
        this.httpCode = httpCode;
        this.body = body;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getBodyAsString() {
        return body;
    }
}
