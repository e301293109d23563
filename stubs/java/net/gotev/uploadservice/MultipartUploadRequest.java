// Stand-in for android-upload-service 3.x's MultipartUploadRequest: posts the files and parameters as
// multipart/form-data with OkHttp on a background thread and reports to the delegate on the main thread.
package net.gotev.uploadservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class MultipartUploadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final String uploadId;
    private final String serverUrl;
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int maxRetries;
    private UploadStatusDelegate delegate;

    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) {
        this.context = context.getApplicationContext();
        this.uploadId = uploadId;
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName) {
        File file = new File(path);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        body.addFormDataPart(parameterName, file.getName(),
                RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        return this;
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        body.addFormDataPart(name, value);
        return this;
    }

    public MultipartUploadRequest setNotificationConfig(UploadNotificationConfig config) {
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public MultipartUploadRequest setDelegate(UploadStatusDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    /** Starts the upload at once; a failed connection is tried again up to the maximum number of retries. */
    public String startUpload() {
        RequestBody multipart = body.build();
        new Thread(() -> {
            for (int attempt = 0; ; attempt++) {
                UploadInfo info = new UploadInfo(attempt);
                Request request = new Request.Builder().url(serverUrl).post(new ProgressBody(multipart, info)).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    ServerResponse serverResponse = new ServerResponse(response.code(), response.body().string());
                    if (response.isSuccessful()) {
                        report(() -> delegate.onCompleted(context, info, serverResponse));
                    } else {
                        report(() -> delegate.onError(context, info, new IOException("HTTP " + response.code())));
                    }
                    return;
                } catch (IOException e) {
                    if (attempt >= maxRetries) {
                        report(() -> delegate.onError(context, info, e));
                        return;
                    }
                }
            }
        }, "upload-" + uploadId).start();
        return uploadId;
    }

    private void report(Runnable callback) {
        if (delegate != null) mainHandler.post(callback);
    }

    /** The request body, reporting progress to the delegate as its bytes are written. */
    private final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final UploadInfo info;

        ProgressBody(RequestBody body, UploadInfo info) {
            this.body = body;
            this.info = info;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    report(() -> delegate.onProgress(context, info));
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
