/*
 * Shows an event booking form, checks every field when Submit is tapped, and posts the values to
 * the server through Retrofit. onCreateView inflates the layout, binds the eight EditText fields
 * and wires the back and submit buttons; the submit listener does all the work. It clears old
 * errors and flags every empty or badly formed field in one pass. Only when no field failed does
 * it show a blocking spinner and enqueue createUserEvent. The async callback dismisses the
 * spinner; when the body's success code is 200 it empties the form and shows a confirmation
 * dialog, and on a transport failure it toasts the throwable's message.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.draveto.xinalive.R;
import com.draveto.xinalive.Retro.ApiClient;
import com.draveto.xinalive.Retro.RetroApi;
import com.draveto.xinalive.model.UserEventModel;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.util.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookEventFragment extends Fragment {
    /**
     * Created fresh for each submit and dismissed from either Retrofit callback, which read this
     * field, so it has to be assigned before the call is enqueued.
     */
    private ProgressDialog pDialog;
    private EditText name, mobile, email, city, country, state, message, category;
    private Button submit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_book_event, container, false);

        // Back delegates to Utility.onBackPress with the host cast to AppCompatActivity, so the
        // fragment must sit in such an activity or the cast throws.
        ImageButton back_butt = view.findViewById(R.id.action_back);
        back_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.onBackPress((AppCompatActivity) getActivity());
            }
        });
        // The view ids do not follow the field names (email comes from saveadd_addline1, country
        // from saveadd_city, category from saveadd_state), so match fields to the layout by id
        // when editing either one.
        name = view.findViewById(R.id.saveadd_fname);
        email = view.findViewById(R.id.saveadd_addline1);
        mobile = view.findViewById(R.id.saveadd_phone);
        country = view.findViewById(R.id.saveadd_city);
        state = view.findViewById(R.id.saveadd_pincode);
        city = view.findViewById(R.id.saveadd_landmark);
        message = view.findViewById(R.id.msg);
        category = view.findViewById(R.id.saveadd_state);

        submit = view.findViewById(R.id.feedback_button_ID);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Earlier errors are cleared first, so a field fixed since the last tap no longer
                // shows its old message.
                name.setError(null);
                mobile.setError(null);
                email.setError(null);
                city.setError(null);
                country.setError(null);
                state.setError(null);
                message.setError(null);
                category.setError(null);

                // The checks never exit early, so every bad field is marked at once and cancel
                // only records that at least one failed. Name, mobile and email also get a format
                // check once they are non-empty; the other five only have to be non-empty.
                boolean cancel = false;
                if (TextUtils.isEmpty(name.getText())) {
                    name.setError("Required*");
                    cancel = true;
                } else {
                    if (!Validation.isPersonName(name.getText().toString())) {
                        name.setError("Invalid name");
                        cancel = true;
                    }
                }
                if (TextUtils.isEmpty(mobile.getText())) {
                    mobile.setError("Required*");
                    cancel = true;
                } else {
                    if (!Validation.isMobile(mobile.getText().toString())) {
                        mobile.setError("Invalid mobile");
                        cancel = true;
                    }
                }

                if (TextUtils.isEmpty(email.getText())) {
                    email.setError("Required*");
                    cancel = true;
                } else {
                    if (!Validation.isEmail(email.getText().toString())) {
                        email.setError("Invalid Email");
                        cancel = true;
                    }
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
                if (TextUtils.isEmpty(message.getText())) {
                    message.setError("Required*");
                    cancel = true;
                }


                // Any failed check stops here with no network call, and the errors set above stay
                // visible on their fields.
                if (cancel) {
                    return;
                } else {

                    // The spinner cannot be cancelled, which keeps the user from editing or
                    // submitting again until a callback dismisses it.
                    pDialog = new ProgressDialog(getContext(), R.style.MyTheme);
                    pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pDialog.setIndeterminate(false);
                    pDialog.setCancelable(false);
                    pDialog.setMax(100);
                    pDialog.show();

                    // A new ApiClient proxy is built from RetroApi's Retrofit client on every
                    // submit.
                    ApiClient apiService = RetroApi.getClient().create(ApiClient.class);


                    // Arguments are positional, in the order name, mobile, email, city, state,
                    // country, category, message, and must follow createUserEvent's parameter
                    // order. Values are sent exactly as typed, without trimming.
                    Call<UserEventModel> call = apiService.createUserEvent(name.getText().toString(), mobile.getText().toString(), email.getText().toString(), city.getText().toString(), state.getText().toString(), country.getText().toString(), category.getText().toString(), message.getText().toString());
                    // On Android, Retrofit's enqueue runs the request off the main thread and
                    // delivers onResponse or onFailure back on the main thread, where the views
                    // may be touched.
                    call.enqueue(new Callback<UserEventModel>() {
                        @Override
                        public void onResponse(Call<UserEventModel> call, Response<UserEventModel> response) {
                            // The spinner is dismissed before the body is inspected, so it closes
                            // for every HTTP response, successful or not.
                            pDialog.dismiss();

                            // Success needs both a parsed body and a getSuccess() of 200. A null
                            // body, as with an HTTP error, or any other code skips the block and
                            // shows no message, leaving the form filled for another try.
                            if (response.body() != null && response.body().getSuccess() == 200) {

                                // Fields are emptied only after a confirmed success, so rejected
                                // input is kept.
                                name.setText("");
                                mobile.setText("");
                                email.setText("");
                                city.setText("");
                                state.setText("");
                                country.setText("");
                                message.setText("");
                                category.setText("");

                                // The OK button has an empty handler, so tapping it only closes
                                // the dialog.
                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle("Event Booking");
                                alertDialog.setMessage("Your request for event booking is received. Our team will get in touch with you within 24 hours. Thanks");
                                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });


                                // Showing Alert Message
                                alertDialog.show();


                            }
                        }

                        @Override
                        public void onFailure(Call<UserEventModel> call, Throwable t) {
                            // Transport errors such as no connection, a timeout or a body that
                            // cannot be converted arrive here. The spinner is always dismissed,
                            // but the toast is skipped when getContext() is null because the
                            // fragment is no longer attached.
                            pDialog.dismiss();
                            if (getContext() != null)
                                Utility.toast(getContext(), t.getMessage());


                        }
                    });


                }
            }
        });
        return view;
    }


}
