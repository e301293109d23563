/*
 * Shows a help form with a contact field and a query box, plus a back button. On submit, both
 * fields must be non-empty; the pair is then posted through the Retrofit send_help call without
 * blocking. A response whose success code is 200 shows a toast, clears both fields and opens a
 * confirmation dialog. Any other response is ignored, and a network failure toasts the exception
 * message. All callbacks first check that the fragment still has a context.
 */
package com.draveto.xinalive.ux.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.draveto.xinalive.model.HelpModel;
import com.draveto.xinalive.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpFragment extends Fragment {

    private EditText mobile;
    private EditText query;
    private Button submit;

    public HelpFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // The back button hands the host to Utility, so the host must be an AppCompatActivity or
        // the cast throws.
        ImageButton actionBack = view.findViewById(R.id.action_back);
        actionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.onBackPress((AppCompatActivity) getActivity());
            }
        });

        mobile = view.findViewById(R.id.mobemail);
        query = view.findViewById(R.id.etFeedback_ID);
        submit = view.findViewById(R.id.feedback_button_ID);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The contact field is checked first, so one tap flags at most one field. Only the
                // exact empty string is rejected; whitespace-only input passes.
                if (mobile.getText().toString().equals("")) {
                    mobile.setError("Enter Mbile Number");
                } else if (query.getText().toString().equals("")) {
                    query.setError("Fill your Query");
                } else {
                    // A new service proxy is built on every valid tap. Repeated taps each enqueue
                    // their own request, with no in-flight guard.
                    ApiClient apiClient = RetroApi.getClient().create(ApiClient.class);
                    Call<HelpModel> call = apiClient.send_help(mobile.getText().toString(),
                            query.getText().toString());
                    call.enqueue(new Callback<HelpModel>() {
                        @Override
                        public void onResponse(Call<HelpModel> call, Response<HelpModel> response) {
                            // A missing body or a detached fragment (null context) ends the
                            // callback before any view is touched.
                            if (response.body() == null || getContext() == null) {
                                return;
                            }
                            Integer success = response.body().getSuccess();
                            // Only code 200 counts as success. For any other code the fields keep
                            // their text and nothing is shown.
                            if (success == 200) {

                                Toast.makeText(getContext(), getContext().getString(R.string.toast_success), Toast.LENGTH_SHORT).show();

                                // The fields are cleared only after success, so a failed or
                                // rejected submit can be resent as typed.
                                mobile.setText("");
                                query.setText("");

                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle("Query Submitted");
                                alertDialog.setMessage("Your query received. Our team is working on your query and will get back you shortly via email or mobile.");

                                // The empty listener still lets the button dismiss the dialog,
                                // since AlertDialog buttons close it after their callback.
                                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                alertDialog.show();
                            }
                        }

                        @Override
                        public void onFailure(Call<HelpModel> call, Throwable t) {
                            // The failure toast is skipped once the fragment is detached.
                            if (getContext() != null) {
                                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

        return view;
    }


}
