/*
 * A job application form with eight text fields and one picked resume file. Submit checks every
 * field and the resume, then posts the text fields through Retrofit. When the reply's success is
 * 200, it reads the new record's id and uploads the resume as a multipart request tagged with that
 * id. The uri field links the two steps: onActivityResult sets it and pdfUploadFunction reads it.
 * A progress dialog covers each network step and is dismissed when that step ends or fails.
 * Storage permission is requested each time the view is created.
 */
package com.draveto.xinalive.ux.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.draveto.xinalive.R;
import com.draveto.xinalive.Retro.ApiClient;
import com.draveto.xinalive.Retro.RetroApi;
import com.draveto.xinalive.model.WorkWithJDLModel;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.util.Validation;

import droidninja.filepicker.FilePickerBuilder;

import java.util.ArrayList;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadStatusDelegate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkWithJDLFragment extends Fragment {
    /**
     * The form inputs. The submit handler reads, flags and clears them.
     */
    private EditText name,
            mobile,
            email,qualification,message,city,state,country;
    private Button submit;
    private Button cv_upload;
    public int PDF_REQ_CODE = 1;
    /**
     * Null until a file is picked. Submitting is refused while it is null, and pdfUploadFunction
     * uploads from its path.
     */
    private Uri uri;
    private int PICK_PDF_REQUEST = 1;

    public WorkWithJDLFragment() {
        // Required empty public constructor
    }


    /**
     * Only the picker's result is handled. A cancel, or a result with no data, keeps any earlier
     * pick.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        switch (requestCode) {

            // 234 is the request code this handler treats as a result from the file picker.
            case 234:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> selectedDocs = new ArrayList<>();
                    // "SELECTED_DOCS" holds the picked files as path strings.
                    selectedDocs.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                    if(selectedDocs.size()>0){
                        // The picker allows one file, so only the first entry is used. A plain
                        // path such as /storage/x.pdf parses with no scheme, and getPath later
                        // returns it unchanged.
                        uri=Uri.parse(selectedDocs.get(0));
                        cv_upload.setText("Resume Picked");
                    }

                }
                break;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_work_with_jdl, container, false);
        ImageButton action_back = view.findViewById(R.id.action_back);
        action_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.onBackPress((AppCompatActivity) getActivity());
            }
        });

        // Request code 1 matches the case handled in onRequestPermissionsResult.
        requestPermissions(
                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        name = view.findViewById(R.id.name);
        email = view.findViewById(R.id.email);
        mobile = view.findViewById(R.id.mobile);
        city = view.findViewById(R.id.city);
        state = view.findViewById(R.id.state);
        country = view.findViewById(R.id.country);
        qualification = view.findViewById(R.id.qualification);
        message = view.findViewById(R.id.message);

        cv_upload = view.findViewById(R.id.cvbutton);
        submit = view.findViewById(R.id.feedback_button_ID);

        cv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Limited to one file. The result comes back to this fragment's onActivityResult.
                FilePickerBuilder.getInstance()
                        .setMaxCount(1)
                        .setActivityTheme(R.style.LibAppTheme)
                        .pickFile(WorkWithJDLFragment.this);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {

            public void onClick(final View v) {

                // The text is captured before validation, so the request sends exactly what was
                // checked.
                final String nameStr = name.getText().toString();
                final String mobNumber = mobile.getText().toString();
                final String emailStr = email.getText().toString();
                final String cityStr = city.getText().toString();
                final String countryStr = country.getText().toString();
                final String stateStr = state.getText().toString();
                final String qualificationStr = qualification.getText().toString();
                final String messageStr = message.getText().toString();

                // Old errors are cleared first, so only the current problems show.
                name.setError(null);
                mobile.setError(null);
                email.setError(null);
                city.setError(null);
                country.setError(null);
                state.setError(null);
                qualification.setError(null);
                message.setError(null);

                // Every check runs and sets its own error, so one tap flags all bad fields instead
                // of stopping at the first.
                boolean invalid = false;

                // Name, mobile and email need a value and must pass their Validation check. The
                // other fields only need to be non-empty.
                if (TextUtils.isEmpty(name.getText())) {
                    name.setError("Required*");
                    invalid = true;
                } else if (!Validation.isPersonName(name.getText().toString())) {
                    name.setError("Invalid name");
                    invalid = true;

                }

                if (TextUtils.isEmpty(mobile.getText())) {
                    mobile.setError("Required*");
                    invalid = true;
                } else if (!Validation.isMobile(mobile.getText().toString())) {
                    mobile.setError("Invalid mobile");
                    invalid = true;

                }

                if (TextUtils.isEmpty(email.getText())) {
                    email.setError("Required*");
                    invalid = true;
                } else if (!Validation.isEmail(email.getText().toString())) {
                    email.setError("Invalid Email");
                    invalid = true;

                }

                if (TextUtils.isEmpty(city.getText())) {
                    city.setError("Required*");
                    invalid = true;
                }
                if (TextUtils.isEmpty(country.getText())) {
                    country.setError("Required*");
                    invalid = true;
                }
                if (TextUtils.isEmpty(state.getText())) {
                    state.setError("Required*");
                    invalid = true;
                }
                if (TextUtils.isEmpty(qualification.getText())) {
                    qualification.setError("Required*");
                    invalid = true;
                }
                if (TextUtils.isEmpty(message.getText())) {
                    message.setError("Required*");
                    invalid = true;
                }


                // The resume has no field to hold an error, so a toast reports it.
                if (uri == null) {
                    Toast.makeText(getContext(), getContext().getString(R.string.toast_please_choose_resume), Toast.LENGTH_SHORT).show();
                    invalid = true;
                }

                // Nothing is sent while any check failed, and the entered text stays as typed.
                if (invalid)
                    return;
                Utility.showProgressDialog(getContext(), false);
                // This request carries only the text fields. The file follows in a separate
                // request once the reply gives a record id.
                Call<WorkWithJDLModel> call = RetroApi.getClient().create(ApiClient.class).workwithjdl2(nameStr, mobNumber, emailStr, cityStr, stateStr,countryStr,qualificationStr,messageStr);
                call.enqueue(new Callback<WorkWithJDLModel>() {
                    @Override
                    public void onResponse(Call<WorkWithJDLModel> call, Response<WorkWithJDLModel> response) {
                        // A refused or failed post keeps the form as typed and says so.
                        if (response.body() == null || response.body().getSuccess() != 200) {
                            Utility.dismissProgressDialog();
                            if (getContext() != null)
                                Toast.makeText(getContext(), "Your application could not be sent. Please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The fields are cleared once the application is kept. uri is kept, so the
                        // resume stays picked.
                        name.setText("");
                        mobile.setText("");
                        email.setText("");
                        city.setText("");
                        country.setText("");
                        state.setText("");
                        qualification.setText("");
                        message.setText("");
                        // The dialog closes before the upload opens its own.
                        Utility.dismissProgressDialog();
                        // Exceptions from reading the id are swallowed, which skips the upload.
                        try {
                            // The id from the reply ties the uploaded file to the stored
                            // application.
                            String ids = response.body().getDetail().getId();
                            pdfUploadFunction(ids);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<WorkWithJDLModel> call, Throwable t) {

                        // A network failure only closes the dialog. The form keeps its text for
                        // another try.
                        Utility.dismissProgressDialog();
                    }
                });



            }
        });


        return view;
    }

    /**
     * Only the first result is checked, which is READ_EXTERNAL_STORAGE in the order requested. The
     * toast reports whether it was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Permission Canceled", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }



    /**
     * Needs uri to be non-null, which the submit checks ensure. A null path shows a toast and
     * skips the upload without opening a dialog.
     */
    public void pdfUploadFunction(String ids) {
        String path = uri.getPath();
        if (path == null) {
            Toast.makeText(getActivity(), "Please move your PDF file to internal storage & try again.", Toast.LENGTH_LONG).show();
        } else {
            try {
                // The button label changes from "Resume Picked" back to a prompt.
                cv_upload.setText("Submit Your Resume");

                Utility.showProgressDialog(getContext(), false);

                // Posts the file as "file" along with the application id. "name" is the current
                // thread's CPU time in milliseconds, not the wall-clock time. The upload is
                // retried up to 5 times and shows a notification while it runs.
                new MultipartUploadRequest(getActivity(),"1", RetroApi.baseUrl() + "api/resume-upload.php")
                        .addFileToUpload(path, "file")
                        .addParameter("name", "" + SystemClock.currentThreadTimeMillis())
                        .addParameter("id", ids)
                        .setNotificationConfig(new UploadNotificationConfig())
                        .setMaxRetries(5)
                        .setDelegate(new UploadStatusDelegate() {
                            @Override
                            public void onProgress(Context context, UploadInfo uploadInfo) {
                                uploadInfo.getNumberOfRetries();
                            }

                            @Override
                            public void onError(Context context, UploadInfo uploadInfo, Exception exception) {
                                // The error, completion and cancel callbacks each close the
                                // dialog, and the server's reply is not examined.
                                Utility.dismissProgressDialog();
                            }

                            @Override
                            public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                                Utility.dismissProgressDialog();
                            }

                            @Override
                            public void onCancelled(Context context, UploadInfo uploadInfo) {
                                Utility.dismissProgressDialog();
                            }
                        })
                        .startUpload();
            } catch (Exception exc) {
                // A failure while building or starting the request closes the dialog without a
                // message.
                Utility.dismissProgressDialog();
            }
        }
    }
}
