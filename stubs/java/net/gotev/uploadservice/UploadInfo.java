// Stand-in for android-upload-service 3.x's UploadInfo.
package net.gotev.uploadservice;

public class UploadInfo {
    private final int numberOfRetries;

    UploadInfo(int numberOfRetries) {
        this.numberOfRetries = numberOfRetries;
    }

    public int getNumberOfRetries() {
        return numberOfRetries;
    }
}
