/*
 * Shows a feedback form and sends the contact field and message through a Retrofit call when the
 * submit button is tapped. The contact field takes either a phone number or an email: input made
 * only of digits is checked as a mobile number, and anything else is checked as an email. Both
 * fields are validated before the method returns, so a single tap can mark errors on both. A reply
 * whose success code is 200 clears the form and shows a thank-you dialog.
 */
package com.draveto.xinalive.ux.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.draveto.xinalive.R;
import com.draveto.xinalive.Retro.ApiClient;
import com.draveto.xinalive.Retro.RetroApi;
import com.draveto.xinalive.model.FeedbackModel;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.util.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Feedback extends Fragment {
    private Button feedbackButton;
    private EditText mobile, feedback_msg;
    private String mFeedback;
    private EditText feedbackeT;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ImageButton ibBack = view.findViewById(R.id.action_back);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the host activity to be an AppCompatActivity; any other host
                // throws ClassCastException when back is tapped.
                Utility.onBackPress((AppCompatActivity) getActivity());
            }
        });


        feedbackButton = view.findViewById(R.id.feedback_button_ID);
        mobile = view.findViewById(R.id.mobile_feedback);
        feedback_msg = view.findViewById(R.id.etFeedback_ID);


        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == feedbackButton) {

                    // Errors from the last tap are cleared first, so a field that is now valid no
                    // longer shows its old message.
                    mobile.setError(null);
                    feedback_msg.setError(null);

                    // The flag gathers results instead of returning at the first error, so the
                    // contact field and the message are both checked and marked in the same tap.
                    boolean cancel = false;

                    if (TextUtils.isEmpty(mobile.getText())) {
                        mobile.setError("Required*");
                        cancel = true;
                    } else if (TextUtils.isDigitsOnly(mobile.getText())) {
                        if (!Validation.isMobile(mobile.getText().toString())) {
                            mobile.setError("Invalid mobile");
                            cancel = true;
                        }
                    } else {
                        if (!Validation.isEmail(mobile.getText().toString())) {
                            mobile.setError("Invalid Email");
                            cancel = true;
                        }
                    }

                    if (TextUtils.isEmpty(feedback_msg.getText())) {
                        feedback_msg.setError("Required*");
                        cancel = true;
                    }

                    if (cancel) {
                        return;
                    }


                    // A new ApiClient is built from the shared RetroApi client on every valid tap.
                    ApiClient apiClient = RetroApi.getClient().create(ApiClient.class);
                    Call<FeedbackModel> call = apiClient.send_feedback(mobile.getText().toString(), feedback_msg.getText().toString());
                    call.enqueue(new Callback<FeedbackModel>() {


                        @Override
                        public void onResponse(@NonNull Call<FeedbackModel> call, @NonNull Response<FeedbackModel> response) {
                            // Both a missing body and a code other than 200 leave the form filled
                            // in and show nothing.
                            if (response.body() != null && response.body().getSuccess() == 200) {

                                mobile.setText("");
                                feedback_msg.setText("");


                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                                alertDialog.setTitle("Feedback");

                                alertDialog.setMessage("Thanks for submitting feedback. Your response is valuable to us. Thanks");

                                // The handler is empty, so OK only closes the dialog.
                                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });


                                alertDialog.show();


                            }
                        }


                        // A failed call leaves the form as it was entered.
                        @Override
                        public void onFailure(@NonNull Call<FeedbackModel> call, @NonNull Throwable t) {

                        }

                    });

                }

            }


        });

        return view;
    }
}
