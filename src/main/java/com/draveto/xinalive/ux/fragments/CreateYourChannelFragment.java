/*
 * Collects an application for a new channel through a ten-field form and sends it to the server
 * with Retrofit. onCreateView inflates the layout, binds the back button and the fields, and wires
 * up the submit button. A tap clears old errors, checks every field, and stops if any check
 * failed; otherwise it shows a blocking spinner and enqueues create_user_channel. The callback
 * dismisses the spinner and, on a 200 success code, clears the form and shows a confirmation
 * dialog.
 */
package com.draveto.xinalive.ux.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.draveto.xinalive.R;
import com.draveto.xinalive.Retro.ApiClient;
import com.draveto.xinalive.Retro.RetroApi;
import com.draveto.xinalive.model.UserChannelModel;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.util.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateYourChannelFragment extends Fragment {

    private EditText name, mobile, email, city, state, country, qualification, channelname, category, message;
    private Button submit;
    /**
     * A new dialog is created on each valid submit and dismissed by whichever Retrofit callback
     * runs; it is kept in a field so the anonymous callbacks can reach it.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_your_channel, container, false);
        ImageButton backButton = view.findViewById(R.id.action_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.onBackPress((AppCompatActivity) getActivity());
            }
        });



        // Several field names do not match their layout IDs (email is saveadd_addline1, country is
        // saveadd_city, qualification is saveadd_country). The code goes by the IDs, so check the
        // layout before renaming either side.
        name = view.findViewById(R.id.saveadd_fname);
        mobile = view.findViewById(R.id.saveadd_phone);
        email = view.findViewById(R.id.saveadd_addline1);
        category = view.findViewById(R.id.saveadd_state);
        country = view.findViewById(R.id.saveadd_city);
        state = view.findViewById(R.id.saveadd_pincode);
        city = view.findViewById(R.id.saveadd_landmark);
        qualification = view.findViewById(R.id.saveadd_country);
        message = view.findViewById(R.id.msg);
        channelname = view.findViewById(R.id.saveadd_lanme);
        submit = view.findViewById(R.id.feedback_button_ID);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Errors from the previous tap are cleared first so only the current input's
                // problems stay shown.
                name.setError(null);
                channelname.setError(null);
                mobile.setError(null);
                email.setError(null);
                city.setError(null);
                country.setError(null);
                state.setError(null);
                message.setError(null);
                category.setError(null);
                qualification.setError(null);

                // Every check runs even after one fails, setting cancel instead of returning, so
                // all bad fields are marked in one tap. Only name, mobile and email get a format
                // check after the empty check; the rest just need to be non-empty.
                boolean cancel = false;
                if (TextUtils.isEmpty(name.getText())) {
                    name.setError("Required*");
                    cancel = true;
                } else if (!Validation.isPersonName(name.getText().toString())) {
                    name.setError("Invalid name");
                    cancel = true;
                }
                if (TextUtils.isEmpty(mobile.getText())) {
                    mobile.setError("Required*");
                    cancel = true;
                } else if (!Validation.isMobile(mobile.getText().toString())) {
                    mobile.setError("Invalid mobile");
                    cancel = true;
                }


                if (TextUtils.isEmpty(email.getText())) {
                    email.setError("Required*");
                    cancel = true;
                } else if (!Validation.isEmail(email.getText().toString())) {
                    email.setError("Invalid Email");
                    cancel = true;
                }
                if (TextUtils.isEmpty(city.getText())) {
                    city.setError("Required*");
                    cancel = true;
                }
                if (TextUtils.isEmpty(country.getText())) {
                    country.setError("Required*");
                    cancel = true;
                }
                if (TextUtils.isEmpty(state.getText())) {
                    state.setError("Required*");
                    cancel = true;
                }
                if (TextUtils.isEmpty(category.getText())) {
                    category.setError("Required*");
                    cancel = true;
                }
                if (TextUtils.isEmpty(qualification.getText())) {
                    qualification.setError("Required*");
                    cancel = true;
                }
                if (TextUtils.isEmpty(channelname.getText())) {
                    channelname.setError("Required*");
                    cancel = true;
                }
                if (TextUtils.isEmpty(message.getText())) {
                    message.setError("Required*");
                    cancel = true;
                }
                if (cancel) {
                    return;
                }
                else {

                    progressDialog = new ProgressDialog(getContext(), R.style.MyTheme);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(false);
                    // The dialog is not cancelable, so the user cannot dismiss it and tap submit
                    // again while the request is pending; only the callbacks close it.
                    progressDialog.setCancelable(false);
                    progressDialog.setMax(100);
                    progressDialog.show();

                    // A new ApiClient proxy is built from RetroApi's client on each submit.
                    ApiClient apiClient = RetroApi.getClient().create(ApiClient.class);

                    // Arguments are positional: city, state and country come before category, and
                    // channelname, message and qualification follow. The order must match the
                    // create_user_channel declaration, not the form layout.
                    Call<UserChannelModel> call = apiClient.create_user_channel(name.getText().toString(),

                            mobile.getText().toString(),
                                email.getText().toString(),
                                city.getText().toString(),
                                state.getText().toString(),
                                country.getText().toString(),
                                category.getText().toString(),
                            channelname.getText().toString(),
                            message.getText().toString(),
                            qualification.getText().toString());
                            // enqueue runs the request off the main thread and delivers onResponse
                            // or onFailure on Android's main thread, so the views can be touched
                            // directly.
                            call.enqueue(new Callback<UserChannelModel>() {
                        @Override
                        public void onResponse(Call<UserChannelModel> call, Response<UserChannelModel> response) {
                            // The spinner is dismissed before any check, so it closes even for a
                            // null body or a non-200 code, which end with no message.
                            progressDialog.dismiss();
                            // getContext() is null once the fragment is detached; in that case the
                            // check skips the Toast and the dialog.
                            if (response.body() != null && response.body().getSuccess() == 200 && getContext() != null) {

                                Toast.makeText(getContext(), getString(R.string.toast_success), Toast.LENGTH_SHORT).show();
                                // Fields are cleared only on success, so a failed request keeps
                                // the input for another try.
                                name.setText("");
                                mobile.setText("");
                                email.setText("");
                                message.setText("");
                                channelname.setText("");
                                qualification.setText("");
                                state.setText("");
                                city.setText("");
                                country.setText("");
                                category.setText("");

                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle("Application Submitted");
                                alertDialog.setMessage("Your request for new channel creation has been successfully received. Our team will contact you shortly. Thanks");
                                // The OK listener is empty; tapping a button of an AlertDialog
                                // closes it by default.
                                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                alertDialog.show();


                            }
                        }

                        @Override
                        public void onFailure(Call<UserChannelModel> call, Throwable t) {
                            // Network or conversion failures only close the spinner; the form
                            // keeps its contents.
                            progressDialog.dismiss();
                        }
                    });
                }


            }
        });

        return view;
    }
}
