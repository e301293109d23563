/*
 * Shows an account profile form that is filled from the "pref" shared preferences and sent to the
 * server when the user taps update. onCreateView binds the views, restores email, phone, birth
 * date, gender and three chained spinner choices, and wires listeners that keep the spinners'
 * enabled state consistent. Picking "Other" in the first spinner disables the second and third,
 * and "Other" in the second disables the third. The spinner listeners store their choices in
 * shared string fields that doUpdateProfile reads. doUpdateProfile sends them, with the stored
 * name, password and user id, through the Retrofit client. Only a response whose body reports
 * success 200 writes the values back to preferences and refreshes the form.
 */
package com.draveto.xinalive.ux.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.draveto.xinalive.R;
import com.draveto.xinalive.Retro.ApiClient;
import com.draveto.xinalive.Retro.RetroApi;
import com.draveto.xinalive.model.UpdateProfilesFieldsModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Caste, subCaste and gotra keep their empty initial values here, so each update sends them as
 * empty strings.
 */
public class ProfileAccountSettingFragment extends Fragment {

    EditText emailField;
    EditText phoneField;
    RadioGroup genderGroup;
    RadioButton maleButton;
    RadioButton femaleButton;
    /**
     * Set only in doUpdateProfile from the checked radio button, and kept from the previous call
     * when no button is checked.
     */
    String selectedGender = "";
    EditText dobField;
    Spinner janismSpinner,digamberSpinner,bakiwalSpinner;
    DatePickerDialog datePickerDialog;
    SharedPreferences preferences ;
    String userId, name="", email = "",password = "", phone = "",mobileNumber = "",dateOfBirth="",caste = "",subCaste="",gotra="";
    String janismSelection = "",digamberSelection="";
    String bakiwalSelection="",savedGender, savedDigamber,savedBakiwal,savedJainims;


    private Button btn_update;


    /**
     * Views are filled from preferences before the listeners are attached. The selection fields
     * janismSelection, digamberSelection and bakiwalSelection get values only when a spinner
     * reports a selection to its listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView= inflater.inflate(R.layout.fragment_profile_frag_of__account_setting, container, false);
        emailField=rootView.findViewById(R.id.et_email_ID);
        phoneField=rootView.findViewById(R.id.et_phone_NO_ID);
        dobField=rootView.findViewById(R.id.dateOfBirthAccount_profile_ID);
        janismSpinner=rootView.findViewById(R.id.sp_janism_ID);
        digamberSpinner=rootView.findViewById(R.id.sp_digamber_ID);
        bakiwalSpinner=rootView.findViewById(R.id.sp_bakiwal_ID);

        genderGroup=rootView.findViewById(R.id.radio_group_ID_profile);
        maleButton=rootView.findViewById(R.id.rb_male_ID_profile);
        femaleButton=rootView.findViewById(R.id.rb_female_ID_profile);
        btn_update = rootView.findViewById(R.id.update_btnj_ID);


        // The application-wide context from FacebookSdk opens the same "pref" file that the update
        // callback later writes to.
        Context context = FacebookSdk.getApplicationContext();

        preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);

        // Defaults to an empty string when no user id was stored, and is sent unchanged with the
        // update.
        userId = preferences.getString("userid", "");

        email = preferences.getString("email", "");
        emailField.setText(email);

        phone = preferences.getString("phone", "");
        phoneField.setText(phone);

        dateOfBirth =  preferences.getString("dob","");
        dobField.setText(dateOfBirth);

        name =  preferences.getString("name","");

        savedGender = preferences.getString("gender", "");
        savedDigamber = preferences.getString("digamber", "");
        savedBakiwal = preferences.getString("bakiwal", "");
        savedJainims= preferences.getString("jainims", "");


        // Only the exact strings "male" and "female" check a button, so any other stored value
        // leaves both buttons unchecked.
        if (savedGender.equals("male")) {
            maleButton.setChecked(true);
        } else if (savedGender.equals("female")) {
            femaleButton.setChecked(true);
        }

        // Tapping the birth-date field opens a picker whose chosen date replaces the field's text.
        dobField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Process to get Current Date
                showDatePicker();
            }
        });


        //Janism And digamber and bakiwal list spinner//
       // Janisim start
        List<String> janism = new ArrayList<String>();
        janism.add("Jainism");
        janism.add("Other");

        ArrayAdapter<String> janismAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, janism);
        janismAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        janismSpinner.setAdapter(janismAdapter);

        // Reads the "jainism" key, the same one the update callback writes. getPosition matches by
        // string equality, so a stored "Other" gives position 1.
        String value = preferences.getString("jainism", "");
        if(!value.equals("")){
            int spinnerPosition = janismAdapter.getPosition(value);
            janismSpinner.setSelection(spinnerPosition);
        }

        // A choice whose text equals "other", ignoring case, disables the two dependent spinners.
        // They keep their last selection, so those values are still sent on update.
        janismSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                janismSelection = parent.getItemAtPosition(position).toString();
                if (janismSelection.equalsIgnoreCase("other")) {
                    digamberSpinner.setEnabled(false);
                    bakiwalSpinner.setEnabled(false);
                } else {
                    digamberSpinner.setEnabled(true);
                    bakiwalSpinner.setEnabled(true);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Digamber Start
        List<String> digambar = new ArrayList<String>();
        digambar.add("Digambar");
        digambar.add("Other");

        ArrayAdapter<String> digambarAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, digambar);
        digambarAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        digamberSpinner.setAdapter(digambarAdapter);

        // The enable rule is applied here as well, so the family spinner starts in the right state
        // before any listener runs. For example, a saved "Other" selects position 1 and disables
        // it.
        String digamberValue = preferences.getString("digamber", "");
        if(digamberValue !=""){
            int spinnerPosition = digambarAdapter.getPosition(digamberValue);
            digamberSpinner.setSelection(spinnerPosition);
            if (digamberValue.equalsIgnoreCase("other")) {
                bakiwalSpinner.setEnabled(false);
            } else {
                bakiwalSpinner.setEnabled(true);
            }
        }


        //In this function we write only code for condition of disable and enable bakiwal//
        digamberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                digamberSelection = adapterView.getItemAtPosition(i).toString();
                if (digamberSelection.equalsIgnoreCase("other")) {
                    bakiwalSpinner.setEnabled(false);
                } else {
                    bakiwalSpinner.setEnabled(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Bakiwal Start
        List<String> bakiValu = new ArrayList<String>();

        // Saved values are matched back to these entries by exact text, so renaming an entry stops
        // an earlier saved value from being restored.
        bakiValu.add("BAKLIWAL");
        bakiValu.add("PATNI");
        bakiValu.add("GANGWAL");
        bakiValu.add("DOSHI");
        bakiValu.add("DOSI");
        bakiValu.add("JHANJHARI");
        bakiValu.add("KASLIWAL");
        bakiValu.add("BARJATAYA");
        bakiValu.add("PATODI");
        bakiValu.add("PANDYA");
        bakiValu.add("CHABRA");
        bakiValu.add("CHOUDHARY");
        bakiValu.add("KALA");
        bakiValu.add("RAWANKA");
        bakiValu.add("LUHADIA");
        bakiValu.add("PAHARIA");
        bakiValu.add("AJMERA");
        bakiValu.add("BAID");
        bakiValu.add("BOHRA");
        bakiValu.add("SOGANI");
        bakiValu.add("BAJ");
        bakiValu.add("BINAYAKA");
        bakiValu.add("BENARA");
        bakiValu.add("BHONCH");
        bakiValu.add("BANSAL(JAIN)");
        bakiValu.add("BHANAWAT");
        bakiValu.add("CHOUHDHARY");
        bakiValu.add("DAGRA");
        bakiValu.add("GODHA");
        bakiValu.add("GADIYA");
        bakiValu.add("GOYAL");
        bakiValu.add("BAGRA");
        bakiValu.add("LUHADIYA");
        bakiValu.add("MITTAL");
        bakiValu.add("PAPRIWAL");
        bakiValu.add("PAPLYA");
        bakiValu.add("PALLIWAL");
        bakiValu.add("SETHI");
        bakiValu.add("SONI");
        bakiValu.add("Other");


        ArrayAdapter<String> bakiwalAdapt = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, bakiValu);
        bakiwalAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bakiwalSpinner.setAdapter(bakiwalAdapt);

        // A saved value is looked up in the adapter's list and selected, the same way as for the
        // other two spinners.
        String bakiwalValue = preferences.getString("bakiwal", "");

        if(bakiwalValue !=""){
            int spinnerPosition = bakiwalAdapt.getPosition(bakiwalValue);
            bakiwalSpinner.setSelection(spinnerPosition);
        }


        bakiwalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only records the text, because this spinner has no dependent spinner to enable
                // or disable.
                bakiwalSelection = adapterView.getItemAtPosition(i).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This listener is attached only to btn_update, so the update runs on every tap.
                if (view == btn_update) {
                    doUpdateProfile();

                }


            }
        });
        return rootView;
    }

    /**
     * Opens a date dialog that starts on today's date and caps the selectable date at today.
     */
    private void showDatePicker() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        final int mYear = c.get(Calendar.YEAR);
        final int mMonth = c.get(Calendar.MONTH);
        final int mDay = c.get(Calendar.DAY_OF_MONTH);


        datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1. Picking 5 March 2001
                        // gives monthOfYear 2 and the unpadded text "5/3/2001".
                        dobField.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis()); // not greater then todays Date

        datePickerDialog.show();


    }



    /**
     * Collects the form into the shared fields and sends them. Name and password cannot be edited
     * here, so they are re-read from preferences.
     */
    private void doUpdateProfile() {

        // With no button checked the id is -1, neither branch runs, and selectedGender keeps its
        // earlier value.
        int selectedId = genderGroup.getCheckedRadioButtonId();
        if(selectedId ==R.id.rb_male_ID_profile ){
            selectedGender = "male";
        }else if(selectedId ==R.id.rb_female_ID_profile ){
            selectedGender = "female";
        }



        name = preferences.getString("name", "");
        email = emailField.getText().toString().trim();
        dateOfBirth =  dobField.getText().toString().trim();
        password = preferences.getString("password", "");
        phone = phoneField.getText().toString().trim();
        // The same trimmed phone text is sent both as phone and as mobileNumber.
        mobileNumber = phone;

        dateOfBirth =  dobField.getText().toString().trim();


        // The fourteen arguments are passed by position, so their order must match the ApiClient
        // method's parameters. enqueue runs the request asynchronously and returns at once.
        RetroApi.getClient().create(ApiClient.class).getUpdateProfile_fields(email,password, phone,
                mobileNumber, selectedGender, name, dateOfBirth,caste, subCaste,gotra , userId, janismSelection, digamberSelection, bakiwalSelection).enqueue(new Callback<UpdateProfilesFieldsModel>() {
            @Override
            public void onResponse(Call<UpdateProfilesFieldsModel> call, Response<UpdateProfilesFieldsModel> response) {
                // error responses carry no body, and a failed update changes nothing here
                if (response.body() == null || response.body().getSuccess() != 200) {
                    return;
                }


                // Saves the sent values under the keys onCreateView reads, so the next time the
                // form is created it shows them. apply commits the write in the background.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("email",email );
                editor.putString("password",password );
                editor.putString("phone",phone );
                editor.putString("gender",selectedGender );
                editor.putString("name",name );
                editor.putString("dob",dateOfBirth );
                editor.putString("jainism",janismSelection );
                editor.putString("digamber",digamberSelection );
                editor.putString("bakiwal",bakiwalSelection );



                editor.apply();


                // Puts the trimmed values back into the fields, so leading and trailing spaces the
                // user typed disappear.
                emailField.setText(email);
                phoneField.setText(phone);
                dobField.setText(dateOfBirth);

                if (selectedGender.equals("male")) {
                    maleButton.setChecked(true);
                } else if (selectedGender.equals("female")) {
                    femaleButton.setChecked(true);
                }

                // The response can arrive after the fragment is detached. Preferences and views
                // are already updated by then, and only the toast needs an activity.
                if (getActivity() == null) {
                    return;
                }
                Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.toast_success_update), Toast.LENGTH_SHORT);
                toast.show();


            }

            // A network or conversion failure leaves preferences and the form unchanged and shows
            // no message.
            @Override
            public void onFailure(Call<UpdateProfilesFieldsModel> call, Throwable t) {

            }
        });

    }
}
