// Stand-in for android-upload-service 3.x's UploadNotificationConfig (this stand-in shows no notification).
package net.gotev.uploadservice;

public class UploadNotificationConfig {
}
