/*
 * Loads categories through the presenter when the view is created and fills the spinner from them.
 * Submit checks every field, then sends the category name, the stored user id and the four texts
 * through the presenter. Results come back through the onSuccess overloads and are ignored once
 * the fragment is no longer attached. A successful submission clears the fields and shows a
 * confirmation dialog.
 */
package com.draveto.xinalive.ux.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.CategoriesSpinnerAdapter;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.util.Validation;
import com.draveto.xinalive.ux.DmrFragment;
import com.draveto.xinalive.ux.models.AddPunyarjakResponseModel;
import com.draveto.xinalive.ux.models.CategoriesResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The drawer's "become a Punyarjak" form: a category from api/categoryList plus name, mobile, city
 * and message, sent to api/addpunyarjak.
 */
public class PurnajanakFragment extends DmrFragment {

    private DmrPresenter presenter;
    private Preferences preferences;
    private EditText name, mobile, city, message;
    private Spinner spinnerCategory;
    /**
     * The adapter holds this same list instance, so onSuccess must clear and refill it rather than
     * replace it, or the spinner would stop seeing updates.
     */
    private ArrayList<CategoriesResponseModel.DetailBean> categories = new ArrayList<>();
    private CategoriesSpinnerAdapter categoriesAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purnajanak, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        preferences = Preferences.build(getContext());
        // The fragment is passed as the view, so the presenter's results arrive in the onSuccess
        // methods below.
        presenter = new DmrPresenterImpl(getContext(), this);

        name = view.findViewById(R.id.edit_name);
        mobile = view.findViewById(R.id.edit_mobile);
        city = view.findViewById(R.id.edit_city);
        message = view.findViewById(R.id.edit_message);
        spinnerCategory = view.findViewById(R.id.spinner_category);
        categoriesAdapter = new CategoriesSpinnerAdapter(getContext(), categories);
        spinnerCategory.setAdapter(categoriesAdapter);

        view.findViewById(R.id.action_back).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Utility.onBackPress((AppCompatActivity) getActivity());
            }
        });
        view.findViewById(R.id.action_submit).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submit();
            }
        });

        // Categories are requested with an empty parameter map each time the view is created.
        presenter.fetchCategories(new HashMap<String, String>());
    }

    private void submit() {
        // Old errors are cleared first, so only problems from this attempt are shown.
        name.setError(null);
        mobile.setError(null);
        city.setError(null);
        message.setError(null);

        // Every field is checked before returning, so an empty name and a bad mobile number both
        // show their errors at once.
        boolean cancel = false;
        if (TextUtils.isEmpty(name.getText())) {
            name.setError(getString(R.string.error_required));
            cancel = true;
        } else if (!Validation.isPersonName(name.getText().toString())) {
            name.setError(getString(R.string.error_invalid_name));
            cancel = true;
        }
        if (TextUtils.isEmpty(mobile.getText())) {
            mobile.setError(getString(R.string.error_required));
            cancel = true;
        } else if (!Validation.isMobile(mobile.getText().toString())) {
            mobile.setError(getString(R.string.error_invalid_mobile));
            cancel = true;
        }
        if (TextUtils.isEmpty(city.getText())) {
            city.setError(getString(R.string.error_required));
            cancel = true;
        }
        if (TextUtils.isEmpty(message.getText())) {
            message.setError(getString(R.string.error_required));
            cancel = true;
        }
        // Any error stops the submission before a request is built.
        if (cancel) return;

        // getSelectedItem returns null while the adapter is empty, for example before categories
        // load; the request then sends "" as the category.
        CategoriesResponseModel.DetailBean category = (CategoriesResponseModel.DetailBean) spinnerCategory.getSelectedItem();
        HashMap<String, String> params = new HashMap<>();
        // Sends "" when no user id is stored.
        params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        params.put("category", category == null ? "" : category.getName());
        params.put("name", name.getText().toString());
        params.put("mobile", mobile.getText().toString());
        params.put("city", city.getText().toString());
        params.put("message", message.getText().toString());
        presenter.doAddPunyarjak(params);
    }

    @Override
    public void onSuccess(CategoriesResponseModel response) {
        // Replies that arrive while the fragment is detached are dropped; a null detail keeps the
        // current list.
        if (!attached || response.getDetail() == null) return;
        categories.clear();
        categories.addAll(response.getDetail());
        categoriesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(AddPunyarjakResponseModel response) {
        if (!attached) return;
        // On a false status the message is toasted and the fields keep their text, so the user can
        // correct them and resend.
        if (!response.isStatus()) {
            Utility.toast(getContext(), response.getMessage());
            return;
        }
        // Fields are cleared only after the server confirms the request.
        name.setText("");
        mobile.setText("");
        city.setText("");
        message.setText("");
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_become_punyarjak)
                .setMessage(R.string.message_punyarjak_request_received)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showProgress() {
        // Passes false along with the context when showing the progress dialog.
        Utility.showProgressDialog(getContext(), false);
    }

    @Override
    public void hideProgress() {
        Utility.dismissProgressDialog();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onFailure(String message) {
        // The toast is skipped when the fragment is detached, since there may be no context then.
        if (attached) Utility.toast(getContext(), message);
    }

    /**
     * Network errors show nothing on this screen.
     */
    @Override
    public void onNetworkError() {

    }
}
